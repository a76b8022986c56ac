/*
 * Typed holder for the dialog_privacy_policy resource. It exposes three TextViews and one
 * AutoLinkTextView, plus static factories to inflate that layout or attach to an existing view of
 * it. The overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_privacy_policy. Views arrive once through the protected constructor and stay
 * fixed in final fields.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.util.autolinktextview.AutoLinkTextView;
import ig.milio.android.R;

/**
 * Binding for the contents of {@code dialog_privacy_policy.xml}.
 */
public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBaseDialogNegative;

  @NonNull
  public final TextView tvBaseDialogPositive;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Typed as AutoLinkTextView rather than a plain TextView. The subclass must cast its mapped view
   * to that class, or construction fails with a ClassCastException.
   */
  @NonNull
  public final AutoLinkTextView tvPrivacyContact;

  protected DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBaseDialogNegative, TextView tvBaseDialogPositive, TextView tvPrivacy,
      AutoLinkTextView tvPrivacyContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBaseDialogNegative = tvBaseDialogNegative;
    this.tvBaseDialogPositive = tvBaseDialogPositive;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyContact = tvPrivacyContact;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, null, false, component);
  }

  public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivacyPolicyBinding)bind(component, view, R.layout.dialog_privacy_policy);
  }
}
