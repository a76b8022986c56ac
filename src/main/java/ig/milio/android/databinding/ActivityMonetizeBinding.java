/*
 * Abstract binding for the monetize layout, exposing 17 views in final public fields. These
 * include buttons, a total-point TextView, a line chart, a time Spinner, a RecyclerView inside a
 * SwipeRefreshLayout, and five ImageViews named c1 to c5. A subclass constructor supplies every
 * view. The static inflate and bind overloads load activity_monetize through ViewDataBinding and
 * return it as this type, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_monetize.xml}.
 */
public abstract class ActivityMonetizeBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnSendPointToWallet;

    @NonNull
    public final TextView btnViewMore;

    @NonNull
    public final ImageView btnWallet;

    @NonNull
    public final ImageView c1;

    @NonNull
    public final ImageView c2;

    @NonNull
    public final ImageView c3;

    @NonNull
    public final ImageView c4;

    @NonNull
    public final ImageView c5;

    @NonNull
    public final LinearLayout layoutBtnWallet;

    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * LineChart comes from the MPAndroidChart library rather than the Android framework.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final FrameLayout motionCoin;

    @NonNull
    public final Spinner optionTimeMonetize;

    @NonNull
    public final RecyclerView rvMonetizeActivity;

    @NonNull
    public final SwipeRefreshLayout srlMonetizeActivity;

    @NonNull
    public final TextView totalPoint;

    /**
     * Seven parameters share the ImageView type: btnBack, btnWallet and c1 to c5. The compiler
     * cannot catch a swap among them, so the subclass must pass them in exactly this order.
     */
    protected ActivityMonetizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack,
        Button btnSendPointToWallet,
        TextView btnViewMore,
        ImageView btnWallet,
        ImageView c1,
        ImageView c2,
        ImageView c3,
        ImageView c4,
        ImageView c5,
        LinearLayout layoutBtnWallet,
        RelativeLayout layoutHeader,
        LineChart lineChart,
        FrameLayout motionCoin,
        Spinner optionTimeMonetize,
        RecyclerView rvMonetizeActivity,
        SwipeRefreshLayout srlMonetizeActivity,
        TextView totalPoint) {
        // The super call must come first. The fields are then set in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSendPointToWallet = btnSendPointToWallet;
        this.btnViewMore = btnViewMore;
        this.btnWallet = btnWallet;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.c5 = c5;
        this.layoutBtnWallet = layoutBtnWallet;
        this.layoutHeader = layoutHeader;
        this.lineChart = lineChart;
        this.motionCoin = motionCoin;
        this.optionTimeMonetize = optionTimeMonetize;
        this.rvMonetizeActivity = rvMonetizeActivity;
        this.srlMonetizeActivity = srlMonetizeActivity;
        this.totalPoint = totalPoint;
    }

    @NonNull
    public static ActivityMonetizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed by the annotation and is passed through to inflateInternal.
        return ViewDataBinding.<ActivityMonetizeBinding>inflateInternal(inflater, R.layout.activity_monetize, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMonetizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return ViewDataBinding.<ActivityMonetizeBinding>inflateInternal(inflater, R.layout.activity_monetize, null, false, component);
    }

    @NonNull
    public static ActivityMonetizeBinding bind(@NonNull View view) {
        // Binds an existing view with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMonetizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_monetize layout.
        return (ActivityMonetizeBinding)bind(component, view, R.layout.activity_monetize);
    }
}
