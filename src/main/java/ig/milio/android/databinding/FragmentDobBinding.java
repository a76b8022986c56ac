/*
 * Gives typed access to the fragment_dob layout's Button and DatePicker through two final fields
 * filled by the constructor. Callers get a binding from inflate, which creates the views, or from
 * bind, which attaches to views that already exist. Every path uses R.layout.fragment_dob, with
 * DataBindingUtil's default component unless a component is passed explicitly.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class FragmentDobBinding extends ViewDataBinding {
  @NonNull
  public final Button dobFragmentNext;

  @NonNull
  public final DatePicker dpBirthDate;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the two
   * views.
   */
  protected FragmentDobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dobFragmentNext, DatePicker dpBirthDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dobFragmentNext = dobFragmentNext;
    this.dpBirthDate = dpBirthDate;
  }

  /**
   * With attachToRoot true and a non-null root, the new tree is added to root.
   */
  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDobBinding>inflateInternal(inflater, R.layout.fragment_dob, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component; because the parent is null, the returned view is
   * unattached.
   */
  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDobBinding>inflateInternal(inflater, R.layout.fragment_dob, null, false, component);
  }

  /**
   * The view must be the root of a fragment_dob tree, because the lookup in the base class is
   * keyed by that layout id.
   */
  @NonNull
  public static FragmentDobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDobBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDobBinding)bind(component, view, R.layout.fragment_dob);
  }
}
