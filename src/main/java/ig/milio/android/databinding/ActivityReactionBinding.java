/*
 * Gives typed access to three views of the activity_reaction layout: a Toolbar, a
 * ShimmerFrameLayout and a RecyclerView, each held as a final field. Instances are created by
 * inflating the layout or by binding to a view tree that was already inflated. The overloads
 * without a component argument add DataBindingUtil's default component and forward to the
 * overloads that take one, which do the actual work through ViewDataBinding.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

public abstract class ActivityReactionBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout reactionShimmer;

  @NonNull
  public final Toolbar reactionToolbar;

  @NonNull
  public final RecyclerView rvReaction;

  /**
   * Receives views that a subclass has already located and stores each one once. _localFieldCount
   * is handed straight to ViewDataBinding as the number of observable fields this binding tracks.
   */
  protected ActivityReactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout reactionShimmer, Toolbar reactionToolbar, RecyclerView rvReaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reactionShimmer = reactionShimmer;
    this.reactionToolbar = reactionToolbar;
    this.rvReaction = rvReaction;
  }

  @NonNull
  public static ActivityReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. If attachToRoot is false, the parent only supplies layout
    // parameters, and the caller must add getRoot() to the hierarchy itself.
    return ViewDataBinding.<ActivityReactionBinding>inflateInternal(inflater, R.layout.activity_reaction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout_ attributes are not resolved against any
    // container until the view is attached.
    return ViewDataBinding.<ActivityReactionBinding>inflateInternal(inflater, R.layout.activity_reaction, null, false, component);
  }

  public static ActivityReactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having been inflated from activity_reaction.
    return (ActivityReactionBinding)bind(component, view, R.layout.activity_reaction);
  }
}
