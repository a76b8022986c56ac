/*
 * Exposes the four views of the item_alert_data_layout layout, two images and two text views, and
 * creates bindings for it. Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_alert_data_layout, and bind overloads end in ViewDataBinding.bind with that id.
 * DataBindingUtil.getDefaultComponent() supplies the component when none is passed. The
 * constructor receives the views in alphabetical order of field name, which the subclass must
 * follow when it passes its slots.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code item_alert_data_layout.xml}.
 */
public abstract class ItemAlertDataLayoutBinding extends ViewDataBinding {
  /**
   * A plain ImageView, unlike the profile picture field, which is a CircleImageView.
   */
  @NonNull
  public final ImageView ivAlertUserOfficial;

  /**
   * Declared as CircleImageView, so the view under R.id.ivAlertUserProfilePic must be of that
   * class for the subclass's cast to succeed.
   */
  @NonNull
  public final CircleImageView ivAlertUserProfilePic;

  @NonNull
  public final TextView tvAlertTime;

  @NonNull
  public final TextView tvAlertUserFullName;

  /**
   * Order is official image, profile picture, time text, name text; each field is set once from
   * these arguments.
   */
  protected ItemAlertDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlertUserOfficial, CircleImageView ivAlertUserProfilePic, TextView tvAlertTime,
      TextView tvAlertUserFullName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlertUserOfficial = ivAlertUserOfficial;
    this.ivAlertUserProfilePic = ivAlertUserProfilePic;
    this.tvAlertTime = tvAlertTime;
    this.tvAlertUserFullName = tvAlertUserFullName;
  }

  /**
   * Inflates with the default component; the root is added to the parent only if attachToRoot is
   * true.
   */
  @NonNull
  public static ItemAlertDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlertDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlertDataLayoutBinding>inflateInternal(inflater, R.layout.item_alert_data_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static ItemAlertDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlertDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlertDataLayoutBinding>inflateInternal(inflater, R.layout.item_alert_data_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from item_alert_data_layout, with the default component.
   */
  public static ItemAlertDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view's binding belongs to item_alert_data_layout.
   */
  @Deprecated
  public static ItemAlertDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlertDataLayoutBinding)bind(component, view, R.layout.item_alert_data_layout);
  }
}
