/*
 * Declares the data-binding class for the people_list_offline layout, with a final field for each
 * view the row exposes. The static inflate overloads build a new view tree from that layout, and
 * the bind overloads wrap an existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts or to the same
 * ViewDataBinding helpers. The fields are filled once, by the constructor that subclasses call,
 * and are never reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renveLia.view.MyTextView;

import alrira.com.R;

@SuppressWarnings("deprecation")
public abstract class PeopleListOfflineBinding extends ViewDataBinding {
	@NonNull
	public final TextView comanyNameTxt;
	@NonNull
	public final TextView emailTxt;
	@NonNull
	public final TextView jobtitleTxt;
	@NonNull
	public final LinearLayout listrow;
	@NonNull
	public final ImageView moreIcon;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final TextView nophotoLabel;
	@NonNull
	public final TextView numberTxt;
	@NonNull
	public final ImageView personImageView;
	@NonNull
	public final TextView phoneNumberTxt;
	@NonNull
	public final MyTextView separator;
	@NonNull
	public final RelativeLayout viewedimageLayout;

	/**
	 * Takes the already-located views in a fixed order and stores them, after handing the
	 * component, root view and observed-field count to ViewDataBinding.
	 */
	protected PeopleListOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
									   TextView comanyNameTxt, TextView emailTxt, TextView jobtitleTxt,
									   LinearLayout listrow, ImageView moreIcon, TextView nameText,
									   TextView nophotoLabel, TextView numberTxt, ImageView personImageView,
									   TextView phoneNumberTxt, MyTextView separator,
									   RelativeLayout viewedimageLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.comanyNameTxt = comanyNameTxt;
		this.emailTxt = emailTxt;
		this.jobtitleTxt = jobtitleTxt;
		this.listrow = listrow;
		this.moreIcon = moreIcon;
		this.nameText = nameText;
		this.nophotoLabel = nophotoLabel;
		this.numberTxt = numberTxt;
		this.personImageView = personImageView;
		this.phoneNumberTxt = phoneNumberTxt;
		this.separator = separator;
		this.viewedimageLayout = viewedimageLayout;
	}

	/**
	 * Use this form to have LayoutInflater take layout params from root, and optionally attach the
	 * new row to it.
	 */
	@NonNull
	public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id is fixed here, so every binding this class returns wraps a
		// people_list_offline view tree.
		return ViewDataBinding.<PeopleListOfflineBinding>inflateInternal(inflater, R.layout.people_list_offline, root, attachToRoot, component);
	}

	@NonNull
	public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PeopleListOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with a null parent and attachToRoot false, so the caller must add the returned
		// root view to a container.
		return ViewDataBinding.<PeopleListOfflineBinding>inflateInternal(inflater, R.layout.people_list_offline, null, false, component);
	}

	/**
	 * For a view already inflated from people_list_offline, such as a recycled list row.
	 */
	public static PeopleListOfflineBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PeopleListOfflineBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast is needed because ViewDataBinding.bind returns the base type. The layout id
		// lets it check that the view really came from this layout.
		return (PeopleListOfflineBinding)bind(component, view, R.layout.people_list_offline);
	}
}
