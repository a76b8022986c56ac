/*
 * Gives typed access to the fragment_referral_code layout: a Button, an EditText and an ImageView.
 * Each inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in
 * ViewDataBinding.bind, both with R.layout.fragment_referral_code. Overloads called without a
 * component fill it in from DataBindingUtil.getDefaultComponent. The binding is created only
 * through a subclass that supplies the three views, which are then stored in final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class FragmentReferralCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button completeSignUp;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final ImageView icScan;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. The Button, EditText and ImageView are
   * stored in parameter order.
   */
  protected FragmentReferralCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button completeSignUp, EditText etReferralCode, ImageView icScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeSignUp = completeSignUp;
    this.etReferralCode = etReferralCode;
    this.icScan = icScan;
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, null until DataBindingUtil.setDefaultComponent sets one, and
    // passes the rest on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_referral_code, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_referral_code and returns the binding, attaching
    // the new tree to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentReferralCodeBinding>inflateInternal(inflater, R.layout.fragment_referral_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the chain ends in inflateInternal with a null root and false, and the
    // caller must attach the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_referral_code, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReferralCodeBinding>inflateInternal(inflater, R.layout.fragment_referral_code, null, false, component);
  }

  public static FragmentReferralCodeBinding bind(@NonNull View view) {
    // Wraps an existing view that was inflated from fragment_referral_code instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentReferralCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view, and the cast narrows the returned
    // ViewDataBinding to this type.
    return (FragmentReferralCodeBinding)bind(component, view, R.layout.fragment_referral_code);
  }
}
