/*
 * Binds the share layout, which has a back icon, title, post action, poster's picture, name and
 * badge, a privacy label, a caption field and a RecyclerView. These nine views and the
 * LinearLayout root are found once and handed to ActivityShareBinding. The public constructor
 * fills a ten-slot array from sViewsWithIds. The private constructor casts each slot to the type
 * its base parameter needs. mDirtyFlags, guarded by the instance lock, is raised by invalidateAll
 * and cleared by executeBindings, which binds no values itself.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids get slots 1 to 9 in the order listed; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivShareBackIcon, 1);
        sViewsWithIds.put(R.id.tvShareTitle, 2);
        sViewsWithIds.put(R.id.tvSharePost, 3);
        sViewsWithIds.put(R.id.civShareUserProfilePic, 4);
        sViewsWithIds.put(R.id.tvShareUserProfileFullName, 5);
        sViewsWithIds.put(R.id.ivShareUserOfficialAccount, 6);
        sViewsWithIds.put(R.id.lblSharePostPrivacy, 7);
        sViewsWithIds.put(R.id.etSharePostCaption, 8);
        // Index 9 is the highest, so the array needs ten slots.
        sViewsWithIds.put(R.id.rvShare, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order; for example, slot 4 is read first as the circular
        // profile image and slot 8 second as the caption EditText. The two TextViews in slots 3
        // and 2, and the two AppCompatTextViews in 7 and 5, would cast even if swapped, so their
        // indices must match the field each feeds.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Fails with ClassCastException unless the root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the inflation tag so setRootTag can record this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first requested pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit used, replacing the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pass as owed for any nonzero flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting is the whole pass; hasPendingBindings now returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
