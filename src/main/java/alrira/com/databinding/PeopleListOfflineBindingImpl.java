/*
 * Implements the binding by looking up each view once and then doing no further binding work. A
 * static table gives each view id a slot from 1 to 11; mapBindings fills a 12-slot array, with the
 * root LinearLayout in slot 0. The private constructor passes those slots to the superclass, tags
 * the root, and marks everything dirty. There are no variables or observed fields, so
 * executeBindings only clears the dirty state.
 */
package alrira.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrira.com.R;

@SuppressWarnings("deprecation")
public class PeopleListOfflineBindingImpl extends PeopleListOfflineBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// The slot numbers must match the array indexes read in the private constructor; for
		// example, R.id.moreIcon goes to slot 10, which becomes moreIcon.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.viewedimage_layout, 1);
		sViewsWithIds.put(R.id.personImageView, 2);
		sViewsWithIds.put(R.id.nophoto_label, 3);
		sViewsWithIds.put(R.id.nameText, 4);
		sViewsWithIds.put(R.id.jobtitleTxt, 5);
		sViewsWithIds.put(R.id.comanyNameTxt, 6);
		sViewsWithIds.put(R.id.emailTxt, 7);
		sViewsWithIds.put(R.id.phoneNumberTxt, 8);
		sViewsWithIds.put(R.id.numberTxt, 9);
		sViewsWithIds.put(R.id.moreIcon, 10);
		sViewsWithIds.put(R.id.separator, 11);
	}

	/**
	 * Starts with all bits set, so hasPendingBindings reports true even before the constructor
	 * calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	public PeopleListOfflineBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		// The 12 is slot 0 for the root plus the 11 ids in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private PeopleListOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[5]
				, (android.widget.LinearLayout) bindings[0]
				, (android.widget.ImageView) bindings[10]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[9]
				, (android.widget.ImageView) bindings[2]
				, (android.widget.TextView) bindings[8]
				, (com.renveLia.view.MyTextView) bindings[11]
				, (android.widget.RelativeLayout) bindings[1]
				);
		// Clears listrow's tag after the views are mapped; setRootTag then stores this binding on
		// root so a later bind call can find it.
		this.listrow.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// One bit is enough because there is only a single thing to invalidate: the whole row.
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

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Reports success for any id without storing anything, since this binding has no variable
		// fields.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The observed-field count passed to super is 0, so nothing is ever registered to notify
		// here.
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flags is the only work, because no view here gets values written to it.
			mDirtyFlags = 0;
		}
	}
}
