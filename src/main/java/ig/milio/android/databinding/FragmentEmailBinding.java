/*
 * Exposes the fragment_email layout's Button and EditText as final fields that are set once at
 * construction. A binding is created only through the static inflate or bind methods. Both resolve
 * the layout with R.layout.fragment_email. When no component is given, they take the default one
 * from DataBindingUtil and delegate to the deprecated overloads that accept a component.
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

public abstract class FragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotPasswordNext;

  @NonNull
  public final EditText etForgotPasswordEmail;

  /**
   * Passes the base arguments to ViewDataBinding and then keeps the two views for the lifetime of
   * the binding.
   */
  protected FragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgotPasswordNext, EditText etForgotPasswordEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPasswordNext = btnForgotPasswordNext;
    this.etForgotPasswordEmail = etForgotPasswordEmail;
  }

  /**
   * Adds the inflated tree to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, producing a standalone view tree.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, component);
  }

  /**
   * Works only on the root view of a fragment_email tree, since the base class finds the binding
   * by that layout id.
   */
  @NonNull
  public static FragmentEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailBinding)bind(component, view, R.layout.fragment_email);
  }
}
