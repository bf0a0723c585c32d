/*
 * Concrete binding for the black-list fragment that drives the empty text and the phone list from
 * hasItems and attaches the three add-number listeners to the menu buttons. Each setter stores its
 * value, sets one dirty bit (0x1 call log, 0x2 manual, 0x4 hasItems, 0x8 contacts) and requests a
 * rebind, while invalidateAll sets 0x10. executeBindings snapshots and clears the bits under the
 * lock, then updates only the views whose mask meets a set bit. Every mask includes 0x10, so a
 * full invalidation refreshes all of them.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collector.ua.R;

public class FragmentBlackListBindingImpl extends FragmentBlackListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views that no expression touches are mapped by id, into slots 6 and 7;
        // mapBindings fills slots 1 to 5 without an entry here.
        sViewsWithIds.put(R.id.fakeFab, 6);
        sViewsWithIds.put(R.id.buttonFloatingActionsMenuOrderSettings, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBlackListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, phone list 1, empty text 2, the three menu buttons 3 to 5, then the
        // two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBlackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionMenu) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.github.clans.fab.FloatingActionButton) bindings[3]
            , (com.github.clans.fab.FloatingActionButton) bindings[4]
            , (com.github.clans.fab.FloatingActionButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // These tag resets cover exactly the views that executeBindings writes to, plus the root.
        this.emptyCart.setTag(null);
        this.floatingActionButtonLastCall.setTag(null);
        this.floatingActionButtonTypeNumber.setTag(null);
        this.floatingActionContacts.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and it appears in every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
        if (1 == variableId) {
            setAddNumberFromCallLogClick((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setAddNumberManuallyClick((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            // The cast unboxes, so the variable must be a non-null Boolean; null throws
            // NullPointerException.
            setHasItems((boolean) variable);
        }
        else if (2 == variableId) {
            setAddNumberFromContactsClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddNumberFromCallLogClick(@Nullable android.view.View.OnClickListener AddNumberFromCallLogClick) {
        this.mAddNumberFromCallLogClick = AddNumberFromCallLogClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter notifies with the property id that setVariable routes to it (1, 3, 8 and 2),
        // which differs from its dirty bit.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setAddNumberManuallyClick(@Nullable android.view.View.OnClickListener AddNumberManuallyClick) {
        this.mAddNumberManuallyClick = AddNumberManuallyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHasItems(boolean HasItems) {
        this.mHasItems = HasItems;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAddNumberFromContactsClick(@Nullable android.view.View.OnClickListener AddNumberFromContactsClick) {
        this.mAddNumberFromContactsClick = AddNumberFromContactsClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener addNumberFromCallLogClick = mAddNumberFromCallLogClick;
        android.view.View.OnClickListener addNumberManuallyClick = mAddNumberManuallyClick;
        boolean hasItems = mHasItems;
        android.view.View.OnClickListener addNumberFromContactsClick = mAddNumberFromContactsClick;
        boolean hasItemsNot = false;

        if ((dirtyFlags & 0x14L) != 0) {
            // Example: hasItems true gives hasItemsNot false, so bindIsGone always receives
            // opposite values for the empty text and the list.
            hasItemsNot = !hasItems;
        }

        // Mask 0x14 is hasItems (0x4) or invalidate-all (0x10); a pass triggered only by a
        // listener change skips this block.
        if ((dirtyFlags & 0x14L) != 0) {
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.emptyCart, hasItems);
            app.collector.ua.view.adapter.bindingAdapter.BindingAdaptersKt.bindIsGone(this.phoneList, hasItemsNot);
        }
        // 0x11 means the call-log listener changed or everything was invalidated; a null value
        // removes the button's handler.
        if ((dirtyFlags & 0x11L) != 0) {
            this.floatingActionButtonLastCall.setOnClickListener(addNumberFromCallLogClick);
        }
        // 0x12 pairs the manual-entry bit 0x2 with the invalidate-all bit.
        if ((dirtyFlags & 0x12L) != 0) {
            this.floatingActionButtonTypeNumber.setOnClickListener(addNumberManuallyClick);
        }
        // 0x18 pairs the contacts bit 0x8 with 0x10, even though this listener's property id is 2.
        if ((dirtyFlags & 0x18L) != 0) {
            this.floatingActionContacts.setOnClickListener(addNumberFromContactsClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addNumberFromCallLogClick
        flag 1 (0x2L): addNumberManuallyClick
        flag 2 (0x4L): hasItems
        flag 3 (0x8L): addNumberFromContactsClick
    flag mapping end*/
}
