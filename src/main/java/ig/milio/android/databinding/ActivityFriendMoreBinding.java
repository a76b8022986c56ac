/*
 * Exposes the shimmer placeholder, toolbar, RecyclerView and SwipeRefreshLayout of the
 * activity_friend_more layout as final fields, plus static factories that inflate the layout or
 * bind a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_friend_more, and both bind overloads go
 * through ViewDataBinding.bind. The component-free variants use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass produced by the library looks up the
 * four views and passes them to the protected constructor in the parameter order declared here.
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
 * {@code activity_friend_more.xml}.
 */
public abstract class ActivityFriendMoreBinding extends ViewDataBinding {

    /**
     * The constructor sets these four fields once from views a subclass found by id.
     */
    @NonNull
    public final ShimmerFrameLayout friendMoreShimmer;

    @NonNull
    public final Toolbar friendMoreToolbar;

    @NonNull
    public final RecyclerView rvFriendMore;

    @NonNull
    public final SwipeRefreshLayout swipeFriendMore;

    /**
     * _localFieldCount, the number of observable fields the subclass tracks, is passed straight to
     * ViewDataBinding.
     */
    protected ActivityFriendMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShimmerFrameLayout friendMoreShimmer,
        Toolbar friendMoreToolbar,
        RecyclerView rvFriendMore,
        SwipeRefreshLayout swipeFriendMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendMoreShimmer = friendMoreShimmer;
        this.friendMoreToolbar = friendMoreToolbar;
        this.rvFriendMore = rvFriendMore;
        this.swipeFriendMore = swipeFriendMore;
    }

    @NonNull
    public static ActivityFriendMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout params, and the view is added to it only if attachToRoot
        // is true.
        return ViewDataBinding.<ActivityFriendMoreBinding>inflateInternal(inflater, R.layout.activity_friend_more, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFriendMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params take effect
        // only once the caller adds the view to a parent.
        return ViewDataBinding.<ActivityFriendMoreBinding>inflateInternal(inflater, R.layout.activity_friend_more, null, false, component);
    }

    @NonNull
    public static ActivityFriendMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_friend_more layout, and the generic
        // result is cast to this type.
        return (ActivityFriendMoreBinding)bind(component, view, R.layout.activity_friend_more);
    }
}
