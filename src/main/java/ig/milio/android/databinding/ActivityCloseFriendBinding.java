/*
 * Exposes the TabLayout, Toolbar and ViewPager of the close-friend layout as public final fields.
 * Static factories either inflate R.layout.activity_close_friend or bind a view already inflated
 * from it. Each overload without a component looks up DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, which hands the layout id to ViewDataBinding. A concrete
 * subclass fills the fields through the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_close_friend.xml}.
 */
public abstract class ActivityCloseFriendBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout closeFriendTab;

    @NonNull
    public final Toolbar closeFriendToolbar;

    @NonNull
    public final ViewPager closeFriendViewPager;

    /**
     * Fields are stored exactly as passed, so a subclass must hand over views in parameter order.
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    protected ActivityCloseFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout closeFriendTab,
        Toolbar closeFriendToolbar,
        ViewPager closeFriendViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeFriendTab = closeFriendTab;
        this.closeFriendToolbar = closeFriendToolbar;
        this.closeFriendViewPager = closeFriendViewPager;
    }

    @NonNull
    public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCloseFriendBinding>inflateInternal(inflater, R.layout.activity_close_friend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ActivityCloseFriendBinding>inflateInternal(inflater, R.layout.activity_close_friend, null, false, component);
    }

    @NonNull
    public static ActivityCloseFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCloseFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCloseFriendBinding)bind(component, view, R.layout.activity_close_friend);
    }
}
