/*
 * Gives typed access to the one RecyclerView in the fragment_search_user layout, plus static
 * factories that create a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_search_user, and every bind overload ends
 * in ViewDataBinding.bind with the same id. The library, not this class, picks the concrete
 * subclass from that layout id. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ig.milio.android.R;

/**
 * Binding for the contents of {@code fragment_search_user.xml}.
 */
public abstract class FragmentSearchUserBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found under R.id.rvSearchUser, and final, so it
   * points at the same view for the life of the binding.
   */
  @NonNull
  public final RecyclerView rvSearchUser;

  protected FragmentSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearchUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearchUser = rvSearchUser;
  }

  /**
   * Inflates into the given parent using the default component; attachToRoot decides whether the
   * new root view is added to that parent.
   */
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the three-argument overload forwards here, so a change to this method
   * reaches those callers as well.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchUserBinding>inflateInternal(inflater, R.layout.fragment_search_user, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachment, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchUserBinding>inflateInternal(inflater, R.layout.fragment_search_user, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentSearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchUserBinding)bind(component, view, R.layout.fragment_search_user);
  }
}
