/*
 * Gives direct access to the parts of a link preview: the remove button, the content container,
 * and the title, description, URL text and image. The static inflate and bind overloads all end in
 * ViewDataBinding with the item_preview_post_link layout. The forms without a component first
 * fetch the default one. Fields are final and set once in the constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class ItemPreviewPostLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRemoveLink;

  @NonNull
  public final LinearLayout linkContent;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrlPost;

  /**
   * Takes the six views in alphabetical field order, after the usual component, root and
   * observed-field count.
   */
  protected ItemPreviewPostLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnRemoveLink, LinearLayout linkContent, TextView linkDescription,
      ImageView linkImage, TextView linkTitle, TextView linkUrlPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveLink = btnRemoveLink;
    this.linkContent = linkContent;
    this.linkDescription = linkDescription;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkUrlPost = linkUrlPost;
  }

  /**
   * Default-component variant; attachToRoot decides whether the inflated root is also added to the
   * given parent.
   */
  @NonNull
  public static ItemPreviewPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that the default-component overload above forwards to; it names
   * item_preview_post_link for inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemPreviewPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostLinkBinding>inflateInternal(inflater, R.layout.item_preview_post_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreviewPostLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the preview's root is added nowhere and gets
   * no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static ItemPreviewPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewPostLinkBinding>inflateInternal(inflater, R.layout.item_preview_post_link, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_preview_post_link, using the default component.
   */
  public static ItemPreviewPostLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind that takes a component; the result is cast to this class.
   */
  @Deprecated
  public static ItemPreviewPostLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPreviewPostLinkBinding)bind(component, view, R.layout.item_preview_post_link);
  }
}
