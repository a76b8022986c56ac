/*
 * Exposes the eight id-carrying views of the activity_login layout: email and password inputs, a
 * show-password checkbox, a forgot-password text, three buttons and a LoginButton. It also
 * provides static factories for obtaining the binding. The inflate forms create the tree from
 * R.layout.activity_login, and bind wraps an already inflated tree. Each route finishes in
 * ViewDataBinding, which constructs the concrete subclass that fills these final fields once.
 * Overloads lacking a component pass DataBindingUtil's default component, which may be null.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_login.xml}.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLoginWithEmail;

    @NonNull
    public final Button btnLoginWithFacebook;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final CheckBox cbShowPassword;

    /**
     * A LoginButton held apart from btnLoginWithFacebook, which is a plain Button; the two are
     * separate views.
     */
    @NonNull
    public final LoginButton loginWithFacebookButton;

    @NonNull
    public final TextView tvForgotPassword;

    /**
     * Typed EditText despite the tv prefix, as is tvLoginPassword below.
     */
    @NonNull
    public final EditText tvLoginEmail;

    @NonNull
    public final EditText tvLoginPassword;

    /**
     * The parameter order is alphabetical by field name, so a subclass must reorder views taken
     * from layout positions to match it.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLoginWithEmail,
        Button btnLoginWithFacebook,
        Button btnSignUp,
        CheckBox cbShowPassword,
        LoginButton loginWithFacebookButton,
        TextView tvForgotPassword,
        EditText tvLoginEmail,
        EditText tvLoginPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginWithEmail = btnLoginWithEmail;
        this.btnLoginWithFacebook = btnLoginWithFacebook;
        this.btnSignUp = btnSignUp;
        this.cbShowPassword = cbShowPassword;
        this.loginWithFacebookButton = loginWithFacebookButton;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLoginEmail = tvLoginEmail;
        this.tvLoginPassword = tvLoginPassword;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses between adding the tree to root and only using root for layout
        // params.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attach, so the returned tree stands alone.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The activity_login layout id picks the binding class, so view must be the root of that
        // layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
