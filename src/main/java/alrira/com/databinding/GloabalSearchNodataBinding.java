/*
 * Abstract binding for gloabal_search_nodata that exposes its root layout, its text view and three
 * bindable variables. The setters are abstract so the subclass can mark dirty bits and request a
 * rebind, while the getters simply return the protected fields. The static inflate and bind
 * overloads all resolve to R.layout.gloabal_search_nodata, using the default component when none
 * is given.
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public abstract class GloabalSearchNodataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTextView;

  /**
   * Set through setNodatatext, or through setVariable with BR.nodatatext; it may be null.
   */
  @Bindable
  protected String mNodatatext;

  /**
   * A boxed Boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mHasData;

  /**
   * The subclass unboxes null as false, which hides nodataLayout.
   */
  @Bindable
  protected Boolean mNodatavisibility;

  /**
   * _localFieldCount is passed through to the base class; the subclass passes 0.
   */
  protected GloabalSearchNodataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nodataLayout, TextView nodataTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataLayout = nodataLayout;
    this.nodataTextView = nodataTextView;
  }

  public abstract void setNodatatext(@Nullable String nodatatext);

  @Nullable
  public String getNodatatext() {
    return mNodatatext;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }

  public abstract void setNodatavisibility(@Nullable Boolean nodatavisibility);

  @Nullable
  public Boolean getNodatavisibility() {
    return mNodatavisibility;
  }

  @NonNull
  public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GloabalSearchNodataBinding)ViewDataBinding.<GloabalSearchNodataBinding>inflateInternal(inflater, R.layout.gloabal_search_nodata, root, attachToRoot, component);
  }

  @NonNull
  public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GloabalSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GloabalSearchNodataBinding)ViewDataBinding.<GloabalSearchNodataBinding>inflateInternal(inflater, R.layout.gloabal_search_nodata, null, false, component);
  }

  /**
   * Binds an existing view whose root tag must be layout/gloabal_search_nodata_0; any other tag
   * makes the mapper throw.
   */
  public static GloabalSearchNodataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GloabalSearchNodataBinding bind(@NonNull View view, @Nullable Object component) {
    return (GloabalSearchNodataBinding)bind(component, view, R.layout.gloabal_search_nodata);
  }
}
