/*
 * Declares the binding for the web view screen, with public final fields for a loading
 * ProgressBar, a toolbar and a WebView that the constructor sets once. The non-deprecated inflate
 * and bind overloads fetch DataBindingUtil's default component and forward to the deprecated ones.
 * Those pass R.layout.activity_web_view to ViewDataBinding's inflateInternal or bind. Callers get
 * instances typed as this class, while the concrete subclass fills in the fields.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code activity_web_view.xml}.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoadingProgress;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webViewClickLink;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoadingProgress, Toolbar webToolbar, WebView webViewClickLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoadingProgress = pbLoadingProgress;
    this.webToolbar = webToolbar;
    this.webViewClickLink = webViewClickLink;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view takes layout parameters from root, and with attachToRoot true it is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This works like the overload above but with no parent, so the returned root view is not
    // attached anywhere.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds when the view came from activity_web_view.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
