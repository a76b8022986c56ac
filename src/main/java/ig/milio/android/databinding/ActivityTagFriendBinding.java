/*
 * Exposes the views of the activity_tag_friend layout as typed fields that are never null and are
 * set once in the constructor, plus static factories that inflate that layout or wrap a view
 * already inflated from it. Each public shortcut adds the default component from DataBindingUtil
 * and forwards to its deprecated overload. That overload hands the fixed id
 * R.layout.activity_tag_friend to the data binding runtime, which builds the concrete binding
 * object and passes in the views it found.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * Abstract, so callers get an instance only through inflate or bind and never through a
 * constructor.
 */
public abstract class ActivityTagFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etSearchTagFriend;

  @NonNull
  public final RecyclerView rvSelectTagFriend;

  @NonNull
  public final RecyclerView rvTagFriend;

  @NonNull
  public final LinearLayout toolbarPostMedia;

  /**
   * Only subclasses can call this. Each view is stored in a final field, so a field points at the
   * same view for the whole life of the binding; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityTagFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, Button btnDone, EditText etSearchTagFriend,
      RecyclerView rvSelectTagFriend, RecyclerView rvTagFriend, LinearLayout toolbarPostMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.etSearchTagFriend = etSearchTagFriend;
    this.rvSelectTagFriend = rvSelectTagFriend;
    this.rvTagFriend = rvTagFriend;
    this.toolbarPostMedia = toolbarPostMedia;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent itself; with a null root nothing is attached.
   */
  @NonNull
  public static ActivityTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_tag_friend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this abstract type without a cast at
    // the call site.
    return ViewDataBinding.<ActivityTagFriendBinding>inflateInternal(inflater, R.layout.activity_tag_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits Activity.setContentView, because the two-argument overload inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_tag_friend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTagFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached until the caller
    // places it.
    return ViewDataBinding.<ActivityTagFriendBinding>inflateInternal(inflater, R.layout.activity_tag_friend, null, false, component);
  }

  /**
   * The view must have been inflated from activity_tag_friend, because the layout id passed below
   * is fixed.
   */
  public static ActivityTagFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTagFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected bind works from the layout id and returns the base type, so the
    // cast narrows it to this class.
    return (ActivityTagFriendBinding)bind(component, view, R.layout.activity_tag_friend);
  }
}
