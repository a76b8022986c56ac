/*
 * Binds the dialog_wallet_bottom_sheet_layout layout and exposes two of its views: a LinearLayout
 * and a RecyclerView. Both fields are final and set once in the constructor. Instances are built
 * only by the static inflate and bind methods. Each of those methods passes
 * R.layout.dialog_wallet_bottom_sheet_layout to ViewDataBinding, either with the component given
 * by the caller or with DataBindingUtil's default.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

public abstract class DialogWalletBottomSheetLayoutBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, so any close behaviour depends on a click listener the caller
   * attaches to this container.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RecyclerView rvDialogWalletList;

  /**
   * Stores the two views after the base constructor has recorded the component, root and local
   * field count.
   */
  protected DialogWalletBottomSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnClose, RecyclerView rvDialogWalletList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvDialogWalletList = rvDialogWalletList;
  }

  /**
   * The inflated tree is added to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWalletBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.dialog_wallet_bottom_sheet_layout, root, attachToRoot, component);
  }

  /**
   * Passes null as the parent and false for attachToRoot, so the returned tree is standalone.
   */
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWalletBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.dialog_wallet_bottom_sheet_layout, null, false, component);
  }

  /**
   * Expects the root view of an existing dialog_wallet_bottom_sheet_layout tree; the base class
   * finds the binding by layout id and the result is cast to this type.
   */
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletBottomSheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogWalletBottomSheetLayoutBinding)bind(component, view, R.layout.dialog_wallet_bottom_sheet_layout);
  }
}
