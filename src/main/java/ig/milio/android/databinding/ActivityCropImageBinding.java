/*
 * Gathers the eleven views of the crop-image layout into public final fields: three ImageViews,
 * four TextViews, a LinearLayout, two ImageCropView widgets and a RecyclerView. Instances come
 * from the static inflate and bind overloads. Those without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated variants that pass
 * R.layout.activity_crop_image to ViewDataBinding. A concrete subclass supplies every view through
 * the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_crop_image.xml}.
 */
public abstract class ActivityCropImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnAddMedia;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnDoneToPost;

    @NonNull
    public final TextView btnLandscape;

    @NonNull
    public final TextView btnPortrait;

    @NonNull
    public final ImageView btnShowAspectRatio;

    @NonNull
    public final TextView btnSquare;

    @NonNull
    public final LinearLayout controllerAspectRatio;

    /**
     * cropImage and cropPreview share the ImageCropView type, so only the order of constructor
     * arguments decides which view each field gets.
     */
    @NonNull
    public final ImageCropView cropImage;

    @NonNull
    public final ImageCropView cropPreview;

    @NonNull
    public final RecyclerView rvChooseImage;

    /**
     * Arguments are assigned in the alphabetical order of the field names. Passing two same-typed
     * views the wrong way round still compiles.
     */
    protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnAddMedia,
        ImageView btnBack,
        TextView btnDoneToPost,
        TextView btnLandscape,
        TextView btnPortrait,
        ImageView btnShowAspectRatio,
        TextView btnSquare,
        LinearLayout controllerAspectRatio,
        ImageCropView cropImage,
        ImageCropView cropPreview,
        RecyclerView rvChooseImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMedia = btnAddMedia;
        this.btnBack = btnBack;
        this.btnDoneToPost = btnDoneToPost;
        this.btnLandscape = btnLandscape;
        this.btnPortrait = btnPortrait;
        this.btnShowAspectRatio = btnShowAspectRatio;
        this.btnSquare = btnSquare;
        this.controllerAspectRatio = controllerAspectRatio;
        this.cropImage = cropImage;
        this.cropPreview = cropPreview;
        this.rvChooseImage = rvChooseImage;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root is used only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, leaving the caller to attach the
        // returned root view.
        return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, null, false, component);
    }

    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View view) {
        // Uses the default component registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding class from R.layout.activity_crop_image, and the cast
        // narrows the result to this type.
        return (ActivityCropImageBinding)bind(component, view, R.layout.activity_crop_image);
    }
}
