/*
 * Exposes the RecyclerView, shimmer layout and swipe-refresh layout of the home_fragment layout,
 * and creates bindings for it. The inflate overloads all reach ViewDataBinding.inflateInternal
 * with R.layout.home_fragment, and the bind overloads reach ViewDataBinding.bind with that id. A
 * missing component is taken from DataBindingUtil.getDefaultComponent(). The constructor's view
 * parameters are in alphabetical order of field name, not in the slot order the subclass uses.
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
 * Binding for the contents of {@code home_fragment.xml}.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * The three view fields are assigned once in the constructor and are final afterwards.
   */
  @NonNull
  public final RecyclerView rvNewsFeedFragment;

  @NonNull
  public final ShimmerFrameLayout shimmerHome;

  @NonNull
  public final SwipeRefreshLayout swrNewsFeed;

  /**
   * Order is RecyclerView, shimmer, swipe refresh, so the subclass must pass its slot 3 first.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNewsFeedFragment, ShimmerFrameLayout shimmerHome,
      SwipeRefreshLayout swrNewsFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNewsFeedFragment = rvNewsFeedFragment;
    this.shimmerHome = shimmerHome;
    this.swrNewsFeed = swrNewsFeed;
  }

  /**
   * Inflates using the default component; attachToRoot decides whether the root joins the parent.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  /**
   * Without a parent the inflated root carries no parent layout parameters, and the caller
   * attaches it.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * Wraps an existing view inflated from home_fragment, using the default component.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view's binding having been made for home_fragment.
   */
  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
