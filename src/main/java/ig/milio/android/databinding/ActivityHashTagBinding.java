/*
 * Gives typed access to the four id-carrying views of the activity_hash_tag layout: a toolbar, a
 * list, a shimmer placeholder and a swipe-to-refresh container. Static factories obtain the
 * binding. The inflate forms build the tree from R.layout.activity_hash_tag, and bind wraps a tree
 * that is already inflated. Both routes end in ViewDataBinding, which creates the concrete
 * subclass that sets the final fields once. Overloads without a component argument pass
 * DataBindingUtil's default component, which may be null.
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
 * {@code activity_hash_tag.xml}.
 */
public abstract class ActivityHashTagBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar hashTagToolbar;

    @NonNull
    public final RecyclerView rvHashTag;

    @NonNull
    public final ShimmerFrameLayout shimmerHashTag;

    @NonNull
    public final SwipeRefreshLayout swipeHashTag;

    /**
     * Parameters follow field-name order, so a subclass must pass views in this order whatever
     * their position in the layout.
     */
    protected ActivityHashTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar hashTagToolbar,
        RecyclerView rvHashTag,
        ShimmerFrameLayout shimmerHashTag,
        SwipeRefreshLayout swipeHashTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashTagToolbar = hashTagToolbar;
        this.rvHashTag = rvHashTag;
        this.shimmerHashTag = shimmerHashTag;
        this.swipeHashTag = swipeHashTag;
    }

    @NonNull
    public static ActivityHashTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; the four-argument form it
        // calls is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root or root only provides its
        // layout params.
        return ViewDataBinding.<ActivityHashTagBinding>inflateInternal(inflater, R.layout.activity_hash_tag, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHashTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Acts like the three-argument form with root null and attachToRoot false, so the returned
        // tree is detached.
        return ViewDataBinding.<ActivityHashTagBinding>inflateInternal(inflater, R.layout.activity_hash_tag, null, false, component);
    }

    @NonNull
    public static ActivityHashTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHashTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, so the cast succeeds only when view is the root
        // of an activity_hash_tag tree.
        return (ActivityHashTagBinding)bind(component, view, R.layout.activity_hash_tag);
    }
}
