/*
 * Pushes a PhoneNumberLocalEntity's name and number into the row's two text views, and the click
 * listener onto the remove button. Each setter stores its value, ORs its bit into mDirtyFlags (0x1
 * for the entity, 0x2 for the listener), notifies observers and requests a rebind. invalidateAll
 * sets 0x4, which covers everything. executeBindings takes the flags under the lock, updates just
 * the groups whose mask matches, and calls the entity's getters only when the entity is not null.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhoneLocalItemBindingImpl extends PhoneLocalItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is bound, so all slots (root 0, name 1, number 2, remove button
        // 3) are found by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PhoneLocalItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled, all from binding tags, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhoneLocalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.contactName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumberTextView.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // The first pass writes null into both texts and the remove button's listener, because
        // neither variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks in executeBindings, so this forces both groups to
                // refresh.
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
        // Ids 10 and 5 match the notifyPropertyChanged calls in the two setters; any other id
        // returns false.
        if (10 == variableId) {
            setPhoneNumber((app.collector.ua.repository.database.entities.PhoneNumberLocalEntity) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoneNumber(@Nullable app.collector.ua.repository.database.entities.PhoneNumberLocalEntity PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Zeroing the flags under the lock means a setter called during this pass sets a new
            // bit, and the next rebind handles it.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.collector.ua.repository.database.entities.PhoneNumberLocalEntity phoneNumber = mPhoneNumber;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String phoneNumberName = null;
        java.lang.String phoneNumberNumber = null;

        // 0x5 is the entity bit plus invalidate-all. Example: setClickListener alone leaves the
        // flags at 0x2. Then 0x2 & 0x5 is zero, so the texts are not rewritten, while 0x2 & 0x6 is
        // nonzero, so the remove button's listener is swapped.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null entity leaves both texts empty.
            if (phoneNumber != null) {
                phoneNumberName = phoneNumber.getName();
                phoneNumberNumber = phoneNumber.getNumber();
            }
            // Both texts are written together, so a new entity always refreshes the name and the
            // number as a pair.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, phoneNumberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberTextView, phoneNumberNumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.removeButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
