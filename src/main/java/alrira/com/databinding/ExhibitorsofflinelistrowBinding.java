/*
 * Gives typed access to the views of the exhibitorsofflinelistrow layout, with static factories
 * that either inflate that layout or bind an existing view. Each factory reduces to
 * inflateInternal or bind with R.layout.exhibitorsofflinelistrow. The concrete subclass supplies
 * the view references through the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package alrira.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renveLia.view.MyTextView;
import com.renveLia.view.MyTextViewBold;

import alrira.com.R;

/**
 * Abstract because rebinding logic lives in ExhibitorsofflinelistrowBindingImpl; callers obtain
 * instances only through inflate or bind.
 */
public abstract class ExhibitorsofflinelistrowBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it refers to the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final ImageView arrowicon;

  @NonNull
  public final MyTextView des;

  @NonNull
  public final RelativeLayout exhibitorsListRowRl;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final MyTextView jobtitle;

  /**
   * The concrete subclass fills this from bindings[0], the layout's root view.
   */
  @NonNull
  public final LinearLayout listrow;

  @NonNull
  public final MyTextView nophotoLabel;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final MyTextView separator;

  @NonNull
  public final ImageView viewedimage;

  @NonNull
  public final ImageView viewedimage1;

  @NonNull
  public final RelativeLayout viewedimageLayout;

  @NonNull
  public final MyTextViewBold viewedname;

  @NonNull
  public final TextView viewednameandstate;

  @NonNull
  public final TextView viewednext;

  /**
   * Views arrive in alphabetical field order, not layout order. _localFieldCount is the number of
   * observable fields the subclass tracks, which is 0 for this layout.
   */
  protected ExhibitorsofflinelistrowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowicon, MyTextView des,
      RelativeLayout exhibitorsListRowRl, FrameLayout frameLayout1, MyTextView jobtitle,
      LinearLayout listrow, MyTextView nophotoLabel, ProgressBar progressBar1,
      MyTextView separator, ImageView viewedimage, ImageView viewedimage1,
      RelativeLayout viewedimageLayout, MyTextViewBold viewedname, TextView viewednameandstate,
      TextView viewednext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowicon = arrowicon;
    this.des = des;
    this.exhibitorsListRowRl = exhibitorsListRowRl;
    this.frameLayout1 = frameLayout1;
    this.jobtitle = jobtitle;
    this.listrow = listrow;
    this.nophotoLabel = nophotoLabel;
    this.progressBar1 = progressBar1;
    this.separator = separator;
    this.viewedimage = viewedimage;
    this.viewedimage1 = viewedimage1;
    this.viewedimageLayout = viewedimageLayout;
    this.viewedname = viewedname;
    this.viewednameandstate = viewednameandstate;
    this.viewednext = viewednext;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ExhibitorsofflinelistrowBinding)ViewDataBinding.<ExhibitorsofflinelistrowBinding>inflateInternal(inflater, R.layout.exhibitorsofflinelistrow, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExhibitorsofflinelistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ExhibitorsofflinelistrowBinding)ViewDataBinding.<ExhibitorsofflinelistrowBinding>inflateInternal(inflater, R.layout.exhibitorsofflinelistrow, null, false, component);
  }

  /**
   * Wraps an already inflated view; the view's root tag must be layout/exhibitorsofflinelistrow_0,
   * otherwise the mapper throws.
   */
  public static ExhibitorsofflinelistrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExhibitorsofflinelistrowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id makes DataBinderMapperImpl either construct
    // ExhibitorsofflinelistrowBindingImpl or throw.
    return (ExhibitorsofflinelistrowBinding)bind(component, view, R.layout.exhibitorsofflinelistrow);
  }
}
