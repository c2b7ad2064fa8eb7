/*
 * Binds an agenda search row: it finds the layout's views, records which bindable variables
 * changed as bits in mDirtyFlags, and applies only the affected view updates when executeBindings
 * runs. Each setter stores its value, sets its own bit, notifies its property id and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, reads the search result's
 * fields and derives texts and visibilities. It also wires click handling through
 * GlobalSearchBinders using the person id, group name and root view. Bit 0x10 stands for a full
 * refresh and is part of every mask, so invalidateAll rebinds everything.
 */
package alrira.com.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public class GlobalSearchAgendaBindingImpl extends GlobalSearchAgendaBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without any binding expression are found by id and placed at array slots 9 to 25.
        // Slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.rowlay, 10);
        sViewsWithIds.put(R.id.starttime_layout, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.add_to_schView, 13);
        sViewsWithIds.put(R.id.dividerView, 14);
        sViewsWithIds.put(R.id.trackText, 15);
        sViewsWithIds.put(R.id.speaker, 16);
        sViewsWithIds.put(R.id.moderator, 17);
        sViewsWithIds.put(R.id.complexitylevel, 18);
        sViewsWithIds.put(R.id.certificationtype, 19);
        sViewsWithIds.put(R.id.sessiontype, 20);
        sViewsWithIds.put(R.id.sessionlevel, 21);
        sViewsWithIds.put(R.id.sessionaudience, 22);
        sViewsWithIds.put(R.id.sessioncategory, 23);
        sViewsWithIds.put(R.id.sessiontag, 24);
        sViewsWithIds.put(R.id.more, 25);
    }

    public GlobalSearchAgendaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the length of the views array, covering every slot from 0 to 25 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GlobalSearchAgendaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed in the order of the base constructor's parameters; for example,
        // slot 13 becomes addToSchView and slot 0, the root, becomes listrow. Reordering either
        // list would put views into the wrong fields. The local field count is 0 because no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // These nine views carry binding expressions, and mapBindings has already put them in the
        // array, so their tags are cleared.
        this.agendalay.setTag(null);
        this.arrowicon.setTag(null);
        this.descText.setTag(null);
        this.listrow.setTag(null);
        this.locTxt.setTag(null);
        this.separator.setTag(null);
        this.stTimeTxt.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links this binding to its root view. invalidateAll then schedules the first
        // full bind, so the views are filled even if no setter is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x10 instead of OR-ing it in, discarding any single-variable bits. Every mask in
        // executeBindings includes 0x10, so the next pass refreshes all views regardless.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including bits from setters whose pass has not run yet, counts as a pending
        // binding.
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
        this.mGlobalSearchResultPojo = GlobalSearchResultPojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4. The root view feeds only the click wiring, so changing it alone redoes the
     * listeners and no texts.
     */
    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8. Only the separator's text depends on the type.
     */
    @Override
    public void setType(@Nullable String Type) {
        this.mType = Type;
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
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore sets a bit that survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied into a local once, so the whole pass works from one set of
        // values even if a setter runs meanwhile.
        GlobalSearchResultPojo globalSearchResultPojo = mGlobalSearchResultPojo;
        java.lang.Boolean visible = mVisible;
        ViewGroup rootView = mRootView;
        java.lang.String type = mType;
        java.lang.String globalSearchResultPojoTime = null;
        java.lang.String globalSearchResultPojoCompanyName = null;
        java.lang.String globalSearchResultPojoPersonName = null;
        java.lang.String globalSearchResultPojoJobTitle = null;
        java.lang.String globalSearchResultPojoTimeNew = null;
        java.lang.String globalSearchResultPojoGroupName = null;
        java.lang.String globalSearchResultPojoPKPersonId = null;
        int descTextVisibility = 0;
        int titleTextVisibility = 0;
        int locTxtVisibility = 0;
        int timeTextVisibility = 0;
        int separatorVisibility = 0;

        // Mask 0x15 covers the result, the root view and a full refresh, because both the result
        // and the root view feed the click wiring below.
        if ((dirtyFlags & 0x15L) != 0) {
            // Mask 0x11 reads the text fields only when the result itself changed or on a full
            // refresh. A null result leaves every text null.
            if ((dirtyFlags & 0x11L) != 0) {
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.getTime()
                    globalSearchResultPojoTime = globalSearchResultPojo.getTime();
                    // read globalSearchResultPojo.CompanyName
                    globalSearchResultPojoCompanyName = globalSearchResultPojo.CompanyName;
                    // read globalSearchResultPojo.PersonName
                    globalSearchResultPojoPersonName = globalSearchResultPojo.PersonName;
                    // read globalSearchResultPojo.JobTitle
                    globalSearchResultPojoJobTitle = globalSearchResultPojo.JobTitle;
                    // read globalSearchResultPojo.getTimeNew()
                    globalSearchResultPojoTimeNew = globalSearchResultPojo.getTimeNew();
                }

                // Null and empty strings both yield length 0, so the two cases are treated the
                // same way below.
                int globalSearchResultPojoCompanyNameLength = globalSearchResultPojoCompanyName != null ? globalSearchResultPojoCompanyName.length() : 0;
                int globalSearchResultPojoPersonNameLength = globalSearchResultPojoPersonName != null ? globalSearchResultPojoPersonName.length() : 0;
                int globalSearchResultPojoJobTitleLength = globalSearchResultPojoJobTitle != null ? globalSearchResultPojoJobTitle.length() : 0;
                int globalSearchResultPojoTimeNewLength = globalSearchResultPojoTimeNew != null ? globalSearchResultPojoTimeNew.length() : 0;

                boolean hasCompanyName = globalSearchResultPojoCompanyNameLength > 0;
                boolean hasPersonName = globalSearchResultPojoPersonNameLength > 0;
                boolean hasJobTitle = globalSearchResultPojoJobTitleLength > 0;
                boolean hasTimeNew = globalSearchResultPojoTimeNewLength > 0;

                if((dirtyFlags & 0x11L) != 0) {
                    if(hasCompanyName) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(hasPersonName) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(hasJobTitle) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(hasTimeNew) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // each text view is shown only when its text is non-empty
                descTextVisibility = ((hasCompanyName) ? (View.VISIBLE) : (View.GONE));
                // Example: PersonName null gives length 0 and hasPersonName false, so titleText is
                // GONE. PersonName "Talk" gives 4, so titleText is VISIBLE.
                titleTextVisibility = ((hasPersonName) ? (View.VISIBLE) : (View.GONE));
                locTxtVisibility = ((hasJobTitle) ? (View.VISIBLE) : (View.GONE));
                timeTextVisibility = ((hasTimeNew) ? (View.VISIBLE) : (View.GONE));
            }

                // This also runs when only the root view changed. With just 0x4 dirty the text
                // block above is skipped, but these two fields are still read so the click wiring
                // gets current values.
                if (globalSearchResultPojo != null) {
                    // read globalSearchResultPojo.GroupName
                    globalSearchResultPojoGroupName = globalSearchResultPojo.GroupName;
                    // read globalSearchResultPojo.PKPersonId
                    globalSearchResultPojoPKPersonId = globalSearchResultPojo.PKPersonId;
                }
        }
        // Mask 0x12 runs this when visible changed or on a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset visible flag hides the
                // separator.
                boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);

            if((dirtyFlags & 0x12L) != 0) {
                if(visibleBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read visible ? View.VISIBLE : View.GONE
                separatorVisibility = ((visibleBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // The row container and the arrow icon receive the same click binding with identical
            // arguments.
            GlobalSearchBinders.onclick(this.agendalay, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
            GlobalSearchBinders.onclick(this.arrowicon, globalSearchResultPojoPKPersonId, globalSearchResultPojoGroupName, rootView);
        }
        // stTimeTxt takes getTime() and its visibility is never touched. timeText takes
        // getTimeNew() and is hidden when that string is empty.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.descText, globalSearchResultPojoCompanyName);
            this.descText.setVisibility(descTextVisibility);
            TextViewBindingAdapter.setText(this.locTxt, globalSearchResultPojoJobTitle);
            this.locTxt.setVisibility(locTxtVisibility);
            TextViewBindingAdapter.setText(this.stTimeTxt, globalSearchResultPojoTime);
            TextViewBindingAdapter.setText(this.timeText, globalSearchResultPojoTimeNew);
            this.timeText.setVisibility(timeTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, globalSearchResultPojoPersonName);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // Example: calling only setType leaves 0x8. Masked with 0x15, 0x11 and 0x12 that gives 0,
        // and only 0x8 & 0x18 is non-zero, so just the separator text is rewritten.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.separator, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The separator's text follows type while its visibility follows visible, so the two
            // can change independently.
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
        flag 4 (0x10L): null
        flag 5 (0x20L): company name empty
        flag 6 (0x40L): company name not empty
        flag 7 (0x80L): visible false
        flag 8 (0x100L): visible true
        flag 9 (0x200L): person name empty
        flag 10 (0x400L): person name not empty
        flag 11 (0x800L): job title empty
        flag 12 (0x1000L): job title not empty
        flag 13 (0x2000L): new time empty
        flag 14 (0x4000L): new time not empty
    flag mapping end*/
}
