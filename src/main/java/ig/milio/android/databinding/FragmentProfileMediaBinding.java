/*
 * Gives typed access to the fragment_profile_media layout: a RecyclerView and a
 * ShimmerFrameLayout. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_profile_media, and the bind overloads end in ViewDataBinding.bind with the
 * same id. Where a caller leaves out the component, DataBindingUtil.getDefaultComponent supplies
 * it. A subclass must build the binding and pass both views, which then stay fixed in final
 * fields.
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

public abstract class FragmentProfileMediaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProfileMedia;

  @NonNull
  public final ShimmerFrameLayout shimmerProfileMedia;

  /**
   * The local field count goes to ViewDataBinding as given, and the two views are stored in
   * parameter order.
   */
  protected FragmentProfileMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProfileMedia, ShimmerFrameLayout shimmerProfileMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProfileMedia = rvProfileMedia;
    this.shimmerProfileMedia = shimmerProfileMedia;
  }

  @NonNull
  public static FragmentProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, null until DataBindingUtil.setDefaultComponent installs one, and
    // forwards the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_profile_media, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_profile_media and returns the binding for the new tree. The tree
    // joins root only if attachToRoot is true.
    return ViewDataBinding.<FragmentProfileMediaBinding>inflateInternal(inflater, R.layout.fragment_profile_media, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is passed, inflateInternal receives a null root and false, and the caller
    // must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_profile_media, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileMediaBinding>inflateInternal(inflater, R.layout.fragment_profile_media, null, false, component);
  }

  public static FragmentProfileMediaBinding bind(@NonNull View view) {
    // Binds an existing view that was inflated from fragment_profile_media, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProfileMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding to this type, and the layout id chooses which binding class
    // is made for the view.
    return (FragmentProfileMediaBinding)bind(component, view, R.layout.fragment_profile_media);
  }
}
