/*
 * Full-screen dialog where the user sets a feed search keyword, a content-type filter and one
 * trending hashtag, then hands the result to a FeedSearchListener. The constructor copies the
 * incoming values into selValues, which every control edits in place. onCreate binds views, builds
 * the type options and wires the listeners. It then requests the hashtag list, whose callback
 * fills the static hashTags list and attaches the adapter. Search or tapping a hashtag reports
 * selValues, while Clear all reports null; each dismisses the dialog only when a listener is set.
 */
package com.alrira.socialfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedAdvancedSearchDialog extends AppCompatDialog {

	/**
	 * Localized labels offered by the type picker; the chosen label text itself is stored as the
	 * status.
	 */
	ArrayList<String> filter_by_options = new ArrayList<String>();

	EditText keywordEdit;
	ImageView searchclose;
	LinearLayout typeLayout, topicsLayout, searchLayout;
	TextView title, ftText, ftValue;
	ImageView closeView;

	private FeedSearchValues selValues;

	private Context context;


	private FeedSearchListener listener;
	ListView valuesList;
	private TypesValuesAdapter valuesAdapter;
	/**
	 * Static, so it is shared across dialog instances; the response handler only appends to it.
	 */
	public static ArrayList<String> hashTags = new ArrayList<String>();
	Button search, clearAll;
	TextView topicsLabel;

	public FeedAdvancedSearchDialog(Context context,
									FeedSearchValues val, FeedSearchListener listener) {
		super(context);
		// Cleared here so tags from an earlier dialog are not listed twice when this dialog's
		// request appends.
		hashTags.clear();
		this.context = context;
		selValues = new FeedSearchValues();
		if (val != null) {
			// A fresh object with copied fields, so edits made in the dialog reach the caller only
			// when reported.
			selValues = new FeedSearchValues();
			selValues.setKeyword(val.getKeyword());
			selValues.setStatus(val.getStatus());
			selValues.setHashtags(val.getHashtags());
		}
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Any exception during setup is printed and not rethrown, so a failure part-way leaves
			// the later steps undone.
			setContentView(R.layout.jams_adv_srch_layout);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			binvViews();

			addFilterBytags();
			callListeners();
			// The adapter is attached only when this request answers, so the hashtag list stays
			// empty until then.
			callGetAllSocialFeedHashTags();

			CustomFont cFont = new CustomFont();
			cFont.overrideFonts(findViewById(android.R.id.content));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void binvViews() {
		keywordEdit = (EditText) findViewById(R.id.searchkeyword);
		searchclose = (ImageView) findViewById(R.id.searchclose);
		title = (TextView) findViewById(R.id.jujamatitle);

		closeView = (ImageView) findViewById(R.id.closeView);
		typeLayout = (LinearLayout) findViewById(R.id.typeLayout);

		topicsLayout = (LinearLayout) findViewById(R.id.topics_layout);

		searchLayout = (LinearLayout) findViewById(R.id.searchlayout);

		ftText = (TextView) findViewById(R.id.ft_text);
		ftValue = (TextView) findViewById(R.id.ft_value);
		topicsLabel = (TextView) findViewById(R.id.topics);
		valuesList = (ListView) findViewById(R.id.advValuesList);

		search = (Button) findViewById(R.id.search);
		clearAll = (Button) findViewById(R.id.cancel);

		title.setText(StringsModel
				.getValue(StringsModel.srch_feed));
		topicsLabel.setText(StringsModel.getValue(StringsModel.trending_topics));
		topicsLabel.setTypeface(StaticData.typeface_bold);
		// Hides the keyword row when ConfPrefData.hasKeywordSearch returns false; a keyword passed
		// in stays in selValues regardless.
		if (!ConfPrefData.hasKeywordSearch(context)) {
			searchLayout.setVisibility(View.GONE);
		}
		keywordEdit.setHint(StringsModel
				.getValue(StringsModel.hint_enter_keyword));
		keywordEdit.setTypeface(StaticData.typeface_italic);
		if (selValues != null) {
			keywordEdit.setText(selValues.getKeyword());
		}
		ftText.setText(StringsModel
				.getValue(StringsModel.adv_filter_by));
		ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.f_t_content, 0);

		search.setText(StringsModel.getValue(StringsModel.search_btn));
		search.setTypeface(StaticData.typeface_bold);
		clearAll.setText(StringsModel.getValue(StringsModel.clear_all_btn));
		// A status of All, in any letter case, shows the localized all label, and any other status
		// shows as stored. getStatus must not return null, or setup stops here.
		ftValue.setText(selValues.getStatus().equalsIgnoreCase("All") ? StringsModel
				.getValue(StringsModel.all) : selValues.getStatus());
		ftValue.setTypeface(StaticData.typeface_bold);

	}

	/**
	 * Order matters because TypesDialog reports a position into this list. All and shares always
	 * come first, then documents, video and photos only when the app settings allow; with only
	 * video allowed, video sits at index 2.
	 */
	void addFilterBytags() {
		filter_by_options.clear();
		filter_by_options.add(StringsModel.getValue(StringsModel.all));
		filter_by_options.add(StringsModel.getValue(StringsModel.tab_shares));

		if (UservaluesModel.getAppSettings() != null
				&& UservaluesModel.getAppSettings().isCanUploadDocument()) {
			filter_by_options.add(StringsModel
					.getValue(StringsModel.tab_documents));
		}
		if (UservaluesModel.getAppSettings() != null
				&& UservaluesModel.getAppSettings().isCanUploadVideo()) {
			filter_by_options
					.add(StringsModel.getValue(StringsModel.tab_video));
		}
		if (UservaluesModel.getAppSettings() != null
				&& UservaluesModel.getAppSettings().isCanUploadPictures()) {
			filter_by_options.add(StringsModel
					.getValue(StringsModel.tab_photos));
		}
	}

	void callListeners() {
		// The clear icon shows while there is text, replacing the arrow drawable. afterTextChanged
		// copies every edit into selValues, so Search always sends the latest text.
		keywordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				if (arg0.length() > 0) {
					searchclose.setVisibility(View.VISIBLE);
					keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);
				} else {
					searchclose.setVisibility(View.GONE);
					keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);

				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				selValues.setKeyword(arg0.toString());
			}
		});
		searchclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				keywordEdit.setText("");
				searchclose.setVisibility(View.GONE);
				selValues.setKeyword("");
			}
		});
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getWindow().getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
							.getWindowToken(), 0);
				}
				dismiss();
			}
		});
		typeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A blank status is passed as the localized all label, so the picker has a current
				// choice to mark.
				new TypesDialog(context, selValues.getStatus().trim()
						.length() == 0 ? StringsModel
						.getValue(StringsModel.all) : selValues
						.getStatus(), filter_by_options,
						new TypesDialog.SelTypeListener() {

							@Override
							public void selectedPos(int pos) {
								selValues.setStatus(filter_by_options
										.get(pos));
								ftValue.setText(filter_by_options.get(pos));
							}
						}).show();
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				doSearchAction();
			}
		});
		clearAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reports null instead of values; with no listener, the tap does nothing, not even
				// dismissal.
				if (listener != null) {
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getWindow()
								.getCurrentFocus().getWindowToken(), 0);
					}
					listener.onComplete(null);
					dismiss();
				}
			}
		});

	}

	/**
	 * Hides the soft keyboard, then passes the dialog's own selValues object to the listener and
	 * dismisses.
	 */
	private void doSearchAction() {
		if (listener != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (getWindow().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getWindow()
						.getCurrentFocus().getWindowToken(), 0);
			}
			listener.onComplete(selValues);
			dismiss();
		}
	}

	void callGetAllSocialFeedHashTags() {

		if (NetworkCheck.CheckNetwork(context)) {

			// Relative endpoint path built from the logged-in user's conference and person ids, so
			// getLoginUserValues must be non-null when this runs.
			String params = "Jams/GetAllSocialFeedHashTags?conferenceId="
					+ UservaluesModel.getLoginUserValues()
					.getFkConferenceId()
					+ "&personId="
					+ UservaluesModel.getLoginUserValues().getUserId();
			RESTServiceCall.callGETMethod(context, params, null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String result, JSONObject json) {

							// Expected shape: ResultData.Data.Table, an array of objects whose
							// HashTags strings are appended in response order.
							if (json != null
									&& json.optJSONObject("ResultData") != null
									&& json.optJSONObject("ResultData")
									.optJSONObject("Data") != null) {
								JSONArray jsonArray = json.optJSONObject(
										"ResultData").optJSONObject("Data")
										.optJSONArray("Table");
								if (jsonArray != null && jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jObject = jsonArray
												.optJSONObject(i);
										String values = jObject
												.optString("HashTags");
										// optString yields an empty string for a missing key, so
										// such rows still add an entry.
										hashTags.add(values);
									}
									topicsLayout.setVisibility(View.VISIBLE);
								} else {
									topicsLayout.setVisibility(View.GONE);
								}
							} else {
								topicsLayout.setVisibility(View.GONE);
							}
							// Attached in every response branch, so an empty or malformed response
							// leaves an empty list rather than no adapter.
							valuesAdapter = new TypesValuesAdapter();
							valuesList.setAdapter(valuesAdapter);
						}
					});
		} else {
			// Without a network, no request is made and the list never receives an adapter.
			Utils.showNetworkOfFAlert(context);
		}

	}

	// hides the keyboard when a touch ends outside the focused text field
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// Focus is read before dispatch, so only touches that began while a text field had focus
		// are checked.
		View v = getCurrentFocus();
		try {
			// The touch is dispatched first, so the dialog handles it normally whether or not the
			// keyboard is hidden.
			ret = super.dispatchTouchEvent(ev);
			if (v instanceof EditText) {
				View w = getCurrentFocus();
				int scrcoords[] = new int[2];
				w.getLocationOnScreen(scrcoords);
				// Converts the raw screen point into the focused field's parent coordinates to
				// compare with its edges. Example: a field at left 20 in its parent, drawn at
				// screen x 50 and touched at raw x 40, gives x = 40 + 20 - 50 = 10, left of 20, so
				// an ACTION_UP there hides the keyboard.
				float x = ev.getRawX() + w.getLeft() - scrcoords[0];
				float y = ev.getRawY() + w.getTop() - scrcoords[1];

				if (ev.getAction() == MotionEvent.ACTION_UP
						&& (x < w.getLeft() || x >= w.getRight() || y < w
						.getTop() || y > w.getBottom())) {

					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getWindow()
								.getCurrentFocus().getWindowToken(), 0);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Builds rows from the static hashTags list, with a radio image on the tag that matches
	 * selValues' hashtag, ignoring case.
	 */
	private class TypesValuesAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * Refers to the row most recently built or recycled; each getView call reassigns it before
		 * use.
		 */
		ViewHolder holder;

		public TypesValuesAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return hashTags.size();
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			if (convertView == null) {
				// Row views are inflated once and their children cached in a ViewHolder kept as
				// the view's tag, so recycled rows skip the lookups.
				convertView = mInflater.inflate(R.layout.types_row, null);

				holder = new ViewHolder();

				holder.typeRow = (RelativeLayout) convertView
						.findViewById(R.id.type_row);
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.name.setSingleLine(false);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				holder.name.setTextColor(context.getResources()
						.getColor(R.color.blue));
				int padding = context.getResources().getDimensionPixelSize(
						R.dimen.padding);
				holder.typeRow.setPadding(padding, padding, padding, padding);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				if (!selValues.getHashtags().equalsIgnoreCase(hashTags.get(position))){
					holder.rb.setImageResource(R.drawable.radio_off);
				} else {
					holder.rb.setImageResource(R.drawable.radio_on);
				}

				holder.name.setText(hashTags.get(position));

				// tapping the selected tag clears it, any other tag selects it
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Compared exactly, including letter case.
						if (selValues.getHashtags().equals(hashTags.get(position))) {
							selValues.setHashtags("");
						} else {
							selValues.setHashtags(hashTags.get(position));
						}
						// Choosing or clearing a tag submits at once, reporting the values and
						// closing the dialog.
						doSearchAction();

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
			RelativeLayout typeRow;
		}
	}
}
