/*
 * Holds the three text options of the newsfeed menu dialog (edit, delete and report) and offers
 * the ways to create that binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with layout_newsfeed_menu_option_dialog. The overloads without a component pass
 * DataBindingUtil's default one. bind attaches to a view that is already inflated instead of
 * inflating a new one. LayoutNewsfeedMenuOptionDialogBindingImpl finds the TextViews and passes
 * them to the protected constructor.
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
 * Binding for the contents of {@code layout_newsfeed_menu_option_dialog.xml}.
 */
public abstract class LayoutNewsfeedMenuOptionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvReport;

  /**
   * The views arrive already found; they are kept in final fields, so callers read them with no
   * further lookup.
   */
  protected LayoutNewsfeedMenuOptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete, TextView tvEdit, TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReport = tvReport;
  }

  @NonNull
  public static LayoutNewsfeedMenuOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the one the deprecated overload takes explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsfeedMenuOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, which then must not be null.
    return ViewDataBinding.<LayoutNewsfeedMenuOptionDialogBinding>inflateInternal(inflater, R.layout.layout_newsfeed_menu_option_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsfeedMenuOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsfeedMenuOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the layout's root params are not resolved
    // against any container.
    return ViewDataBinding.<LayoutNewsfeedMenuOptionDialogBinding>inflateInternal(inflater, R.layout.layout_newsfeed_menu_option_dialog, null, false, component);
  }

  public static LayoutNewsfeedMenuOptionDialogBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsfeedMenuOptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as layout_newsfeed_menu_option_dialog and casts the result to
    // this type.
    return (LayoutNewsfeedMenuOptionDialogBinding)bind(component, view, R.layout.layout_newsfeed_menu_option_dialog);
  }
}
