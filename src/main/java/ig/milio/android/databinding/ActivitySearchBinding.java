/*
 * Exposes the RecyclerView of the activity_search layout as a final field and offers static calls
 * that inflate that layout or attach a binding to a view inflated from it. Calls without a
 * component use DataBindingUtil's default component and forward to deprecated overloads. Only
 * those overloads pass R.layout.activity_search to ViewDataBinding. A subclass sets the field
 * through the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_search.xml}.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvRecentSearch;

    /**
     * The RecyclerView comes already found in the inflated tree and is then fixed for this
     * binding.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvRecentSearch) {
        // _localFieldCount is the number of observable fields ViewDataBinding should watch;
        // ActivitySearchBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecentSearch = rvRecentSearch;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers never have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_search, adds it to root only when attachToRoot is true, and returns
        // its binding.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach: the returned root view is detached.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.activity_search, so the cast holds only for a root view
        // of that layout.
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
