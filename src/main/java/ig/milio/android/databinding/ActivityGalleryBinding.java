/*
 * Exposes the five id-carrying views of the activity_gallery layout as typed public fields and
 * offers static factories that either inflate that layout or wrap a tree that is already inflated.
 * Every factory ends in ViewDataBinding, which creates the concrete subclass for the layout id,
 * and that subclass fills the final fields once in its constructor. The overloads without a
 * component argument pass on DataBindingUtil's default DataBindingComponent, which may be null.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_gallery.xml}.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnShowAlbum;

    @NonNull
    public final RecyclerView rvAlbum;

    @NonNull
    public final RecyclerView rvGallery;

    /**
     * Subclasses must pass views in this parameter order, which is alphabetical by field name
     * rather than layout order; _localFieldCount is how many observed fields the subclass tracks.
     */
    protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack,
        TextView btnNext,
        TextView btnShowAlbum,
        RecyclerView rvAlbum,
        RecyclerView rvGallery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnShowAlbum = btnShowAlbum;
        this.rvAlbum = rvAlbum;
        this.rvGallery = rvGallery;
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. With false, root only supplies
        // layout params, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the result is detached and gets no layout params from a
        // container.
        return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
    }

    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, so view must be the root of an inflated
        // activity_gallery tree for the cast to hold.
        return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
    }
}
