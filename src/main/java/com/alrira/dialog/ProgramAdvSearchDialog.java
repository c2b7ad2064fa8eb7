/*
 * Full-screen dialog for editing a set of program search filters and handing them to a listener.
 * The left list offers two filter groups: basic text fields and category. Picking a group either
 * shows the four text fields or fills the right list with category names. Text edits and category
 * taps write into a private copy of the values, then refresh the left list so its marker icon
 * shows which groups hold a filter. Category ids and names are fetched through ProgramMethods into
 * static lists that every instance shares, and are reused until clearStaticData empties them.
 * Search hands the copy to the listener, while the clear button hands it null.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ProgramAdvSearchDialog extends AppCompatDialog {
	private EditText memberEdit, locationEdit, hostEdit, keywordEdit;
	private View basicSrchLayout;
	private Context context;
	private ProgramAdvSearchListener listener;
	private ListView typeList, valuesList;
	private ArrayList<String> mTypes = new ArrayList<>();
	/**
	 * Starts on the basic group, so that row is highlighted when the dialog opens; rows are
	 * matched to it by case-insensitive text.
	 */
	private String selType = StringsModel.getValue(StringsModel.basic_srch);
	private ArrayList<String> mValues = new ArrayList<>();
	/**
	 * Name, not id, of the highlighted category; value rows are compared to it by text.
	 */
	private String selValue;
	private TypesAdapter typesAdapter;
	private TypesValuesAdapter valuesAdapter;
	private ProgramAdvSrchSelValues_BO selValues;
	/**
	 * Cache shared by every dialog instance; index i of categoriesIds pairs with index i of
	 * categoriesNames.
	 */
	public static ArrayList<String> categoriesIds = new ArrayList<>();
	public static ArrayList<String> categoriesNames = new ArrayList<>();

	public ProgramAdvSearchDialog(Context context,
			ProgramAdvSrchSelValues_BO selValues,
			ProgramAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		this.selValues = selValues;
		// With a null argument the field stays null and no copy is made.
		if (selValues != null) {
			// Work on a copy so the caller's values stay untouched until search is pressed
			this.selValues = new ProgramAdvSrchSelValues_BO();
			this.selValues.setAdvMember(selValues.getAdvMember());
			this.selValues.setAdvLocation(selValues.getAdvLocation());
			this.selValues.setAdvHost(selValues.getAdvHost());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setSelCategoryId(selValues.getSelCategoryId());
		}
		this.listener = listener;
	}

	/**
	 * Empties the shared category cache, so the next category selection fetches the list again.
	 */
	public static void clearStaticData() {
		categoriesIds.clear();
		categoriesNames.clear();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.agenda_adv_srch_layout);
			// Set after setContentView so the window fills the screen instead of wrapping its
			// content.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle))
					.setText(StringsModel
							.getValue(StringsModel.adv_srch_title));
			memberEdit = (EditText) findViewById(R.id.titleEdit);
			// Falls back to an English hint when the localized string is empty; the same applies
			// to the host hint below.
			memberEdit
					.setHint(StringsModel.getValue(StringsModel.member)
							.
									length() > 0 ? StringsModel
							.getValue(StringsModel.member) : "Member");
			hostEdit = (EditText) findViewById(R.id.locationEdit);
			hostEdit
					.setHint(StringsModel.getValue(StringsModel.host).
							length() > 0 ? StringsModel
							.getValue(StringsModel.host) : "Host");
			locationEdit = (EditText) findViewById(R.id.speakerEdit);
			locationEdit.setHint(StringsModel.getValue(StringsModel.adv_location));
			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getValue(StringsModel.adv_keyword));

			// Prefill happens before the watchers are added, so these setText calls fire no
			// watcher while typesAdapter is still unassigned.
			if (selValues != null) {
				memberEdit.setText(selValues.getAdvMember());
				hostEdit.setText(selValues.getAdvHost());
				locationEdit.setText(selValues.getAdvLocation());
				keywordEdit.setText(selValues.getAdvKeyword());
			}

			memberEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Refreshing the type list re-evaluates the marker, so typing into an empty
					// form makes the basic row's icon appear.
					selValues.setAdvMember(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			locationEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvLocation(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			hostEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvHost(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			basicSrchLayout = findViewById(R.id.basicLayout);
			findViewById(R.id.closeView).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Hides the keyboard first, because it can stay on screen after the
							// dialog is dismissed.
							InputMethodManager imm = (InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							if (getWindow().getCurrentFocus() != null)
								imm.hideSoftInputFromWindow(getWindow()
										.getCurrentFocus().getWindowToken(), 0);
							dismiss();
						}
					});

			Button srchBtn = (Button) findViewById(R.id.search);
			srchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
			srchBtn.setTypeface(StaticData.typeface_bold);
			srchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Without a listener the button does nothing and the dialog stays open.
					if (listener != null) {
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (getWindow().getCurrentFocus() != null)
							imm.hideSoftInputFromWindow(getWindow()
									.getCurrentFocus().getWindowToken(), 0);
						// Only the edited copy is passed; the object given to the constructor was
						// never written to.
						listener.onComplete(selValues);
						dismiss();
					}
				}
			});

			Button cancelBtn = (Button) findViewById(R.id.cancel);
			cancelBtn
					.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null)
						imm.hideSoftInputFromWindow(getWindow()
								.getCurrentFocus().getWindowToken(), 0);
					// Null tells the listener to drop all filters; the typed values are discarded.
					if (listener != null) {
						listener.onComplete(null);
						dismiss();
					}
				}
			});

			// Runs after the watchers are added but before any can fire, and creates the adapters
			// they refresh.
			loadTypes();
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the group names in a fixed order (basic, then category) and attaches the type adapter.
	 * The values adapter is created here but only attached once a category row is tapped.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.cd_category));

		typeList = (ListView) findViewById(R.id.advTypeList);
		valuesList = (ListView) findViewById(R.id.advValuesList);

		typesAdapter = new TypesAdapter();
		typeList.setAdapter(typesAdapter);

		valuesAdapter = new TypesValuesAdapter();
	}

	/**
	 * Left list of filter groups: it highlights the selected group in gray and shows the marker
	 * icon for groups that hold a value.
	 */
	private class TypesAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ViewHolder holder;

		public TypesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Rows are inflated once and reused through the ViewHolder kept in the view's tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);
				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimensionPixelSize(
								R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				holder.name.setText(mTypes.get(position));
				if (selType.equalsIgnoreCase(mTypes.get(position)))
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.gray));
				else
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.app_back_color));

				// Mark a type whose filters currently hold a value
				if (mTypes.get(position).equalsIgnoreCase(
						StringsModel.getValue(StringsModel.basic_srch))
						&& (selValues.getAdvMember().length() > 0
								|| selValues.getAdvHost().length() > 0
								|| selValues.getAdvLocation().length() > 0 || selValues
								.getAdvKeyword().length() > 0)
						|| (mTypes.get(position).equalsIgnoreCase(
								StringsModel.getValue(StringsModel.cd_category))
								&& selValues.getSelCategoryId().length() > 0 && !selValues
								.getSelCategoryId().equalsIgnoreCase("0"))) {
					// A category id of "0" or empty counts as unset, so id "0" leaves the category
					// row unmarked, while any other id such as "12" marks it.
					holder.rb.setVisibility(View.VISIBLE);
				} else
					holder.rb.setVisibility(View.INVISIBLE);

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Moving selType and refreshing moves the gray highlight to the tapped
						// row.
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						if (mTypes.get(position).equalsIgnoreCase(
								StringsModel
										.getValue(StringsModel.basic_srch))) {
							basicSrchLayout.setVisibility(View.VISIBLE);
							valuesList.setVisibility(View.GONE);
						} else {
							basicSrchLayout.setVisibility(View.GONE);
							valuesList.setVisibility(View.VISIBLE);

							InputMethodManager imm = (InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							if (getWindow().getCurrentFocus() != null)
								imm.hideSoftInputFromWindow(getWindow()
										.getCurrentFocus().getWindowToken(), 0);
							// The adapter is reattached on every tap of a non-basic row.
							valuesList.setAdapter(valuesAdapter);

							if (mTypes.get(position)
									.equalsIgnoreCase(
											StringsModel
													.getValue(StringsModel.cd_category))) {
								// Uses the cache when it has entries; otherwise fetches, and the
								// list fills in when the response arrives.
								if (categoriesIds.size() > 0) {
									// mValues becomes the same list object as the static names,
									// not a copy.
									mValues = categoriesNames;
									// If the stored id is not in the cache, getPositionById yields
									// 0, so the first category shows as selected.
									selValue = categoriesNames.get(
											getPositionById(selValues
													.getSelCategoryId(),
													categoriesIds));
									valuesAdapter.notifyDataSetChanged();
								} else {
									loadCategories();
								}
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}
	}

	/**
	 * Linear, case-insensitive search for id in ids_list. Returns the index of the first match, or
	 * 0 when nothing matches or the list is empty. Example: id "7" in ["3","7"] gives 1, and id
	 * "9" gives 0.
	 */
	private int getPositionById(String id, ArrayList<String> ids_list) {
		int position = 0;
		for (int i = 0; i < ids_list.size(); i++) {
			if (id.equalsIgnoreCase(ids_list.get(i))) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Fetches categories asynchronously. On success it empties and refills the static lists in
	 * place, so every reference to them sees the new entries, then selects the entry for the
	 * stored id. Errors are ignored and leave the lists as they were.
	 */
	void loadCategories() {
		ProgramMethods.callProgramCategories(context,
				new AsyncDoneListListner() {
					@Override
					public void onCompleted(ArrayList<String> ids,
							ArrayList<String> names) {
						categoriesIds.clear();
						categoriesNames.clear();
						categoriesIds.addAll(ids);
						categoriesNames.addAll(names);
						mValues = categoriesNames;
						selValue = categoriesNames.get(getPositionById(
								selValues.getSelCategoryId(), categoriesIds));
						valuesAdapter.notifyDataSetChanged();
					}
					@Override
					public void onError(String error) {

					}
				});
	}

	/**
	 * Right list of values for the selected group: each row shows a radio icon, on when the row's
	 * text equals selValue.
	 */
	private class TypesValuesAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ViewHolder holder;

		public TypesValuesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimensionPixelSize(
								R.dimen.text_size_h5));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// Selection is matched by name, so two categories with the same name would both
				// show as selected.
				if (selValue.equalsIgnoreCase(mValues.get(position))) {
					holder.name.setTextColor(context.getResources().getColor(
							R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				} else {
					holder.name.setTextColor(context.getResources().getColor(
							R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}

				// Values pass through Utils.convertHTMLTEXT before display, while the comparison
				// above uses the raw text.
				holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the category group writes a value; position indexes both parallel
						// lists, so the name and id stay paired.
						if (selType.equalsIgnoreCase(StringsModel
								.getValue(StringsModel.cd_category))) {
							selValue = categoriesNames.get(position);
							selValues.setSelCategoryId(categoriesIds
									.get(position));
						}
						// Both lists are refreshed: the radio moves here, and the category marker
						// on the left updates.
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView rb;
		}
	}
}
