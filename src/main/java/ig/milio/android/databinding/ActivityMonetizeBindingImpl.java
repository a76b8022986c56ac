/*
 * Concrete binding for the monetize layout. It maps 17 view ids to slots 1 to 17, casts each slot
 * into the matching base field and keeps the root FrameLayout in slot 0. No view is bound to data,
 * so invalidateAll only sets a single dirty bit and schedules a rebind, and executeBindings only
 * clears it.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityMonetizeBindingImpl extends ActivityMonetizeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor. For example, btnBack is
        // slot 2 and is read as bindings[2].
        sViewsWithIds.put(R.id.srlMonetizeActivity, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.layoutBtnWallet, 3);
        sViewsWithIds.put(R.id.btnWallet, 4);
        sViewsWithIds.put(R.id.totalPoint, 5);
        sViewsWithIds.put(R.id.btnSendPointToWallet, 6);
        sViewsWithIds.put(R.id.lineChart, 7);
        sViewsWithIds.put(R.id.layoutHeader, 8);
        sViewsWithIds.put(R.id.optionTimeMonetize, 9);
        sViewsWithIds.put(R.id.rvMonetizeActivity, 10);
        sViewsWithIds.put(R.id.btnViewMore, 11);
        sViewsWithIds.put(R.id.motionCoin, 12);
        sViewsWithIds.put(R.id.c1, 13);
        sViewsWithIds.put(R.id.c2, 14);
        sViewsWithIds.put(R.id.c3, 15);
        sViewsWithIds.put(R.id.c4, 16);
        sViewsWithIds.put(R.id.c5, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMonetizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, for the 17 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMonetizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. btnBack (slot 2) is first,
        // btnSendPointToWallet (slot 6) second, and c1 to c5 take slots 13 to 17 in turn.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Spinner) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast from slot 0 and its tag cleared before setRootTag records this binding
        // on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and marks a full rebind.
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
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since zero fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
