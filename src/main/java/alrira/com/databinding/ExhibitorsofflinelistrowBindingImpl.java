/*
 * Concrete binding for exhibitorsofflinelistrow. It locates fifteen views and hands them to the
 * abstract parent, but binds no variables, so a rebind only clears the dirty flag. The public
 * constructor maps the view tree once using the static id table, and the private one casts each
 * slot to its view type.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

public class ExhibitorsofflinelistrowBindingImpl extends ExhibitorsofflinelistrowBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to a slot in the bindings array; slot 0 is reserved for the root, so the ids
   * use slots 1 through 14.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.separator, 1);
    sViewsWithIds.put(R.id.exhibitorsListRowRl, 2);
    sViewsWithIds.put(R.id.frameLayout1, 3);
    sViewsWithIds.put(R.id.viewedimage1, 4);
    sViewsWithIds.put(R.id.progressBar1, 5);
    sViewsWithIds.put(R.id.viewedimage_layout, 6);
    sViewsWithIds.put(R.id.viewedimage, 7);
    sViewsWithIds.put(R.id.nophoto_label, 8);
    sViewsWithIds.put(R.id.viewedname, 9);
    // The id des__ fills the field named des.
    sViewsWithIds.put(R.id.des__, 10);
    sViewsWithIds.put(R.id.jobtitle, 11);
    sViewsWithIds.put(R.id.viewednameandstate, 12);
    sViewsWithIds.put(R.id.viewednext, 13);
    sViewsWithIds.put(R.id.arrowicon, 14);
  }

  public ExhibitorsofflinelistrowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots in total: the root at index 0 plus the fourteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ExhibitorsofflinelistrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local observable fields. Slots are passed in the parent's alphabetical parameter order, so
    // the indices look shuffled; for example, arrowicon comes from slot 14.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (com.renveLia.view.MyTextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.renveLia.view.MyTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (com.renveLia.view.MyTextView) bindings[8]
        , (android.widget.ProgressBar) bindings[5]
        , (com.renveLia.view.MyTextView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.renveLia.view.MyTextViewBold) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    // Clears the tag that identified the root once the views have been mapped.
    this.listrow.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used; any nonzero value keeps hasPendingBindings true until executeBindings
      // resets it.
      mDirtyFlags = 0x1L;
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
   * This layout has no variables, yet every id reports true and nothing is stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing needs to be applied; resetting the flags is the whole effect.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
