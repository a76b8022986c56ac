/*
 * Exposes twelve views of dialog_scan_user_layout as final fields: six LinearLayouts, an
 * ImageView, a ProgressBar, a CircleImageView and three TextViews. The references are fixed once
 * the constructor runs, though each view's own state can still change. Instances come only from
 * the static inflate and bind methods, which all use R.layout.dialog_scan_user_layout. The
 * overloads that take no component pass DataBindingUtil's default component, which is null unless
 * one was set through DataBindingUtil.setDefaultComponent.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class DialogScanUserLayoutBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout rather than Button, so only View and ViewGroup methods such as click
   * listeners are available on it.
   */
  @NonNull
  public final LinearLayout btnAddFriend;

  @NonNull
  public final LinearLayout btnFollowFriend;

  @NonNull
  public final LinearLayout btnSentMessage;

  @NonNull
  public final LinearLayout btnViewUserProfile;

  @NonNull
  public final LinearLayout containerAddFollow;

  @NonNull
  public final LinearLayout containerSentMessage;

  @NonNull
  public final ImageView ivProfileBackgroundCover;

  @NonNull
  public final ProgressBar loadingAddFriend;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; it is an ImageView
   * subclass that draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFollow;

  /**
   * Six LinearLayout parameters sit next to each other, so passing two of them in swapped order
   * would still compile but wire the wrong view into each field.
   */
  protected DialogScanUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddFriend, LinearLayout btnFollowFriend, LinearLayout btnSentMessage,
      LinearLayout btnViewUserProfile, LinearLayout containerAddFollow,
      LinearLayout containerSentMessage, ImageView ivProfileBackgroundCover,
      ProgressBar loadingAddFriend, CircleImageView profileImage, TextView profileName,
      TextView tvClose, TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFriend = btnAddFriend;
    this.btnFollowFriend = btnFollowFriend;
    this.btnSentMessage = btnSentMessage;
    this.btnViewUserProfile = btnViewUserProfile;
    this.containerAddFollow = containerAddFollow;
    this.containerSentMessage = containerSentMessage;
    this.ivProfileBackgroundCover = ivProfileBackgroundCover;
    this.loadingAddFriend = loadingAddFriend;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.tvClose = tvClose;
    this.tvFollow = tvFollow;
  }

  /**
   * Delegates to the four-argument overload with the default component, which then inflates
   * through DataBindingUtil with this layout id.
   */
  @NonNull
  public static DialogScanUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScanUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScanUserLayoutBinding>inflateInternal(inflater, R.layout.dialog_scan_user_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view has no parent
   * and no parent-derived layout parameters until a caller adds it to a container.
   */
  @NonNull
  public static DialogScanUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScanUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScanUserLayoutBinding>inflateInternal(inflater, R.layout.dialog_scan_user_layout, null, false, component);
  }

  /**
   * Works only on a view inflated from dialog_scan_user_layout, since the lookup is keyed by that
   * layout id and the result is cast to this type.
   */
  @NonNull
  public static DialogScanUserLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScanUserLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogScanUserLayoutBinding)bind(component, view, R.layout.dialog_scan_user_layout);
  }
}
