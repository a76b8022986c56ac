/*
 * Exposes the five id'd views of activity_profile_changing as public final fields: the two upload
 * buttons, the toolbar, the cover preview image and the circular profile preview image. The static
 * inflate and bind overloads reach the layout through ViewDataBinding, and those without a
 * component argument forward DataBindingUtil's default component. A concrete subclass supplies the
 * views through the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_profile_changing.xml}.
 */
public abstract class ActivityProfileChangingBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button btnUploadCancel;

    @NonNull
    public final Button btnUploadConfirm;

    @NonNull
    public final Toolbar changeProfileToolbar;

    @NonNull
    public final ImageView ivPreviewCoverImage;

    @NonNull
    public final CircleImageView ivPreviewImage;

    /**
     * The two Button parameters sit next to each other, so passing them in the wrong order would
     * compile but swap the cancel and confirm views.
     */
    protected ActivityProfileChangingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnUploadCancel, Button btnUploadConfirm,
        Toolbar changeProfileToolbar, ImageView ivPreviewCoverImage,
        CircleImageView ivPreviewImage) {
        // _localFieldCount sets how many observable fields the base class tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUploadCancel = btnUploadCancel;
        this.btnUploadConfirm = btnUploadConfirm;
        this.changeProfileToolbar = changeProfileToolbar;
        this.ivPreviewCoverImage = ivPreviewCoverImage;
        this.ivPreviewImage = ivPreviewImage;
    }

    /**
     * Standard inflater contract: root supplies layout params when non-null, and attachToRoot
     * decides whether the tree is added to it.
     */
    @NonNull
    public static ActivityProfileChangingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileChangingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets inflateInternal return this binding type directly for the
        // activity_profile_changing id.
        return androidx.databinding.ViewDataBinding.<ActivityProfileChangingBinding>inflateInternal(inflater, R.layout.activity_profile_changing, root, attachToRoot, component);
    }

    /**
     * Creates a detached tree by forwarding to the overload that passes a null root and false.
     */
    @NonNull
    public static ActivityProfileChangingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileChangingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityProfileChangingBinding>inflateInternal(inflater, R.layout.activity_profile_changing, null, false, component);
    }

    /**
     * Wraps an existing view from this layout, for example one already set as the activity
     * content, without inflating again.
     */
    @NonNull
    public static ActivityProfileChangingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileChangingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind selects the binding by layout id; the cast narrows it to this class.
        return (ActivityProfileChangingBinding)bind(component, view, R.layout.activity_profile_changing);
    }
}
