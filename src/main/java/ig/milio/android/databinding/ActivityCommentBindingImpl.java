/*
 * Turns an inflated comment layout into a binding. mapBindings fills a sixteen-slot array from the
 * id table below, and the private constructor casts fifteen slots into the base class fields and
 * keeps slot 0 as the LinearLayout root. invalidateAll then marks the binding dirty and asks for a
 * rebind. executeBindings only clears mDirtyFlags, since setVariable stores nothing and no
 * observable fields are registered.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here differ from the base constructor's parameter order: R.id.commentTabLayout
     * sits in slot 14 yet is passed first, cast to TabLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commentToolbar, 1);
        sViewsWithIds.put(R.id.shimmerComment, 2);
        sViewsWithIds.put(R.id.swipeComment, 3);
        sViewsWithIds.put(R.id.rvComment, 4);
        sViewsWithIds.put(R.id.composeCommentArea, 5);
        sViewsWithIds.put(R.id.layoutPreviewCommentImage, 6);
        sViewsWithIds.put(R.id.ivPreviewCommentImage, 7);
        sViewsWithIds.put(R.id.ivClearPreviewCommentImage, 8);
        sViewsWithIds.put(R.id.ivBrowseMedia, 9);
        sViewsWithIds.put(R.id.ivCommentSticker, 10);
        sViewsWithIds.put(R.id.etWriteComment, 11);
        sViewsWithIds.put(R.id.ivComposeComment, 12);
        sViewsWithIds.put(R.id.layoutStickerComment, 13);
        sViewsWithIds.put(R.id.commentTabLayout, 14);
        sViewsWithIds.put(R.id.commentViewPager, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the root in slot 0 plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the inflated layout; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field and the root tag are set, so the requested pass works on a
        // complete binding.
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
        // Non-zero flags mean a requested pass has not run yet.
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
