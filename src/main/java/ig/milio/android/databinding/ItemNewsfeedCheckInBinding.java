/*
 * Exposes the thirteen views of the news feed check-in card as final fields set once by the
 * constructor. They run from its background image and progress bar to the place name, address,
 * rating and total rate. Static inflate and bind overloads turn the item_newsfeed_check_in layout
 * into an instance of this class. The overloads without a component look up the default one and
 * forward, and the overloads that take a component call ViewDataBinding with the layout resource.
 * ItemPreviewPostCheckInBinding also holds this type as the binding of its nested check-in card,
 * so callers reach these same fields through that class.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class ItemNewsfeedCheckInBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cpCheckIn;

  @NonNull
  public final ImageView ivCheckInBackground;

  @NonNull
  public final CircleImageView ivCheckInPlaceIcon;

  @NonNull
  public final CircleImageView ivCheckInPlacePhoto;

  @NonNull
  public final ImageView ivCheckInPlaceRating;

  @NonNull
  public final RelativeLayout layoutImagePlace;

  @NonNull
  public final LinearLayout layoutPlaceImage;

  @NonNull
  public final LinearLayout layoutPlaceInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCheckInPlaceAddress;

  @NonNull
  public final TextView tvCheckInPlaceName;

  @NonNull
  public final TextView tvTotalRate;

  @NonNull
  public final View viewBackground;

  /**
   * Parameters come in alphabetical order of field name, from cpCheckIn to viewBackground, not in
   * layout order. A subclass must match this list exactly when it passes the views it found.
   */
  protected ItemNewsfeedCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cpCheckIn, ImageView ivCheckInBackground, CircleImageView ivCheckInPlaceIcon,
      CircleImageView ivCheckInPlacePhoto, ImageView ivCheckInPlaceRating,
      RelativeLayout layoutImagePlace, LinearLayout layoutPlaceImage, LinearLayout layoutPlaceInfo,
      ProgressBar progressBar, TextView tvCheckInPlaceAddress, TextView tvCheckInPlaceName,
      TextView tvTotalRate, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpCheckIn = cpCheckIn;
    this.ivCheckInBackground = ivCheckInBackground;
    this.ivCheckInPlaceIcon = ivCheckInPlaceIcon;
    this.ivCheckInPlacePhoto = ivCheckInPlacePhoto;
    this.ivCheckInPlaceRating = ivCheckInPlaceRating;
    this.layoutImagePlace = layoutImagePlace;
    this.layoutPlaceImage = layoutPlaceImage;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.progressBar = progressBar;
    this.tvCheckInPlaceAddress = tvCheckInPlaceAddress;
    this.tvCheckInPlaceName = tvCheckInPlaceName;
    this.tvTotalRate = tvTotalRate;
    this.viewBackground = viewBackground;
  }

  /**
   * Forwards with the default component; the given parent supplies layout parameters, and the
   * inflated root is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemNewsfeedCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking variant marked deprecated; every inflate path here ends in this form or the
   * two-argument one, and both pass item_newsfeed_check_in to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemNewsfeedCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsfeedCheckInBinding>inflateInternal(inflater, R.layout.item_newsfeed_check_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsfeedCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false, so the card is
   * created detached from any container.
   */
  @NonNull
  @Deprecated
  public static ItemNewsfeedCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsfeedCheckInBinding>inflateInternal(inflater, R.layout.item_newsfeed_check_in, null, false, component);
  }

  /**
   * Binds to an existing view inflated from the check-in layout, using the default component.
   */
  public static ItemNewsfeedCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this class, so the view should come from
   * item_newsfeed_check_in.
   */
  @Deprecated
  public static ItemNewsfeedCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsfeedCheckInBinding)bind(component, view, R.layout.item_newsfeed_check_in);
  }
}
