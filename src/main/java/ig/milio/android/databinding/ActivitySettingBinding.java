/*
 * Holds the ten views of the activity_setting layout as final fields: a back icon, title, save
 * control, and two groups of AppCompatEditText inputs, each inside its own LinearLayout. Static
 * inflate and bind calls create the binding either by inflating the layout or from a view inflated
 * from it. Overloads without a component fetch DataBindingUtil's default component and forward to
 * deprecated versions. Only those versions name R.layout.activity_setting to ViewDataBinding. A
 * concrete subclass supplies the views through the protected constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_setting.xml}.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final LinearLayout layoutChangeName;

    @NonNull
    public final LinearLayout layoutChangePassword;

    @NonNull
    public final ImageView settingBackIcon;

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final AppCompatEditText txtFirstName;

    @NonNull
    public final AppCompatEditText txtLastName;

    @NonNull
    public final AppCompatEditText txtNewPassword;

    @NonNull
    public final AppCompatEditText txtOldPassword;

    @NonNull
    public final AppCompatEditText txtRetypeNewPassword;

    /**
     * Parameters are in field-name order, and a subclass must pass each view in the matching
     * position. The five AppCompatEditText inputs share a type, so a misplaced one compiles and
     * silently binds the wrong field.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnSave,
        LinearLayout layoutChangeName,
        LinearLayout layoutChangePassword,
        ImageView settingBackIcon,
        TextView settingTitle,
        AppCompatEditText txtFirstName,
        AppCompatEditText txtLastName,
        AppCompatEditText txtNewPassword,
        AppCompatEditText txtOldPassword,
        AppCompatEditText txtRetypeNewPassword) {
        // _localFieldCount sets how many observable fields ViewDataBinding watches;
        // ActivitySettingBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.layoutChangeName = layoutChangeName;
        this.layoutChangePassword = layoutChangePassword;
        this.settingBackIcon = settingBackIcon;
        this.settingTitle = settingTitle;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtNewPassword = txtNewPassword;
        this.txtOldPassword = txtOldPassword;
        // From here on, all ten final fields reference views inside the tree rooted at _root.
        this.txtRetypeNewPassword = txtRetypeNewPassword;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_setting, attaches it to root only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the returned root view stays detached.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is keyed by R.layout.activity_setting, so the cast holds only when view is
        // that layout's root.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
