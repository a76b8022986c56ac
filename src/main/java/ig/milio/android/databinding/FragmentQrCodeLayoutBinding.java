/*
 * Gives typed access to the fragment_qr_code_layout views: two ImageViews, a CardView and a
 * TextView. Inflating goes through ViewDataBinding.inflateInternal, and binding an existing view
 * goes through ViewDataBinding.bind, both keyed by R.layout.fragment_qr_code_layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent instead. A subclass must construct
 * the binding with the four views, and those views are then held in final fields.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public abstract class FragmentQrCodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnScanQrCode;

  @NonNull
  public final ImageView ivProfileQrCode;

  @NonNull
  public final CardView layoutScanQR;

  @NonNull
  public final TextView tvProfileQrCode;

  /**
   * The field count passes through to ViewDataBinding. The four views fill the fields in the order
   * received, so the parameter order must match.
   */
  protected FragmentQrCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnScanQrCode, ImageView ivProfileQrCode, CardView layoutScanQR,
      TextView tvProfileQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanQrCode = btnScanQrCode;
    this.ivProfileQrCode = ivProfileQrCode;
    this.layoutScanQR = layoutScanQR;
    this.tvProfileQrCode = tvProfileQrCode;
  }

  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which remains null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_qr_code_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_qr_code_layout and returns its binding. root may be null, and the
    // new views are added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentQrCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_qr_code_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflateInternal gets a null root and false, so the returned root view is
    // not in any hierarchy yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_qr_code_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_qr_code_layout, null, false, component);
  }

  public static FragmentQrCodeLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_qr_code_layout view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentQrCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that bind returns, and the layout id selects the binding
    // class created for this view.
    return (FragmentQrCodeLayoutBinding)bind(component, view, R.layout.fragment_qr_code_layout);
  }
}
