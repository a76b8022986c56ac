/*
 * Provides the ways to create or attach the binding for placeholder_item_block, which declares no
 * views or variables of its own. Both deprecated overloads call ViewDataBinding.inflateInternal
 * with placeholder_item_block. The shorter forms forward to them with DataBindingUtil's default
 * component. bind wraps a view that is already inflated. PlaceholderItemBlockBindingImpl supplies
 * the root lookup.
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
 * Binding for the contents of {@code placeholder_item_block.xml}.
 */
public abstract class PlaceholderItemBlockBinding extends ViewDataBinding {
  /**
   * Passes only the component, the root and the field count to ViewDataBinding, since there are no
   * views to store.
   */
  protected PlaceholderItemBlockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceholderItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, which then must not be null.
    return ViewDataBinding.<PlaceholderItemBlockBinding>inflateInternal(inflater, R.layout.placeholder_item_block, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceholderItemBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload it reaches gives no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is returned unattached and its root
    // params are not resolved against a container.
    return ViewDataBinding.<PlaceholderItemBlockBinding>inflateInternal(inflater, R.layout.placeholder_item_block, null, false, component);
  }

  public static PlaceholderItemBlockBinding bind(@NonNull View view) {
    // Uses the default component, as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceholderItemBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on an existing view and casts it to this type.
    return (PlaceholderItemBlockBinding)bind(component, view, R.layout.placeholder_item_block);
  }
}
