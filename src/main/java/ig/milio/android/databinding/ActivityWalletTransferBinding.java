/*
 * Declares the binding type for the wallet transfer screen. It has seven public final view fields
 * (an account template image, send and wallet buttons, account id, amount and note EditTexts, and
 * a toolbar) plus static factories. Each inflate overload without a component fetches
 * DataBindingUtil's default component and delegates to the overload that passes
 * R.layout.activity_wallet_transfer to inflateInternal. The bind pair does the same for a view
 * that is already inflated and casts the result. The constructor sets the fields once, so they
 * stay fixed for the life of the binding.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code activity_wallet_transfer.xml}.
 */
public abstract class ActivityWalletTransferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAccountTemplate;

  @NonNull
  public final Button btnSendBalance;

  @NonNull
  public final Button btnWallet;

  @NonNull
  public final EditText etTransferAccountId;

  @NonNull
  public final EditText etTransferAmount;

  @NonNull
  public final EditText etTransferNote;

  @NonNull
  public final Toolbar transferToolbar;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields,
   * and the subclass passes 0.
   */
  protected ActivityWalletTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAccountTemplate, Button btnSendBalance, Button btnWallet,
      EditText etTransferAccountId, EditText etTransferAmount, EditText etTransferNote,
      Toolbar transferToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountTemplate = btnAccountTemplate;
    this.btnSendBalance = btnSendBalance;
    this.btnWallet = btnWallet;
    this.etTransferAccountId = etTransferAccountId;
    this.etTransferAmount = etTransferAmount;
    this.etTransferNote = etTransferNote;
    this.transferToolbar = transferToolbar;
  }

  @NonNull
  public static ActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletTransferBinding>inflateInternal(inflater, R.layout.activity_wallet_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and attachToRoot false, so the view stays detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityWalletTransferBinding>inflateInternal(inflater, R.layout.activity_wallet_transfer, null, false, component);
  }

  public static ActivityWalletTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_wallet_transfer, because bind
    // looks up the binding for that layout id.
    return (ActivityWalletTransferBinding)bind(component, view, R.layout.activity_wallet_transfer);
  }
}
