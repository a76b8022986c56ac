/*
 * Maps the professional media preview layout onto the fields of its abstract parent. The
 * constructor has mapBindings walk the view tree once and fill a thirty-slot array. Each of the
 * twenty-nine id'd views is cast out of its registered slot and handed to the superclass, and the
 * RelativeLayout root is kept as mboundView0. Because the layout has no variables, binding never
 * touches the views. invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single dirty flag.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityProfessionalMediaPreviewBindingImpl extends ActivityProfessionalMediaPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the view's position in the tree, not the order of these puts.
        // btnBack and toolbar are registered last but still hold slots 3 and 2, so no two ids may
        // share a slot.
        sViewsWithIds.put(R.id.recyclerViewMediaPreview, 1);
        sViewsWithIds.put(R.id.containerProfile, 4);
        sViewsWithIds.put(R.id.userProfile, 5);
        sViewsWithIds.put(R.id.newsFeedOfficialAccount, 6);
        sViewsWithIds.put(R.id.newsFeedFullName, 7);
        sViewsWithIds.put(R.id.containerInfoOfPost, 8);
        sViewsWithIds.put(R.id.newsFeedCreated, 9);
        sViewsWithIds.put(R.id.tv_dot, 10);
        sViewsWithIds.put(R.id.ivPostPrivacy, 11);
        sViewsWithIds.put(R.id.ivNewsFeedMoreOption, 12);
        sViewsWithIds.put(R.id.btnOption, 13);
        sViewsWithIds.put(R.id.containerLayoutReaction, 14);
        sViewsWithIds.put(R.id.layoutCaption, 15);
        sViewsWithIds.put(R.id.txtShortCaption, 16);
        sViewsWithIds.put(R.id.btnSeeMore, 17);
        sViewsWithIds.put(R.id.layoutReaction, 18);
        sViewsWithIds.put(R.id.btnLike, 19);
        sViewsWithIds.put(R.id.iconLike, 20);
        sViewsWithIds.put(R.id.txtCountReact, 21);
        sViewsWithIds.put(R.id.btnComment, 22);
        sViewsWithIds.put(R.id.txtCountComment, 23);
        sViewsWithIds.put(R.id.btnShare, 24);
        sViewsWithIds.put(R.id.txtCountShare, 25);
        sViewsWithIds.put(R.id.bgForFullCaption, 26);
        sViewsWithIds.put(R.id.scrollFullCaption, 27);
        sViewsWithIds.put(R.id.containerFullCaption, 28);
        sViewsWithIds.put(R.id.txtFullCaption, 29);
        sViewsWithIds.put(R.id.btnBack, 3);
        // Slot 0 stays unregistered; it holds the root RelativeLayout, which mapBindings finds by
        // its tag rather than by id.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityProfessionalMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty is one more than the highest slot, 29 for txtFullCaption; growing the layout
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityProfessionalMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, not in slot order. For example, the
        // first argument is bgForFullCaption from bindings[26] and the second is btnBack from
        // bindings[3]. A slot that holds a different view type would fail here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[26]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ScrollView) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (ig.milio.android.util.autolinktextview.AutoLinkTextView) bindings[29]
            , (ig.milio.android.util.autolinktextview.AutoLinkTextView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag that mapBindings used to find the root leaves the view's tag free for
        // other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after all views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit; any non-zero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // concurrent reset cannot be half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since no variables exist to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
