/*
 * Binds an inflated crop-image layout. mapBindings collects the LinearLayout root and eleven
 * id-tagged views into a twelve-slot array, the private constructor casts those into the base
 * class in field-name order, and invalidateAll then flags the binding for its first pass. After
 * construction, the flags are accessed inside synchronized blocks on this instance.
 */
package ig.milio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ig.milio.android.R;

public class ActivityCropImageBindingImpl extends ActivityCropImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.btnAddMedia takes slot 10 but is the first super argument, cast to ImageView, because
     * arguments follow field-name order.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnDoneToPost, 2);
        sViewsWithIds.put(R.id.cropImage, 3);
        sViewsWithIds.put(R.id.cropPreview, 4);
        sViewsWithIds.put(R.id.btnShowAspectRatio, 5);
        sViewsWithIds.put(R.id.controllerAspectRatio, 6);
        sViewsWithIds.put(R.id.btnSquare, 7);
        sViewsWithIds.put(R.id.btnPortrait, 8);
        sViewsWithIds.put(R.id.btnLandscape, 9);
        sViewsWithIds.put(R.id.btnAddMedia, 10);
        sViewsWithIds.put(R.id.rvChooseImage, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCropImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve covers slot 0 for the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the view class in the inflated layout throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.naver.android.helloyako.imagecrop.view.ImageCropView) bindings[3]
            , (com.naver.android.helloyako.imagecrop.view.ImageCropView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then stores this binding on the root through setRootTag, so the
        // root leads back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while a rebind is
        // requested.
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
