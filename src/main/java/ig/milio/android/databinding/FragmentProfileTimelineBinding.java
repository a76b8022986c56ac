/*
 * Gives typed access to the fragment_profile_timeline layout: a RecyclerView and a
 * ShimmerFrameLayout. Each inflate overload reaches ViewDataBinding.inflateInternal, and each bind
 * overload reaches ViewDataBinding.bind, both with R.layout.fragment_profile_timeline. Overloads
 * lacking a component substitute DataBindingUtil.getDefaultComponent before forwarding. Only a
 * subclass can instantiate the binding, and it must hand over both views, which the final fields
 * then hold for the binding's lifetime.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

public abstract class FragmentProfileTimelineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProfileTimeline;

  @NonNull
  public final ShimmerFrameLayout shimmerProfileTimeline;

  /**
   * _localFieldCount is forwarded to size the observed-field table in ViewDataBinding. The
   * RecyclerView and ShimmerFrameLayout are assigned exactly as passed.
   */
  protected FragmentProfileTimelineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProfileTimeline,
      ShimmerFrameLayout shimmerProfileTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProfileTimeline = rvProfileTimeline;
    this.shimmerProfileTimeline = shimmerProfileTimeline;
  }

  @NonNull
  public static FragmentProfileTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null when none has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_profile_timeline, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile_timeline and returns its binding,
    // attaching the tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentProfileTimelineBinding>inflateInternal(inflater, R.layout.fragment_profile_timeline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so it reaches inflateInternal with a null root and false, and the
    // result stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_profile_timeline, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileTimelineBinding>inflateInternal(inflater, R.layout.fragment_profile_timeline, null, false, component);
  }

  public static FragmentProfileTimelineBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_profile_timeline, so nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProfileTimelineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which binding class to create, and the cast turns the
    // returned ViewDataBinding into this type.
    return (FragmentProfileTimelineBinding)bind(component, view, R.layout.fragment_profile_timeline);
  }
}
