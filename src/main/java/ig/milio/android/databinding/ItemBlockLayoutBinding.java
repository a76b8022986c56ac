/*
 * Exposes the divider, button, image and text view of the item_block_layout layout, and creates
 * bindings for it. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_block_layout, and the bind overloads end in ViewDataBinding.bind with that id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor takes
 * the views in alphabetical order of field name, which the subclass maps its slots onto.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code item_block_layout.xml}.
 */
public abstract class ItemBlockLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class under R.id.blockItemDivider passes the subclass's cast.
   */
  @NonNull
  public final View blockItemDivider;

  @NonNull
  public final Button btnUnblock;

  @NonNull
  public final ImageView ivBlockProfileImage;

  @NonNull
  public final TextView tvBlockProfileName;

  /**
   * Order is divider, button, image, text; each field is assigned once from these arguments.
   */
  protected ItemBlockLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blockItemDivider, Button btnUnblock, ImageView ivBlockProfileImage,
      TextView tvBlockProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockItemDivider = blockItemDivider;
    this.btnUnblock = btnUnblock;
    this.ivBlockProfileImage = ivBlockProfileImage;
    this.tvBlockProfileName = tvBlockProfileName;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the root is added to the
   * parent.
   */
  @NonNull
  public static ItemBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlockLayoutBinding>inflateInternal(inflater, R.layout.item_block_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, no parent layout parameters apply, and the caller must add the root to a
   * hierarchy.
   */
  @NonNull
  public static ItemBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBlockLayoutBinding>inflateInternal(inflater, R.layout.item_block_layout, null, false, component);
  }

  /**
   * Wraps an existing view inflated from item_block_layout, using the default component.
   */
  public static ItemBlockLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding found for the view was made for item_block_layout.
   */
  @Deprecated
  public static ItemBlockLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBlockLayoutBinding)bind(component, view, R.layout.item_block_layout);
  }
}
