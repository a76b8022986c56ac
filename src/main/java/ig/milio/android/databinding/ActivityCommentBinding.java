/*
 * Holds the fifteen views of the comment layout as public final fields: a TabLayout, Toolbar,
 * ViewPager, AppBarLayout and EditText, five ImageViews, two LinearLayouts, a RecyclerView, a
 * ShimmerFrameLayout and a SwipeRefreshLayout. Static inflate and bind overloads create instances.
 * The non-deprecated ones supply DataBindingUtil.getDefaultComponent() and forward to deprecated
 * variants, which take the component as a plain Object and call ViewDataBinding with
 * R.layout.activity_comment. The protected constructor sets each field once, and no field can be
 * replaced later.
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

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_comment.xml}.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout commentTabLayout;

    @NonNull
    public final Toolbar commentToolbar;

    @NonNull
    public final ViewPager commentViewPager;

    @NonNull
    public final AppBarLayout composeCommentArea;

    @NonNull
    public final EditText etWriteComment;

    @NonNull
    public final ImageView ivBrowseMedia;

    @NonNull
    public final ImageView ivClearPreviewCommentImage;

    @NonNull
    public final ImageView ivCommentSticker;

    @NonNull
    public final ImageView ivComposeComment;

    @NonNull
    public final ImageView ivPreviewCommentImage;

    @NonNull
    public final LinearLayout layoutPreviewCommentImage;

    @NonNull
    public final LinearLayout layoutStickerComment;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final ShimmerFrameLayout shimmerComment;

    @NonNull
    public final SwipeRefreshLayout swipeComment;

    /**
     * Parameters follow the alphabetical order of the field names, and each argument is stored
     * unchanged. Because many parameters share a type, such as the five ImageViews, swapping two
     * of them still compiles.
     */
    protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout commentTabLayout,
        Toolbar commentToolbar,
        ViewPager commentViewPager,
        AppBarLayout composeCommentArea,
        EditText etWriteComment,
        ImageView ivBrowseMedia,
        ImageView ivClearPreviewCommentImage,
        ImageView ivCommentSticker,
        ImageView ivComposeComment,
        ImageView ivPreviewCommentImage,
        LinearLayout layoutPreviewCommentImage,
        LinearLayout layoutStickerComment,
        RecyclerView rvComment,
        ShimmerFrameLayout shimmerComment,
        SwipeRefreshLayout swipeComment) {
        // The binding component and root go to ViewDataBinding first, as Java requires, before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentTabLayout = commentTabLayout;
        this.commentToolbar = commentToolbar;
        this.commentViewPager = commentViewPager;
        this.composeCommentArea = composeCommentArea;
        this.etWriteComment = etWriteComment;
        this.ivBrowseMedia = ivBrowseMedia;
        this.ivClearPreviewCommentImage = ivClearPreviewCommentImage;
        this.ivCommentSticker = ivCommentSticker;
        this.ivComposeComment = ivComposeComment;
        this.ivPreviewCommentImage = ivPreviewCommentImage;
        this.layoutPreviewCommentImage = layoutPreviewCommentImage;
        this.layoutStickerComment = layoutStickerComment;
        this.rvComment = rvComment;
        this.shimmerComment = shimmerComment;
        this.swipeComment = swipeComment;
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only lends
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_comment and returns the binding typed by the
        // explicit type argument.
        return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root view detached, so the caller adds
        // it to a container.
        return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
    }

    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned for R.layout.activity_comment to this
        // class.
        return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
    }
}
