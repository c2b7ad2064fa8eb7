/*
 * Declares the typed handle for the person search-result row layout, global_search_adapter_row. It
 * holds nine view references fixed at construction, among them a circular photo view, a label used
 * when there is no photo, and the layout that contains the photo. Four bindable values sit beside
 * the views: the result object, a type string, a visibility flag and a parent ViewGroup. Static
 * factories inflate or bind the layout. The concrete subclass implements the abstract setters to
 * record each change and refresh the views, while the getters return only the last stored value,
 * or null before any setter has run.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;
import com.alrira.view.CircularImageView;

import alrira.com.R;

public abstract class GlobalSearchAdapterRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowicon;
    @NonNull
    public final TextView jobtitle;
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final TextView nophotoLabel;
    @NonNull
    public final TextView separator;
    @NonNull
    public final CircularImageView viewedimage;
    @NonNull
    public final RelativeLayout viewedimageLayout;
    @NonNull
    public final TextView viewedname;
    @NonNull
    public final TextView viewednameandstate;
    /**
     * Written only by the subclass setters; this class never assigns them.
     */
    @Bindable
    protected GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected String mType;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected ViewGroup mRootView;

    /**
     * Keeps the views the subclass resolved from the inflated layout, including viewedimageLayout,
     * which the subclass locates by id rather than by binding tag; the subclass passes 0 as
     * _localFieldCount.
     */
    protected GlobalSearchAdapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowicon, TextView jobtitle, LinearLayout listrow, TextView nophotoLabel, TextView separator, CircularImageView viewedimage, RelativeLayout viewedimageLayout, TextView viewedname, TextView viewednameandstate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowicon = arrowicon;
        this.jobtitle = jobtitle;
        this.listrow = listrow;
        this.nophotoLabel = nophotoLabel;
        this.separator = separator;
        this.viewedimage = viewedimage;
        this.viewedimageLayout = viewedimageLayout;
        this.viewedname = viewedname;
        this.viewednameandstate = viewednameandstate;
    }

    /**
     * Implementations mark the value changed and schedule a rebind instead of updating the views
     * immediately.
     */
    public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

    @Nullable
    public GlobalSearchResultPojo getGlobalSearchResultPojo() {
        return mGlobalSearchResultPojo;
    }

    public abstract void setType(@Nullable String type);

    @Nullable
    public String getType() {
        return mType;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    public abstract void setRootView(@Nullable ViewGroup rootView);

    @Nullable
    public ViewGroup getRootView() {
        return mRootView;
    }

    @NonNull
    public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent; when attachToRoot is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * 
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.global_search_adapter_row, root, attachToRoot, component)
     *
     */
    @NonNull
    @Deprecated
    public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GlobalSearchAdapterRowBinding)inflateInternal(inflater, R.layout.global_search_adapter_row, root, attachToRoot, component);
    }

    @NonNull
    public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // row's root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * 
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.global_search_adapter_row, null, false, component)
     *
     */
    @NonNull
    @Deprecated
    public static GlobalSearchAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GlobalSearchAdapterRowBinding)inflateInternal(inflater, R.layout.global_search_adapter_row, null, false, component);
    }

    public static GlobalSearchAdapterRowBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * 
     * @Deprecated Use DataBindingUtil.bind(view, component)
     *
     */
    @Deprecated
    public static GlobalSearchAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class built for the view; the result is cast to this
        // type.
        return (GlobalSearchAdapterRowBinding)bind(component, view, R.layout.global_search_adapter_row);
    }
}
