/*
 * Binds the dialog header's title string to its title text. setHeaderTitle stores the value, sets
 * bit 0x1 and requests a rebind. executeBindings copies and clears the flags, then writes the text
 * when the title bit or the "all" bit 0x2 is set. The constructor maps 8 slots and calls
 * invalidateAll, so the first pass writes the title even when it is null.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class HeaderDialogCloseBindingImpl extends HeaderDialogCloseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These layout IDs take slots 2 to 7; slot 0 (the header) and slot 1 (the title) come from
        // binding tags.
        sViewsWithIds.put(R.id.backButton_dialog, 2);
        sViewsWithIds.put(R.id.add_note_dialog, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.delete_dialog, 6);
        sViewsWithIds.put(R.id.closeView, 7);
    }

    public HeaderDialogCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the highest slot is 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderDialogCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Only the two views reached through binding tags have their tags cleared; the views found
        // by ID carry no binding tag.
        this.header.setTag(null);
        this.jujamatitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits with the "all" bit, which the mask in
                // executeBindings includes.
                mDirtyFlags = 0x2L;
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
        // Variable ID 3 is the only one accepted; any other ID returns false and nothing changes.
        if (3 == variableId) {
            setHeaderTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderTitle(@Nullable java.lang.String headerTitle) {
        this.mHeaderTitle = headerTitle;
        synchronized(this) {
            // The bit is set under the lock, so it cannot race with executeBindings clearing the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Clearing under the lock lets a title set during this pass mark the binding dirty
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerTitle = mHeaderTitle;
        // 0x3 is headerTitle (0x1) or all (0x2); either one causes the text to be rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null title is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jujamatitle, headerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
