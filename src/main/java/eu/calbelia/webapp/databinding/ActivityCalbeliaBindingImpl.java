/*
 * Concrete binding for activity_calbelia that declares no variables and observes no fields. The
 * static block maps five view IDs to slots 1 to 5 of the array that mapBindings fills. The private
 * constructor casts those slots, plus slot 0 as the CoordinatorLayout container, and hands them to
 * the superclass. mDirtyFlags records pending work under the object's lock: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package eu.calbelia.webapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaSwipeRefreshLayout;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaWebView;

public class ActivityCalbeliaBindingImpl extends ActivityCalbeliaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ActivityCalbeliaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slot 0 plus the five IDs in sViewsWithIds;
        // sIncludes is null because no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCalbeliaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (FragmentContainerView) bindings[4], (ProgressBar) bindings[5], (CalbeLiaSwipeRefreshLayout) bindings[2], (CalbeLiaWebView) bindings[3], (LinearLayout) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the container's tag, then setRootTag stores this binding as the tag on the root
        // view.
        this.container.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID and stores nothing, since the class has no variable fields.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        // Keys are view IDs and values are indices into the bindings array, so mapBindings places,
        // for example, the web view in slot 3, which the constructor casts to CalbeLiaWebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.calbelia_swiperefresh, 2);
        sViewsWithIds.put(R.id.calbelia_webview, 3);
        sViewsWithIds.put(R.id.calbelia_bottom_navigation, 4);
        sViewsWithIds.put(R.id.calbelia_progress_bar, 5);
    }
}
