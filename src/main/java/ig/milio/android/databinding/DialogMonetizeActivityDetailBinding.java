/*
 * Typed holder for the button and four TextViews of the dialog_monetize_activity_detail resource.
 * It has static factories to inflate that layout or to attach to a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_monetize_activity_detail. The concrete subclass passes the found views in
 * through the protected constructor, which stores them in final fields.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code dialog_monetize_activity_detail.xml}.
 */
public abstract class DialogMonetizeActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView lblReward;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRewardPoint;

  /**
   * Parameters run in alphabetical order of field name, not in layout order, so a subclass must
   * match each argument to the right view. For example, btnDone comes first here although it is
   * the last id the subclass maps.
   */
  protected DialogMonetizeActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, TextView lblReward, TextView tvDateTime, TextView tvRemark,
      TextView tvRewardPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.lblReward = lblReward;
    this.tvDateTime = tvDateTime;
    this.tvRemark = tvRemark;
    this.tvRewardPoint = tvRewardPoint;
  }

  @NonNull
  public static DialogMonetizeActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMonetizeActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMonetizeActivityDetailBinding>inflateInternal(inflater, R.layout.dialog_monetize_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMonetizeActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMonetizeActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMonetizeActivityDetailBinding>inflateInternal(inflater, R.layout.dialog_monetize_activity_detail, null, false, component);
  }

  public static DialogMonetizeActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMonetizeActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_monetize_activity_detail, because
    // ViewDataBinding.bind creates the binding registered for the layout id given here.
    return (DialogMonetizeActivityDetailBinding)bind(component, view, R.layout.dialog_monetize_activity_detail);
  }
}
