/*
 * Binds fragment_call_log: a close button, an empty-state text and a phone list, plus two views
 * located by id. Two variables, hasItems and the close-dialog listener, are set through typed
 * setters or setVariable. Each setter records a dirty bit, notifies observers and requests a
 * rebind, and executeBindings later applies only the parts whose bits are set.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collector.ua.R;

public class FragmentCallLogBindingImpl extends FragmentCallLogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; slots 1 to 3 (close button, empty text, list) are bound and found
        // by their binding tags.
        sViewsWithIds.put(R.id.popupDragger, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCallLogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all, matching the highest index 5 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCallLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the argument order of the base constructor, not the slot order;
        // bindings[5] and bindings[4] are the two views found by id.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Clearing the tags removes the binding_N markers that mapBindings used to find these
        // views.
        this.adsasd.setTag(null);
        this.emptyCart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full rebind: it overlaps both masks used in executeBindings (0x5
                // and 0x6), so every bound view gets its value.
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
            // The cast unboxes a Boolean, so passing null for id 8 throws a NullPointerException.
            setHasItems((boolean) variable);
        }
        else if (7 == variableId) {
            setCloseDialogClickListener((android.view.View.OnClickListener) variable);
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
            // Setting a value, even an unchanged one, marks bit 0x1 and asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCloseDialogClickListener(@Nullable android.view.View.OnClickListener CloseDialogClickListener) {
        this.mCloseDialogClickListener = CloseDialogClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            // The flags are copied and zeroed under the lock, so a bit set by a setter after this
            // point is kept for a later pass rather than cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean hasItems = mHasItems;
        android.view.View.OnClickListener closeDialogClickListener = mCloseDialogClickListener;

        // For example, after only setHasItems, dirtyFlags is 0x1: 0x1 & 0x5 is nonzero, so
        // visibility is updated, while 0x1 & 0x6 is zero, so the click listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // As in fragment_black_list: the empty text hides while there are items, the list
            // while there are none.
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.emptyCart, hasItems);
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.phoneList, !hasItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener clears any previous click handler on the close button.
            this.adsasd.setOnClickListener(closeDialogClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasItems
        flag 1 (0x2L): closeDialogClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
