/*
 * Gives typed access to the seven id-carrying views of the activity_main layout: a search field
 * with a clear icon, two more icons, a tab layout, a ViewPager and a frame container. Static
 * factories inflate that layout or bind to an existing tree. Both routes end in ViewDataBinding,
 * which constructs the concrete subclass for R.layout.activity_main, and that subclass assigns the
 * final fields once. Forms without a component argument forward DataBindingUtil's default
 * component, which can be null.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_main.xml}.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClearSearch;

    @NonNull
    public final ImageView ivMonetize;

    @NonNull
    public final ImageView ivScanQr;

    @NonNull
    public final TabLayout mainTabLayout;

    @NonNull
    public final ViewPager mainViewPager;

    /**
     * Filled from the view whose id is search_user_frame_layout; the id's underscores became this
     * camelCase field name.
     */
    @NonNull
    public final FrameLayout searchUserFrameLayout;

    /**
     * Views are expected in alphabetical field order, so a subclass must reorder views it finds by
     * layout position.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etSearch,
        ImageView ivClearSearch,
        ImageView ivMonetize,
        ImageView ivScanQr,
        TabLayout mainTabLayout,
        ViewPager mainViewPager,
        FrameLayout searchUserFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.ivMonetize = ivMonetize;
        this.ivScanQr = ivScanQr;
        this.mainTabLayout = mainTabLayout;
        this.mainViewPager = mainViewPager;
        this.searchUserFrameLayout = searchUserFrameLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only for layout params, or none
        // when root is null.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and no attach, so the result is a detached tree.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is resolved from the activity_main layout id, so view must be that layout's
        // inflated root.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
