/*
 * Abstract binding for the popular-place news-feed layout, holding four views in final public
 * fields: a Toolbar, a RecyclerView, a ShimmerFrameLayout and a SwipeRefreshLayout. A subclass
 * constructor supplies the views, which are assigned once. The static inflate and bind overloads
 * load activity_popular_place_news_feed through ViewDataBinding and return it as this type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants that take one.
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
 * {@code activity_popular_place_news_feed.xml}.
 */
public abstract class ActivityPopularPlaceNewsFeedBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar popularPlaceNewsFeedToolbar;

    @NonNull
    public final RecyclerView rvPopularPlaceNewsFeed;

    /**
     * ShimmerFrameLayout comes from the Facebook Shimmer library rather than the Android
     * framework.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerPopularPlaceNewsFeed;

    @NonNull
    public final SwipeRefreshLayout swipePopularPlaceNewsFeed;

    /**
     * Every parameter type differs, so a misordered call fails to compile rather than putting a
     * view in the wrong field.
     */
    protected ActivityPopularPlaceNewsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar popularPlaceNewsFeedToolbar,
        RecyclerView rvPopularPlaceNewsFeed,
        ShimmerFrameLayout shimmerPopularPlaceNewsFeed,
        SwipeRefreshLayout swipePopularPlaceNewsFeed) {
        // The super call must come first, passing _localFieldCount unchanged. The four fields are
        // set after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.popularPlaceNewsFeedToolbar = popularPlaceNewsFeedToolbar;
        this.rvPopularPlaceNewsFeed = rvPopularPlaceNewsFeed;
        this.shimmerPopularPlaceNewsFeed = shimmerPopularPlaceNewsFeed;
        this.swipePopularPlaceNewsFeed = swipePopularPlaceNewsFeed;
    }

    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot true the inflated view is added
        // to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed by the annotation and is passed through to inflateInternal.
        return ViewDataBinding.<ActivityPopularPlaceNewsFeedBinding>inflateInternal(inflater, R.layout.activity_popular_place_news_feed, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. No parent layout parameters are applied,
        // and the caller must attach the returned root view.
        return ViewDataBinding.<ActivityPopularPlaceNewsFeedBinding>inflateInternal(inflater, R.layout.activity_popular_place_news_feed, null, false, component);
    }

    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding bind(@NonNull View view) {
        // Binds an existing view with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPopularPlaceNewsFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_popular_place_news_feed layout.
        return (ActivityPopularPlaceNewsFeedBinding)bind(component, view, R.layout.activity_popular_place_news_feed);
    }
}
