/*
 * Declares typed, non-null fields for the eleven views of the activity_wallet_main layout and the
 * static factories that create or attach a binding for it. The abstract class only stores the
 * views its constructor receives. ActivityWalletMainBindingImpl, further on, maps the inflated
 * hierarchy into an array and hands those entries to the constructor in a fixed order. Public
 * shortcuts supply DataBindingUtil's default component and delegate to deprecated overloads, which
 * pass R.layout.activity_wallet_main to the runtime.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

/**
 * Subclassed by ActivityWalletMainBindingImpl, which is the object the factories below hand back
 * for this layout.
 */
public abstract class ActivityWalletMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final TextView lblRecent;

  /**
   * One of two ProgressBar fields. They have the same type, so only their order in the constructor
   * keeps them apart.
   */
  @NonNull
  public final ProgressBar loadingTransaction;

  @NonNull
  public final ProgressBar loadingWallet;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView rvRecentList;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library; the Impl subclass finds it at
   * bindings[1].
   */
  @NonNull
  public final ShimmerFrameLayout sflWallet;

  @NonNull
  public final TextView tvNoTran;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final Toolbar walletMainToolbar;

  @NonNull
  public final ViewPager2 walletViewPager;

  /**
   * Receives eleven views in declaration order; the Impl subclass picks each one from its bindings
   * array, for example btnTransfer from index 6. Swapping two arguments of the same type, such as
   * the ProgressBars or TextViews, would still compile but would mix up the fields.
   */
  protected ActivityWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTransfer, TextView lblRecent, ProgressBar loadingTransaction,
      ProgressBar loadingWallet, LinearLayout mainLayout, RecyclerView rvRecentList,
      ShimmerFrameLayout sflWallet, TextView tvNoTran, TextView tvSeeAll, Toolbar walletMainToolbar,
      ViewPager2 walletViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransfer = btnTransfer;
    this.lblRecent = lblRecent;
    this.loadingTransaction = loadingTransaction;
    this.loadingWallet = loadingWallet;
    this.mainLayout = mainLayout;
    this.rvRecentList = rvRecentList;
    this.sflWallet = sflWallet;
    this.tvNoTran = tvNoTran;
    this.tvSeeAll = tvSeeAll;
    this.walletMainToolbar = walletMainToolbar;
    this.walletViewPager = walletViewPager;
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller attaches
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Routes through ViewDataBinding.inflateInternal, which inflates the fixed layout id with the
    // given component.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits Activity.setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, ig.milio.android.R.layout.activity_wallet_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, null, false, component);
  }

  public static ActivityWalletMainBinding bind(@NonNull View view) {
    // The view must come from activity_wallet_main, because the layout id below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalletMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned by the protected ViewDataBinding.bind to this
    // class.
    return (ActivityWalletMainBinding)bind(component, view, R.layout.activity_wallet_main);
  }
}
