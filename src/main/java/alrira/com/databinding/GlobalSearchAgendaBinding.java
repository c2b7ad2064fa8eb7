/*
 * Declares the view holder for the global_search_agenda layout. It has one final field for each
 * view the layout exposes, four bindable variables with getters, and static factories that inflate
 * or bind that layout. The variables are a visibility flag, a type string, a search result and a
 * root view group. The setters are abstract, so a concrete subclass decides how a new value
 * reaches the views. Callers get an instance from inflate or bind and then set variables; the
 * getters only return whatever the last setter stored, which is null until then.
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

public abstract class GlobalSearchAgendaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToSchView;

  @NonNull
  public final LinearLayout agendalay;

  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final TextView certificationtype;

  @NonNull
  public final TextView complexitylevel;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final TextView locTxt;

  @NonNull
  public final TextView moderator;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout rowlay;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView sessionaudience;

  @NonNull
  public final TextView sessioncategory;

  @NonNull
  public final TextView sessionlevel;

  @NonNull
  public final TextView sessiontag;

  @NonNull
  public final TextView sessiontype;

  @NonNull
  public final TextView speaker;

  @NonNull
  public final TextView stTimeTxt;

  @NonNull
  public final RelativeLayout starttimeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trackText;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected String mType;

  @Bindable
  protected GlobalSearchResultPojo mGlobalSearchResultPojo;

  @Bindable
  protected ViewGroup mRootView;

  /**
   * Receives views already located in the inflated hierarchy and stores each in its final field,
   * so the view references are fixed for the whole life of the binding. The base constructor takes
   * the binding component, the root and the number of observed local fields.
   */
  protected GlobalSearchAgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addToSchView, LinearLayout agendalay, ImageView arrowicon,
      TextView certificationtype, TextView complexitylevel, TextView descText, View divider,
      View dividerView, ImageView icon, LinearLayout listrow, TextView locTxt, TextView moderator,
      ImageView more, LinearLayout rowlay, TextView separator, TextView sessionaudience,
      TextView sessioncategory, TextView sessionlevel, TextView sessiontag, TextView sessiontype,
      TextView speaker, TextView stTimeTxt, RelativeLayout starttimeLayout, TextView timeText,
      TextView titleText, TextView trackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToSchView = addToSchView;
    this.agendalay = agendalay;
    this.arrowicon = arrowicon;
    this.certificationtype = certificationtype;
    this.complexitylevel = complexitylevel;
    this.descText = descText;
    this.divider = divider;
    this.dividerView = dividerView;
    this.icon = icon;
    this.listrow = listrow;
    this.locTxt = locTxt;
    this.moderator = moderator;
    this.more = more;
    this.rowlay = rowlay;
    this.separator = separator;
    this.sessionaudience = sessionaudience;
    this.sessioncategory = sessioncategory;
    this.sessionlevel = sessionlevel;
    this.sessiontag = sessiontag;
    this.sessiontype = sessiontype;
    this.speaker = speaker;
    this.stTimeTxt = stTimeTxt;
    this.starttimeLayout = starttimeLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.trackText = trackText;
  }

  /**
   * The concrete binding stores the value in mVisible, marks it changed and schedules the affected
   * views to be refreshed; none of that happens here.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setGlobalSearchResultPojo(
      @Nullable GlobalSearchResultPojo globalSearchResultPojo);

  @Nullable
  public GlobalSearchResultPojo getGlobalSearchResultPojo() {
    return mGlobalSearchResultPojo;
  }

  /**
   * The root view group is used by the concrete binding only when wiring click handling, not for
   * any text or visibility.
   */
  public abstract void setRootView(@Nullable ViewGroup rootView);

  @Nullable
  public ViewGroup getRootView() {
    return mRootView;
  }

  /**
   * Preferred entry point: it supplies DataBindingUtil's default component and forwards to the
   * deprecated four-argument form. Pass attachToRoot false when the parent, such as a list, adds
   * the row itself.
   */
  @NonNull
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the global_search_agenda layout, so the returned binding
    // always matches the declared view fields.
    return ViewDataBinding.<GlobalSearchAgendaBinding>inflateInternal(inflater, R.layout.global_search_agenda, root, attachToRoot, component);
  }

  @NonNull
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place the root
    // view into a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GlobalSearchAgendaBinding>inflateInternal(inflater, R.layout.global_search_agenda, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, again using the default component.
   */
  public static GlobalSearchAgendaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchAgendaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from global_search_agenda, whose binding
    // class is this type.
    return (GlobalSearchAgendaBinding)bind(component, view, R.layout.global_search_agenda);
  }
}
