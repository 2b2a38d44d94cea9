/*
 * View binding for the fragment_calbelia_bottom_navigation layout. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up five required children by ID and, only when
 * all five are found, builds the binding through the private constructor. The root is kept
 * privately and returned by both getRoot and getRoot_2, while the children are exposed as public
 * final fields.
 */
package eu.calbelia.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.calbelia.webapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding without data-binding variables for R.layout.fragment_calbelia_bottom_navigation. Instances
 * come only from bind.
 */
public final class FragmentCalbeliaBottomNavigationBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout dynamicMenu;
    @NonNull
    public final ImageView iconActions;
    @NonNull
    public final ImageView iconNav;
    @NonNull
    public final FrameLayout menuActions;
    @NonNull
    public final FrameLayout menuNav;

    private FragmentCalbeliaBottomNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dynamicMenu, @NonNull ImageView iconActions, @NonNull ImageView iconNav, @NonNull FrameLayout menuActions, @NonNull FrameLayout menuNav) {
        this.rootView = rootView;
        this.dynamicMenu = dynamicMenu;
        this.iconActions = iconActions;
        this.iconNav = iconNav;
        this.menuActions = menuActions;
        this.menuNav = menuNav;
    }

    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRoot_2, typed as View.
        return getRoot_2();
    }

    public static FragmentCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCalbeliaBottomNavigationBinding bind(@NonNull View view) {
        // id always names the lookup in progress so the exception can report the first missing
        // view; if icon_nav is absent, id still holds R.id.icon_nav when the nesting falls through
        // and the message names that resource.
        int id = R.id.dynamic_menu;
        LinearLayout dynamicMenu = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dynamic_menu);
        if (dynamicMenu != null) {
            id = R.id.icon_actions;
            ImageView iconActions = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_actions);
            if (iconActions != null) {
                id = R.id.icon_nav;
                ImageView iconNav = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_nav);
                if (iconNav != null) {
                    id = R.id.menu_actions;
                    FrameLayout menuActions = (FrameLayout) ViewBindings.findChildViewById(view, R.id.menu_actions);
                    if (menuActions != null) {
                        id = R.id.menu_nav;
                        FrameLayout menuNav = (FrameLayout) ViewBindings.findChildViewById(view, R.id.menu_nav);
                        if (menuNav != null) {
                            // The root itself must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            return new FragmentCalbeliaBottomNavigationBinding((ConstraintLayout) view, dynamicMenu, iconActions, iconNav, menuActions, menuNav);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName converts the remembered ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToParent false, using viewGroup only for layout params, then
        // adds the view itself when z is true, so z must be false whenever viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.fragment_calbelia_bottom_navigation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
