/*
 * Applies the success screen's two variables to its views. The listener goes to the Next button,
 * and the boolean decides, through the app's bindIsGone adapter, whether the permission text is
 * shown. Setters store the value, OR bit 0x1 or 0x2 into mDirtyFlags and request a rebind.
 * invalidateAll sets 0x4, which matches both masks. executeBindings swaps the flags out under the
 * lock and refreshes only the views whose bit is present.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collector.ua.R;

public class FragmentSuccessInitialBindingImpl extends FragmentSuccessInitialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are the bound views, found by their binding_N tags.
        sViewsWithIds.put(R.id.successImage, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSuccessInitialBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: the root, the two bound views and the success image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSuccessInitialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the permission text and slot 2 the Next button, which is why the casts are not
        // in parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        // The success image is left alone here because it was located by id, not by a binding tag.
        this.permissionText.setTag(null);
        setRootTag(root);
        // The first pass applies the default false flag and a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // For id 13, a null value throws NullPointerException when unboxed to boolean, and a
        // non-Boolean value throws ClassCastException.
        if (9 == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setShowPermissionText((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowPermissionText(boolean ShowPermissionText) {
        this.mShowPermissionText = ShowPermissionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setter that fires mid-pass mark new work
            // instead of having it erased.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        boolean showPermissionText = mShowPermissionText;

        // 0x6 is the flag bit plus invalidate-all. Example: after setShowPermissionText(true) the
        // flags are 0x2. Then 0x2 & 0x6 passes, so bindIsGone receives false, while 0x2 & 0x5 is
        // zero, so the button keeps its current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // The text is gone unless showPermissionText is true.
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.permissionText, !showPermissionText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.nextButton.setOnClickListener(nextClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextClickListener
        flag 1 (0x2L): showPermissionText
        flag 2 (0x4L): null
    flag mapping end*/
}
