/*
 * Exposes the three views of the activity_wallet_new layout, two buttons and a toolbar, as final
 * fields, and provides the standard inflate and bind factories. Public overloads fill in
 * DataBindingUtil's default component and forward to deprecated overloads. Those pass the fixed id
 * R.layout.activity_wallet_new to ViewDataBinding, which inflates or maps the views and builds the
 * binding that the constructor fills.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Instances come only from the static factories below, because the class is abstract.
 */
public abstract class ActivityWalletNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChooseWallet;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Toolbar newWalletToolbar;

  /**
   * The two Button arguments share a type, so only their order decides which ends up in
   * btnChooseWallet and which in btnCreate.
   */
  protected ActivityWalletNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChooseWallet, Button btnCreate, Toolbar newWalletToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseWallet = btnChooseWallet;
    this.btnCreate = btnCreate;
    this.newWalletToolbar = newWalletToolbar;
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller attaches getRoot() to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_new, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is optional and passes straight through to inflateInternal along with the
    // fixed layout id.
    return ViewDataBinding.<ActivityWalletNewBinding>inflateInternal(inflater, R.layout.activity_wallet_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits an activity calling setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_new, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false mean nothing is attached and no parent layout parameters are applied.
    return ViewDataBinding.<ActivityWalletNewBinding>inflateInternal(inflater, R.layout.activity_wallet_new, null, false, component);
  }

  public static ActivityWalletNewBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_wallet_new, since the layout id below is
    // fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalletNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type returned by the protected ViewDataBinding.bind.
    return (ActivityWalletNewBinding)bind(component, view, R.layout.activity_wallet_new);
  }
}
