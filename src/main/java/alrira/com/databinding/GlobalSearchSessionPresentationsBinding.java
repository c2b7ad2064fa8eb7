/*
 * Declares the view holder for the global_search_session_presentations layout. It has five view
 * fields, four bindable variables with getters, and static factories that inflate or bind that
 * layout. The variables are a search result, an stype string, a visibility flag and a root view
 * group. The setters are abstract so the concrete subclass controls how values reach the views;
 * the getters return the last value stored, which is null before any setter call.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrira.globalsearch.GlobalSearchResultPojo;

import alrira.com.R;

public abstract class GlobalSearchSessionPresentationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView listicon;

  @NonNull
  public final TextView listname;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final TextView separator;

  /**
   * Written only by the subclass's setters; any of the four variables may be null.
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
   * Stores the five exposed views located in the inflated layout. The count of observed local
   * fields comes from the subclass and is passed on to the base.
   */
  protected GlobalSearchSessionPresentationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView listicon, TextView listname,
      LinearLayout listrow, TextView separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.listicon = listicon;
    this.listname = listname;
    this.listrow = listrow;
    this.separator = separator;
  }

  public abstract void setGlobalSearchResultPojo(
      @Nullable GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  /**
   * The concrete binding stores the value and schedules the separator text to be rewritten.
   */
  public abstract void setStype(@Nullable String stype);

  @Nullable
  public String getStype() {
    return mStype;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  /**
   * The root view group is used by the concrete binding only as an argument of the click wiring.
   */
  public abstract void setRootView(@Nullable ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  /**
   * Supplies DataBindingUtil's default component; the four-argument overload it calls is
   * deprecated.
   */
  @NonNull
  public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchSessionPresentationsBinding>inflateInternal(inflater, R.layout.global_search_session_presentations, root, attachToRoot, component);
  }

  @NonNull
  public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchSessionPresentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<GlobalSearchSessionPresentationsBinding>inflateInternal(inflater, R.layout.global_search_session_presentations, null, false, component);
  }

  public static GlobalSearchSessionPresentationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchSessionPresentationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from global_search_session_presentations.
    return (GlobalSearchSessionPresentationsBinding)bind(component, view, R.layout.global_search_session_presentations);
  }
}
