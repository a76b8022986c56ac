/*
 * Concrete binding whose layout exposes ten views by id. mapBindings gathers them with the root
 * into an eleven-slot array. The private constructor passes the ten children to the parent as
 * three Buttons, a CircleImageView, two LinearLayouts and four TextViews. With no variables or
 * observed fields, the binding writes nothing to these views. The dirty flag only tracks whether a
 * rebind was requested since the last executeBindings.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class DialogWalletTransferLayoutBindingImpl extends DialogWalletTransferLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order from 1 to 10 and leave slot 0 for the root, so 11 is the
    // array size passed to mapBindings.
    sViewsWithIds.put(R.id.lblTransfer, 1);
    sViewsWithIds.put(R.id.tvAmount, 2);
    sViewsWithIds.put(R.id.lblTo, 3);
    sViewsWithIds.put(R.id.ivProfileImage, 4);
    sViewsWithIds.put(R.id.tvProfileName, 5);
    sViewsWithIds.put(R.id.layoutTwoButton, 6);
    sViewsWithIds.put(R.id.buttonCancel, 7);
    sViewsWithIds.put(R.id.buttonConfirm, 8);
    sViewsWithIds.put(R.id.layoutOneButton, 9);
    sViewsWithIds.put(R.id.buttonOK, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogWalletTransferLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogWalletTransferLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to the parent's parameter order. The Buttons come from slots 7, 8 and
    // 10, the CircleImageView from 4, the LinearLayouts from 9 and 6, and the TextViews from 3, 1,
    // 2 and 5.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[10]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1, replacing the all-ones value from the field initializer, and
    // schedules the first rebind.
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
