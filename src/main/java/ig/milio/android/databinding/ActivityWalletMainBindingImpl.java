/*
 * Builds the concrete binding for activity_wallet_main. mapBindings finds the layout's views and
 * places them in a 12-slot array; the private constructor passes those slots to the abstract
 * superclass in a fixed order. The layout has no variables or observable fields, so the dirty-flag
 * cycle of invalidateAll, requestRebind and executeBindings only sets the flags and then clears
 * them, without writing to any view.
 */
package ig.milio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import ig.milio.android.R;

public class ActivityWalletMainBindingImpl extends ActivityWalletMainBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the shimmer
     * container; neither has an entry here, so mapBindings fills them another way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 11 must match the indexes read in the private constructor, for example
        // btnTransfer at 6 and loadingTransaction at 11.
        sViewsWithIds.put(R.id.walletMainToolbar, 2);
        sViewsWithIds.put(R.id.mainLayout, 3);
        sViewsWithIds.put(R.id.walletViewPager, 4);
        sViewsWithIds.put(R.id.loadingWallet, 5);
        sViewsWithIds.put(R.id.btnTransfer, 6);
        sViewsWithIds.put(R.id.lblRecent, 7);
        sViewsWithIds.put(R.id.tvSeeAll, 8);
        sViewsWithIds.put(R.id.rvRecentList, 9);
        sViewsWithIds.put(R.id.tvNoTran, 10);
        sViewsWithIds.put(R.id.loadingTransaction, 11);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * 12 is the array length: slots 0 and 1 plus the ten id entries. If a view is added to the
     * layout without raising this count, the array would be too short for the new index.
     */
    public ActivityWalletMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. The view arguments follow
        // the superclass constructor's order, not the slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[11]
            , (ProgressBar) bindings[5]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[9]
            , (ShimmerFrameLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (Toolbar) bindings[2]
            , (ViewPager2) bindings[4]
            );
        // Root is kept only here because the superclass has no field for it.
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the tags mapBindings relied on, so those tags no longer mark the views as bound.
        this.mboundView0.setTag(null);
        this.sflWallet.setTag(null);
        // Tags the root with this binding, so a later bind call on the same view can find it
        // again.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the flag field starts with. Any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the runtime instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the same lock used by invalidateAll and hasPendingBindings
        // keeps their reads consistent; there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
