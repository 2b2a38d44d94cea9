/*
 * Abstract data-binding class for the activity_calbelia layout that holds final references to six
 * views: a coordinator container, a fragment container, a progress bar, a swipe-refresh layout, a
 * web view and a linear layout. The protected-style constructor stores them exactly as a subclass
 * supplies them. Every static inflate and bind overload that takes no component funnels into a
 * deprecated overload that takes one. Those overloads call ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_calbelia and cast the result to this type.
 */
package eu.calbelia.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaSwipeRefreshLayout;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaWebView;

public abstract class ActivityCalbeliaBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final FragmentContainerView calbeliaBottomNavigation;
    @NonNull
    public final ProgressBar calbeliaProgressBar;
    @NonNull
    public final CalbeLiaSwipeRefreshLayout calbeliaSwiperefresh;
    @NonNull
    public final CalbeLiaWebView calbeliaWebview;
    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * obj is the binding component and i the number of observable local fields, both handed to
     * ViewDataBinding; the generated subclass passes 0.
     */
    public ActivityCalbeliaBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, FragmentContainerView fragmentContainerView, ProgressBar progressBar, CalbeLiaSwipeRefreshLayout calbeLiaSwipeRefreshLayout, CalbeLiaWebView calbeLiaWebView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = coordinatorLayout;
        this.calbeliaBottomNavigation = fragmentContainerView;
        this.calbeliaProgressBar = progressBar;
        this.calbeliaSwiperefresh = calbeLiaSwipeRefreshLayout;
        this.calbeliaWebview = calbeLiaWebView;
        this.linearLayout2 = linearLayout;
    }

    @NonNull
    public static ActivityCalbeliaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        // Passes null as the component object and no parent.
        return inflate(layoutInflater, null);
    }

    public static ActivityCalbeliaBinding bind(@NonNull View view) {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @NonNull
    public static ActivityCalbeliaBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl sMapper = DataBindingUtil.sMapper;
        // z is the attach-to-parent flag given to inflateInternal, so when it is true the inflated
        // root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static ActivityCalbeliaBinding bind(@NonNull View view, Object obj) {
        // The binding is keyed on R.layout.activity_calbelia, so the view must be the root of that
        // layout.
        return (ActivityCalbeliaBinding) bind(obj, view, R.layout.activity_calbelia);
    }

    @NonNull
    @Deprecated
    public static ActivityCalbeliaBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ActivityCalbeliaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_calbelia, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static ActivityCalbeliaBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ActivityCalbeliaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_calbelia, null, false, obj);
    }
}
