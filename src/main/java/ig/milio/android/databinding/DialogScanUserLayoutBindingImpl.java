/*
 * Concrete binding that collects thirteen views of its layout, the root plus twelve id-bearing
 * children, with mapBindings. It passes the twelve children to the parent constructor as
 * LinearLayouts, an ImageView, a ProgressBar, a CircleImageView and TextViews. Nothing is bound
 * from data. setVariable accepts any id without storing it, onFieldChange never reports a change,
 * and executeBindings only clears the dirty flag that invalidateAll sets before requesting a
 * rebind.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

public class DialogScanUserLayoutBindingImpl extends DialogScanUserLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 12 follow layout order, and slot 0 stays free for the root, which is why 13 is
    // passed to mapBindings. Adding an id needs a new slot here, a larger count and a matching
    // argument to the parent.
    sViewsWithIds.put(R.id.ivProfileBackgroundCover, 1);
    sViewsWithIds.put(R.id.profileImage, 2);
    sViewsWithIds.put(R.id.profileName, 3);
    sViewsWithIds.put(R.id.containerAddFollow, 4);
    sViewsWithIds.put(R.id.btnAddFriend, 5);
    sViewsWithIds.put(R.id.loadingAddFriend, 6);
    sViewsWithIds.put(R.id.btnFollowFriend, 7);
    sViewsWithIds.put(R.id.tvFollow, 8);
    sViewsWithIds.put(R.id.containerSentMessage, 9);
    sViewsWithIds.put(R.id.btnSentMessage, 10);
    sViewsWithIds.put(R.id.btnViewUserProfile, 11);
    sViewsWithIds.put(R.id.tvClose, 12);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogScanUserLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogScanUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order rather than slot order. The six LinearLayouts
    // come from slots 5, 7, 10, 11, 4 and 9. Then come slot 1 as the ImageView, 6 as the
    // ProgressBar, 2 as the CircleImageView, and 3, 12 and 8 as the TextViews.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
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
