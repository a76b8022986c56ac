/*
 * Abstract binding for the monetize-more layout, exposing a Toolbar, a RecyclerView, a
 * ShimmerFrameLayout and a SwipeRefreshLayout in final public fields. A subclass constructor
 * supplies the four views. The static inflate and bind overloads load activity_monetize_more
 * through ViewDataBinding and return it as this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones taking a component are marked deprecated.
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
 * {@code activity_monetize_more.xml}.
 */
public abstract class ActivityMonetizeMoreBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar monetizeToolbar;

    @NonNull
    public final RecyclerView rvMonetizeMore;

    /**
     * ShimmerFrameLayout comes from the Facebook Shimmer library rather than the Android
     * framework.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerMonetize;

    @NonNull
    public final SwipeRefreshLayout swipeMonetizeMore;

    /**
     * The four parameter types all differ, so a misordered call fails to compile.
     */
    protected ActivityMonetizeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar monetizeToolbar,
        RecyclerView rvMonetizeMore,
        ShimmerFrameLayout shimmerMonetize,
        SwipeRefreshLayout swipeMonetizeMore) {
        // The super call must come first. The fields are then set once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.monetizeToolbar = monetizeToolbar;
        this.rvMonetizeMore = rvMonetizeMore;
        this.shimmerMonetize = shimmerMonetize;
        this.swipeMonetizeMore = swipeMonetizeMore;
    }

    @NonNull
    public static ActivityMonetizeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed by the annotation and is passed through unchanged.
        return ViewDataBinding.<ActivityMonetizeMoreBinding>inflateInternal(inflater, R.layout.activity_monetize_more, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMonetizeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return ViewDataBinding.<ActivityMonetizeMoreBinding>inflateInternal(inflater, R.layout.activity_monetize_more, null, false, component);
    }

    @NonNull
    public static ActivityMonetizeMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_monetize_more layout.
        return (ActivityMonetizeMoreBinding)bind(component, view, R.layout.activity_monetize_more);
    }
}
