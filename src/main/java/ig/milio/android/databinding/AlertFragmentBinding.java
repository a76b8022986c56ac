/*
 * Declares the binding for the alert list fragment, with public final fields for a
 * ShimmerFrameLayout, a SwipeRefreshLayout and a RecyclerView that the constructor stores once.
 * The inflate overloads without a component get DataBindingUtil's default component and forward to
 * the deprecated overloads. Those pass R.layout.alert_fragment to inflateInternal, and bind does
 * the same for a view that is already inflated.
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
 * Binding for the contents of {@code alert_fragment.xml}.
 */
public abstract class AlertFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout alertShimmer;

  @NonNull
  public final SwipeRefreshLayout alertSwipeRefresh;

  @NonNull
  public final RecyclerView rvAlert;

  /**
   * The fields are stored in the order given, and the subclass passes the shimmer, swipe refresh
   * and RecyclerView from slots 1, 2 and 3.
   */
  protected AlertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout alertShimmer, SwipeRefreshLayout alertSwipeRefresh, RecyclerView rvAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertShimmer = alertShimmer;
    this.alertSwipeRefresh = alertSwipeRefresh;
    this.rvAlert = rvAlert;
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the container only supplies layout parameters, and the returned root
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root gets no layout parameters from a parent.
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, null, false, component);
  }

  public static AlertFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from alert_fragment.
    return (AlertFragmentBinding)bind(component, view, R.layout.alert_fragment);
  }
}
