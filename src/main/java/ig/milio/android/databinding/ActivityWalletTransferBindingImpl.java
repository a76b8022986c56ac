/*
 * Fills in the transfer screen binding. The static id table gives each of seven views a slot from
 * 1 to 7, and mapBindings returns an 8-slot array with the root LinearLayout at 0. The private
 * constructor casts the slots into the parent's fields in the parent's parameter order. The root
 * then loses its plain tag, has this binding recorded on it and gets a pending rebind. No data
 * variables or observed fields exist, so the methods below only manage one dirty flag.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class ActivityWalletTransferBindingImpl extends ActivityWalletTransferBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots follow the order listed here, from transferToolbar at 1 to btnSendBalance at 7.
    sViewsWithIds.put(R.id.transferToolbar, 1);
    sViewsWithIds.put(R.id.btnWallet, 2);
    sViewsWithIds.put(R.id.etTransferAccountId, 3);
    sViewsWithIds.put(R.id.btnAccountTemplate, 4);
    sViewsWithIds.put(R.id.etTransferAmount, 5);
    sViewsWithIds.put(R.id.etTransferNote, 6);
    sViewsWithIds.put(R.id.btnSendBalance, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWalletTransferBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityWalletTransferBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent order is btnAccountTemplate, btnSendBalance, btnWallet, then the three EditTexts
    // and the toolbar, so the slots are read as 4, 7, 2, 3, 5, 6, 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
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
    synchronized(this) {
        // Any nonzero value counts as pending, whether it is 1 from invalidateAll or the all-ones
        // start value.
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
    // This returns false because, with zero observed fields, there is nothing that can change.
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
