/*
 * Declares the search screen's binding: final references to its edit text, close icon, swipe
 * layout, list and root, plus two included child bindings (header and no-data). It also holds four
 * bindable variables, which the abstract setters in the subclass store and the getters here read
 * back. The static inflate and bind methods create the binding from R.layout.globasearch, either
 * by inflating it or by attaching to an existing view.
 */
package alrira.com.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import alrira.com.R;

public abstract class GlobasearchBinding extends androidx.databinding.ViewDataBinding {

  /**
   * This is a child binding for the included no-data layout, not a plain view; values for it are
   * pushed in by the subclass.
   */
  @NonNull
  public final alrira.com.databinding.GloabalSearchNodataBinding gloabalSearchNodata;

  @NonNull
  public final android.widget.EditText globalSearchEditText;

  /**
   * Child binding for the included header layout; it receives the header title.
   */
  @NonNull
  public final alrira.com.databinding.HeaderDialogCloseBinding headerDialogClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewGlobalSearch;

  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.ImageView searchClose;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;

  @Bindable
  @Nullable
  protected java.lang.String mHeaderTitle;

  @Bindable
  @Nullable
  protected java.lang.Boolean mHasData;

  @Bindable
  @Nullable
  protected java.lang.String mNodatatext;

  @Bindable
  @Nullable
  protected java.lang.Boolean mNodatavisibility;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 2, one for each child binding.
   */
  protected GlobasearchBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
    , @NonNull alrira.com.databinding.GloabalSearchNodataBinding gloabalSearchNodata
    , @NonNull android.widget.EditText globalSearchEditText
    , @NonNull alrira.com.databinding.HeaderDialogCloseBinding headerDialogClose
    , @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewGlobalSearch
    , @NonNull android.widget.LinearLayout root
    , @NonNull android.widget.ImageView searchClose
    , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gloabalSearchNodata = gloabalSearchNodata;
    this.globalSearchEditText = globalSearchEditText;
    this.headerDialogClose = headerDialogClose;
    this.recyclerViewGlobalSearch = recyclerViewGlobalSearch;
    this.root = root;
    this.searchClose = searchClose;
    this.swipe = swipe;
  }

  /**
   * These setters are abstract, so how each variable reaches the views is decided by the generated
   * subclass.
   */
  public abstract void setHeaderTitle(@Nullable java.lang.String headerTitle);

  public @Nullable java.lang.String getHeaderTitle() {
    return mHeaderTitle;
  }

  public abstract void setHasData(@Nullable java.lang.Boolean hasData);

  public @Nullable java.lang.Boolean getHasData(){
    return mHasData;
  }

  public abstract void setNodatavisibility(@Nullable java.lang.Boolean Nodatavisibility);

  public @Nullable java.lang.Boolean getNodatavisibility(){
    return mNodatavisibility;
  }

  public abstract void setNodatatext(@Nullable java.lang.String Nodatatext);

  public @Nullable java.lang.String getNodatatext(){
    return mNodatatext;
  }

  @NonNull
  public static alrira.com.databinding.GlobasearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then resolves through the overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.GlobasearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
    // inflateInternal builds the binding for R.layout.globasearch. The cast holds because that
    // layout's binding is this type.
    return (alrira.com.databinding.GlobasearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.globasearch, root, attachToRoot, component);
  }
  @NonNull
  public static alrira.com.databinding.GlobasearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.GlobasearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any parent.
    return (alrira.com.databinding.GlobasearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.globasearch, null, false, component);
  }
  @NonNull
  public static alrira.com.databinding.GlobasearchBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static alrira.com.databinding.GlobasearchBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
    // Binds a view that has already been inflated; the view must be the root of
    // R.layout.globasearch for the cast to succeed.
    return (alrira.com.databinding.GlobasearchBinding)bind(component, view, R.layout.globasearch);
  }
}
