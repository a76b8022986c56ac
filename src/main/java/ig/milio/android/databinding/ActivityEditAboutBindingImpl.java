/*
 * Binds a layout whose root is a LinearLayout and whose 37 other views are found by id, with no
 * variables or expressions to evaluate. The public constructor walks the view tree once through
 * mapBindings, which fills a 38-slot array using the id-to-slot table built in the static block.
 * The private constructor then casts each slot and hands the views to the superclass. The only
 * mutable state is the dirty-flag field, guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityEditAboutBindingImpl extends ActivityEditAboutBinding {

    /**
     * No other layouts are included, so null goes to mapBindings in place of include data.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds the
     * root; for example R.id.checkboxCity lands in slot 10, which the private constructor casts to
     * CheckBox.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvSaveAbout, 2);
        sViewsWithIds.put(R.id.layoutHeaderBio, 3);
        sViewsWithIds.put(R.id.checkboxBio, 4);
        sViewsWithIds.put(R.id.arrowBioExpandAndCollapse, 5);
        sViewsWithIds.put(R.id.layoutEditBio, 6);
        sViewsWithIds.put(R.id.titleBio, 7);
        sViewsWithIds.put(R.id.editBio, 8);
        sViewsWithIds.put(R.id.layoutHeaderCity, 9);
        sViewsWithIds.put(R.id.checkboxCity, 10);
        sViewsWithIds.put(R.id.arrowCityExpandAndCollapse, 11);
        sViewsWithIds.put(R.id.layoutEditCity, 12);
        sViewsWithIds.put(R.id.titleCity, 13);
        sViewsWithIds.put(R.id.editCitiy, 14);
        sViewsWithIds.put(R.id.layoutHeaderCountry, 15);
        sViewsWithIds.put(R.id.checkboxCountry, 16);
        sViewsWithIds.put(R.id.arrowCountryExpandAndCollapse, 17);
        sViewsWithIds.put(R.id.layoutEditCountry, 18);
        sViewsWithIds.put(R.id.titleCountry, 19);
        sViewsWithIds.put(R.id.editCountry, 20);
        sViewsWithIds.put(R.id.layoutHeaderMarital, 21);
        sViewsWithIds.put(R.id.checkboxMarital, 22);
        sViewsWithIds.put(R.id.arrowMaritalExpandAndCollapse, 23);
        sViewsWithIds.put(R.id.layoutEditMarital, 24);
        sViewsWithIds.put(R.id.spMarital, 25);
        sViewsWithIds.put(R.id.layoutHeaderStudy, 26);
        sViewsWithIds.put(R.id.checkboxStudy, 27);
        sViewsWithIds.put(R.id.arrowStudyExpandAndCollapse, 28);
        sViewsWithIds.put(R.id.layoutEditStudy, 29);
        sViewsWithIds.put(R.id.titleStudy, 30);
        sViewsWithIds.put(R.id.editStudy, 31);
        sViewsWithIds.put(R.id.layoutHeaderWork, 32);
        sViewsWithIds.put(R.id.checkboxWork, 33);
        sViewsWithIds.put(R.id.arrowWorkExpandAndCollapse, 34);
        sViewsWithIds.put(R.id.layoutEditWork, 35);
        sViewsWithIds.put(R.id.titleWork, 36);
        sViewsWithIds.put(R.id.editWork, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 38 is the array length, one slot for the root plus one per table entry, so adding a view id
     * needs a new table entry and a larger count.
     */
    public ActivityEditAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityEditAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in slot
        // order, which is why slot 5 comes first; the local field count is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root; its tag only served to locate it during mapping, so it is cleared,
        // and setRootTag then records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single 0x1 bit under the lock, then calls requestRebind after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending; it is read under the same lock that invalidateAll
        // and executeBindings write under.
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
        // There are no expressions to run, so a binding pass only clears the flags, after which
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
