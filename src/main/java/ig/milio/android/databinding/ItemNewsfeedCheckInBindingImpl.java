/*
 * Finds the check-in card's views in a single tree walk, driven by a table from view id to array
 * slot. It passes them to the parent constructor in that constructor's alphabetical parameter
 * order. No variables or observable fields are bound, so the dirty flag only tracks whether a
 * rebind was requested, and running bindings just clears it.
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

public class ItemNewsfeedCheckInBindingImpl extends ItemNewsfeedCheckInBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The thirteen ids below take slots 1 to 13 and the root takes slot 0, which is why mapBindings
   * is asked for 14 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_image_place, 1);
    sViewsWithIds.put(R.id.iv_check_in_background, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.cp_check_in, 4);
    sViewsWithIds.put(R.id.view_background, 5);
    sViewsWithIds.put(R.id.layoutPlaceImage, 6);
    sViewsWithIds.put(R.id.iv_check_in_place_photo, 7);
    sViewsWithIds.put(R.id.iv_check_in_place_icon, 8);
    sViewsWithIds.put(R.id.layoutPlaceInfo, 9);
    sViewsWithIds.put(R.id.tv_check_in_place_name, 10);
    sViewsWithIds.put(R.id.iv_check_in_place_rating, 11);
    sViewsWithIds.put(R.id.tv_total_rate, 12);
    sViewsWithIds.put(R.id.tv_check_in_place_address, 13);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemNewsfeedCheckInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the array inside the argument list, because Java requires the constructor
    // call to come first and the parent needs the views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemNewsfeedCheckInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects fields alphabetically, so slots are read out of order: cpCheckIn is slot
    // 4, ivCheckInBackground is slot 2, and viewBackground, last in the list, is slot 5. The
    // observed-field count of 0 matches onFieldChange never reacting.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Drops the root's tag after mapping and lets setRootTag register this binding on the root;
    // flagging a rebind is the final step.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever flags are set with the one bit in use and asks for a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The answer depends only on the flags, read under the same lock that guards every write
        // to them.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is accepted and discarded, and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as invalidateAll keeps reads and writes of the flags
      // consistent across threads.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set at first, and invalidateAll in the constructor narrows this to 0x1; either
   * way, hasPendingBindings reports true until executeBindings runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
