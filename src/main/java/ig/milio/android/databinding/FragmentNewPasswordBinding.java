/*
 * Gives typed access to the fragment_new_password layout: one Button and three EditTexts. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind. The forms without a component argument first fetch
 * DataBindingUtil.getDefaultComponent. The abstract class and its protected constructor mean a
 * subclass must locate the four views and pass them in, and after that the final fields never
 * change.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class FragmentNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotPasswordConfirm;

  @NonNull
  public final EditText etConfirmNewPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * The local field count is passed straight to ViewDataBinding. The four views are stored exactly
   * as received, so the argument order must match the field each one fills.
   */
  protected FragmentNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgotPasswordConfirm, EditText etConfirmNewPassword, EditText etNewPassword,
      EditText etVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPasswordConfirm = btnForgotPasswordConfirm;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.etVerifyCode = etVerifyCode;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent, and forwards everything else unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_new_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_new_password and returns its binding. The new tree goes into root
    // only when attachToRoot is true, and root may be null.
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the chain reaches inflateInternal with a null root and false, so the
    // caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_new_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, null, false, component);
  }

  public static FragmentNewPasswordBinding bind(@NonNull View view) {
    // Binds a view that already exists and was inflated from fragment_new_password, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.fragment_new_password lets the lookup choose the matching binding class.
    // The cast narrows the base ViewDataBinding that bind returns.
    return (FragmentNewPasswordBinding)bind(component, view, R.layout.fragment_new_password);
  }
}
