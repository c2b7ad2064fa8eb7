/*
 * Holds typed references to the views of the global_search_socialfeed layout, along with four
 * bindable variables: a search result object, a type string, a visibility flag and a root view
 * group. Callers get an instance from one of the static inflate overloads, which build the view
 * tree from R.layout.global_search_socialfeed, or from bind, which attaches to a view tree that
 * already exists. Each overload without a component argument forwards to its component-taking twin
 * with DataBindingUtil's default component, so each entry style reaches ViewDataBinding through
 * one call. The setters are abstract, so a concrete subclass decides how a new value reaches the
 * views; the getters here only return what was last stored.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;
import com.alrira.view.CircularImageView;

import alrira.com.R;

/**
 * Abstract, so the ViewDataBinding base drives rebinding while a subclass supplies the setters and
 * the binding logic; each public view field is final and is assigned exactly once, in the
 * constructor.
 */
public abstract class GlobalSearchSocialfeedBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout InnerRelativeLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView daysagoText;
    @NonNull
    public final TextView documentText;
    @NonNull
    public final FrameLayout imgLayout;
    @NonNull
    public final LinearLayout listrow;
    @NonNull
    public final LinearLayout listrow1;
    @NonNull
    public final ImageView moreOptions;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView nophotoLabel;
    @NonNull
    public final TextView pdes;
    @NonNull
    public final TextView pdesSub;
    @NonNull
    public final ImageView pimg;
    @NonNull
    public final ImageView playicon;
    @NonNull
    public final RelativeLayout previewLay;
    @NonNull
    public final TextView ptitle;
    @NonNull
    public final TextView ptitle2;
    @NonNull
    public final TextView recentCommentText;
    @NonNull
    public final TextView separator;
    @NonNull
    public final TextView sponsorText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button takepollBtn;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final ImageView thumbimageViewlarge;
    @NonNull
    public final RelativeLayout thumblargeLayout;
    @NonNull
    public final CircularImageView viewedimage;
    @NonNull
    public final WebView webview;
    /**
     * The four protected bindable fields start null, and the getters below return whatever a
     * subclass has last stored in them.
     */
    @Bindable
    protected GlobalSearchResultPojo mGlobalSearchResultPojo;
    @Bindable
    protected String mStype;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected ViewGroup mRootView;

    /**
     * Receives the views already located, in a fixed order, and passes the binding component, root
     * view and count of observed local fields to ViewDataBinding; swapping two arguments of the
     * same type, such as listrow and listrow1, would still compile but would wire the wrong view
     * to the field.
     */
    protected GlobalSearchSocialfeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout InnerRelativeLayout, TextView captionText, TextView daysagoText, TextView documentText,
                                            FrameLayout imgLayout, LinearLayout listrow, LinearLayout listrow1, ImageView moreOptions, TextView nameText,
                                            TextView nophotoLabel, TextView pdes, TextView pdesSub, ImageView pimg, ImageView playicon,
                                            RelativeLayout previewLay, TextView ptitle, TextView ptitle2, TextView recentCommentText,
                                            TextView separator, TextView sponsorText, TextView statusText, Button takepollBtn, LinearLayout textLayout,
                                            ImageView thumbimageViewlarge, RelativeLayout thumblargeLayout, CircularImageView viewedimage,
                                            WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.InnerRelativeLayout = InnerRelativeLayout;
        this.captionText = captionText;
        this.daysagoText = daysagoText;
        this.documentText = documentText;
        this.imgLayout = imgLayout;
        this.listrow = listrow;
        this.listrow1 = listrow1;
        this.moreOptions = moreOptions;
        this.nameText = nameText;
        this.nophotoLabel = nophotoLabel;
        this.pdes = pdes;
        this.pdesSub = pdesSub;
        this.pimg = pimg;
        this.playicon = playicon;
        this.previewLay = previewLay;
        this.ptitle = ptitle;
        this.ptitle2 = ptitle2;
        this.recentCommentText = recentCommentText;
        this.separator = separator;
        this.sponsorText = sponsorText;
        this.statusText = statusText;
        this.takepollBtn = takepollBtn;
        this.textLayout = textLayout;
        this.thumbimageViewlarge = thumbimageViewlarge;
        this.thumblargeLayout = thumblargeLayout;
        this.viewedimage = viewedimage;
        this.webview = webview;
    }

    /**
     * Abstract, so how a new result object is stored and pushed to the views is up to the
     * subclass; null is an allowed argument.
     */
    public abstract void setGlobalSearchResultPojo(@Nullable GlobalSearchResultPojo globalSearchResultPojo);

    @Nullable
    public GlobalSearchResultPojo getGlobalSearchResultPojo() {
        return mGlobalSearchResultPojo;
    }

    public abstract void setStype(@Nullable String stype);

    @Nullable
    public String getStype() {
        return mStype;
    }

    /**
     * Takes a boxed Boolean, so null is a possible value distinct from false; how null is shown
     * depends on the subclass.
     */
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
     * Inflates with the default binding component; with attachToRoot true the new tree is added to
     * root, otherwise root, when given, only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root-taking overload above routes here, and this is where the layout id is handed to
     * ViewDataBinding.inflateInternal.
     */
    @NonNull
    @Deprecated
    public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchSocialfeedBinding>inflateInternal(inflater, R.layout.global_search_socialfeed, root, attachToRoot, component);
    }

    @NonNull
    public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The no-root overload above routes here; passing null root and false returns a detached tree
     * whose root has no parent layout parameters until a caller adds it somewhere.
     */
    @NonNull
    @Deprecated
    public static GlobalSearchSocialfeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GlobalSearchSocialfeedBinding>inflateInternal(inflater, R.layout.global_search_socialfeed, null, false, component);
    }

    public static GlobalSearchSocialfeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for an existing view through ViewDataBinding.bind with this layout's id
     * and casts the result to this type.
     */
    @Deprecated
    public static GlobalSearchSocialfeedBinding bind(@NonNull View view, @Nullable Object component) {
        return (GlobalSearchSocialfeedBinding) bind(component, view, R.layout.global_search_socialfeed);
    }
}
