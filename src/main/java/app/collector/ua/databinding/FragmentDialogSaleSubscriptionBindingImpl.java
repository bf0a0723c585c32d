/*
 * Binds fragment_dialog_sale_subscription: six views found by id, two buttons found by their
 * binding tags, and the root. The close and subscribe listeners each own one dirty bit and are
 * applied to their buttons in executeBindings, while the texts variable is only stored.
 * setVariable maps ids 6, 14 and 15 to the three setters.
 */
package app.collector.ua.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collector.ua.R;

public class FragmentDialogSaleSubscriptionBindingImpl extends FragmentDialogSaleSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, slots 1 and 2 the subscribe and close buttons found by their binding
        // tags; the views below fill slots 3 to 8.
        sViewsWithIds.put(R.id.durationLayout, 3);
        sViewsWithIds.put(R.id.durationTextView, 4);
        sViewsWithIds.put(R.id.priceTextView, 5);
        sViewsWithIds.put(R.id.oldPriceTextView, 6);
        sViewsWithIds.put(R.id.bottomTextFirst, 7);
        sViewsWithIds.put(R.id.bottomTextThird, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public FragmentDialogSaleSubscriptionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, two buttons and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDialogSaleSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] and [8] feed bottomTextFirst and bottomTextThird, [3] the duration layout,
        // and [4], [6] and [5] the duration, old price and price texts, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two buttons are kept only here, as private fields, because the base class declares
        // no field for them.
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for rebinding everything; 0x4 & 0x5 and 0x4 & 0x6 are both nonzero,
                // so the first pass sets both listeners.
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
        if (6 == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else if (14 == variableId) {
            setSubscribeClickListener((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            // A value of another type fails this cast with a ClassCastException; null passes and
            // is stored.
            setTexts((app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment.LocalizedVars) variable);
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
            // Bit 0x1 belongs to the close listener only.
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
    public void setTexts(@Nullable app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment.LocalizedVars Texts) {
        // No view binds the texts, so setting them needs no rebind; the fragment reads them back
        // through getTexts.
        this.mTexts = Texts;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a bit set by a concurrent setter from
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener closeClickListener = mCloseClickListener;
        android.view.View.OnClickListener subscribeClickListener = mSubscribeClickListener;

        // The close listener goes to the button in slot 2. For example, after only
        // setCloseClickListener, dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero while 0x1 & 0x6 is
        // zero, and the subscribe button is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The subscribe listener goes to the button in slot 1; a null listener removes its
            // click handler.
            this.mboundView1.setOnClickListener(subscribeClickListener);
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
