/*
 * Binds the post-composer layout by locating its views once, passing them to the base binding and
 * attaching three included preview layouts as child bindings. Pending work is tracked as bits in
 * mDirtyFlags. Bits 0x1, 0x2 and 0x4 record a full change reported by the link, media and check-in
 * children, and 0x8 records a full rebind. invalidateAll and the child change handlers set these
 * bits. executeBindings clears them and then runs each child's pending bindings. The layout
 * declares no variables, so setVariable accepts any id without storing anything.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.BR;
import ig.milio.android.R;

public class ActivityMainPostBindingImpl extends ActivityMainPostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 matches the slot count given to mapBindings. Slot 4, the inner LinearLayout,
        // holds three included layouts, which are stored in slots 9, 10 and 11; the casts in the
        // private constructor read those same slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4,
            new String[] {"item_preview_post_link", "item_preview_post_media", "item_preview_post_check_in"},
            new int[] {9, 10, 11},
            new int[] {R.layout.item_preview_post_link,
                R.layout.item_preview_post_media,
                R.layout.item_preview_post_check_in});
        // Maps view ids to binding slots. Slots 0 and 4 are not listed; they are read as
        // bindings[0] and bindings[4] for the two LinearLayout fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvTitleToolbar, 2);
        sViewsWithIds.put(R.id.btnPost, 3);
        sViewsWithIds.put(R.id.profileUser, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.btnSelectPrivacy, 7);
        sViewsWithIds.put(R.id.writeSomethings, 8);
        sViewsWithIds.put(R.id.btnGotoGallery, 12);
        sViewsWithIds.put(R.id.btnTagFriend, 13);
        sViewsWithIds.put(R.id.btnCheckIn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityMainPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 15-slot array, and the private constructor casts each
        // slot to its view type. Slot numbers in both static tables must stay in step with those
        // casts, or a cast will fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included child, which
        // onFieldChange routes as ids 0 to 2. Arguments follow the base constructor's order, not
        // slot order: bindings[1] (btnBack) comes first and bindings[14] (btnCheckIn) second.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (ig.milio.android.databinding.ItemPreviewPostCheckInBinding) bindings[11]
            , (ig.milio.android.databinding.ItemPreviewPostLinkBinding) bindings[9]
            , (ig.milio.android.databinding.ItemPreviewPostMediaBinding) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            );
        // Registers each child binding with this parent. The cp fields are assigned by the super
        // call, so this must come after it.
        setContainedBinding(this.cpLink);
        setContainedBinding(this.cpMediaPreview);
        setContainedBinding(this.cpCheckIn);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then sets the full-rebind
        // bit and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces any pending child bits, since a full rebind
                // covers them.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated first so their own views rebind, then requestRebind
        // schedules this binding.
        cpLink.invalidateAll();
        cpMediaPreview.invalidateAll();
        cpCheckIn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock, then each child in turn. Any child with
            // pending work makes the result true even when this binding's flags are 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cpLink.hasPendingBindings()) {
            return true;
        }
        if (cpMediaPreview.hasPendingBindings()) {
            return true;
        }
        if (cpCheckIn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child, so observers inside the included layouts follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cpLink.setLifecycleOwner(lifecycleOwner);
        cpMediaPreview.setLifecycleOwner(lifecycleOwner);
        cpCheckIn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 go to the link, media and check-in handlers. Any other id returns false,
        // meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeCpLink((ig.milio.android.databinding.ItemPreviewPostLinkBinding) object, fieldId);
            case 1 :
                return onChangeCpMediaPreview((ig.milio.android.databinding.ItemPreviewPostMediaBinding) object, fieldId);
            case 2 :
                return onChangeCpCheckIn((ig.milio.android.databinding.ItemPreviewPostCheckInBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCpLink(ig.milio.android.databinding.ItemPreviewPostLinkBinding CpLink, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true to request a rebind. Other field ids reported
        // by the child are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCpMediaPreview(ig.milio.android.databinding.ItemPreviewPostMediaBinding CpMediaPreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCpCheckIn(ig.milio.android.databinding.ItemPreviewPostCheckInBinding CpCheckIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving during binding
            // sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings synchronously, in the order link, media, check-in.
        executeBindingsOn(cpLink);
        executeBindingsOn(cpMediaPreview);
        executeBindingsOn(cpCheckIn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
