/*
 * Provides the ways to create or attach the binding for layout_newsfeed_option_dialog, which
 * exposes no views or variables of its own. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component fill in
 * DataBindingUtil's default one. bind reuses a view that is already inflated.
 * LayoutNewsfeedOptionDialogBindingImpl supplies the root lookup.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code layout_newsfeed_option_dialog.xml}.
 */
public abstract class LayoutNewsfeedOptionDialogBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the local field count are passed on; there are no view fields
   * to fill.
   */
  protected LayoutNewsfeedOptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNewsfeedOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsfeedOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, which then must not be null.
    return ViewDataBinding.<LayoutNewsfeedOptionDialogBinding>inflateInternal(inflater, R.layout.layout_newsfeed_option_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsfeedOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsfeedOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return ViewDataBinding.<LayoutNewsfeedOptionDialogBinding>inflateInternal(inflater, R.layout.layout_newsfeed_option_dialog, null, false, component);
  }

  public static LayoutNewsfeedOptionDialogBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsfeedOptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an already inflated view for this layout and casts it to this type.
    return (LayoutNewsfeedOptionDialogBinding)bind(component, view, R.layout.layout_newsfeed_option_dialog);
  }
}
