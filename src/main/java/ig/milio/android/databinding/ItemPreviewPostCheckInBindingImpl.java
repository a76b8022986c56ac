/*
 * Binds the preview row of a post's check-in: a RelativeLayout root, a remove button and an
 * included item_newsfeed_check_in layout whose own binding is nested inside this one. The public
 * constructor finds the views with mapBindings and hands the array to the private constructor,
 * which stores the views, links the nested binding and marks everything dirty. mDirtyFlags,
 * guarded by synchronized(this), records pending work. invalidateAll and onChangeLayoutCheckIn set
 * it, and executeBindings clears it and then runs the nested binding's pending work.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ig.milio.android.BR;
import ig.milio.android.R;

public class ItemPreviewPostCheckInBindingImpl extends ItemPreviewPostCheckInBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in all; slot 0, the root, holds the item_newsfeed_check_in include, and that
    // include's binding is stored in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"item_newsfeed_check_in"},
        new int[] {1},
        new int[] {R.layout.item_newsfeed_check_in});
    sViewsWithIds = new SparseIntArray();
    // The remove button is found by id and placed in slot 2, which the private constructor casts
    // to ImageButton.
    sViewsWithIds.put(R.id.btnRemoveCheckIn, 2);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemPreviewPostCheckInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root into an array of 3, placing each view by the include
    // and id tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPreviewPostCheckInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared; onFieldChange maps field 0 to the included check-in binding.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[2]
        , (ig.milio.android.databinding.ItemNewsfeedCheckInBinding) bindings[1]
        );
    // Linking the included binding to this one routes its rebind requests through this binding.
    setContainedBinding(this.layoutCheckIn);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's layout tag was only needed by mapBindings, so it is cleared; setRootTag then tags
    // the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind, and the nested binding is invalidated as well so both
        // refresh on the same pass.
        mDirtyFlags = 0x2L;
    }
    layoutCheckIn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the included layout counts as pending here, because executeBindings runs it.
    if (layoutCheckIn.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so any LiveData it observes follows the same
    // lifecycle.
    layoutCheckIn.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the included binding; any other id reports no change.
        return onChangeLayoutCheckIn((ig.milio.android.databinding.ItemNewsfeedCheckInBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutCheckIn(ig.milio.android.databinding.ItemNewsfeedCheckInBinding LayoutCheckIn, int fieldId) {
    // Only a change of all its fields (BR._all) dirties this binding by setting bit 0x1; a
    // single-field change returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared before the nested run, so a change arriving during that run marks the
    // binding dirty again instead of being lost.
    executeBindingsOn(layoutCheckIn);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
