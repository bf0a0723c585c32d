/*
 * Binds fragment_history: the remove-all button, history list and empty-history text fill slots 1
 * to 3, and the root ConstraintLayout fills slot 0. setHasItems and setRemoveAllHistory, or
 * setVariable with ids 8 and 11, store a value, set one dirty bit and request a rebind.
 * executeBindings then applies only the groups whose bits are set.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three views carry expressions, so they are found by their binding_N tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, so slot 3 is the empty text, slot 2 the
        // list and slot 1 the button.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        // Clearing the tags removes the binding_N markers once the views are found.
        this.emptyHistoryText.setTag(null);
        this.historyList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeAllHistoryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means rebind everything: it intersects both masks, 0x5 and 0x6.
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
        if (8 == variableId) {
            // Unboxing makes a null for id 8 throw a NullPointerException.
            setHasItems((boolean) variable);
        }
        else if (11 == variableId) {
            setRemoveAllHistory((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHasItems(boolean HasItems) {
        this.mHasItems = HasItems;
        synchronized(this) {
            // Bit 0x1 is set even if the new value equals the old one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRemoveAllHistory(@Nullable android.view.View.OnClickListener RemoveAllHistory) {
        this.mRemoveAllHistory = RemoveAllHistory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Because the flags are copied and then zeroed under the lock, a bit set by a setter
            // after this point stays for a later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean hasItems = mHasItems;
        android.view.View.OnClickListener removeAllHistory = mRemoveAllHistory;

        // For example, with setHasItems(false) as the only change, dirtyFlags is 0x1, so this
        // block runs; the button block is skipped because 0x1 & 0x6 is zero.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no items the empty text shows and the list goes.
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.emptyHistoryText, hasItems);
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.historyList, !hasItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes the click handler from the button.
            this.removeAllHistoryButton.setOnClickListener(removeAllHistory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasItems
        flag 1 (0x2L): removeAllHistory
        flag 2 (0x4L): null
    flag mapping end*/
}
