/*
 * A full-screen dialog for editing search criteria, starting from a copy of the caller's
 * selections. A side list offers three choices: basic text fields, content type, and (unless the
 * content type is products) category. Edits are written into the private copy `selValues`, and the
 * two adapters are refreshed so the side list shows a tick next to each choice that holds a value.
 * A filter box narrows the category names through the values adapter's `Filter`. Search passes the
 * edited copy to the listener, Clear passes null, and the close view dismisses without calling the
 * listener.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ContentAdvSrchSelValues_BO;
import com.alrira.listener.ContentAdvSearchListener;
import com.alrira.model.StringsModel;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class ContentAdvancedSearchDialog extends AppCompatDialog{
	private ListView typeList, valuesList;
	private TypesAdapter typesAdapter;
	private ArrayList<String> mTypes = new ArrayList<String>();
	private String selType;
	private ContentAdvSrchSelValues_BO selValues;
	public ArrayList<Integer> mcatIds = new ArrayList<Integer>();
	public ArrayList<String> mcatNames = new ArrayList<String>();
	public ArrayList<String> contentTypes = new ArrayList<String>();
	private ArrayList<String> mValues = new ArrayList<String>();
	private TypesValuesAdapter valuesAdapter;
	private String selValue;
	private ContentAdvSearchListener listener;
	private Context context;
	private EditText keywordEdit, personNameEdit, companyNameEdit, titleEdit, adv_searchkey;
	private View basicSrchLayout;
	private LinearLayout advValuesListlay;
	private RelativeLayout advSearchLay;
	private ImageView adv_search_close;
	/**
	 * Only the title, name, company, keyword, category id and content type are copied into a new
	 * object, so typing does not touch the caller's object before Search. The three lists are the
	 * caller's own instances, not copies. When `selValues` is null the copy stays null.
	 */
	public ContentAdvancedSearchDialog(Context context, ContentAdvSrchSelValues_BO selValues, ContentAdvSearchListener listener) {
		super(context, R.style.full_screen_dialog);
		this.context = context;
		// The side list opens on basic search, since `selType` is matched by its label text.
		selType = StringsModel.getValue(StringsModel.basic_srch);
		if(selValues != null){
			this.selValues = new ContentAdvSrchSelValues_BO();
			this.selValues.setAdvTitle(selValues.getAdvTitle());
			this.selValues.setAdvPersonName(selValues.getAdvPersonName());
			this.selValues.setAdvCompanyName(selValues.getAdvCompanyName());
			this.selValues.setAdvKeyword(selValues.getAdvKeyword());
			this.selValues.setCategoryId(selValues.getCategoryId());
			this.selValues.setContentType(selValues.getContentType());

			this.mcatIds = selValues.getCatIds();
			this.mcatNames = selValues.getCatNames();
			this.contentTypes = selValues.getContentTypes();

		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed, so the dialog can still appear with
		// only part of its views wired.
		try {
			setContentView(R.layout.adv_srch_layout);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			TextView headingtxt = (TextView) findViewById(R.id.jujamatitle);
			headingtxt.setText(StringsModel.getValue(StringsModel.adv_srch_title));

			titleEdit = (EditText) findViewById(R.id.titleEdit);
			titleEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_title));
			titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			titleEdit.setVisibility(View.VISIBLE);

			personNameEdit = (EditText) findViewById(R.id.personNameEdit);
			personNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.name));
			personNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

			companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
			companyNameEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_organization));
			companyNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

			keywordEdit = (EditText) findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.adv_keyword));
			keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

			basicSrchLayout = findViewById(R.id.basicLayout);

			typeList = (ListView) findViewById(R.id.advTypeList);
			valuesList = (ListView) findViewById(R.id.advValuesList);
			advValuesListlay = (LinearLayout) findViewById(R.id.advValuesListlay);
			advSearchLay = (RelativeLayout) findViewById(R.id.adv_search_lay);
			adv_searchkey = (EditText) findViewById(R.id.adv_searchkey);
			adv_search_close = (ImageView) findViewById(R.id.adv_search_close);

			// The saved texts are restored before the text watchers below are added. Each watcher
			// calls `typesAdapter`, which does not exist until further down, so restoring after
			// registration would run those callbacks too early.
			if(selValues != null){
				titleEdit.setText(selValues.getAdvTitle());
				personNameEdit.setText(selValues.getAdvPersonName());
				companyNameEdit.setText(selValues.getAdvCompanyName());
				keywordEdit.setText(selValues.getAdvKeyword());
			}

			titleEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Each edit goes straight into the working copy and redraws the side list, so
					// the basic search tick appears as soon as any field holds text.
					selValues.setAdvTitle(editable.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			personNameEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					selValues.setAdvPersonName(editable.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			companyNameEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					selValues.setAdvCompanyName(editable.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			keywordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					selValues.setAdvKeyword(editable.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});

			// The order matters: `loadTypes` must fill `mTypes` before the adapter counts it, and
			// `valuesAdapter` must exist before the two loaders below call `notifyDataSetChanged`
			// on it.
			searchProperties();
			loadTypes();
			typesAdapter = new TypesAdapter();
			typeList.setAdapter(typesAdapter);
			valuesAdapter = new TypesValuesAdapter();
			
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//hidding keypad
					InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					// `getCurrentFocus` can be null when no view has focus; the keyboard is hidden
					// only when one does.
					if(getWindow().getCurrentFocus() != null){
						mgr.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					}
					dismiss();
				}
			});

			Button searchBtn = (Button) findViewById(R.id.search);
			searchBtn.setText(StringsModel.getValue(StringsModel.search_btn));
			searchBtn.setTypeface(StaticData.typeface_bold);
			searchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener, Search does nothing and the dialog stays open.
					if(listener != null){
						//hidding keypad
						InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						if(getWindow().getCurrentFocus() != null){
							mgr.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
						}
						listener.onComplete(selValues);
						dismiss();
					}
				}
			});
			Button clearBtn = (Button) findViewById(R.id.cancel);
			clearBtn.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			clearBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(listener != null){
						//hidding keypad
						InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						if(getWindow().getCurrentFocus() != null){
							mgr.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
						}
						// Null tells the listener to drop all criteria; the working copy is
						// discarded.
						listener.onComplete(null);
						dismiss();
					}
				}
			});

			// Both lists are loaded in turn, so `mValues` and `selValue` end up holding the
			// content type data. Choosing a side-list row loads its own list again.
			loadCategoryData();
			loadContentType();

			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The side list is built only here, from the content type chosen when the dialog opens. The
	 * category row is left out when that type's label equals the products string, ignoring case.
	 */
	private void loadTypes(){
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.adv_content_type));
		if(!contentTypes.get(selValues.getContentType()).equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.products))){
			mTypes.add(StringsModel.getValue(StringsModel.cd_category));
		}
	}

	/**
	 * `selValue` takes the name at the same index as the saved id in `mcatIds`, which assumes the
	 * name and id lists run in parallel.
	 */
	private void loadCategoryData(){
		mValues = mcatNames;
		selValue = mValues.get(getPositionById(selValues.getCategoryId(), mcatIds));
		valuesAdapter.notifyDataSetChanged();
	}

	private void loadContentType(){
		mValues = contentTypes;
		// The content type is stored as an index into `contentTypes`, so it is used directly as
		// the list position.
		selValue = mValues.get(selValues.getContentType());
		valuesAdapter.notifyDataSetChanged();
	}

	/**
	 * This is a linear search that falls back to 0 when the id is absent. For ids [0, 5, 9], id 9
	 * gives 2 and id 7 gives 0, so an unknown id selects the first name.
	 */
	private int getPositionById(int id, ArrayList<Integer> mIds){
		for(int item = 0; item < mIds.size(); item++){
			if(id  == mIds.get(item)){
				return item;
			}
		}
		return 0;
	}

	/**
	 * Rows are built from the labels in `mTypes`, and clicks are handled by a listener on each row
	 * rather than by the `ListView`. That is why `getItem` and `getItemId` return placeholders.
	 */
	private class TypesAdapter extends BaseAdapter{
		LayoutInflater mInflater;
		/**
		 * One holder field is shared by all rows. It is reassigned on every `getView` call and
		 * holds only the row being bound.
		 */
		ViewHolder holder;
		public TypesAdapter(){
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

		class ViewHolder{
			TextView name;
			ImageView rb;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if(view == null){
				view = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();

				holder.name = (TextView) view.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.name.setMaxLines(2);
				holder.rb = (ImageView) view.findViewById(R.id.imageView);
				holder.rb.setBackgroundResource(R.drawable.srch_sel);

				holder.name.setTypeface(StaticData.typeface_bold);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			try {
				holder.name.setText(mTypes.get(position));
				// The background marks the row whose label matches `selType`, ignoring case.
				if(selType.equalsIgnoreCase(mTypes.get(position))){
					view.setBackgroundColor(ContextCompat.getColor(context, R.color.type_selected));
				}else{
					view.setBackgroundColor(ContextCompat.getColor(context, R.color.app_back_color));
				}
				// The tick shows when a choice differs from its default: basic search when any of
				// the four texts is non-empty, category when its id is not 0, and content type
				// when its index is not 0. A zero id or index therefore counts as nothing chosen.
				if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))
                        && (selValues.getAdvTitle().length() > 0
                        || selValues.getAdvPersonName().length() > 0
                        || selValues.getAdvCompanyName().length() > 0
                        || selValues.getAdvKeyword().length() > 0))
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))
                        && selValues.getCategoryId() != 0)
                        || (mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type))
                        && selValues.getContentType() != 0)){
					holder.rb.setVisibility(View.VISIBLE);
				}else{
					holder.rb.setVisibility(View.INVISIBLE);
				}
				
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selType = mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						// Clearing the filter box first fires its watcher, which may reset
						// `mValues` to the category names. The list for the chosen row is loaded
						// after that, so it overwrites the reset.
						adv_searchkey.setText("");
						if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))){
							basicSrchLayout.setVisibility(View.VISIBLE);
							advValuesListlay.setVisibility(View.GONE);
						}else{
							basicSrchLayout.setVisibility(View.GONE);
							advValuesListlay.setVisibility(View.VISIBLE);

							//hidding keypad
							InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
							if(getWindow().getCurrentFocus() != null){
								mgr.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
							}
							// The values list gets its adapter only once a non-basic row is first
							// tapped.
							valuesList.setAdapter(valuesAdapter);
							if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))){
								loadCategoryData();
								// The filter box is shown only for categories, because the filter
								// searches category names alone.
								advSearchLay.setVisibility(View.VISIBLE);
							}else if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type))){
								advSearchLay.setVisibility(View.GONE);
								loadContentType();
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return view;
		}
	}

	/**
	 * Shows the current value list, `mValues`, as radio rows. The row whose text matches
	 * `selValue` is drawn blue with the radio on.
	 */
	private class TypesValuesAdapter extends BaseAdapter implements Filterable{
		LayoutInflater mInflater;
		ViewHolder holder;
		private TypesValuesFilter typesValuesFilter = new TypesValuesFilter();

		public TypesValuesAdapter(){
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder{
			TextView name;
			ImageView rb;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if(view == null){
				view = mInflater.inflate(R.layout.types_row, null);
				holder = new ViewHolder();
				holder.name = (TextView) view.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) view.findViewById(R.id.imageView);

				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));

				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			try {
				if(selValue.equalsIgnoreCase(mValues.get(position))){
					holder.name.setTextColor(context.getResources().getColor(R.color.blue));
					holder.rb.setImageResource(R.drawable.radio_on);
				}else{
					holder.name.setTextColor(context.getResources().getColor(R.color.black));
					holder.rb.setImageResource(R.drawable.radio_off);
				}
				holder.name.setText(mValues.get(position));

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))) {
							selValue = mValues.get(position);
							// `mValues` may be a filtered subset, so the position is not used as
							// an index into `mcatIds`. The tapped name is found in the full
							// `mcatNames` and its index picks the id. Example: the filtered list
							// is ["Sports"] and "Sports" sits at index 3 of `mcatNames`, so the id
							// is `mcatIds.get(3)`.
							selValues.setCategoryId(mcatIds.get(mcatNames.indexOf(selValue)));
						}else if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.adv_content_type))) {
							// The content type list is never filtered, since results are applied
							// only for categories, so here the position equals the stored index.
							selValue = contentTypes.get(position);
							selValues.setContentType(position);
						}
						valuesAdapter.notifyDataSetChanged();
						// The side list is refreshed too, so its tick follows the new choice.
						typesAdapter.notifyDataSetChanged();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return view;
		}

		@Override
		public Filter getFilter() {
			return typesValuesFilter;
		}

		class TypesValuesFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				String constraintStr = constraint.toString().toLowerCase();

				if(constraintStr.length() > 0) {
					List<String> values = mcatNames;
					int count = values.size();

					final ArrayList<String> nlist = new ArrayList<String>(count);

					String filterableString;

					for (int i = 0; i < count; i++) {
						filterableString = values.get(i);
						if (filterableString.toLowerCase().contains(constraintStr)) {
							nlist.add(filterableString);
						}
					}

					filterResults.values = nlist;
					filterResults.count = nlist.size();
				}else{
					// An empty constraint returns the full name list itself, not a copy.
					filterResults.values = mcatNames;
					filterResults.count = mcatNames.size();
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))) {
					mValues = (ArrayList<String>) results.values;
				}
				notifyDataSetChanged();
			}
		}
	}

	private void searchProperties() {
		adv_searchkey.setTypeface(StaticData.typeface_italic);
		// The keyboard's search action only hides the keyboard. Returning false lets the default
		// editor handling run as well.
		adv_searchkey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv_searchkey.setSingleLine(true);
		adv_searchkey.setHint(StringsModel.getValue(StringsModel.cd_category));
		adv_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				closeKeypad();
				return false;
			}
		});
		adv_searchkey.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				// Text that is blank after trimming, such as "  ", counts as empty. It restores
				// the full list instead of filtering.
				if(s.toString().trim().length() > 0) {
					disableArrow();
					valuesAdapter.getFilter().filter(s.toString());
				} else {
					emptyStringSearch();
				}
			}
		});
		// Setting the text to empty also runs the watcher's empty branch. The explicit arrow and
		// empty filter calls then make sure the full list and the arrow are back.
		adv_search_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeKeypad();
				adv_searchkey.setText("");
				enableArrow();
				valuesAdapter.getFilter().filter("");
			}
		});
	}
	/**
	 * Assigns the full category list back to `mValues` directly, without waiting for the
	 * asynchronous filter.
	 */
	private void emptyStringSearch(){
		mValues = mcatNames;
		valuesAdapter.notifyDataSetChanged();
		closeKeypad();
		enableArrow();
	}
	/**
	 * While a filter is active, the trailing arrow is removed and the close icon takes its place.
	 */
	private void disableArrow(){
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		adv_search_close.setVisibility(View.VISIBLE);
	}

	private void enableArrow(){
		// Puts the arrow drawable at the end of the box, with no start, top or bottom drawables.
		adv_searchkey.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		adv_search_close.setVisibility(View.GONE);
	}
	private void closeKeypad() {
		// Both are checked for null because this can run from listeners on views that may not have
		// been found.
		if (context != null && adv_searchkey != null) {
			InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(adv_searchkey.getWindowToken(), 0);
		}
	}
}
