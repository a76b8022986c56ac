/*
 * Binds the fragment_edit_close_friend layout and exposes its RecyclerView in one final field.
 * Instances come from the static inflate methods, which build a new view tree, or from bind, which
 * wraps an existing one. Both pass R.layout.fragment_edit_close_friend to ViewDataBinding. The
 * overloads without a component use DataBindingUtil's default component, which is null unless it
 * was set through DataBindingUtil.setDefaultComponent.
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

import ig.milio.android.R;

public abstract class FragmentEditCloseFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEditCloseFriend;

  /**
   * Records the base state through ViewDataBinding's constructor before storing the RecyclerView
   * reference.
   */
  protected FragmentEditCloseFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvEditCloseFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEditCloseFriend = rvEditCloseFriend;
  }

  /**
   * If attachToRoot is false, root, when non-null, only supplies layout parameters and the tree is
   * not added to it.
   */
  @NonNull
  public static FragmentEditCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditCloseFriendBinding>inflateInternal(inflater, R.layout.fragment_edit_close_friend, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root stays detached.
   */
  @NonNull
  public static FragmentEditCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditCloseFriendBinding>inflateInternal(inflater, R.layout.fragment_edit_close_friend, null, false, component);
  }

  /**
   * Expects the root of an already inflated fragment_edit_close_friend tree; the result of the
   * base bind is cast to this type.
   */
  @NonNull
  public static FragmentEditCloseFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditCloseFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEditCloseFriendBinding)bind(component, view, R.layout.fragment_edit_close_friend);
  }
}
