/*
 * Abstract binding for the media-user layout, exposing three views: a FrameLayout, a Toolbar and a
 * RecyclerView. A subclass constructor supplies the views, and they are kept in final public
 * fields. The static inflate and bind overloads load activity_media_user through ViewDataBinding
 * and return it as this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_media_user.xml}.
 */
public abstract class ActivityMediaUserBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final Toolbar mediaUserToolbar;

    @NonNull
    public final RecyclerView rvListMedia;

    /**
     * All three view types differ, so passing them in the wrong order fails to compile rather than
     * failing at run time.
     */
    protected ActivityMediaUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout layoutLoading,
        Toolbar mediaUserToolbar,
        RecyclerView rvListMedia) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLoading = layoutLoading;
        this.mediaUserToolbar = mediaUserToolbar;
        this.rvListMedia = rvListMedia;
    }

    @NonNull
    public static ActivityMediaUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed by the annotation and is passed through unchanged.
        return ViewDataBinding.<ActivityMediaUserBinding>inflateInternal(inflater, R.layout.activity_media_user, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return ViewDataBinding.<ActivityMediaUserBinding>inflateInternal(inflater, R.layout.activity_media_user, null, false, component);
    }

    @NonNull
    public static ActivityMediaUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_media_user layout.
        return (ActivityMediaUserBinding)bind(component, view, R.layout.activity_media_user);
    }
}
