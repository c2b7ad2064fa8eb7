/*
 * Turns the four variables of the global_search_sponser layout into view state. Each setter stores
 * its value, ORs a bit into mDirtyFlags (0x1 result object, 0x2 visibility, 0x4 root view, 0x8
 * type; 0x10 marks a full refresh) and calls requestRebind. executeBindings later reads and clears
 * those bits under the same lock to decide which views to touch. The person name in the result
 * drives the viewedname text and visibility, the visibility flag and type drive the separator, and
 * the result plus root view feed GlobalSearchBinders for click handling and the orgLogo image.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public class GlobalSearchSponserBindingImpl extends GlobalSearchSponserBinding {

    /**
     * There are no included layouts; sViewsWithIds maps the two views that are only referenced by
     * id to slots 6 and 7 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewedimage_layout, 6);
        sViewsWithIds.put(R.id.patron_icon, 7);
    }

    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with 0x10,
     * so the first pass treats every variable as changed.
     */
    private long mDirtyFlags = -1L;

    public GlobalSearchSponserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 view slots, with the two id-only views
        // placed at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GlobalSearchSponserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 listrow, 1 separator, 3 orgLogo, 4 viewedname, 5 arrowicon, 6
        // viewedimageLayout, 7 patronIcon; slot 2 is a RelativeLayout with no public field, kept
        // as mboundView2. The local field count of 0 matches onFieldChange never observing
        // anything.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // Drops the binding tags the layout used to locate each of these views, now that they are
        // held in fields.
        this.arrowicon.setTag(null);
        this.listrow.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.orgLogo.setTag(null);
        this.separator.setTag(null);
        this.viewedname.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll has to come after every
        // field is assigned, because it requests the rebind that runs executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone 0x10 from invalidateAll, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id: 1 result object, 10 visibility, 7 root view, 9 type. A value
        // of the wrong type throws ClassCastException at the cast, and an unknown id stores
        // nothing and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setGlobalSearchResultPojo((GlobalSearchResultPojo) variable);
        } else if (10 == variableId) {
            setVisible((Boolean) variable);
        } else if (7 == variableId) {
            setRootView((ViewGroup) variable);
        } else if (9 == variableId) {
            setType((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo GlobalSearchResultPojo) {
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String type) {
        this.mType = type;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        Boolean visible = mVisible;
        int visibleViewVISIBLEViewGONE = 0;
        int globalSearchResultPojoPersonNameLengthInt0View8 = 0;
        java.lang.String globalSearchResultPojoPersonName = null;
        boolean globalSearchResultPojoPersonNameLengthInt0 = false;
        java.lang.String globalSearchResultPojoGroupName = null;
        java.lang.String globalSearchResultPojoPhotoGuid = null;
        int globalSearchResultPojoPersonNameViewVISIBLEViewGONE = 0;
        java.lang.String type = mType;
        ViewGroup rootView = mRootView;
        java.lang.String globalSearchResultPojoPKPersonId = null;

        // 0x15 covers the result object, the root view and a full refresh; a change to the root
        // view alone still re-reads the four strings here, because the GlobalSearchBinders calls
        // further down need them alongside the new root.
        if ((dirtyFlags & 0x15L) != 0) {


            // A null result leaves all four strings null, and later steps pass them on as they
            // are.
            if (globalSearchResultPojo != null) {
                // read globalSearchResultPojo.PersonName
                globalSearchResultPojoPersonName = globalSearchResultPojo.PersonName;
                // read globalSearchResultPojo.GroupName
                globalSearchResultPojoGroupName = globalSearchResultPojo.GroupName;
                // read globalSearchResultPojo.PhotoGuid
                globalSearchResultPojoPhotoGuid = globalSearchResultPojo.PhotoGuid;
                // read globalSearchResultPojo.PKPersonId
                globalSearchResultPojoPKPersonId = globalSearchResultPojo.PKPersonId;
            }

            if ((dirtyFlags & 0x11L) != 0) {
                // read globalSearchResultPojo.PersonName.length()
                globalSearchResultPojoPersonNameLengthInt0 = ((globalSearchResultPojoPersonName) != (null)) ? ((globalSearchResultPojoPersonName).length()) > (0) : false;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (globalSearchResultPojoPersonNameLengthInt0) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read globalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
                globalSearchResultPojoPersonNameViewVISIBLEViewGONE = globalSearchResultPojoPersonNameLengthInt0 ? View.VISIBLE : View.GONE;
                // read globalSearchResultPojo.PersonName.length() > 0 ? View.VISIBLE : View.GONE
                globalSearchResultPojoPersonNameLengthInt0View8 = globalSearchResultPojoPersonNameViewVISIBLEViewGONE;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // null is treated as false
            boolean visibleUnboxed = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x12L) != 0) {
                if (visibleUnboxed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read visible ? View.VISIBLE : View.GONE
            visibleViewVISIBLEViewGONE = visibleUnboxed ? View.VISIBLE : View.GONE;
        }

        // Runs on result, root view or full refresh changes, re-registering click handling on
        // arrowicon and mboundView2 and reloading orgLogo with the same four strings plus the root
        // view.
        if ((dirtyFlags & 0x15L) != 0) {

            GlobalSearchBinders.onclick(this.arrowicon, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView, globalSearchResultPojoPersonName, globalSearchResultPojoPhotoGuid);
            GlobalSearchBinders.onclick(this.mboundView2, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView, globalSearchResultPojoPersonName, globalSearchResultPojoPhotoGuid);
            GlobalSearchBinders.loadImage(this.orgLogo, globalSearchResultPojoPhotoGuid, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
        }
        // 0x18 covers a type change or a full refresh; the type string becomes the separator's
        // text, while that view's visibility is set separately under 0x12.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.separator.setVisibility(visibleViewVISIBLEViewGONE);
        }
        // Runs only for result changes and full refreshes; a change to the root view alone leaves
        // viewedname untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewedname, globalSearchResultPojoPersonName);
            this.viewedname.setVisibility(globalSearchResultPojoPersonNameLengthInt0View8);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the result object are not seen
        // until a setter or invalidateAll runs again.
        return false;
    }
}
