/*
 * Holds direct references to the nine views of the friend request row and offers static factories
 * that inflate that layout or wrap a view that is already inflated. Each inflate or bind overload
 * without a component argument fetches the default binding component and forwards to the overload
 * that takes one. That overload then calls into ViewDataBinding with the
 * item_friend_request_layout resource. The subclass that fills the fields passes the view
 * references once through the constructor, so they stay fixed for the life of the binding.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class ItemFriendRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final LinearLayout layoutFriRequest;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView profileOfficialAccount;

  @NonNull
  public final FrameLayout profilePicContainer;

  @NonNull
  public final RelativeLayout rvFriendRequest;

  @NonNull
  public final AppCompatTextView tvFriendName;

  @NonNull
  public final AppCompatTextView tvTimeAdd;

  /**
   * Passes the component, root and observed-field count up to ViewDataBinding before storing each
   * view; because the fields are final and public, callers read the views directly instead of
   * looking them up by id.
   */
  protected ItemFriendRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, Button btnReject, LinearLayout layoutFriRequest, CircleImageView profileImage,
      ImageView profileOfficialAccount, FrameLayout profilePicContainer, RelativeLayout rvFriendRequest,
      AppCompatTextView tvFriendName, AppCompatTextView tvTimeAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.layoutFriRequest = layoutFriRequest;
    this.profileImage = profileImage;
    this.profileOfficialAccount = profileOfficialAccount;
    this.profilePicContainer = profilePicContainer;
    this.rvFriendRequest = rvFriendRequest;
    this.tvFriendName = tvFriendName;
    this.tvTimeAdd = tvTimeAdd;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout
   * parameters, and the caller adds the returned root itself.
   */
  @NonNull
  public static ItemFriendRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendRequestLayoutBinding>inflateInternal(inflater, R.layout.item_friend_request_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ItemFriendRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFriendRequestLayoutBinding>inflateInternal(inflater, R.layout.item_friend_request_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_friend_request_layout, using the default component.
   */
  public static ItemFriendRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this class, so the view should come from
   * item_friend_request_layout.
   */
  @Deprecated
  public static ItemFriendRequestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFriendRequestLayoutBinding)bind(component, view, R.layout.item_friend_request_layout);
  }
}
