/*
 * Holds typed references to ten views of dialog_wallet_transfer_layout: three Buttons, a
 * CircleImageView, two LinearLayouts and four TextViews, all in final fields set by the
 * constructor. Creating a binding always goes through inflate or bind. Both resolve the layout
 * with R.layout.dialog_wallet_transfer_layout and fall back to DataBindingUtil's default component
 * when none is given. The two LinearLayouts, named for one and two buttons, are exposed separately
 * so a caller can show or hide each group on its own.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class DialogWalletTransferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonOK;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library and renders its image
   * clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout layoutOneButton;

  @NonNull
  public final LinearLayout layoutTwoButton;

  @NonNull
  public final TextView lblTo;

  @NonNull
  public final TextView lblTransfer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Three Button parameters and four TextView parameters appear back to back, so an argument order
   * that differs from the field order would compile yet assign the wrong views.
   */
  protected DialogWalletTransferLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCancel, Button buttonConfirm, Button buttonOK,
      CircleImageView ivProfileImage, LinearLayout layoutOneButton, LinearLayout layoutTwoButton,
      TextView lblTo, TextView lblTransfer, TextView tvAmount, TextView tvProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonOK = buttonOK;
    this.ivProfileImage = ivProfileImage;
    this.layoutOneButton = layoutOneButton;
    this.layoutTwoButton = layoutTwoButton;
    this.lblTo = lblTo;
    this.lblTransfer = lblTransfer;
    this.tvAmount = tvAmount;
    this.tvProfileName = tvProfileName;
  }

  /**
   * Inflates through DataBindingUtil with this layout id; with a non-null root and attachToRoot
   * false, root only provides layout parameters for the new tree.
   */
  @NonNull
  public static DialogWalletTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWalletTransferLayoutBinding>inflateInternal(inflater, R.layout.dialog_wallet_transfer_layout, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the inflated root comes back detached and without parent layout
   * parameters.
   */
  @NonNull
  public static DialogWalletTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWalletTransferLayoutBinding>inflateInternal(inflater, R.layout.dialog_wallet_transfer_layout, null, false, component);
  }

  /**
   * Only a view inflated from dialog_wallet_transfer_layout works here, because the base bind call
   * looks up the binding by that layout id before the cast.
   */
  @NonNull
  public static DialogWalletTransferLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWalletTransferLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogWalletTransferLayoutBinding)bind(component, view, R.layout.dialog_wallet_transfer_layout);
  }
}
