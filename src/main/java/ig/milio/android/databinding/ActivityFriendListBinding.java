/*
 * Exposes the search EditText, toolbar and RecyclerView of the activity_friend_list layout as
 * final fields, along with static factories that inflate the layout or bind a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_friend_list, and both bind overloads go through ViewDataBinding.bind. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass
 * made by the library finds the views and passes them to the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_friend_list.xml}.
 */
public abstract class ActivityFriendListBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from views a subclass found by id.
     */
    @NonNull
    public final EditText etSearchFriend;

    @NonNull
    public final Toolbar friendListToolbar;

    @NonNull
    public final RecyclerView rvFriendList;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected ActivityFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etSearchFriend,
        Toolbar friendListToolbar,
        RecyclerView rvFriendList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchFriend = etSearchFriend;
        this.friendListToolbar = friendListToolbar;
        this.rvFriendList = rvFriendList;
    }

    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, null unless set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params; the view joins it only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent or attaching, so root layout params are unused until the
        // caller attaches the view.
        return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, null, false, component);
    }

    @NonNull
    public static ActivityFriendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFriendListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_friend_list layout, and the generic
        // result is cast to this type.
        return (ActivityFriendListBinding)bind(component, view, R.layout.activity_friend_list);
    }
}
