/*
 * Gives typed access to three views of activity_about: a back ImageView, a TextView for editing
 * the about text, and the RecyclerView of about rows. Instances come from inflate or bind. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * and those go through ViewDataBinding to create the concrete binding for R.layout.activity_about.
 * The view fields are final and are set once in the constructor.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_about.xml}.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView rvAbout;

    @NonNull
    public final TextView tvEditAbout;

    /**
     * The views arrive already located by the concrete subclass, and _localFieldCount sizes the
     * base class's slots for observed objects.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack,
        RecyclerView rvAbout,
        TextView tvEditAbout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.rvAbout = rvAbout;
        this.tvEditAbout = tvEditAbout;
    }

    /**
     * When attachToRoot is false, root only supplies layout params, and the inflated view is
     * returned unattached.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    /**
     * view should be the root of an inflated activity_about layout.
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
    }
}
