/*
 * Declares the typed handle for the bottom-navigation layout. Callers get an instance from an
 * inflate overload, each of which ends in ViewDataBinding.inflateInternal with
 * R.layout.view_calbelia_bottom_navigation, or from bind on a root that is already inflated. A
 * subclass looks up the views and passes them to the constructor, which stores them in public
 * final fields that callers use directly.
 */
package eu.calbelia.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import eu.calbelia.webapp.R;

/**
 * Holds direct references to the views of R.layout.view_calbelia_bottom_navigation. Each field is
 * assigned once in the constructor and never reassigned.
 */
public abstract class ViewCalbeliaBottomNavigationBinding extends ViewDataBinding {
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

  @NonNull
  public final ConstraintLayout viewCalbeliaBottomNavigation;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. iconActions and iconNav are both
   * ImageView, and menuActions and menuNav are both FrameLayout, so passing either pair in the
   * wrong order still compiles and leaves each field holding the other view.
   */
  public ViewCalbeliaBottomNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dynamicMenu, ImageView iconActions, ImageView iconNav,
      FrameLayout menuActions, FrameLayout menuNav, ConstraintLayout viewCalbeliaBottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicMenu = dynamicMenu;
    this.iconActions = iconActions;
    this.iconNav = iconNav;
    this.menuActions = menuActions;
    this.menuNav = menuNav;
    this.viewCalbeliaBottomNavigation = viewCalbeliaBottomNavigation;
  }

  @NonNull
  public static ViewCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null component sends this to the deprecated overload, which inflates with no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToParent is false, so the returned root sits in no view group
    // and the caller must add getRoot() itself.
    return ViewDataBinding.<ViewCalbeliaBottomNavigationBinding>inflateInternal(inflater, R.layout.view_calbelia_bottom_navigation, null, false, component);
  }

  @NonNull
  public static ViewCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent during inflation, so the caller must
    // not add it again.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static ViewCalbeliaBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ViewCalbeliaBottomNavigationBinding>inflateInternal(inflater, R.layout.view_calbelia_bottom_navigation, parent, attachToParent, component);
  }

  @NonNull
  public static ViewCalbeliaBottomNavigationBinding bind(@NonNull View view) {
    // view must be the root of view_calbelia_bottom_navigation, because the result is cast to this
    // type.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ViewCalbeliaBottomNavigationBinding bind(@NonNull View view, Object component) {
    // The layout id goes to ViewDataBinding.bind together with component, and the general result
    // is narrowed to this type.
    return (ViewCalbeliaBottomNavigationBinding)bind(component, view, R.layout.view_calbelia_bottom_navigation);
  }
}
