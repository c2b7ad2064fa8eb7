/*
 * Pushes nodatatext into the text view and nodatavisibility into the root layout's visibility,
 * tracking which inputs changed in a bit mask. Setters set a bit and request a rebind.
 * executeBindings snapshots and clears the mask under the lock, then updates only the views whose
 * bits are set. Bit 0x8 stands for a full refresh and is included in both view masks.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import alrira.com.BR;

public class GloabalSearchNodataBindingImpl extends GloabalSearchNodataBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both views are found through tags, which the constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public GloabalSearchNodataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GloabalSearchNodataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.nodataLayout.setTag(null);
    this.nodataTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-refresh bit is set. Since 0x8 is part of both 0xc and 0xa, the next
      // executeBindings updates both visibility and text.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for ids other than the three variables, so callers can tell the variable was not
   * handled. A value of the wrong type throws ClassCastException at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.hasData == variableId) {
      setHasData((Boolean) variable);
    }
    else if (BR.nodatatext == variableId) {
      setNodatatext((String) variable);
    }
    else if (BR.nodatavisibility == variableId) {
      setNodatavisibility((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHasData(@Nullable Boolean HasData) {
    this.mHasData = HasData;
  }
  @Override
  public void setNodatatext(@Nullable String Nodatatext) {
    this.mNodatatext = Nodatatext;
    synchronized(this) {
      // Bit 0x2 selects the text update in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.nodatatext);
    super.requestRebind();
  }
  @Override
  public void setNodatavisibility(@Nullable Boolean Nodatavisibility) {
    this.mNodatavisibility = Nodatavisibility;
    synchronized(this) {
      // Bit 0x4 selects the visibility update.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.nodatavisibility);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen together under the lock, so a setter running on another thread
      // during binding sets a fresh bit instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String nodatatext = mNodatatext;
    java.lang.Boolean nodatavisibility = mNodatavisibility;

    int nodatavisibilityJavaLangObjectNodataLayoutVISIBLENodataLayoutGONE = 0;
    boolean nodatavisibilityBoolean = false;

        // 0xc is nodatavisibility (0x4) or full refresh (0x8), and safeUnbox turns a null value
        // into false. For example, after only setNodatatext the mask is 0x2, and 0x2 & 0xc is 0,
        // so visibility is left alone.
        if ((dirtyFlags & 0xcL) != 0) {



                // read nodatavisibility ? nodataLayout.VISIBLE : nodataLayout.GONE
        nodatavisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(nodatavisibility);
        if((dirtyFlags & 0xcL) != 0) {
          if(nodatavisibilityBoolean) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


                // read nodatavisibility ? nodataLayout.VISIBLE : nodataLayout.GONE
        nodatavisibilityJavaLangObjectNodataLayoutVISIBLENodataLayoutGONE = ((nodatavisibilityBoolean) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Null or false gives GONE, which also removes the layout from measurement; true gives
      // VISIBLE.
      this.nodataLayout.setVisibility(nodatavisibilityJavaLangObjectNodataLayoutVISIBLENodataLayoutGONE);
    }
    // 0xa is nodatatext (0x2) or full refresh (0x8); for a mask of 0x2, 0x2 & 0xa is 2, so the
    // text is set.
    if ((dirtyFlags & 0xaL) != 0) {

      TextViewBindingAdapter.setText(this.nodataTextView, nodatatext);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): nodatatext
        flag 2 (0x4L): nodatavisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): nodataLayout.GONE
        flag 5 (0x20L): nodataLayout.VISIBLE
      flag mapping end*/
}
