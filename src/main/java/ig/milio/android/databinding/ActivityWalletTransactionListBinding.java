/*
 * Binds the activity_wallet_transaction_list layout, exposing its RecyclerView and toolbar as
 * final fields, and provides the inflate and bind factories. Each public factory adds
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload passes
 * the fixed id R.layout.activity_wallet_transaction_list to ViewDataBinding, and the runtime
 * builds the binding and calls the protected constructor with the two views.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * Created only through the static factories, because the class is abstract.
 */
public abstract class ActivityWalletTransactionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTranHistory;

  @NonNull
  public final Toolbar transactionListToolbar;

  /**
   * The two views have different types, so a mistake in argument order would not compile.
   */
  protected ActivityWalletTransactionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTranHistory, Toolbar transactionListToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTranHistory = rvTranHistory;
    this.transactionListToolbar = transactionListToolbar;
  }

  @NonNull
  public static ActivityWalletTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller attaches getRoot() itself when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_transaction_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the optional component and the fixed layout id straight to inflateInternal.
    return ViewDataBinding.<ActivityWalletTransactionListBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which fits an activity calling setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_transaction_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout parameters are applied at inflation.
    return ViewDataBinding.<ActivityWalletTransactionListBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction_list, null, false, component);
  }

  public static ActivityWalletTransactionListBinding bind(@NonNull View view) {
    // The view must come from activity_wallet_transaction_list, the only layout id used below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalletTransactionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding returned by the protected ViewDataBinding.bind.
    return (ActivityWalletTransactionListBinding)bind(component, view, R.layout.activity_wallet_transaction_list);
  }
}
