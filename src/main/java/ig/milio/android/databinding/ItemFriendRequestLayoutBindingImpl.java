/*
 * Builds the friend request row binding by finding its views once through an id-to-slot table and
 * handing them to the parent constructor in its parameter order. The layout binds no variables or
 * observed fields. Its dirty-flag cycle therefore only records that a rebind was requested and
 * clears the flag when bindings run.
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

public class ItemFriendRequestLayoutBindingImpl extends ItemFriendRequestLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to a slot in the array that mapBindings fills. Slot 0 is kept for the root,
   * so the nine ids take slots 1 to 9 and the array size below is 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_friend_request, 1);
    sViewsWithIds.put(R.id.profilePicContainer, 2);
    sViewsWithIds.put(R.id.profile_image, 3);
    sViewsWithIds.put(R.id.profile_official_account, 4);
    sViewsWithIds.put(R.id.layout_fri_request, 5);
    sViewsWithIds.put(R.id.tvFriendName, 6);
    sViewsWithIds.put(R.id.tvTimeAdd, 7);
    sViewsWithIds.put(R.id.btnAccept, 8);
    sViewsWithIds.put(R.id.btnReject, 9);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemFriendRequestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemFriendRequestLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot its id was given in the table; for example, btnAccept comes from
    // bindings[8] because R.id.btnAccept maps to 8. If the table changes without this list, a view
    // goes to the wrong field or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag once the views are mapped, then setRootTag ties this binding to the
    // root. invalidateAll runs last, so the first rebind is scheduled only after every field is
    // set.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means work is pending; 0x1 is the single flag this binding uses.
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

  /**
   * Accepts any variable id without storing the value and returns true.
   */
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
      // There are no expressions to evaluate, so running bindings only resets the flags, and
      // hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction until
   * executeBindings clears the flags.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
