/*
 * Holds the three views of activity_qr_code: a TabLayout, a Toolbar and a ViewPager, presumably
 * paired so the tabs page through the pager, though nothing here connects them. The static inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a tree that already exists. Overloads without a component argument forward the default
 * component from DataBindingUtil.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_qr_code.xml}.
 */
public abstract class ActivityQrCodeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TabLayout qrCodeTabLayout;

    @NonNull
    public final Toolbar qrCodeToolbar;

    @NonNull
    public final ViewPager qrCodeViewPager;

    /**
     * The parameter order, tab layout then toolbar then pager, must match the casts in the
     * subclass; each view type is unique, so a mismatch fails at compile time.
     */
    protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout qrCodeTabLayout, Toolbar qrCodeToolbar, ViewPager qrCodeViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeTabLayout = qrCodeTabLayout;
        this.qrCodeToolbar = qrCodeToolbar;
        this.qrCodeViewPager = qrCodeViewPager;
    }

    /**
     * A non-null root supplies layout params, and attachToRoot decides whether the tree is also
     * added to it.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns this binding type because of the explicit type argument.
        return androidx.databinding.ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the tree comes back detached and without parent layout params.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_qr_code instead of inflating a new one.
     */
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind picks the binding for this layout id, and the cast narrows the result to
        // ActivityQrCodeBinding.
        return (ActivityQrCodeBinding)bind(component, view, R.layout.activity_qr_code);
    }
}
