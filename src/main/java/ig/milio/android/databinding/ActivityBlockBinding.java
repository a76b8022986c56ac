/*
 * Holds final typed references to the views of activity_block: a Toolbar, a RecyclerView, a
 * ShimmerFrameLayout and a SwipeRefreshLayout. Callers obtain it either by inflating the layout or
 * by binding an existing root view. The overloads without a component supply DataBindingUtil's
 * default component and delegate to deprecated overloads, which create the concrete binding
 * through ViewDataBinding for R.layout.activity_block.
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
 * {@code activity_block.xml}.
 */
public abstract class ActivityBlockBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar blockToolbar;

    @NonNull
    public final RecyclerView rvBlock;

    @NonNull
    public final ShimmerFrameLayout shimmerBlock;

    @NonNull
    public final SwipeRefreshLayout swipeBlock;

    protected ActivityBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar blockToolbar,
        RecyclerView rvBlock,
        ShimmerFrameLayout shimmerBlock,
        SwipeRefreshLayout swipeBlock) {
        // Only stores the views here; the concrete subclass locates and casts them before this
        // runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.blockToolbar = blockToolbar;
        this.rvBlock = rvBlock;
        this.shimmerBlock = shimmerBlock;
        this.swipeBlock = swipeBlock;
    }

    /**
     * Inflates activity_block under root and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBlockBinding>inflateInternal(inflater, R.layout.activity_block, root, attachToRoot, component);
    }

    /**
     * Works like inflating with a null parent and false for attachToRoot, going through the
     * deprecated overload.
     */
    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityBlockBinding>inflateInternal(inflater, R.layout.activity_block, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_block instead of inflating a new one.
     */
    @NonNull
    public static ActivityBlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns the general ViewDataBinding type, so the cast narrows it to this class.
        return (ActivityBlockBinding)bind(component, view, R.layout.activity_block);
    }
}
