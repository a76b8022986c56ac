/*
 * Abstract binding type for the media preview layout, with no view fields of its own. Every static
 * inflate and bind method ends in ViewDataBinding, which inflates or binds that layout and returns
 * it as this type. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_media_preview.xml}.
 */
public abstract class ActivityMediaPreviewBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, passed unchanged to
     * the base.
     */
    protected ActivityMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. No parent layout parameters are applied,
        // and the caller must add the returned root view itself.
        return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, null, false, component);
    }

    @NonNull
    public static ActivityMediaPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was laid out from activity_media_preview.
        return (ActivityMediaPreviewBinding)bind(component, view, R.layout.activity_media_preview);
    }
}
