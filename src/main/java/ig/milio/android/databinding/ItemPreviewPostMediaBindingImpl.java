/*
 * Finds the media preview's views in one pass using a table of view ids to array slots, then hands
 * them to the parent in its parameter order. The binding has no variables or observed fields. Its
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class ItemPreviewPostMediaBindingImpl extends ItemPreviewPostMediaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Six ids take slots 1 to 6 and the root takes slot 0, giving the array size of 7 used below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvMedia, 1);
    sViewsWithIds.put(R.id.btnRemoveMedia, 2);
    sViewsWithIds.put(R.id.btnEditImage, 3);
    sViewsWithIds.put(R.id.btnAddMoreImage, 4);
    sViewsWithIds.put(R.id.counterIndicator, 5);
    sViewsWithIds.put(R.id.titleIndicator, 6);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemPreviewPostMediaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemPreviewPostMediaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order differs from the table: btnAddMoreImage is slot 4 and btnRemoveMedia is
    // slot 2, while rvMedia, first in the table, comes fifth in this call.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // The root exists only in slot 0 and is kept privately, since the parent exposes no field for
    // it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Scheduling the rebind last means it runs against fully initialized fields.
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
      // There is nothing to evaluate, so this only resets the flags to 0.
      mDirtyFlags = 0;
    }
  }
  /**
   * The initial all-ones value keeps hasPendingBindings true from construction until the first
   * executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
