/*
 * Binds a session or presentation row. It tracks changed variables as bits in mDirtyFlags, and
 * executeBindings then applies them to the views. That pass puts the result's PersonName in
 * listname, passes JobTitle to GlobalSearchBinders.loadImagePresentation for listicon, and sets
 * the separator's text and visibility. It also wires click handling on a RelativeLayout that has
 * no public field. Setters store a value, set a bit, notify and request a rebind; executeBindings
 * takes and clears the bits and runs only the blocks whose mask matches. Bit 0x10 marks a full
 * refresh and is part of every mask.
 */
package alrira.com.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public class GlobalSearchSessionPresentationsBindingImpl extends GlobalSearchSessionPresentationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon has no binding expression, so it is found by id at slot 5; slots 0 to 4
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.icon, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public GlobalSearchSessionPresentationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the views array, matching slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GlobalSearchSessionPresentationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.listicon.setTag(null);
        this.listname.setTag(null);
        this.listrow.setTag(null);
        // Slot 2 is kept in a private field because the base exposes no field for it, and it is
        // the target of the click binding below.
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        // invalidateAll leaves only 0x10 set, so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each id matches its setter's notifyPropertyChanged call: 1 is the result, 8 stype, 10
        // visible and 7 the root view. An unknown id returns false, and a wrongly typed value
        // fails at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setGlobalSearchResultPojo((GlobalSearchResultPojo) variable);
        }
        else if (8 == variableId) {
            setStype((String) variable);
        }
        else if (10 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((ViewGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStype(@Nullable String stype) {
        this.mStype = stype;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Bits are taken and cleared under the lock, so any bit a setter sets during this pass
        // stays for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.String stype = mStype;
        java.lang.Boolean visible = mVisible;
        int visibleViewVISIBLEViewGONE = 0;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String globalSearchResultPojoGroupName = null;
        java.lang.String globalSearchResultPojoPersonName = null;
        java.lang.String globalSearchResultPojoJobTitle = null;
        java.lang.String globalSearchResultPojoPKPersonId = null;

        // Mask 0x19 covers the result, the root view and a full refresh, because the click wiring
        // needs all four result fields plus the root view. A null result leaves all four null.
        if ((dirtyFlags & 0x19L) != 0) {
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.GroupName
                    globalSearchResultPojoGroupName = globalSearchResultPojo.GroupName;
                    // read globalSearchResultPojo.PersonName
                    globalSearchResultPojoPersonName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.JobTitle
                    globalSearchResultPojoJobTitle = globalSearchResultPojo.JobTitle;
                    // read globalSearchResultPojo.PKPersonId
                    globalSearchResultPojoPKPersonId = globalSearchResultPojo.PKPersonId;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null visible unboxes to false, so the separator becomes GONE until visible is
                // set true.
                boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);

            if((dirtyFlags & 0x14L) != 0) {
                if(visibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visibleBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11: listicon and listname change only with the result or a full refresh,
            // never when stype, visible or the root view change alone.
            com.alrira.globalsearch.GlobalSearchBinders.loadImagePresentation(this.listicon, globalSearchResultPojoJobTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listname, globalSearchResultPojoPersonName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, stype);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.separator.setVisibility(visibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: calling only setRootView leaves 0x8. 0x8 & 0x11 is 0, so listname keeps its
            // text, but 0x8 & 0x19 is non-zero, so the click binding is redone with freshly read
            // fields.
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView2, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView, globalSearchResultPojoPersonName, globalSearchResultPojoJobTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): stype
        flag 2 (0x4L): visible
        flag 3 (0x8L): rootView
        flag 4 (0x10L): null
        flag 5 (0x20L): visible false
        flag 6 (0x40L): visible true
    flag mapping end*/
}
