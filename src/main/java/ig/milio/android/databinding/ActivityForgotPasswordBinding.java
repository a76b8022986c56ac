/*
 * Exposes the fragment container, the LinearLayout and the login TextView of the
 * activity_forgot_password layout as final fields, plus static factories that inflate the layout
 * or bind a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_forgot_password, and both bind overloads
 * go through ViewDataBinding.bind. The variants without a component fall back to
 * DataBindingUtil.getDefaultComponent(). A concrete subclass built by the library looks up the
 * views and hands them to the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_forgot_password.xml}.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    /**
     * The constructor assigns these fields once from views a subclass looked up by id.
     */
    @NonNull
    public final FrameLayout fpFragmentContainer;

    @NonNull
    public final LinearLayout layoutHaveAccount;

    @NonNull
    public final TextView tvLogin;

    /**
     * _localFieldCount, the number of observable fields the subclass tracks, is forwarded
     * unchanged.
     */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fpFragmentContainer,
        LinearLayout layoutHaveAccount,
        TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fpFragmentContainer = fpFragmentContainer;
        this.layoutHaveAccount = layoutHaveAccount;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout params, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so layout params on the root view are ignored until the
        // caller adds it to a parent.
        return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_forgot_password layout, and the
        // generic result is cast to this type.
        return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
    }
}
