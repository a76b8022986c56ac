/*
 * Exposes the four views of activity_alert_detail as final typed fields: a Toolbar, a
 * RecyclerView, a ShimmerFrameLayout and a SwipeRefreshLayout. The static inflate and bind methods
 * are the way in. Each public overload without a component forwards DataBindingUtil's default
 * component to a deprecated overload, and those call ViewDataBinding to build the concrete binding
 * for R.layout.activity_alert_detail.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_alert_detail.xml}.
 */
public abstract class ActivityAlertDetailBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar alertDetailToolbar;

    @NonNull
    public final RecyclerView rvAlertDetail;

    @NonNull
    public final ShimmerFrameLayout shimmerAlertDetail;

    @NonNull
    public final SwipeRefreshLayout swipeAlertDetail;

    /**
     * The parameters come in name order, not in view-tree order, and the concrete subclass maps
     * its slots onto them.
     */
    protected ActivityAlertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar alertDetailToolbar,
        RecyclerView rvAlertDetail,
        ShimmerFrameLayout shimmerAlertDetail,
        SwipeRefreshLayout swipeAlertDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDetailToolbar = alertDetailToolbar;
        this.rvAlertDetail = rvAlertDetail;
        this.shimmerAlertDetail = shimmerAlertDetail;
        this.swipeAlertDetail = swipeAlertDetail;
    }

    /**
     * root gives the inflated view its layout params, and when attachToRoot is true the view is
     * also added to root.
     */
    @NonNull
    public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlertDetailBinding>inflateInternal(inflater, R.layout.activity_alert_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the returned view is never attached.
        return ViewDataBinding.<ActivityAlertDetailBinding>inflateInternal(inflater, R.layout.activity_alert_detail, null, false, component);
    }

    /**
     * view should be the root of an inflated activity_alert_detail layout, and the binding comes
     * back already typed.
     */
    @NonNull
    public static ActivityAlertDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlertDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed here selects the alert detail binding class.
        return (ActivityAlertDetailBinding)bind(component, view, R.layout.activity_alert_detail);
    }
}
