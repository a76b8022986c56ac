/*
 * Implements the media-preview binding by locating all ten views in one pass and tracking a
 * dirty-flag word, which executeBindings only clears because there is nothing to evaluate.
 * mapBindings fills a ten-slot array: sViewsWithIds assigns slots 1 to 9 by view id, and slot 0 is
 * the root RelativeLayout. The private constructor casts each slot to the type of its superclass
 * field. It then tags the root and calls invalidateAll, which schedules the first rebind.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivitySimpleMediaPreviewBindingImpl extends ActivitySimpleMediaPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order matters only through the casts below, not through the order of insertion. For
        // example, newsFeedFullName is put with slot 7 before newsFeedOfficialAccount with slot 6,
        // and bindings[7] is still cast to TextView while bindings[6] is cast to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerProfile, 4);
        sViewsWithIds.put(R.id.userProfile, 5);
        sViewsWithIds.put(R.id.newsFeedFullName, 7);
        sViewsWithIds.put(R.id.newsFeedOfficialAccount, 6);
        sViewsWithIds.put(R.id.ivNewsFeedMoreOption, 8);
        sViewsWithIds.put(R.id.btnOption, 9);
        sViewsWithIds.put(R.id.recyclerViewMediaPreview, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySimpleMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 has to cover slots 0 through 9. Slot 0 is left for the root, which is found
        // without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySimpleMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // first argument is bindings[3], the btnBack ImageButton, and the last is bindings[5], the
        // CircleImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes its lookup marker before setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so assigning 1 is enough to mark the binding dirty.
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
        // Accepts every id and returns true without storing anything.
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
