/*
 * Gives the activity_professional_media_preview layout a typed holder in which each view with an
 * id is a public final field, so callers need no findViewById lookups. The static inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal with the layout's
 * resource id. The bind overloads wrap a tree that is already inflated. Each overload without a
 * component argument forwards to its counterpart with DataBindingUtil.getDefaultComponent(), so
 * the default path and the explicit path end in the same call. A concrete subclass locates the
 * views and passes them to the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;
import ig.milio.android.util.autolinktextview.AutoLinkTextView;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_professional_media_preview.xml}.
 */
public abstract class ActivityProfessionalMediaPreviewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Declared as a plain View rather than a widget subclass, so callers get only View methods on
     * it, such as visibility and click listeners.
     */
    @NonNull
    public final View bgForFullCaption;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout btnComment;

    @NonNull
    public final LinearLayout btnLike;

    @NonNull
    public final ImageButton btnOption;

    @NonNull
    public final TextView btnSeeMore;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final LinearLayout containerFullCaption;

    @NonNull
    public final LinearLayout containerInfoOfPost;

    @NonNull
    public final LinearLayout containerLayoutReaction;

    @NonNull
    public final LinearLayout containerProfile;

    @NonNull
    public final ImageView iconLike;

    @NonNull
    public final ImageView ivNewsFeedMoreOption;

    @NonNull
    public final ImageView ivPostPrivacy;

    @NonNull
    public final LinearLayout layoutCaption;

    @NonNull
    public final LinearLayout layoutReaction;

    @NonNull
    public final TextView newsFeedCreated;

    @NonNull
    public final TextView newsFeedFullName;

    @NonNull
    public final ImageView newsFeedOfficialAccount;

    /**
     * Typed as the AndroidX RecyclerView; callers must attach its adapter and layout manager
     * themselves because this class sets neither.
     */
    @NonNull
    public final RecyclerView recyclerViewMediaPreview;

    @NonNull
    public final ScrollView scrollFullCaption;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View tvDot;

    @NonNull
    public final TextView txtCountComment;

    @NonNull
    public final TextView txtCountReact;

    @NonNull
    public final TextView txtCountShare;

    /**
     * The full caption and the short caption both use AutoLinkTextView; the full one sits inside
     * scrollFullCaption and containerFullCaption.
     */
    @NonNull
    public final AutoLinkTextView txtFullCaption;

    @NonNull
    public final AutoLinkTextView txtShortCaption;

    @NonNull
    public final CircleImageView userProfile;

    /**
     * The views arrive in the same order as the fields, which is alphabetical by id. A subclass
     * must pass them in exactly this order: several parameters share a type, such as LinearLayout
     * or TextView, so a swapped pair would still compile and would silently bind the wrong views.
     */
    protected ActivityProfessionalMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bgForFullCaption, ImageButton btnBack, LinearLayout btnComment, LinearLayout btnLike,
        ImageButton btnOption, TextView btnSeeMore, LinearLayout btnShare,
        LinearLayout containerFullCaption, LinearLayout containerInfoOfPost,
        LinearLayout containerLayoutReaction, LinearLayout containerProfile, ImageView iconLike,
        ImageView ivNewsFeedMoreOption, ImageView ivPostPrivacy, LinearLayout layoutCaption,
        LinearLayout layoutReaction, TextView newsFeedCreated, TextView newsFeedFullName,
        ImageView newsFeedOfficialAccount, RecyclerView recyclerViewMediaPreview,
        ScrollView scrollFullCaption, Toolbar toolbar, View tvDot, TextView txtCountComment,
        TextView txtCountReact, TextView txtCountShare, AutoLinkTextView txtFullCaption,
        AutoLinkTextView txtShortCaption, CircleImageView userProfile) {
        // The base class tracks _localFieldCount observable fields; a layout without variables
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgForFullCaption = bgForFullCaption;
        this.btnBack = btnBack;
        this.btnComment = btnComment;
        this.btnLike = btnLike;
        this.btnOption = btnOption;
        this.btnSeeMore = btnSeeMore;
        this.btnShare = btnShare;
        this.containerFullCaption = containerFullCaption;
        this.containerInfoOfPost = containerInfoOfPost;
        this.containerLayoutReaction = containerLayoutReaction;
        this.containerProfile = containerProfile;
        this.iconLike = iconLike;
        this.ivNewsFeedMoreOption = ivNewsFeedMoreOption;
        this.ivPostPrivacy = ivPostPrivacy;
        this.layoutCaption = layoutCaption;
        this.layoutReaction = layoutReaction;
        this.newsFeedCreated = newsFeedCreated;
        this.newsFeedFullName = newsFeedFullName;
        this.newsFeedOfficialAccount = newsFeedOfficialAccount;
        this.recyclerViewMediaPreview = recyclerViewMediaPreview;
        this.scrollFullCaption = scrollFullCaption;
        this.toolbar = toolbar;
        this.tvDot = tvDot;
        this.txtCountComment = txtCountComment;
        this.txtCountReact = txtCountReact;
        this.txtCountShare = txtCountShare;
        this.txtFullCaption = txtFullCaption;
        this.txtShortCaption = txtShortCaption;
        this.userProfile = userProfile;
    }

    /**
     * Follows LayoutInflater rules: root, when non-null, supplies layout params, and attachToRoot
     * decides whether the new tree is also added to root.
     */
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type without a cast
        // at the call site.
        return androidx.databinding.ViewDataBinding.<ActivityProfessionalMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_professional_media_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned tree is detached and has no parent layout params.
     */
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, which matches the parentless behaviour of the one-argument
        // overload.
        return androidx.databinding.ViewDataBinding.<ActivityProfessionalMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_professional_media_preview, null, false, component);
    }

    /**
     * Use for a view that was inflated from this same layout by other means, such as
     * setContentView.
     */
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfessionalMediaPreviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passes the layout id so the base bind can choose the implementation that belongs to this
        // layout; the result is then cast down to this type.
        return (ActivityProfessionalMediaPreviewBinding)bind(component, view, R.layout.activity_professional_media_preview);
    }
}
