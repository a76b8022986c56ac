/*
 * Exposes four views of the activity_report layout as final fields: a Button, two EditTexts and a
 * Toolbar. Static inflate and bind methods create the binding, and the variants without a
 * component fill in DataBindingUtil's default.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReport;

  @NonNull
  public final EditText etReportDescription;

  @NonNull
  public final EditText etReportSubject;

  @NonNull
  public final Toolbar reportToolbar;

  /**
   * The parameters follow the alphabetical order of the field names. The two EditTexts share a
   * type, so passing them swapped would compile but exchange the description and subject fields.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReport, EditText etReportDescription, EditText etReportSubject,
      Toolbar reportToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReport = btnReport;
    this.etReportDescription = etReportDescription;
    this.etReportSubject = etReportSubject;
    this.reportToolbar = reportToolbar;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_report under root, attaching only when attachToRoot is true, and returns
    // the binding ViewDataBinding builds for it.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_report.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
