/*
 * Binds the preview of a check-in attached to a post: a button that removes the check-in, and the
 * nested check-in card, whose own views are reached through layoutCheckIn. Factories inflate
 * item_preview_post_check_in or wrap an existing view. The overloads without a component forward
 * to the ones that take one.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class ItemPreviewPostCheckInBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRemoveCheckIn;

  /**
   * This is a whole binding rather than a view, so callers reach the card's views through it, for
   * example layoutCheckIn.tvCheckInPlaceName.
   */
  @NonNull
  public final ItemNewsfeedCheckInBinding layoutCheckIn;

  /**
   * Receives the remove button and the nested card binding, already built, and keeps both for the
   * life of this binding.
   */
  protected ItemPreviewPostCheckInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnRemoveCheckIn,
      ItemNewsfeedCheckInBinding layoutCheckIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveCheckIn = btnRemoveCheckIn;
    this.layoutCheckIn = layoutCheckIn;
  }

  /**
   * Default-component form; the inflated root joins the given parent only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemPreviewPostCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewPostCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostCheckInBinding>inflateInternal(inflater, R.layout.item_preview_post_check_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreviewPostCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a detached preview with no parent, which leaves the caller to add its root to a
   * container.
   */
  @NonNull
  @Deprecated
  public static ItemPreviewPostCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostCheckInBinding>inflateInternal(inflater, R.layout.item_preview_post_check_in, null, false, component);
  }

  public static ItemPreviewPostCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from item_preview_post_check_in.
   */
  @Deprecated
  public static ItemPreviewPostCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPreviewPostCheckInBinding)bind(component, view, R.layout.item_preview_post_check_in);
  }
}
