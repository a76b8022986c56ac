/*
 * Wraps the dialog_tag_friend layout and exposes its RecyclerView as a single final field. Callers
 * create it through inflate, which builds a new view tree, or through bind, which attaches to a
 * tree that already exists. Every path passes R.layout.dialog_tag_friend to ViewDataBinding. When
 * no component is given, the default component from DataBindingUtil is used.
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

public abstract class DialogTagFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTagFriendList;

  /**
   * Hands the first three arguments to ViewDataBinding and then stores the RecyclerView, which
   * stays fixed for the life of the binding.
   */
  protected DialogTagFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTagFriendList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTagFriendList = rvTagFriendList;
  }

  /**
   * With attachToRoot true the new tree is added to root; the RecyclerView still needs an adapter
   * and layout manager set by the caller.
   */
  @NonNull
  public static DialogTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTagFriendBinding>inflateInternal(inflater, R.layout.dialog_tag_friend, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the inflated root is returned detached.
   */
  @NonNull
  public static DialogTagFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTagFriendBinding>inflateInternal(inflater, R.layout.dialog_tag_friend, null, false, component);
  }

  /**
   * The view passed here must be the root of a dialog_tag_friend tree, otherwise the layout-id
   * lookup in the base class cannot produce this binding.
   */
  @NonNull
  public static DialogTagFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTagFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTagFriendBinding)bind(component, view, R.layout.dialog_tag_friend);
  }
}
