/*
 * Wraps fragment_email_register, giving typed access to its Button and EditText through two final
 * fields. Callers obtain instances from inflate, which creates the views, or from bind, which
 * attaches to an existing tree. Every path passes R.layout.fragment_email_register to
 * ViewDataBinding. The overloads without a component argument supply DataBindingUtil's default
 * component.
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

public abstract class FragmentEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button emailFragmentNext;

  @NonNull
  public final EditText etYourEmailAddress;

  /**
   * Forwards the component, root view and local field count to the base class before assigning the
   * two views.
   */
  protected FragmentEmailRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button emailFragmentNext, EditText etYourEmailAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailFragmentNext = emailFragmentNext;
    this.etYourEmailAddress = etYourEmailAddress;
  }

  /**
   * When root is non-null and attachToRoot is false, root contributes only layout parameters; when
   * attachToRoot is true, the tree is also added to root.
   */
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflated root is returned unattached.
   */
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, null, false, component);
  }

  /**
   * The view must come from inflating fragment_email_register, because the base bind looks up the
   * binding by that layout id before the result is cast to this type.
   */
  @NonNull
  public static FragmentEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailRegisterBinding)bind(component, view, R.layout.fragment_email_register);
  }
}
