/*
 * Implements the search screen binding by passing its three used variables into the included
 * header and no-data bindings rather than into views of its own. The constructor maps 8 slots,
 * including the two children, registers the children as contained and invalidates everything.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also act on both children.
 * executeBindings pushes changed values into the children, then runs their pending bindings in the
 * same pass.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class GlobasearchBindingImpl extends GlobasearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 matches the slot count. Slot 0 (the root) includes the header layout in slot 2, and
        // slot 1 (mboundView1) includes the no-data layout in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_dialog_close"},
            new int[] {2},
            new int[] {R.layout.header_dialog_close});
        sIncludes.setIncludes(1, 
            new String[] {"gloabal_search_nodata"},
            new int[] {3},
            new int[] {R.layout.gloabal_search_nodata});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.global_search_edit_text, 4);
        sViewsWithIds.put(R.id.search_close, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.recycler_view_global_search, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public GlobasearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GlobasearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observable slots 0 and 1 for the children, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (alrira.com.databinding.GloabalSearchNodataBinding) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (alrira.com.databinding.HeaderDialogCloseBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Registers each included binding as contained by this one, so the two are linked rather
        // than bound on their own.
        setContainedBinding(this.gloabalSearchNodata);
        setContainedBinding(this.headerDialogClose);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's "all" bit and also invalidates both children, so a full
                // refresh reaches the included layouts too.
                mDirtyFlags = 0x40L;
        }
        headerDialogClose.invalidateAll();
        gloabalSearchNodata.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it, or either child, still has unapplied bindings.
        if (headerDialogClose.hasPendingBindings()) {
            return true;
        }
        if (gloabalSearchNodata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHasData((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setNodatatext((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setHeaderTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setNodatavisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasData(@Nullable java.lang.Boolean HasData) {
        // This setter only stores the value: it sets no dirty bit, sends no notification and
        // requests no rebind. executeBindings never reads mHasData, so changing it updates no
        // view.
        this.mHasData = HasData;

    }
    public void setNodatatext(@Nullable java.lang.String Nodatatext) {
        this.mNodatatext = Nodatatext;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setHeaderTitle(@Nullable java.lang.String HeaderTitle) {
        this.mHeaderTitle = HeaderTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setNodatavisibility(@Nullable java.lang.Boolean Nodatavisibility) {
        this.mNodatavisibility = Nodatavisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the header child and 1 is the no-data child. Returning true reports
        // that the change marked something dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderDialogClose((alrira.com.databinding.HeaderDialogCloseBinding) object, fieldId);
            case 1 :
                return onChangeGloabalSearchNodata((alrira.com.databinding.GloabalSearchNodataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderDialogClose(alrira.com.databinding.HeaderDialogCloseBinding HeaderDialogClose, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1. That bit makes hasPendingBindings true, but no mask in
            // executeBindings tests it; the children apply their own updates when
            // executeBindingsOn runs.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGloabalSearchNodata(alrira.com.databinding.GloabalSearchNodataBinding GloabalSearchNodata, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to both children so they can observe with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerDialogClose.setLifecycleOwner(lifecycleOwner);
        gloabalSearchNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodatatext = mNodatatext;
        java.lang.String headerTitle = mHeaderTitle;
        java.lang.Boolean nodatavisibility = mNodatavisibility;

        // 0x48 is nodatatext (0x8) or all (0x40). For example, after setNodatatext alone only this
        // branch and the child pass run.
        if ((dirtyFlags & 0x48L) != 0) {

            this.gloabalSearchNodata.setNodatatext(nodatatext);
        }
        // 0x60 is nodatavisibility (0x20) or all.
        if ((dirtyFlags & 0x60L) != 0) {

            this.gloabalSearchNodata.setNodatavisibility(nodatavisibility);
        }
        // 0x50 is headerTitle (0x10) or all. The header child uses its own variable ID for the
        // title, so the value is passed through its setter.
        if ((dirtyFlags & 0x50L) != 0) {

            this.headerDialogClose.setHeaderTitle(headerTitle);
        }
        // The children run after their setters have marked them dirty, so the new values reach
        // their views in this same pass. Running them before the setters would leave those values
        // for a later pass.
        executeBindingsOn(headerDialogClose);
        executeBindingsOn(gloabalSearchNodata);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerDialogClose
        flag 1 (0x2L): gloabalSearchNodata
        flag 3 (0x8L): nodatatext
        flag 4 (0x10L): headerTitle
        flag 5 (0x20L): nodatavisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
