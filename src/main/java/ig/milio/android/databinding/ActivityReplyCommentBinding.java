/*
 * Holds final references to sixteen views of the activity_reply_comment layout. These are an
 * AppBarLayout, an EditText, five ImageViews, three LinearLayouts, a TabLayout with a ViewPager, a
 * Toolbar, a RecyclerView, a ShimmerFrameLayout and a SwipeRefreshLayout. Callers get an instance
 * from the static inflate and bind methods, which pass the layout id to ViewDataBinding and return
 * the binding it builds. The overloads without a component just supply DataBindingUtil's default
 * component and delegate. Each field is assigned exactly once, in the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ig.milio.android.R;

public abstract class ActivityReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout composeReplyCommentArea;

  @NonNull
  public final EditText etWriteReplyComment;

  @NonNull
  public final ImageView ivBrowseMedia;

  @NonNull
  public final ImageView ivClearPreviewReplyImage;

  @NonNull
  public final ImageView ivComposeReplyComment;

  @NonNull
  public final ImageView ivPreviewReplyImage;

  @NonNull
  public final ImageView ivReplyCommentSticker;

  @NonNull
  public final LinearLayout layoutPreviewReplyImage;

  @NonNull
  public final LinearLayout layoutStickerComment;

  @NonNull
  public final TabLayout replyCommentTabLayout;

  @NonNull
  public final Toolbar replyCommentToolbar;

  @NonNull
  public final ViewPager replyCommentViewPager;

  @NonNull
  public final RecyclerView rvReplyComment;

  @NonNull
  public final ShimmerFrameLayout shimmerReplyComment;

  @NonNull
  public final SwipeRefreshLayout swipeReplyComment;

  @NonNull
  public final LinearLayout writeReplyCommentLayout;

  /**
   * The view parameters follow the alphabetical order of the field names. A subclass must pass
   * views in exactly this order: swapping two views of the same type, such as two of the
   * ImageViews, would still compile but wire the wrong view to a field.
   */
  protected ActivityReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout composeReplyCommentArea, EditText etWriteReplyComment, ImageView ivBrowseMedia,
      ImageView ivClearPreviewReplyImage, ImageView ivComposeReplyComment,
      ImageView ivPreviewReplyImage, ImageView ivReplyCommentSticker,
      LinearLayout layoutPreviewReplyImage, LinearLayout layoutStickerComment,
      TabLayout replyCommentTabLayout, Toolbar replyCommentToolbar, ViewPager replyCommentViewPager,
      RecyclerView rvReplyComment, ShimmerFrameLayout shimmerReplyComment,
      SwipeRefreshLayout swipeReplyComment, LinearLayout writeReplyCommentLayout) {
    // The superclass must be initialised first, which Java requires, before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeReplyCommentArea = composeReplyCommentArea;
    this.etWriteReplyComment = etWriteReplyComment;
    this.ivBrowseMedia = ivBrowseMedia;
    this.ivClearPreviewReplyImage = ivClearPreviewReplyImage;
    this.ivComposeReplyComment = ivComposeReplyComment;
    this.ivPreviewReplyImage = ivPreviewReplyImage;
    this.ivReplyCommentSticker = ivReplyCommentSticker;
    this.layoutPreviewReplyImage = layoutPreviewReplyImage;
    this.layoutStickerComment = layoutStickerComment;
    this.replyCommentTabLayout = replyCommentTabLayout;
    this.replyCommentToolbar = replyCommentToolbar;
    this.replyCommentViewPager = replyCommentViewPager;
    this.rvReplyComment = rvReplyComment;
    this.shimmerReplyComment = shimmerReplyComment;
    this.swipeReplyComment = swipeReplyComment;
    this.writeReplyCommentLayout = writeReplyCommentLayout;
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that keeps callers from handling the component object themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component as a plain Object and is marked deprecated. It inflates
    // activity_reply_comment into root and adds the new view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityReplyCommentBinding>inflateInternal(inflater, R.layout.activity_reply_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload below, which always inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, so the caller must
    // attach getRoot() itself, for example as the activity's content view.
    return ViewDataBinding.<ActivityReplyCommentBinding>inflateInternal(inflater, R.layout.activity_reply_comment, null, false, component);
  }

  public static ActivityReplyCommentBinding bind(@NonNull View view) {
    // Used when the view tree already exists, so the binding wraps those views instead of
    // inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing tree. The cast depends on that tree having been inflated
    // from activity_reply_comment.
    return (ActivityReplyCommentBinding)bind(component, view, R.layout.activity_reply_comment);
  }
}
