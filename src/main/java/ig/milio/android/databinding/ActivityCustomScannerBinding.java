/*
 * Exposes the single DecoratedBarcodeView of the custom scanner layout, from the journeyapps
 * barcodescanner package, as a public final field. The static inflate overloads load
 * R.layout.activity_custom_scanner, and the bind overloads wrap a view already inflated from it.
 * The forms without a component fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_custom_scanner.xml}.
 */
public abstract class ActivityCustomScannerBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    /**
     * The scanner view is stored as given. ViewDataBinding receives the component, root and local
     * field count first.
     */
    protected ActivityCustomScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DecoratedBarcodeView zxingBarcodeScanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false it stays detached, and root
        // is used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomScannerBinding>inflateInternal(inflater, R.layout.activity_custom_scanner, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root view still has to be added to a container.
        return ViewDataBinding.<ActivityCustomScannerBinding>inflateInternal(inflater, R.layout.activity_custom_scanner, null, false, component);
    }

    @NonNull
    public static ActivityCustomScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomScannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding found for R.layout.activity_custom_scanner to this type.
        return (ActivityCustomScannerBinding)bind(component, view, R.layout.activity_custom_scanner);
    }
}
