/*
 * Binds the activity_setting layout by finding its ten named views and LinearLayout root once and
 * handing them to ActivitySettingBinding. The public constructor walks the tree into an
 * eleven-slot array by the indices in sViewsWithIds. The private constructor reads the slots in
 * the base class's parameter order and tags the root. A single dirty bit, set by invalidateAll and
 * cleared by executeBindings under the instance lock, tells hasPendingBindings whether a pass is
 * owed.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 follow the order the ids are put here; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settingBackIcon, 1);
        sViewsWithIds.put(R.id.settingTitle, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
        sViewsWithIds.put(R.id.layoutChangeName, 4);
        sViewsWithIds.put(R.id.txtFirstName, 5);
        sViewsWithIds.put(R.id.txtLastName, 6);
        sViewsWithIds.put(R.id.layoutChangePassword, 7);
        sViewsWithIds.put(R.id.txtOldPassword, 8);
        sViewsWithIds.put(R.id.txtNewPassword, 9);
        sViewsWithIds.put(R.id.txtRetypeNewPassword, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten mapped ids, one more than the highest index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // txtNewPassword comes from slot 9 before txtOldPassword from slot 8. Because the five
        // edit fields share a type, a swapped index would still cast and bind the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            );
        // The root in slot 0 must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag so setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every assignment so the scheduled pass finds all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id; no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps a concurrent invalidateAll from being lost mid-pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
