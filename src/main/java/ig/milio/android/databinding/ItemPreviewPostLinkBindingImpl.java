/*
 * Binds the preview of a link attached to a post being written: a RelativeLayout root holding a
 * content block with image, title, description and URL views, plus a remove button. The views are
 * found once by id and handed to the base class. setVariable stores nothing and onFieldChange
 * ignores every field, so a rebind only clears the dirty flag. Construction marks the binding
 * dirty and requests a rebind, and hasPendingBindings stays true until executeBindings has run.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class ItemPreviewPostLinkBindingImpl extends ItemPreviewPostLinkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts; every view is located through the id table below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array mapBindings returns; slot 0 is the root, so the ids
    // start at 1.
    sViewsWithIds.put(R.id.linkContent, 1);
    sViewsWithIds.put(R.id.linkImage, 2);
    sViewsWithIds.put(R.id.linkTitle, 3);
    sViewsWithIds.put(R.id.linkDescription, 4);
    sViewsWithIds.put(R.id.linkUrlPost, 5);
    sViewsWithIds.put(R.id.btnRemoveLink, 6);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemPreviewPostLinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemPreviewPostLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the order the base constructor takes them; for example, bindings[6] is the
    // btnRemoveLink ImageButton and bindings[3] is the linkTitle TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit records the one pending state, and executeBindings sets it back to 0.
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
    // Accepts any id and returns true without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change asks for a rebind.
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
