/*
 * Applies the company row's four bound values to its views through a bit mask of dirty flags. Each
 * setter stores its value, ORs in one bit under the object lock and requests a rebind.
 * executeBindings later takes and clears the mask in one locked step and updates only the views
 * whose inputs changed. invalidateAll sets bit 0x10, which every mask tested in executeBindings
 * includes, so a full pass follows construction. Name, job title and company text are shown only
 * when non-empty, the separator only when visible is true, and click and logo handling go through
 * GlobalSearchBinders.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.globalsearch.GlobalSearchResultPojo;

public class GlobalSearchAdapterCompanyRowBindingImpl extends GlobalSearchAdapterCompanyRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because this layout has no included layouts and no views located by id, so
        // mapBindings finds every bound view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mboundView3;

    public GlobalSearchAdapterCompanyRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 8 view slots, indices 0 to 7, from the inflated tree and hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAdapterCompanyRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout; slot 3 is a RelativeLayout kept only in this class as
        // mboundView3, which receives the same click handler as arrowicon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // Clears the tags that marked the bound views in the layout, now that mapBindings has
        // located them.
        this.arrowicon.setTag(null);
        this.jobtitle.setTag(null);
        this.listrow.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.orgLogo.setTag(null);
        this.separator.setTag(null);
        this.viewedname.setTag(null);
        this.viewednameandstate.setTag(null);
        // Tags the root with this binding so a later bind or getBinding on the same view returns
        // this instance.
        setRootTag(root);
        // Schedules the first full pass; without it no view would receive values until some setter
        // ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because every section of
                // executeBindings tests a mask containing it. The call also replaces the all-ones
                // start value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose scheduled rebind
            // has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // binding variable ids: 1 globalSearchResultPojo, 10 visible, 7 rootView, 9 type
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter and returns false for any other id, so the
        // caller can tell the variable is not on this layout; a value of the wrong type fails at
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setGlobalSearchResultPojo((GlobalSearchResultPojo) variable);
        }
        else if (10 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (7 == variableId) {
            setRootView((ViewGroup) variable);
        }
        else if (9 == variableId) {
            setType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo GlobalSearchResultPojo) {
        // Stores the value, marks bit 0x1, notifies listeners under id 1, then schedules
        // executeBindings; several setter calls before that pass merge into one update.
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        // Bit 0x2 reaches only the separator visibility section, mask 0x12.
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        // Bit 0x4 reruns only the click and logo section, mask 0x15, because rootView is passed to
        // GlobalSearchBinders but shown in no view.
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable String type) {
        // Bit 0x8 reruns only the separator text, mask 0x18; for example, setType alone leaves
        // names, logo and clicks untouched.
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields (local field count 0), so no field
        // change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a setter running during this pass sets
        // a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each bound value once into a local; the rest of the pass works only on these
        // copies.
        GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        Boolean visible = mVisible;
        ViewGroup rootView = mRootView;
        String type = mType;
        String globalSearchResultPojoPhotoGuid = null;
        String globalSearchResultPojoGroupName = null;
        String globalSearchResultPojoPKPersonId = null;
        String globalSearchResultPojoPersonName = null;
        String globalSearchResultPojoJobTitle = null;
        String globalSearchResultPojoCompanyName = null;
        int globalSearchResultPojoPersonNameLength = 0;
        int globalSearchResultPojoJobTitleLength = 0;
        int globalSearchResultPojoCompanyNameLength = 0;
        boolean globalSearchResultPojoPersonNameLengthInt0 = false;
        boolean globalSearchResultPojoJobTitleLengthInt0 = false;
        boolean globalSearchResultPojoCompanyNameLengthInt0 = false;
        int viewednameVisibility = 0;
        int jobtitleVisibility = 0;
        int viewednameandstateVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int separatorVisibility = 0;

        // Mask 0x15 covers a new result, a new rootView or a full pass; with a null result the id,
        // group and photo values stay null and are still passed on below.
        if ((dirtyFlags & 0x15L) != 0) {
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PhotoGuid
                    globalSearchResultPojoPhotoGuid = globalSearchResultPojo.PhotoGuid;
                    // read globalSearchResultPojo.GroupName
                    globalSearchResultPojoGroupName = globalSearchResultPojo.GroupName;
                    // read globalSearchResultPojo.PKPersonId
                    globalSearchResultPojoPKPersonId = globalSearchResultPojo.PKPersonId;
                }
        }
        // Mask 0x11 covers a new result or a full pass. A null result or null string counts as
        // length 0, which hides its view: JobTitle "" gives 0, false, View.GONE, while "Manager"
        // gives 7, true, View.VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PersonName
                    globalSearchResultPojoPersonName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.JobTitle
                    globalSearchResultPojoJobTitle = globalSearchResultPojo.JobTitle;
                    // read globalSearchResultPojo.CompanyName
                    globalSearchResultPojoCompanyName = globalSearchResultPojo.CompanyName;
                }

                // read globalSearchResultPojo.PersonName.length()
                globalSearchResultPojoPersonNameLength = ((globalSearchResultPojoPersonName) != (null)) ? (globalSearchResultPojoPersonName.length()) : (0);
                // read globalSearchResultPojo.JobTitle.length()
                globalSearchResultPojoJobTitleLength = ((globalSearchResultPojoJobTitle) != (null)) ? (globalSearchResultPojoJobTitle.length()) : (0);
                // read globalSearchResultPojo.CompanyName.length()
                globalSearchResultPojoCompanyNameLength = ((globalSearchResultPojoCompanyName) != (null)) ? (globalSearchResultPojoCompanyName.length()) : (0);
            // read (globalSearchResultPojo.PersonName.length()) > (0)
            globalSearchResultPojoPersonNameLengthInt0 = (globalSearchResultPojoPersonNameLength) > (0);
            // read (globalSearchResultPojo.JobTitle.length()) > (0)
            globalSearchResultPojoJobTitleLengthInt0 = (globalSearchResultPojoJobTitleLength) > (0);
            // read (globalSearchResultPojo.CompanyName.length()) > (0)
            globalSearchResultPojoCompanyNameLengthInt0 = (globalSearchResultPojoCompanyNameLength) > (0);
        // These branch bits go only into the local copy of the mask and are never written back to
        // mDirtyFlags.
        if((dirtyFlags & 0x11L) != 0) {
            if(globalSearchResultPojoPersonNameLengthInt0) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x11L) != 0) {
            if(globalSearchResultPojoJobTitleLengthInt0) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x11L) != 0) {
            if(globalSearchResultPojoCompanyNameLengthInt0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read globalSearchResultPojoPersonNameLengthInt0 ? View.VISIBLE : View.GONE
            viewednameVisibility = ((globalSearchResultPojoPersonNameLengthInt0) ? (View.VISIBLE) : (View.GONE));
            // read globalSearchResultPojoJobTitleLengthInt0 ? View.VISIBLE : View.GONE
            jobtitleVisibility = ((globalSearchResultPojoJobTitleLengthInt0) ? (View.VISIBLE) : (View.GONE));
            // read globalSearchResultPojoCompanyNameLengthInt0 ? View.VISIBLE : View.GONE
            viewednameandstateVisibility = ((globalSearchResultPojoCompanyNameLengthInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // safeUnbox turns a null Boolean into false, so the separator stays GONE until visible is
        // set to true.
        if ((dirtyFlags & 0x12L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read androidxDatabindingViewDataBindingSafeUnboxVisible ? View.VISIBLE : View.GONE
            separatorVisibility = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The arrow and mboundView3 get identical click arguments, and the logo loads from
            // PhotoGuid together with the same id, group and rootView.
            GlobalSearchBinders.onclick(this.arrowicon, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
            GlobalSearchBinders.onclick(this.mboundView3, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
            GlobalSearchBinders.loadImage(this.orgLogo, globalSearchResultPojoPhotoGuid, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Text is set even when the view is about to be hidden, so an empty value still
            // replaces an earlier result's text.
            TextViewBindingAdapter.setText(this.jobtitle, globalSearchResultPojoJobTitle);
            this.jobtitle.setVisibility(jobtitleVisibility);
            TextViewBindingAdapter.setText(this.viewedname, globalSearchResultPojoPersonName);
            this.viewedname.setVisibility(viewednameVisibility);
            TextViewBindingAdapter.setText(this.viewednameandstate, globalSearchResultPojoCompanyName);
            this.viewednameandstate.setVisibility(viewednameandstateVisibility);
        }
        // The separator's text follows type and its visibility follows visible, so each part is
        // refreshed from its own mask.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.separator.setVisibility(separatorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): type
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): globalSearchResultPojo.CompanyName.length() > 0 is false
        flag 6 (0x40L): globalSearchResultPojo.CompanyName.length() > 0 is true
        flag 7 (0x80L): safeUnbox(visible) is false
        flag 8 (0x100L): safeUnbox(visible) is true
        flag 9 (0x200L): globalSearchResultPojo.PersonName.length() > 0 is false
        flag 10 (0x400L): globalSearchResultPojo.PersonName.length() > 0 is true
        flag 11 (0x800L): globalSearchResultPojo.JobTitle.length() > 0 is false
        flag 12 (0x1000L): globalSearchResultPojo.JobTitle.length() > 0 is true
    flag mapping end*/
}
