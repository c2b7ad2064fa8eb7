/*
 * Declares the header binding used at the top of dialogs: final references to its icons, title
 * text, divider view and root layout, plus one bindable title. The subclass stores the title
 * through the abstract setter, and the getter reads it back. The static inflate and bind methods
 * create the binding from R.layout.header_dialog_close.
 */
package alrira.com.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import alrira.com.R;

public abstract class HeaderDialogCloseBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.ImageView addNoteDialog;

  @NonNull
  public final android.widget.ImageView backButtonDialog;

  @NonNull
  public final android.widget.ImageView closeView;

  @NonNull
  public final android.widget.ImageView deleteDialog;

  @NonNull
  public final android.widget.RelativeLayout header;

  @NonNull
  public final android.widget.TextView jujamatitle;

  @NonNull
  public final android.widget.ImageView share;

  @NonNull
  public final android.view.View view;

  /**
   * Written by the subclass setter and read by getHeaderTitle; the implementation shows it in the
   * jujamatitle text.
   */
  @Bindable
  @Nullable
  protected java.lang.String mHeaderTitle;

  /**
   * The views are assigned once here and are final, so they keep referring to this layout's views
   * for the binding's whole life.
   */
  protected HeaderDialogCloseBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
    , @NonNull android.widget.ImageView addNoteDialog
    , @NonNull android.widget.ImageView backButtonDialog
    , @NonNull android.widget.ImageView closeView
    , @NonNull android.widget.ImageView deleteDialog
    , @NonNull android.widget.RelativeLayout header
    , @NonNull android.widget.TextView jujamatitle
    , @NonNull android.widget.ImageView share
    , @NonNull android.view.View view
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNoteDialog = addNoteDialog;
    this.backButtonDialog = backButtonDialog;
    this.closeView = closeView;
    this.deleteDialog = deleteDialog;
    this.header = header;
    this.jujamatitle = jujamatitle;
    this.share = share;
    this.view = view;
  }

  /**
   * Abstract, so the generated subclass decides how setting the title marks the binding dirty.
   */
  public abstract void setHeaderTitle(@Nullable java.lang.String HeaderTitle);

  public @Nullable java.lang.String getHeaderTitle(){
    return mHeaderTitle;
  }

  @NonNull
  public static alrira.com.databinding.HeaderDialogCloseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then resolves through the overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.HeaderDialogCloseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
    // The cast holds because R.layout.header_dialog_close produces a binding of this type.
    return (alrira.com.databinding.HeaderDialogCloseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.header_dialog_close, root, attachToRoot, component);
  }
  @NonNull
  public static alrira.com.databinding.HeaderDialogCloseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.HeaderDialogCloseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached.
    return (alrira.com.databinding.HeaderDialogCloseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.header_dialog_close, null, false, component);
  }
  @NonNull
  public static alrira.com.databinding.HeaderDialogCloseBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.HeaderDialogCloseBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
    // The view passed in must be the root of R.layout.header_dialog_close for the cast to succeed.
    return (alrira.com.databinding.HeaderDialogCloseBinding)bind(component, view, R.layout.header_dialog_close);
  }
}
