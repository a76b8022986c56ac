/*
 * Gives typed access to the three TextViews of the dialog_layout resource, and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. The inflate
 * overloads without a component fall back to DataBindingUtil's default component. They then
 * delegate to the deprecated overloads, which pass R.layout.dialog_layout to
 * ViewDataBinding.inflateInternal. The bind overloads follow the same chain into
 * ViewDataBinding.bind. The concrete subclass supplies the view references through the protected
 * constructor, so the fields are fixed once construction ends.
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

import ig.milio.android.R;

/**
 * Binding for the contents of {@code dialog_layout.xml}.
 */
public abstract class DialogLayoutBinding extends ViewDataBinding {
  /**
   * Holds the message TextView. Like the other two fields, it is final and is set only through the
   * constructor, from a view the subclass found by id.
   */
  @NonNull
  public final TextView tvBaseDialogMessage;

  @NonNull
  public final TextView tvBaseDialogNegative;

  @NonNull
  public final TextView tvBaseDialogPositive;

  protected DialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBaseDialogMessage, TextView tvBaseDialogNegative, TextView tvBaseDialogPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBaseDialogMessage = tvBaseDialogMessage;
    this.tvBaseDialogNegative = tvBaseDialogNegative;
    this.tvBaseDialogPositive = tvBaseDialogPositive;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, null, false, component);
  }

  public static DialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLayoutBinding)bind(component, view, R.layout.dialog_layout);
  }
}
