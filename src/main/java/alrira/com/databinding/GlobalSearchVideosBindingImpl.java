/*
 * Binds one global-search result row to its views from four inputs: a result object, a visible
 * flag, a root view group and a type string. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits under the
 * lock, then writes only the views whose inputs changed. The constructor maps the inflated layout
 * into an 11-slot array, clears the binding tags and calls invalidateAll, so the first pass writes
 * every view. Bit 0x10 means "everything", which is why every mask tested in executeBindings
 * includes it.
 */
package alrira.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class GlobalSearchVideosBindingImpl extends GlobalSearchVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These layout IDs are placed in bindings slots 6 to 10; the constructor takes slots 0 to
        // 5 from views that carry binding tags.
        sViewsWithIds.put(R.id.imageLayout, 6);
        sViewsWithIds.put(R.id.playIcon, 7);
        sViewsWithIds.put(R.id.videoduration, 8);
        sViewsWithIds.put(R.id.details, 9);
        sViewsWithIds.put(R.id.arrowicon, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public GlobalSearchVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: the highest slot used is 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GlobalSearchVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once mapping has used them, so the views hold no leftover binding tags.
        this.desc.setTag(null);
        this.listrow.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.separator.setTag(null);
        this.viewedimage.setTag(null);
        this.viewedname.setTag(null);
        setRootTag(root);
        // Without this call nothing would be marked dirty, and the views would stay empty until a
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bits with the single
                // "all" bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because this layout includes no child
            // bindings.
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
            setGlobalSearchResultPojo((com.alrira.globalsearch.GlobalSearchResultPojo) variable);
        }
        else if (10 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((android.view.ViewGroup) variable);
        }
        else if (9 == variableId) {
            setType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGlobalSearchResultPojo(@Nullable com.alrira.globalsearch.GlobalSearchResultPojo GlobalSearchResultPojo) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // listeners, then request a rebind, so the next executeBindings reads the new value.
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setRootView(@Nullable android.view.ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.String type) {
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String globalSearchResultPojoPhotoGuid = null;
        com.alrira.globalsearch.GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.String globalSearchResultPojoPersonName = null;
        java.lang.String globalSearchResultPojoCompanyName = null;
        java.lang.String globalSearchResultPojoJobTitle = null;
        java.lang.Boolean visible = mVisible;
        android.view.ViewGroup rootView = mRootView;
        java.lang.String type = mType;
        java.lang.String globalSearchResultPojoGroupName = null;
        int visibleViewVISIBLEViewGONE = 0;

        // 0x15 is the result (0x1), rootView (0x4) or all (0x10). The result's fields are read
        // here because the click binder needs them whenever rootView changes as well.
        if ((dirtyFlags & 0x15L) != 0) {



                // A null result leaves every string null, so the texts and the image are bound
                // with null.
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PhotoGuid
                    globalSearchResultPojoPhotoGuid = globalSearchResultPojo.PhotoGuid;
                    // read globalSearchResultPojo.PersonName
                    globalSearchResultPojoPersonName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.JobTitle
                    globalSearchResultPojoJobTitle = globalSearchResultPojo.JobTitle;
                    // read globalSearchResultPojo.GroupName
                    globalSearchResultPojoGroupName = globalSearchResultPojo.GroupName;
                }


                // CompanyName is read only for 0x11 (result or all), because only the desc text
                // uses it and that text ignores rootView changes.
                if ((dirtyFlags & 0x11L) != 0) {

                        if (globalSearchResultPojo != null) {
                            // read globalSearchResultPojo.CompanyName
                            globalSearchResultPojoCompanyName = globalSearchResultPojo.CompanyName;
                        }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // unbox visible, null counts as false
                boolean visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x12L) != 0) {
                if(visibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // After setGlobalSearchResultPojo alone, the flags are 0x1. Then 0x1 & 0x11 is not 0, so
        // desc, the image and the name update, and the click binding below reruns. The separator
        // is left untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, globalSearchResultPojoCompanyName);
            com.alrira.globalsearch.GlobalSearchBinders.loadImageGeneric(this.viewedimage, globalSearchResultPojoPhotoGuid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, globalSearchResultPojoPersonName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The click binding receives rootView as well as the result's fields, so it is redone
            // when either one changes.
            com.alrira.globalsearch.GlobalSearchBinders.onclick(this.mboundView2, globalSearchResultPojoJobTitle, globalSearchResultPojoGroupName, rootView, globalSearchResultPojoPersonName, globalSearchResultPojoPhotoGuid);
        }
        // 0x18 is type (0x8) or all; the separator shows the type string as its text.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Visibility and text are tested separately, so changing only visible does not rewrite
            // the separator's text.
            this.separator.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): type
        flag 4 (0x10L): null
        flag 5 (0x20L): visible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
