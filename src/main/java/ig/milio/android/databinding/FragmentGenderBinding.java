/*
 * Gives typed access to the seven views of the fragment_gender layout: six LinearLayouts and one
 * Button. Every static entry point ends in ViewDataBinding. The inflate overloads reach
 * inflateInternal, which builds the layout, and the bind overloads reach bind, which wraps a view
 * already built from it. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent and pass it along. The class is abstract with a protected
 * constructor, so instances come only through a subclass that supplies the views, and each view
 * field is final and fixed at construction.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class FragmentGenderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnGenderFemale;

  @NonNull
  public final LinearLayout btnGenderMale;

  @NonNull
  public final LinearLayout btnGenderOther;

  @NonNull
  public final LinearLayout genderFemale;

  @NonNull
  public final Button genderFragmentNext;

  @NonNull
  public final LinearLayout genderMale;

  @NonNull
  public final LinearLayout genderOther;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields. The
   * views are stored in the order given, so a subclass must pass each one in the matching
   * parameter position.
   */
  protected FragmentGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGenderFemale, LinearLayout btnGenderMale, LinearLayout btnGenderOther,
      LinearLayout genderFemale, Button genderFragmentNext, LinearLayout genderMale,
      LinearLayout genderOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.btnGenderOther = btnGenderOther;
    this.genderFemale = genderFemale;
    this.genderFragmentNext = genderFragmentNext;
    this.genderMale = genderMale;
    this.genderOther = genderOther;
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, which stays
    // null until DataBindingUtil.setDefaultComponent is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_gender, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_gender under root, attaches the result only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Follows the same chain but with no parent, so it ends in inflateInternal with a null root
    // and attachToRoot false, and the returned view is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_gender, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, null, false, component);
  }

  public static FragmentGenderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_gender instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id selects
    // which binding class is created for the view.
    return (FragmentGenderBinding)bind(component, view, R.layout.fragment_gender);
  }
}
