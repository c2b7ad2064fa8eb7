/*
 * Applies the person row's four bound values to its views, tracking what changed in a bit mask of
 * dirty flags. Setters store a value, OR in one bit under the object lock and request a rebind.
 * executeBindings takes and clears the mask atomically and reruns only the sections whose mask
 * overlaps it; bit 0x10 from invalidateAll is in every mask, so construction ends with a full
 * pass. Beyond the company row's logic, a non-empty PhotoGuid shows the circular photo and hides
 * the no-photo label, and an empty or null one does the reverse. GlobalSearchBinders handles
 * clicks, photo loading and the label background.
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
import com.alrira.view.CircularImageView;

import alrira.com.R;

public class GlobalSearchAdapterRowBindingImpl extends GlobalSearchAdapterRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only viewedimage_layout is located by its id, into slot 9; the other slots come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewedimage_layout, 9);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView4;

    public GlobalSearchAdapterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 10 slots, indices 0 to 9, with slot 9 filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAdapterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slot 4 is the RelativeLayout held privately as
        // mboundView4, and slot 9 is the photo container.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (CircularImageView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Clears the binding tags on the tagged views; viewedimageLayout is not in this list
        // because it was found by id.
        this.arrowicon.setTag(null);
        this.jobtitle.setTag(null);
        this.listrow.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nophotoLabel.setTag(null);
        this.separator.setTag(null);
        this.viewedimage.setTag(null);
        this.viewedname.setTag(null);
        this.viewednameandstate.setTag(null);
        // Links the root view to this binding so binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Queues the first full pass; until it runs, no view shows bound values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x10 alone, which every section of executeBindings
                // tests, replacing the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, even one whose rebind is already
            // scheduled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // binding variable ids: 1 globalSearchResultPojo, 10 visible, 7 rootView, 9 type
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes each known variable id to its typed setter and returns false for unknown ids; a
        // value of the wrong type throws ClassCastException at the cast.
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
        // Stores the result, sets bit 0x1, notifies listeners under id 1 and schedules
        // executeBindings; repeated calls before that pass collapse into one update.
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        // Bit 0x2 affects only the separator visibility, mask 0x12.
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        // Bit 0x4 reruns only the click and photo-loading calls, mask 0x15; rootView is not
        // displayed anywhere.
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable String type) {
        // Bit 0x8 reruns only the separator text, mask 0x18.
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so nothing here can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask under one lock, so a setter running during this pass sets a
        // new bit and queues another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the bound values; everything below reads only these locals.
        GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        Boolean visible = mVisible;
        ViewGroup rootView = mRootView;
        String type = mType;
        String globalSearchResultPojoPhotoGUIDText = null;
        String globalSearchResultPojoPhotoGuid = null;
        String globalSearchResultPojoGroupName = null;
        String globalSearchResultPojoPKPersonId = null;
        String globalSearchResultPojoPersonName = null;
        String globalSearchResultPojoJobTitle = null;
        String globalSearchResultPojoCompanyName = null;
        int globalSearchResultPojoPersonNameLength = 0;
        int globalSearchResultPojoJobTitleLength = 0;
        int globalSearchResultPojoCompanyNameLength = 0;
        int globalSearchResultPojoPhotoGuidLength = 0;
        boolean globalSearchResultPojoPersonNameLengthInt0 = false;
        boolean globalSearchResultPojoJobTitleLengthInt0 = false;
        boolean globalSearchResultPojoCompanyNameLengthInt0 = false;
        boolean globalSearchResultPojoPhotoGuidLengthInt0 = false;
        int viewednameVisibility = 0;
        int jobtitleVisibility = 0;
        int viewednameandstateVisibility = 0;
        int nophotoLabelVisibility = 0;
        int viewedimageVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int separatorVisibility = 0;

        // Mask 0x15 covers a new result, a new rootView or a full pass; a null result leaves id,
        // group and PhotoGuid null, and those nulls still reach GlobalSearchBinders.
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
        // PhotoGuid used in this section was read in the 0x15 section above; every bit of mask
        // 0x11 is also in 0x15, so that read has always happened when this section runs.
        if ((dirtyFlags & 0x11L) != 0) {
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.PhotoGUIDText
                    globalSearchResultPojoPhotoGUIDText = globalSearchResultPojo.PhotoGUIDText;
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
        // The branch bits are set only on the local copy of the mask; mDirtyFlags is not changed
        // by them.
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

            // read globalSearchResultPojo.PhotoGuid.length()
            globalSearchResultPojoPhotoGuidLength = ((globalSearchResultPojoPhotoGuid) != (null)) ? (globalSearchResultPojoPhotoGuid.length()) : (0);
            // read (globalSearchResultPojo.PhotoGuid.length()) > (0)
            globalSearchResultPojoPhotoGuidLengthInt0 = (globalSearchResultPojoPhotoGuidLength) > (0);
        // PhotoGuid "x" has length 1, so viewedimage becomes VISIBLE and nophotoLabel GONE; a null
        // or "" PhotoGuid gives length 0 and the opposite pair.
        if((dirtyFlags & 0x11L) != 0) {
            if(globalSearchResultPojoPhotoGuidLengthInt0) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
        }
            // the initials label shows only while there is no photo
            // read globalSearchResultPojoPhotoGuidLengthInt0 ? View.GONE : View.VISIBLE
            nophotoLabelVisibility = ((globalSearchResultPojoPhotoGuidLengthInt0) ? (View.GONE) : (View.VISIBLE));
            // read globalSearchResultPojoPhotoGuidLengthInt0 ? View.VISIBLE : View.GONE
            viewedimageVisibility = ((globalSearchResultPojoPhotoGuidLengthInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // safeUnbox maps a null Boolean to false, so the separator is hidden until visible is
        // explicitly true.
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
            // The arrow and mboundView4 receive the same click arguments; the photo loads from
            // PhotoGuid with the same id, group and rootView.
            GlobalSearchBinders.onclick(this.arrowicon, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
            GlobalSearchBinders.onclick(this.mboundView4, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
            GlobalSearchBinders.loadImage(this.viewedimage, globalSearchResultPojoPhotoGuid, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Each text is written even when its view will be hidden, so stale text from a
            // previous result is always replaced.
            TextViewBindingAdapter.setText(this.jobtitle, globalSearchResultPojoJobTitle);
            this.jobtitle.setVisibility(jobtitleVisibility);
            // The label receives PhotoGUIDText whether or not it is shown; with a photo present it
            // is GONE but still holds that text.
            TextViewBindingAdapter.setText(this.nophotoLabel, globalSearchResultPojoPhotoGUIDText);
            this.nophotoLabel.setVisibility(nophotoLabelVisibility);
            // changeImageBackground gets the same PhotoGUIDText shown in the label and is called
            // on every 0x11 pass.
            GlobalSearchBinders.changeImageBackground(this.nophotoLabel, globalSearchResultPojoPhotoGUIDText);
            this.viewedimage.setVisibility(viewedimageVisibility);
            TextViewBindingAdapter.setText(this.viewedname, globalSearchResultPojoPersonName);
            this.viewedname.setVisibility(viewednameVisibility);
            TextViewBindingAdapter.setText(this.viewednameandstate, globalSearchResultPojoCompanyName);
            this.viewednameandstate.setVisibility(viewednameandstateVisibility);
        }
        // The separator text depends on type and its visibility on visible, so the two updates run
        // under separate masks.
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
        flag 13 (0x2000L): globalSearchResultPojo.PhotoGuid.length() > 0 is false
        flag 14 (0x4000L): globalSearchResultPojo.PhotoGuid.length() > 0 is true
        flag 15 (0x8000L): globalSearchResultPojo.PhotoGuid.length() > 0 is false
        flag 16 (0x10000L): globalSearchResultPojo.PhotoGuid.length() > 0 is true
    flag mapping end*/
}
