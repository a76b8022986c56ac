/*
 * Holds the toolbar and frame container of the activity_profile layout as final fields, and
 * supplies static calls that either inflate that layout or attach a binding to a view already
 * inflated from it. The overloads without a component argument fetch the default component from
 * DataBindingUtil and forward to their deprecated twins. Only those twins pass
 * R.layout.activity_profile on to ViewDataBinding. A concrete subclass fills the fields through
 * the protected constructor.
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

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_profile.xml}.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout profileContainer;

    @NonNull
    public final Toolbar profileToolbar;

    /**
     * The views arrive already found in the inflated tree, and the fields are final, so a binding
     * keeps the same two views for its whole life.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout profileContainer,
        Toolbar profileToolbar) {
        // _localFieldCount tells ViewDataBinding how many observable fields to watch;
        // ActivityProfileBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileContainer = profileContainer;
        this.profileToolbar = profileToolbar;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
        // returns the binding created for that layout id.
        return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new view detached, with no parent to
        // resolve its layout params against.
        return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.activity_profile, so the cast holds only when view is
        // the root of that layout.
        return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
    }
}
