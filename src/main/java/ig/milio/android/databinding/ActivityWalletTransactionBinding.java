/*
 * Holds typed references to the sixteen views of the activity_wallet_transaction layout: a
 * toolbar, a RelativeLayout and fourteen TextViews. The TextViews pair up by suffix, lblTran* and
 * tvTran*, for Amount, DateTime, Function, No, Note, Receiver and Status. The static factories
 * inflate the layout or wrap an existing view. Their public forms add DataBindingUtil's default
 * component and delegate to deprecated overloads that pass R.layout.activity_wallet_transaction to
 * the runtime.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Exposes views only, with no variables, so callers fill in the text fields directly.
 */
public abstract class ActivityWalletTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblTranAmount;

  @NonNull
  public final TextView lblTranDateTime;

  @NonNull
  public final TextView lblTranFunction;

  @NonNull
  public final TextView lblTranNo;

  @NonNull
  public final TextView lblTranNote;

  @NonNull
  public final TextView lblTranReceiver;

  @NonNull
  public final TextView lblTranStatus;

  /**
   * RelativeLayout that holds lblTranNote and tvTranNote, going by the shared name, so it can be
   * shown or hidden as one unit.
   */
  @NonNull
  public final RelativeLayout noteContainer;

  @NonNull
  public final Toolbar transactionToolbar;

  @NonNull
  public final TextView tvTranAmount;

  @NonNull
  public final TextView tvTranDateTime;

  @NonNull
  public final TextView tvTranFunction;

  @NonNull
  public final TextView tvTranNo;

  @NonNull
  public final TextView tvTranNote;

  @NonNull
  public final TextView tvTranReceiver;

  @NonNull
  public final TextView tvTranStatus;

  /**
   * Sixteen arguments, fourteen of them TextViews, arrive in the declared field order. Reordering
   * two TextView arguments would still compile but would silently swap which text lands in which
   * field.
   */
  protected ActivityWalletTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lblTranAmount, TextView lblTranDateTime,
      TextView lblTranFunction, TextView lblTranNo, TextView lblTranNote, TextView lblTranReceiver,
      TextView lblTranStatus, RelativeLayout noteContainer, Toolbar transactionToolbar,
      TextView tvTranAmount, TextView tvTranDateTime, TextView tvTranFunction, TextView tvTranNo,
      TextView tvTranNote, TextView tvTranReceiver, TextView tvTranStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblTranAmount = lblTranAmount;
    this.lblTranDateTime = lblTranDateTime;
    this.lblTranFunction = lblTranFunction;
    this.lblTranNo = lblTranNo;
    this.lblTranNote = lblTranNote;
    this.lblTranReceiver = lblTranReceiver;
    this.lblTranStatus = lblTranStatus;
    this.noteContainer = noteContainer;
    this.transactionToolbar = transactionToolbar;
    this.tvTranAmount = tvTranAmount;
    this.tvTranDateTime = tvTranDateTime;
    this.tvTranFunction = tvTranFunction;
    this.tvTranNo = tvTranNo;
    this.tvTranNote = tvTranNote;
    this.tvTranReceiver = tvTranReceiver;
    this.tvTranStatus = tvTranStatus;
  }

  @NonNull
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must attach getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_transaction, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the fixed layout id and the optional component to inflateInternal.
    return ViewDataBinding.<ActivityWalletTransactionBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_transaction, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false leave the root detached until the caller places it.
    return ViewDataBinding.<ActivityWalletTransactionBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction, null, false, component);
  }

  public static ActivityWalletTransactionBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_wallet_transaction, since the overload below uses that
    // layout id only.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalletTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the base type, and the cast narrows it to this
    // class.
    return (ActivityWalletTransactionBinding)bind(component, view, R.layout.activity_wallet_transaction);
  }
}
