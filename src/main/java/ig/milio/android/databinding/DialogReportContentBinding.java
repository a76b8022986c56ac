/*
 * Gives typed access to three views of the dialog_report_content layout: a Button, a ChipGroup and
 * an EditText, each stored in a final field that the constructor sets once. The class is abstract,
 * so callers obtain instances only through the static inflate and bind methods. All of these
 * resolve the layout through R.layout.dialog_report_content. The overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the deprecated overloads that
 * take one.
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

import com.google.android.material.chip.ChipGroup;

import ig.milio.android.R;

public abstract class DialogReportContentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitReport;

  @NonNull
  public final ChipGroup cgReportProblem;

  @NonNull
  public final EditText etReportContentDescription;

  /**
   * Passes the component, root view and local field count unchanged to ViewDataBinding before
   * storing the views, so each field holds exactly the view handed in.
   */
  protected DialogReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmitReport, ChipGroup cgReportProblem, EditText etReportContentDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitReport = btnSubmitReport;
    this.cgReportProblem = cgReportProblem;
    this.etReportContentDescription = etReportContentDescription;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is added to root; when
   * attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, R.layout.dialog_report_content, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReportContentBinding>inflateInternal(inflater, R.layout.dialog_report_content, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated dialog_report_content layout, because the
   * base bind call looks the binding up by that layout id before the result is cast to this type.
   */
  @NonNull
  public static DialogReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogReportContentBinding)bind(component, view, R.layout.dialog_report_content);
  }
}
