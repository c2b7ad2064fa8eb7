/*
 * Exposes the views of the global_search_sponser layout as final fields and declares four bindable
 * variables: a search result object, a visibility flag, a root view group and a type string.
 * Instances come from the static inflate and bind overloads, and each form without a component
 * forwards with DataBindingUtil's default component before ViewDataBinding builds or binds the
 * tree. Values enter through the abstract setters, which GlobalSearchSponserBindingImpl implements
 * by storing the value, marking it dirty and requesting a rebind; the getters just return the
 * stored field.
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

public abstract class GlobalSearchSponserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowicon;
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final ImageView orgLogo;
    @NonNull
    public final ImageView patronIcon;
    @NonNull
    public final TextView separator;
    @NonNull
    public final RelativeLayout viewedimageLayout;
    @NonNull
    public final TextView viewedname;
    /**
     * These fields stay null until the matching setter runs; GlobalSearchSponserBindingImpl treats
     * a null result as four null strings and a null visibility as false.
     */
    @Bindable
    protected GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected ViewGroup mRootView;
    @Bindable
    protected String mType;

    /**
     * The seven views arrive already located; GlobalSearchSponserBindingImpl passes them from its
     * bindings array, so this parameter order must match the slots it reads.
     */
    protected GlobalSearchSponserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView arrowicon, LinearLayout listrow, ImageView orgLogo, ImageView patronIcon, TextView separator,
                                         RelativeLayout viewedimageLayout, TextView viewedname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowicon = arrowicon;
        this.listrow = listrow;
        this.orgLogo = orgLogo;
        this.patronIcon = patronIcon;
        this.separator = separator;
        this.viewedimageLayout = viewedimageLayout;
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

    public abstract void setRootView(@Nullable ViewGroup rootView);

    @Nullable
    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * GlobalSearchSponserBindingImpl shows this string as the text of the separator view.
     */
    public abstract void setType(@Nullable String type);

    @Nullable
    public String getType() {
        return mType;
    }

    @NonNull
    public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands R.layout.global_search_sponser to inflateInternal; with attachToRoot false and a
     * non-null root, root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchSponserBinding>inflateInternal(inflater, R.layout.global_search_sponser, root, attachToRoot, component);
    }

    @NonNull
    public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null root and false give a detached tree with no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static GlobalSearchSponserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchSponserBinding>inflateInternal(inflater, R.layout.global_search_sponser, null, false, component);
    }

    public static GlobalSearchSponserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree of this layout that is already inflated and casts the result.
     */
    @Deprecated
    public static GlobalSearchSponserBinding bind(@NonNull View view, @Nullable Object component) {
        return (GlobalSearchSponserBinding) bind(component, view, R.layout.global_search_sponser);
    }
}
