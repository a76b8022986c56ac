/*
 * Exposes the id-carrying parts of the activity_main_post layout for composing a post: toolbar
 * controls, a text input, the user's avatar and name, and three preview sections. It also provides
 * factories to obtain the binding. Ten fields are plain views. The three cp fields are child
 * bindings of type ItemPreviewPost...Binding, so views inside those sections are reached through
 * those objects rather than through this class. inflate builds the tree from
 * R.layout.activity_main_post, and bind wraps an existing one. Both go through ViewDataBinding,
 * which creates the concrete subclass that sets these final fields once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_main_post.xml}.
 */
public abstract class ActivityMainPostBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCheckIn;

    @NonNull
    public final ImageView btnGotoGallery;

    @NonNull
    public final TextView btnPost;

    @NonNull
    public final TextView btnSelectPrivacy;

    @NonNull
    public final ImageView btnTagFriend;

    /**
     * A child binding object rather than a View, so its own fields hold the check-in preview's
     * views.
     */
    @NonNull
    public final ItemPreviewPostCheckInBinding cpCheckIn;

    /**
     * Child binding for the link preview section; read its views through this object.
     */
    @NonNull
    public final ItemPreviewPostLinkBinding cpLink;

    /**
     * Child binding for the media preview section.
     */
    @NonNull
    public final ItemPreviewPostMediaBinding cpMediaPreview;

    /**
     * Typed as CircleImageView from the circleimageview library, not a plain ImageView.
     */
    @NonNull
    public final CircleImageView profileUser;

    @NonNull
    public final TextView tvTitleToolbar;

    @NonNull
    public final TextView userName;

    /**
     * The post's text input, the only EditText in this layout.
     */
    @NonNull
    public final EditText writeSomethings;

    /**
     * Parameters run in alphabetical field order and mix views with the three child bindings, so a
     * subclass must pass each in exactly this position.
     */
    protected ActivityMainPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack,
        ImageView btnCheckIn,
        ImageView btnGotoGallery,
        TextView btnPost,
        TextView btnSelectPrivacy,
        ImageView btnTagFriend,
        ItemPreviewPostCheckInBinding cpCheckIn,
        ItemPreviewPostLinkBinding cpLink,
        ItemPreviewPostMediaBinding cpMediaPreview,
        CircleImageView profileUser,
        TextView tvTitleToolbar,
        TextView userName,
        EditText writeSomethings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnCheckIn = btnCheckIn;
        this.btnGotoGallery = btnGotoGallery;
        this.btnPost = btnPost;
        this.btnSelectPrivacy = btnSelectPrivacy;
        this.btnTagFriend = btnTagFriend;
        this.cpCheckIn = cpCheckIn;
        this.cpLink = cpLink;
        this.cpMediaPreview = cpMediaPreview;
        this.profileUser = profileUser;
        this.tvTitleToolbar = tvTitleToolbar;
        this.userName = userName;
        this.writeSomethings = writeSomethings;
    }

    @NonNull
    public static ActivityMainPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the tree is added to root or root only provides layout
        // params.
        return ViewDataBinding.<ActivityMainPostBinding>inflateInternal(inflater, R.layout.activity_main_post, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attach, so the result is a standalone tree.
        return ViewDataBinding.<ActivityMainPostBinding>inflateInternal(inflater, R.layout.activity_main_post, null, false, component);
    }

    @NonNull
    public static ActivityMainPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The activity_main_post layout id selects the binding class, so view must be that
        // layout's root for the cast to succeed.
        return (ActivityMainPostBinding)bind(component, view, R.layout.activity_main_post);
    }
}
