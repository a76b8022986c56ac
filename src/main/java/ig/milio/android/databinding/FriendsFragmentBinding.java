/*
 * Exposes the shimmer layout, swipe-refresh layout and RecyclerView of the friends_fragment
 * layout, and provides the factories that create a binding for it. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.friends_fragment, and the bind overloads end in
 * ViewDataBinding.bind with that id. Missing components are filled from
 * DataBindingUtil.getDefaultComponent(). The three view fields are set once in the constructor in
 * the order of its parameters.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code friends_fragment.xml}.
 */
public abstract class FriendsFragmentBinding extends ViewDataBinding {
  /**
   * Typed as ShimmerFrameLayout, so the subclass's cast of its slot must produce that class or
   * construction fails.
   */
  @NonNull
  public final ShimmerFrameLayout friendShimmer;

  @NonNull
  public final SwipeRefreshLayout friendSwipeRefresh;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Parameters come in alphabetical order of field name: shimmer, swipe refresh, then
   * RecyclerView; the subclass maps its slots onto this order.
   */
  protected FriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout friendShimmer, SwipeRefreshLayout friendSwipeRefresh,
      RecyclerView rvFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendShimmer = friendShimmer;
    this.friendSwipeRefresh = friendSwipeRefresh;
    this.rvFriends = rvFriends;
  }

  /**
   * Inflates with the default component; the root is added to the parent only when attachToRoot is
   * true.
   */
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachment, so the returned root is not yet in any
   * hierarchy.
   */
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, null, false, component);
  }

  /**
   * Binds an existing view inflated from friends_fragment, using the default component.
   */
  public static FriendsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding found for the view was made for friends_fragment.
   */
  @Deprecated
  public static FriendsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendsFragmentBinding)bind(component, view, R.layout.friends_fragment);
  }
}
