/*
 * Concrete binding for a layout with no variables and no observed fields. The constructor collects
 * the views by id through mapBindings, passes them to the parent constructor and schedules one
 * rebind. invalidateAll sets the single dirty flag and executeBindings clears it, both under the
 * instance lock, and hasPendingBindings reads it.
 */
package eu.calbelia.webapp.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewCalbeliaBottomNavigationBindingImpl extends ViewCalbeliaBottomNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to its index in the array built by mapBindings. Index 0 holds the root,
        // which the constructor casts to ConstraintLayout, so the ids start at 1.
        sViewsWithIds.put(eu.calbelia.webapp.R.id.menu_nav, 1);
        sViewsWithIds.put(eu.calbelia.webapp.R.id.icon_nav, 2);
        sViewsWithIds.put(eu.calbelia.webapp.R.id.dynamic_menu, 3);
        sViewsWithIds.put(eu.calbelia.webapp.R.id.menu_actions, 4);
        sViewsWithIds.put(eu.calbelia.webapp.R.id.icon_actions, 5);
    }

    public ViewCalbeliaBottomNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 6 is the size of the bindings array: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewCalbeliaBottomNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observed local fields. Each index here must match sViewsWithIds; for
        // example, menu_nav was put at 1, so bindings[1] becomes menuNav.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag records this binding on root.
        this.viewCalbeliaBottomNavigation.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first pending-binding pass finds work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so true is returned for any variableId or value, and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of the work, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
