/*
 * Gives typed access to the views of activity_check_in: the EditText named autocomplete, the
 * ImageViews checkInBack and ivClear, and a RecyclerView. Instances are made only through the
 * static inflate and bind methods. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads, which ask ViewDataBinding to create the
 * concrete binding for R.layout.activity_check_in.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_check_in.xml}.
 */
public abstract class ActivityCheckInBinding extends ViewDataBinding {

    @NonNull
    public final EditText autocomplete;

    @NonNull
    public final ImageView checkInBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvAutoComplete;

    /**
     * Two parameters share the ImageView type, so swapping checkInBack and ivClear in a call would
     * still compile but store the views under each other's names.
     */
    protected ActivityCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText autocomplete,
        ImageView checkInBack,
        ImageView ivClear,
        RecyclerView rvAutoComplete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autocomplete = autocomplete;
        this.checkInBack = checkInBack;
        this.ivClear = ivClear;
        this.rvAutoComplete = rvAutoComplete;
    }

    /**
     * When attachToRoot is false, the inflated view takes root's layout params but is not added to
     * root.
     */
    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCheckInBinding>inflateInternal(inflater, R.layout.activity_check_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the view is inflated with no parent and returned unattached.
        return ViewDataBinding.<ActivityCheckInBinding>inflateInternal(inflater, R.layout.activity_check_in, null, false, component);
    }

    /**
     * Attaches a binding to a view that was already inflated from activity_check_in.
     */
    @NonNull
    public static ActivityCheckInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCheckInBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, so the cast narrows the general result to this
        // type.
        return (ActivityCheckInBinding)bind(component, view, R.layout.activity_check_in);
    }
}
