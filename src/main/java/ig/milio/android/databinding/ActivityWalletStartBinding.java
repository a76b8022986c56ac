package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Holds the single id-bearing view of R.layout.activity_wallet_start, btnGetStarted.
 */
public abstract class ActivityWalletStartBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  protected ActivityWalletStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetStarted) {
    // _localFieldCount is passed through unchanged to the base binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
  }

  @NonNull
  public static ActivityWalletStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_start, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_wallet_start and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityWalletStartBinding>inflateInternal(inflater, R.layout.activity_wallet_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_start, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false.
    return ViewDataBinding.<ActivityWalletStartBinding>inflateInternal(inflater, R.layout.activity_wallet_start, null, false, component);
  }

  public static ActivityWalletStartBinding bind(@NonNull View view) {
    // Binds a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalletStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_wallet_start layout for this cast to hold.
    return (ActivityWalletStartBinding)bind(component, view, R.layout.activity_wallet_start);
  }
}
