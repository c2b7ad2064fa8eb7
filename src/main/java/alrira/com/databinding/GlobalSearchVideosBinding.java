/*
 * Gives final fields for the views of the global_search_videos layout and declares four bindable
 * variables: a search result object, a visibility flag, a type string and a root view group. The
 * static inflate overloads build the tree from R.layout.global_search_videos, and bind attaches to
 * an existing one. Forms without a component pass DataBindingUtil's default component to their
 * component-taking counterparts, and only those counterparts call into ViewDataBinding. How
 * variable changes reach the views is left to the abstract setters, while the getters only return
 * the stored values.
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

import alrira.com.R;

public abstract class GlobalSearchVideosBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowicon;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RelativeLayout details;
    @NonNull
    public final RelativeLayout imageLayout;
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView separator;
    @NonNull
    public final TextView videoduration;
    @NonNull
    public final ImageView viewedimage;
    @NonNull
    public final TextView viewedname;
    /**
     * The variables, including the boxed Boolean visibility, start null; the getters return null
     * until a subclass stores a value.
     */
    @Bindable
    protected GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected String mType;
    @Bindable
    protected ViewGroup mRootView;

    /**
     * Ten views arrive in a fixed order, and several parameters share a type, such as details and
     * imageLayout or desc, separator and videoduration, so a call with the order mixed up still
     * compiles but binds the wrong view.
     */
    protected GlobalSearchVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView arrowicon, TextView desc, RelativeLayout details, RelativeLayout imageLayout,
                                        LinearLayout listrow, ImageView playIcon, TextView separator, TextView videoduration,
                                        ImageView viewedimage, TextView viewedname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowicon = arrowicon;
        this.desc = desc;
        this.details = details;
        this.imageLayout = imageLayout;
        this.listrow = listrow;
        this.playIcon = playIcon;
        this.separator = separator;
        this.videoduration = videoduration;
        this.viewedimage = viewedimage;
        this.viewedname = viewedname;
    }

    public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

    @Nullable
    public GlobalSearchResultPojo getGlobalSearchResultPojo() {
        return mGlobalSearchResultPojo;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    /**
     * Abstract, so the subclass decides how the type string reaches the views; null is allowed.
     */
    public abstract void setType(@Nullable String type);

    @Nullable
    public String getType() {
        return mType;
    }

    public abstract void setRootView(@Nullable ViewGroup rootView);

    @Nullable
    public ViewGroup getRootView() {
        return mRootView;
    }

    @NonNull
    public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so the deprecated overload below is the only place
        // where the layout id meets inflateInternal on this path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchVideosBinding>inflateInternal(inflater, R.layout.global_search_videos, root, attachToRoot, component);
    }

    @NonNull
    public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GlobalSearchVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot return a detached tree without parent layout
        // parameters.
        return ViewDataBinding.<GlobalSearchVideosBinding>inflateInternal(inflater, R.layout.global_search_videos, null, false, component);
    }

    public static GlobalSearchVideosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GlobalSearchVideosBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id to this type.
        return (GlobalSearchVideosBinding) bind(component, view, R.layout.global_search_videos);
    }
}
