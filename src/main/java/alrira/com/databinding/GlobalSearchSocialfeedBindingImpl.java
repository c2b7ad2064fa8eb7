/*
 * Keeps one social-feed search row's views in step with four bound values. Each setter stores its
 * value, sets its own dirty bit under the object lock and asks for a rebind. The data-binding
 * framework later calls executeBindings, which takes and clears the flags in one locked step and
 * reads the post's fields once. It then refreshes only the groups of views whose inputs changed.
 * The constructor clears the tags of the eight bound views and calls invalidateAll, so the first
 * pass fills every view.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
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

import alrira.com.BR;
import alrira.com.R;

/**
 * Binds one feed post of the global search list. For a post, PKPersonId is the status id,
 * PersonName the author (with an optional "^" suffix), PhotoGuid / PhotoGUIDText the author's photo
 * or initials, JobTitle the message and CompanyName the posted date.
 * Bits 0 to 3 of mDirtyFlags mark the four values and bit 4 forces a full refresh.
 */
public class GlobalSearchSocialfeedBindingImpl extends GlobalSearchSocialfeedBinding {

    /**
     * No included layouts, so mapBindings resolves only the tagged views and the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 7 are the root and the tagged views; the views found by id take 8 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_layout, 8);
        sViewsWithIds.put(R.id.text_layout, 9);
        sViewsWithIds.put(R.id.sponsor_text, 10);
        sViewsWithIds.put(R.id.more_options, 11);
        sViewsWithIds.put(R.id.caption_text, 12);
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.previewLay, 14);
        sViewsWithIds.put(R.id.pimg, 15);
        sViewsWithIds.put(R.id.ptitle, 16);
        sViewsWithIds.put(R.id.ptitle2, 17);
        sViewsWithIds.put(R.id.pdes_, 18);
        sViewsWithIds.put(R.id.pdes__sub, 19);
        sViewsWithIds.put(R.id.thumblarge_layout, 20);
        sViewsWithIds.put(R.id.thumbimageViewlarge, 21);
        sViewsWithIds.put(R.id.playicon, 22);
        sViewsWithIds.put(R.id.document_text, 23);
        sViewsWithIds.put(R.id.takepollBtn, 24);
        sViewsWithIds.put(R.id.InnerRelativeLayout, 25);
        sViewsWithIds.put(R.id.recent_comment_text, 26);
    }

    public GlobalSearchSocialfeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 27-slot array: tagged views go to
        // their tag index and the ids above to their listed slot. The size must be the highest
        // slot plus one (26 + 1), or slot 26 would be out of range. The private constructor then
        // casts each slot into the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private GlobalSearchSocialfeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[25]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[23]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ImageView) bindings[15]
            , (ImageView) bindings[22]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[26]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (Button) bindings[24]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[21]
            , (RelativeLayout) bindings[20]
            , (CircularImageView) bindings[3]
            , (WebView) bindings[13]
            );
        // The tags only marked these views for mapBindings; clearing them leaves the views' tag
        // free once the mapping is done.
        this.listrow.setTag(null);
        this.separator.setTag(null);
        this.listrow1.setTag(null);
        this.viewedimage.setTag(null);
        this.nophotoLabel.setTag(null);
        this.nameText.setTag(null);
        this.daysagoText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so the framework can find the binding from that
        // view later.
        setRootTag(root);
        // Sets bit 4, so every branch in executeBindings runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 4 alone matches every mask tested in
            // executeBindings (0x15, 0x11, 0x18 and 0x12 all contain 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings
            // took the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells a generic caller that this layout has no such variable. A known id with a
        // value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.globalSearchResultPojo == variableId) {
            setGlobalSearchResultPojo((GlobalSearchResultPojo) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.rootView == variableId) {
            setRootView((ViewGroup) variable);
        } else if (BR.stype == variableId) {
            setStype((String) variable);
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
        notifyPropertyChanged(BR.globalSearchResultPojo);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // together lead to one pass over the OR of their bits.
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setRootView(@Nullable ViewGroup rootView) {
        this.mRootView = rootView;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rootView);
        super.requestRebind();
    }

    @Override
    public void setStype(@Nullable String stype) {
        this.mStype = stype;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stype);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside an already-set post appear only after
        // setGlobalSearchResultPojo is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GlobalSearchResultPojo pojo = mGlobalSearchResultPojo;
        ViewGroup rootView = mRootView;
        String id = null;
        String groupName = null;
        String personName = null;
        String photoGuid = null;
        String photoGuidText = null;
        String message = null;
        String date = null;
        CharSequence socialfeedName = null;
        // With a null post every value stays null, so the row shows an empty initials label and no
        // photo.
        if (pojo != null) {
            id = pojo.PKPersonId;
            groupName = pojo.GroupName;
            personName = pojo.PersonName;
            photoGuid = pojo.PhotoGuid;
            photoGuidText = pojo.PhotoGUIDText;
            message = pojo.JobTitle;
            date = pojo.CompanyName;
            socialfeedName = pojo.getSocialfeedName();
        }
        // Example: PhotoGuid null or "" gives false, so the photo is hidden and the initials label
        // shown; "abc" gives true and the reverse.
        boolean hasPhoto = photoGuid != null && photoGuid.length() > 0;

        // 0x15: the post, rootView or a full refresh; the tap target and photo need all three.
        if ((dirtyFlags & 0x15L) != 0) {
            GlobalSearchBinders.socialFeedonclick(this.listrow1, id, groupName, rootView, personName, photoGuid, photoGuidText, date, message);
            // A null group name is passed as "" so the image loader never receives null for it.
            GlobalSearchBinders.loadImage(this.viewedimage, photoGuid, personName, groupName == null ? "" : groupName, rootView);
            GlobalSearchBinders.getDes(this.statusText, message, rootView);
        }
        // 0x11: the post or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            // The photo and the initials label are always set opposite, so exactly one of them
            // shows.
            this.viewedimage.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.nophotoLabel, photoGuidText);
            this.nophotoLabel.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
            GlobalSearchBinders.changeImageBackground(this.nophotoLabel, photoGuidText);
            TextViewBindingAdapter.setText(this.nameText, socialfeedName);
            TextViewBindingAdapter.setText(this.daysagoText, date);
        }
        // 0x18: the group label or a full refresh; 0x12: its visibility.
        if ((dirtyFlags & 0x18L) != 0) {
            // Example: setStype alone gives flags 0x8, which matches only this mask, so just the
            // separator text changes.
            TextViewBindingAdapter.setText(this.separator, mStype);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null mVisible into false, so the separator stays hidden until
            // visible is set to true.
            this.separator.setVisibility(ViewDataBinding.safeUnbox(mVisible) ? View.VISIBLE : View.GONE);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): globalSearchResultPojo
        flag 1 (0x2L): visible
        flag 2 (0x4L): rootView
        flag 3 (0x8L): stype
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
