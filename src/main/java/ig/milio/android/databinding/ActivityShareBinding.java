/*
 * Binds nine views of the activity_share layout to final fields: a CircleImageView, an EditText,
 * two ImageViews, two AppCompatTextViews, two TextViews and a RecyclerView. The object is built
 * through the static factories. The inflate overloads create a new view tree from the layout, and
 * the bind overloads wrap a tree that already exists. Each overload without a component argument
 * takes DataBindingUtil's default component and delegates to its deprecated twin, which calls
 * ViewDataBinding with the activity_share layout id.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civShareUserProfilePic;

  @NonNull
  public final EditText etSharePostCaption;

  @NonNull
  public final ImageView ivShareBackIcon;

  @NonNull
  public final ImageView ivShareUserOfficialAccount;

  @NonNull
  public final AppCompatTextView lblSharePostPrivacy;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvSharePost;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final AppCompatTextView tvShareUserProfileFullName;

  /**
   * The views arrive in the alphabetical order of the field names. The subclass must keep that
   * order, because several parameters share a type: swapping the two TextViews or the two
   * AppCompatTextViews would compile but wire the wrong view.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civShareUserProfilePic, EditText etSharePostCaption, ImageView ivShareBackIcon,
      ImageView ivShareUserOfficialAccount, AppCompatTextView lblSharePostPrivacy,
      RecyclerView rvShare, TextView tvSharePost, TextView tvShareTitle,
      AppCompatTextView tvShareUserProfileFullName) {
    // ViewDataBinding is set up first, since Java requires the super call before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.civShareUserProfilePic = civShareUserProfilePic;
    this.etSharePostCaption = etSharePostCaption;
    this.ivShareBackIcon = ivShareBackIcon;
    this.ivShareUserOfficialAccount = ivShareUserOfficialAccount;
    this.lblSharePostPrivacy = lblSharePostPrivacy;
    this.rvShare = rvShare;
    this.tvSharePost = tvSharePost;
    this.tvShareTitle = tvShareTitle;
    this.tvShareUserProfileFullName = tvShareUserProfileFullName;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_share under root. If attachToRoot is false, the parent only supplies
    // layout parameters and the new view stays detached.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the overload below, which always inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view returned here has no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_share.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
