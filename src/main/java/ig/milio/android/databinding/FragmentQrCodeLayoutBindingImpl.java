/*
 * Binds a LinearLayout root containing two ImageViews, a TextView and a CardView, giving typed
 * access to each and binding no data. Four ids are mapped to slots 1 to 4 of a five-slot array,
 * with slot 0 for the root. The private constructor passes them to the superclass in its parameter
 * order, slots 4, 1, 3 and 2. It then tags the root and requests a rebind that only clears
 * mDirtyFlags.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class FragmentQrCodeLayoutBindingImpl extends FragmentQrCodeLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivProfileQrCode, 1);
    sViewsWithIds.put(R.id.tvProfileQrCode, 2);
    sViewsWithIds.put(R.id.layoutScanQR, 3);
    sViewsWithIds.put(R.id.btnScanQrCode, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentQrCodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentQrCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Both ImageViews share a type, so swapping slots 4 and 1 here would still compile but give
    // each field the other view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings hold when they
    // write it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
