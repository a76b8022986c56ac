/*
 * Binds the transaction detail screen: a toolbar and pairs of label and value TextViews for
 * number, function, date and time, amount, receiver, status and note, with the note pair inside a
 * RelativeLayout container. mapBindings fills a 17-slot array from the id table. The private
 * constructor casts each slot and passes them to the parent in the parent's parameter order, then
 * clears the root tag, registers the binding on the root and requests a first rebind. There are no
 * data variables, so the dirty flag only shows whether executeBindings has run since the last
 * invalidateAll.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityWalletTransactionBindingImpl extends ActivityWalletTransactionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Labels take slots 2, 4, 6, 8, 10, 12 and 15, values take 3, 5, 7, 9, 11, 13 and 16, and
        // noteContainer takes 14.
        sViewsWithIds.put(R.id.transactionToolbar, 1);
        sViewsWithIds.put(R.id.lblTranNo, 2);
        sViewsWithIds.put(R.id.tvTranNo, 3);
        sViewsWithIds.put(R.id.lblTranFunction, 4);
        sViewsWithIds.put(R.id.tvTranFunction, 5);
        sViewsWithIds.put(R.id.lblTranDateTime, 6);
        sViewsWithIds.put(R.id.tvTranDateTime, 7);
        sViewsWithIds.put(R.id.lblTranAmount, 8);
        sViewsWithIds.put(R.id.tvTranAmount, 9);
        sViewsWithIds.put(R.id.lblTranReceiver, 10);
        sViewsWithIds.put(R.id.tvTranReceiver, 11);
        sViewsWithIds.put(R.id.lblTranStatus, 12);
        sViewsWithIds.put(R.id.tvTranStatus, 13);
        sViewsWithIds.put(R.id.noteContainer, 14);
        sViewsWithIds.put(R.id.lblTranNote, 15);
        sViewsWithIds.put(R.id.tvTranNote, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWalletTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the root slot 0 plus 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityWalletTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order comes from the parent's parameters: all labels first (amount 8, date
        // and time 6, function 4, number 2, note 15, receiver 10, status 12), then the note
        // container, the toolbar, and the values in the same order. A wrong slot index would put a
        // view into the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 over the all-ones start value keeps the state pending but drops the
                // extra bits.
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
        // No variables are stored, and every id is reported as set.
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
