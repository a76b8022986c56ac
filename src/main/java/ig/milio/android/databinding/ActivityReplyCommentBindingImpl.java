/*
 * Binds the reply-comment layout, whose sixteen views include a toolbar, shimmer placeholder,
 * swipe-refresh list, compose bar with preview image, and a sticker tab pager. These views are
 * found once and passed to ActivityReplyCommentBinding. The public constructor walks the tree into
 * a seventeen-slot array using the indices in sViewsWithIds. The private constructor casts each
 * slot to the type the base constructor expects. Rebind state lives in mDirtyFlags, guarded by the
 * instance lock. executeBindings sets no view values, so the only work a pass does is clearing
 * that flag.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityReplyCommentBindingImpl extends ActivityReplyCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are numbered 1 to 16 in the order they appear in the layout tree; slot 0 is reserved for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.replyCommentToolbar, 1);
        sViewsWithIds.put(R.id.shimmerReplyComment, 2);
        sViewsWithIds.put(R.id.swipeReplyComment, 3);
        sViewsWithIds.put(R.id.rvReplyComment, 4);
        sViewsWithIds.put(R.id.composeReplyCommentArea, 5);
        sViewsWithIds.put(R.id.layoutPreviewReplyImage, 6);
        sViewsWithIds.put(R.id.ivPreviewReplyImage, 7);
        sViewsWithIds.put(R.id.ivClearPreviewReplyImage, 8);
        sViewsWithIds.put(R.id.writeReplyCommentLayout, 9);
        sViewsWithIds.put(R.id.ivBrowseMedia, 10);
        sViewsWithIds.put(R.id.ivReplyCommentSticker, 11);
        sViewsWithIds.put(R.id.etWriteReplyComment, 12);
        sViewsWithIds.put(R.id.ivComposeReplyComment, 13);
        sViewsWithIds.put(R.id.layoutStickerComment, 14);
        sViewsWithIds.put(R.id.replyCommentTabLayout, 15);
        // Index 16 is the highest, so the bindings array needs seventeen slots.
        sViewsWithIds.put(R.id.replyCommentViewPager, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReplyCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityReplyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 5 is read first as an AppBarLayout and slot 12 second as an EditText. Each index
        // must match both the id in sViewsWithIds and the cast type, or the constructor throws
        // ClassCastException or gives a field the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The root is bindings[0] and must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag so setRootTag can put this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass never sees an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pass as owed; the all-ones start value is overwritten here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id; the layout has no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is registered and the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock pairs with the one in invalidateAll, so a flag set concurrently is not lost
            // between check and clear.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
