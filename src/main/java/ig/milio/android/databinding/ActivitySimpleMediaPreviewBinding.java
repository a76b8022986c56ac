/*
 * Gives typed access to nine views of the activity_simple_media_preview layout: two ImageButtons,
 * a LinearLayout, two ImageViews, a TextView, a RecyclerView, a Toolbar and a CircleImageView. The
 * static inflate overloads build a new tree from the layout, and the bind overloads attach to a
 * tree that already exists. The overloads without a component supply DataBindingUtil's default and
 * forward to the component-taking versions. Those versions pass the layout id to ViewDataBinding
 * and return the binding it constructs. Each field is final and is set once in the protected
 * constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

public abstract class ActivitySimpleMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOption;

  @NonNull
  public final LinearLayout containerProfile;

  @NonNull
  public final ImageView ivNewsFeedMoreOption;

  @NonNull
  public final TextView newsFeedFullName;

  @NonNull
  public final ImageView newsFeedOfficialAccount;

  @NonNull
  public final RecyclerView recyclerViewMediaPreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView userProfile;

  /**
   * The parameters follow the alphabetical order of the field names. Passing views out of order
   * would compile where types match, for example btnBack and btnOption are both ImageButtons, but
   * it would wire the wrong view.
   */
  protected ActivitySimpleMediaPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, ImageButton btnOption,
      LinearLayout containerProfile, ImageView ivNewsFeedMoreOption, TextView newsFeedFullName,
      ImageView newsFeedOfficialAccount, RecyclerView recyclerViewMediaPreview, Toolbar toolbar,
      CircleImageView userProfile) {
    // The super call must come first; only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnOption = btnOption;
    this.containerProfile = containerProfile;
    this.ivNewsFeedMoreOption = ivNewsFeedMoreOption;
    this.newsFeedFullName = newsFeedFullName;
    this.newsFeedOfficialAccount = newsFeedOfficialAccount;
    this.recyclerViewMediaPreview = recyclerViewMediaPreview;
    this.toolbar = toolbar;
    this.userProfile = userProfile;
  }

  @NonNull
  public static ActivitySimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_simple_media_preview under root and adds the new tree to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySimpleMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_simple_media_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and its layout_ attributes are not applied
    // until the caller attaches getRoot().
    return ViewDataBinding.<ActivitySimpleMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_simple_media_preview, null, false, component);
  }

  public static ActivitySimpleMediaPreviewBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view tree that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleMediaPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_simple_media_preview.
    return (ActivitySimpleMediaPreviewBinding)bind(component, view, R.layout.activity_simple_media_preview);
  }
}
