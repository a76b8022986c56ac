/*
 * Holds the views of a media preview: a RecyclerView for the media, buttons to remove media or to
 * edit or add images, and a counter indicator with its title text. Inflating or binding goes
 * through the static overloads, which use the item_preview_post_media layout. They use the default
 * component unless one is passed in. Only the concrete binding fills the fields, once, through the
 * protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

public abstract class ItemPreviewPostMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddMoreImage;

  @NonNull
  public final ImageButton btnEditImage;

  @NonNull
  public final ImageButton btnRemoveMedia;

  @NonNull
  public final LinearLayout counterIndicator;

  /**
   * This class sets no adapter or layout manager on the list; it only keeps the reference.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView titleIndicator;

  /**
   * Takes the six views in alphabetical field order; the concrete subclass must pass them in
   * exactly this order.
   */
  protected ItemPreviewPostMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddMoreImage, ImageButton btnEditImage, ImageButton btnRemoveMedia,
      LinearLayout counterIndicator, RecyclerView rvMedia, TextView titleIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMoreImage = btnAddMoreImage;
    this.btnEditImage = btnEditImage;
    this.btnRemoveMedia = btnRemoveMedia;
    this.counterIndicator = counterIndicator;
    this.rvMedia = rvMedia;
    this.titleIndicator = titleIndicator;
  }

  /**
   * Forwards to the four-argument form with the default component.
   */
  @NonNull
  public static ItemPreviewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostMediaBinding>inflateInternal(inflater, R.layout.item_preview_post_media, root, attachToRoot, component);
  }

  /**
   * Single-argument form that inflates without a parent and without attaching.
   */
  @NonNull
  public static ItemPreviewPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostMediaBinding>inflateInternal(inflater, R.layout.item_preview_post_media, null, false, component);
  }

  /**
   * Returns a binding over an existing view of the item_preview_post_media layout.
   */
  public static ItemPreviewPostMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this class, so the view should come from
   * item_preview_post_media.
   */
  @Deprecated
  public static ItemPreviewPostMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPreviewPostMediaBinding)bind(component, view, R.layout.item_preview_post_media);
  }
}
