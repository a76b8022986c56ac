/*
 * Binds the comment-editing screen: a toolbar, a profile picture CircleImageView, an
 * official-account ImageView, a caption EditText and cancel and update buttons inside a root
 * LinearLayout. The public constructor has mapBindings collect these into a 7-slot array. The
 * private constructor casts and forwards them, clears the root's plain tag, registers the binding
 * on the root and forces a first rebind. With no data variables or observed fields, invalidateAll,
 * executeBindings and hasPendingBindings just set, clear and test one dirty flag.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityUpdateCommentBindingImpl extends ActivityUpdateCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // updateCommentToolbar goes to slot 1 and btnUpdate to slot 6, and the casts below must
        // use the same numbers.
        sViewsWithIds.put(R.id.updateCommentToolbar, 1);
        sViewsWithIds.put(R.id.ivUpdateCommentProfilePic, 2);
        sViewsWithIds.put(R.id.ivUpdateCommentOfficialAccount, 3);
        sViewsWithIds.put(R.id.etUpdateCommentCaption, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnUpdate, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdateCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons from slots 5 and 6 come first because the parent constructor takes its views
        // in its own field order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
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
                // This replaces any earlier value, including the all-ones start value, with the
                // single bit 1, which still counts as pending.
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
            // With the flag at zero, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
