/*
 * Wires the subscribe dialog's two listeners to their buttons. The constructor locates the views
 * through mapBindings, clears their binding tags and calls invalidateAll. Each setter stores its
 * listener, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock, and updates only the buttons whose bit, or the
 * invalidate-all bit 0x4, is set. Every read and write of mDirtyFlags after construction happens
 * inside synchronized(this), so setters on other threads cannot lose bits.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collector.ua.R;

public class FragmentSubscribeDialogBindingImpl extends FragmentSubscribeDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, slots 1 and 2 the two buttons found by their binding tags.
        sViewsWithIds.put(R.id.priceTextView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscribeDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled by mapBindings before the private constructor runs: the root, both
        // buttons and the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow parameter order: slot 2 holds the close button and slot 1 the
        // subscribe button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subscribeButton.setTag(null);
        setRootTag(root);
        // Forces a first pass, so both buttons receive the current listeners even when those
        // listeners are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already matches both masks in
                // executeBindings and makes any per-listener bits redundant.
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
        // These ids match the ones the two setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setSubscribeClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.mCloseClickListener = CloseClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSubscribeClickListener(@Nullable android.view.View.OnClickListener SubscribeClickListener) {
        this.mSubscribeClickListener = SubscribeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another rebind, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener closeClickListener = mCloseClickListener;
        android.view.View.OnClickListener subscribeClickListener = mSubscribeClickListener;

        // 0x5 is the close bit plus the invalidate-all bit. Example: after only
        // setCloseClickListener the flags are 0x1. Since 0x1 & 0x5 is nonzero, the close button is
        // updated; since 0x1 & 0x6 is zero, the subscribe button is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.subscribeButton.setOnClickListener(subscribeClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): closeClickListener
        flag 1 (0x2L): subscribeClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
