/*
 * Gives typed access to the six views of the activity_update_comment layout: two buttons, a text
 * field, two images and a toolbar. It also offers the usual inflate and bind factories. Every
 * factory ends in a deprecated overload that passes the fixed id R.layout.activity_update_comment
 * together with a binding component, which is the default one from DataBindingUtil when the caller
 * does not supply one. The runtime then builds the concrete binding and calls the protected
 * constructor with the views it found.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

/**
 * Holds no expressions or variables of its own; it only exposes views, so code that uses it sets
 * text and listeners directly on these fields.
 */
public abstract class ActivityUpdateCommentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etUpdateCommentCaption;

  @NonNull
  public final ImageView ivUpdateCommentOfficialAccount;

  /**
   * Typed as CircleImageView from the de.hdodenhof library rather than ImageView, so that
   * library's setters are available without a cast.
   */
  @NonNull
  public final CircleImageView ivUpdateCommentProfilePic;

  @NonNull
  public final Toolbar updateCommentToolbar;

  /**
   * Constructor arguments arrive in a fixed order and are assigned one by one. If the arguments
   * are reordered without matching the caller, views of the same type, such as the two buttons,
   * could end up in each other's fields.
   */
  protected ActivityUpdateCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnUpdate, EditText etUpdateCommentCaption,
      ImageView ivUpdateCommentOfficialAccount, CircleImageView ivUpdateCommentProfilePic,
      Toolbar updateCommentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etUpdateCommentCaption = etUpdateCommentCaption;
    this.ivUpdateCommentOfficialAccount = ivUpdateCommentOfficialAccount;
    this.ivUpdateCommentProfilePic = ivUpdateCommentProfilePic;
    this.updateCommentToolbar = updateCommentToolbar;
  }

  @NonNull
  public static ActivityUpdateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that adds the default component. With attachToRoot false the caller must still
    // attach getRoot() to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_update_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, per the annotation, and is passed through untouched to
    // inflateInternal.
    return ViewDataBinding.<ActivityUpdateCommentBinding>inflateInternal(inflater, R.layout.activity_update_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits an activity that then calls
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_update_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters come from a container, so the root's own layout
    // attributes apply when it is attached later.
    return ViewDataBinding.<ActivityUpdateCommentBinding>inflateInternal(inflater, R.layout.activity_update_comment, null, false, component);
  }

  public static ActivityUpdateCommentBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_update_comment, since the layout id used by the
    // overload below cannot be changed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUpdateCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the base type, and the cast narrows it to this
    // class.
    return (ActivityUpdateCommentBinding)bind(component, view, R.layout.activity_update_comment);
  }
}
