/*
 * Exposes the button, text field and text view of the fragment_verify_code layout, and builds
 * bindings for it. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_verify_code, and bind overloads end in ViewDataBinding.bind with that id.
 * Overloads lacking a component get DataBindingUtil.getDefaultComponent(). The constructor takes
 * the views in alphabetical order of field name, which differs from their order in the layout's id
 * table.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code fragment_verify_code.xml}.
 */
public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
  /**
   * Each of the three view fields is set once in the constructor and stays final.
   */
  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvResendVerifyCode;

  /**
   * The parameter order is button, edit text, text view; the subclass must pass its slots in this
   * order, not in slot order.
   */
  protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerifyCode, EditText etVerifyCode, TextView tvResendVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyCode = btnVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.tvResendVerifyCode = tvResendVerifyCode;
  }

  /**
   * Inflates with the default component; attachToRoot controls whether the root is added to the
   * given parent.
   */
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attachment, leaving the caller to place the returned root.
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_verify_code, using the default component.
   */
  public static FragmentVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the binding made for the view belongs to fragment_verify_code.
   */
  @Deprecated
  public static FragmentVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVerifyCodeBinding)bind(component, view, R.layout.fragment_verify_code);
  }
}
