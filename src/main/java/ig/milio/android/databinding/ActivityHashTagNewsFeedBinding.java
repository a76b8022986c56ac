/*
 * Holds the four id-carrying views of the activity_hash_tag_news_feed layout: a toolbar, a
 * recycler list, a shimmer loading placeholder and a swipe-to-refresh wrapper. It provides
 * factories to reach them. inflate creates a fresh tree from R.layout.activity_hash_tag_news_feed,
 * and bind adopts an existing one. In both cases ViewDataBinding constructs the layout's concrete
 * subclass, which assigns these final fields a single time. Forms without a component use
 * DataBindingUtil.getDefaultComponent, so a null component is possible.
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
 * {@code activity_hash_tag_news_feed.xml}.
 */
public abstract class ActivityHashTagNewsFeedBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar hashTagNewsFeedToolbar;

    @NonNull
    public final RecyclerView rvHashTagNewsFeed;

    @NonNull
    public final ShimmerFrameLayout shimmerHashTagNewsFeed;

    @NonNull
    public final SwipeRefreshLayout swipeHashTagNewsFeed;

    /**
     * Views arrive in field-name order, not layout order. A subclass reading them from a slot
     * array must reorder them to fit.
     */
    protected ActivityHashTagNewsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar hashTagNewsFeedToolbar,
        RecyclerView rvHashTagNewsFeed,
        ShimmerFrameLayout shimmerHashTagNewsFeed,
        SwipeRefreshLayout swipeHashTagNewsFeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashTagNewsFeedToolbar = hashTagNewsFeedToolbar;
        this.rvHashTagNewsFeed = rvHashTagNewsFeed;
        this.shimmerHashTagNewsFeed = shimmerHashTagNewsFeed;
        this.swipeHashTagNewsFeed = swipeHashTagNewsFeed;
    }

    @NonNull
    public static ActivityHashTagNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree joins root; when it is false root lends only layout
        // params, and none if root is null.
        return ViewDataBinding.<ActivityHashTagNewsFeedBinding>inflateInternal(inflater, R.layout.activity_hash_tag_news_feed, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHashTagNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree is neither attached nor given
        // parent layout params.
        return ViewDataBinding.<ActivityHashTagNewsFeedBinding>inflateInternal(inflater, R.layout.activity_hash_tag_news_feed, null, false, component);
    }

    @NonNull
    public static ActivityHashTagNewsFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagNewsFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is looked up by the news feed layout id, so view has to be that layout's
        // inflated root for the cast to hold.
        return (ActivityHashTagNewsFeedBinding)bind(component, view, R.layout.activity_hash_tag_news_feed);
    }
}
