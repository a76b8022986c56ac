/*
 * Exposes the single RecyclerView of the fragment_sticker layout, and builds bindings for that
 * layout from an inflater or from an existing view. The four inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_sticker. The two bind overloads reach
 * ViewDataBinding.bind with the same id. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() supplies it.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code fragment_sticker.xml}.
 */
public abstract class FragmentStickerBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view under R.id.rvSticker and never reassigned.
   */
  @NonNull
  public final RecyclerView rvSticker;

  protected FragmentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSticker = rvSticker;
  }

  /**
   * Inflates with the default component; the new root joins the parent only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both three-argument and two-argument paths funnel into overloads like this one, marked
   * deprecated, that take an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so layout parameters from a parent are not applied and the
   * caller attaches the root.
   */
  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerBinding>inflateInternal(inflater, R.layout.fragment_sticker, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from fragment_sticker, using the default
   * component.
   */
  public static FragmentStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStickerBinding)bind(component, view, R.layout.fragment_sticker);
  }
}
