/*
 * Exposes the toolbar and two LinearLayouts of the activity_edit_profile layout as final fields
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_edit_profile, and both bind overloads go through ViewDataBinding.bind. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * library builds a concrete subclass, which passes the looked-up views to the protected
 * constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_edit_profile.xml}.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from views a subclass found by id, then never reassigned.
     */
    @NonNull
    public final Toolbar editProfileToolbar;

    @NonNull
    public final LinearLayout layoutChangeName;

    @NonNull
    public final LinearLayout layoutChangePassword;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar editProfileToolbar,
        LinearLayout layoutChangeName,
        LinearLayout layoutChangePassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editProfileToolbar = editProfileToolbar;
        this.layoutChangeName = layoutChangeName;
        this.layoutChangePassword = layoutChangePassword;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null the inflated view takes its layout params from it and is added to
        // it only if attachToRoot is true.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // applied until the caller adds the view somewhere.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_edit_profile layout; the generic
        // result is cast to this type.
        return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
    }
}
