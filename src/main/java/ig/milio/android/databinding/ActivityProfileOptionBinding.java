/*
 * Wraps activity_profile_option in a holder with two fields: the screen's toolbar and the
 * RecyclerView that lists the options. Each static inflate overload inflates the layout through
 * ViewDataBinding.inflateInternal, and each bind overload attaches to an existing tree. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * component-taking counterparts, which are marked deprecated.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_profile_option.xml}.
 */
public abstract class ActivityProfileOptionBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Toolbar profileOptionToolbar;

    @NonNull
    public final RecyclerView rvProfileOption;

    /**
     * The subclass passes the toolbar before the RecyclerView, matching the field order; the types
     * differ, so a swap would not compile.
     */
    protected ActivityProfileOptionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Toolbar profileOptionToolbar, RecyclerView rvProfileOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileOptionToolbar = profileOptionToolbar;
        this.rvProfileOption = rvProfileOption;
    }

    /**
     * When root is non-null it provides layout params; the new tree is added to it only if
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityProfileOptionBinding>inflateInternal(inflater, R.layout.activity_profile_option, root, attachToRoot, component);
    }

    /**
     * Produces a parentless tree, since the forwarded call uses a null root and false.
     */
    @NonNull
    public static ActivityProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityProfileOptionBinding>inflateInternal(inflater, R.layout.activity_profile_option, null, false, component);
    }

    /**
     * For a view already inflated from activity_profile_option; it does not inflate again.
     */
    @NonNull
    public static ActivityProfileOptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the base bind which binding class to produce, and the cast returns
        // it as this type.
        return (ActivityProfileOptionBinding)bind(component, view, R.layout.activity_profile_option);
    }
}
