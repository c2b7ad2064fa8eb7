/*
 * Lets the user file the item identified by the static InviteId under one of their favourite tags,
 * or under a new tag they type in, and then records it as a favourite through the matching people,
 * company or product endpoint. onCreate builds the view and starts loading the user's tags. The
 * loaded tags fill two parallel lists of names and ids, which the row adapter and the Add button
 * share. Add either creates the typed tag first, taking its returned id, or looks up the selected
 * tag's id. callAddtoFavorites then routes by cmngFrom. The caller must set the static fields
 * before showing the dialog, and the caller's listener hears "success" before the dialog dismisses
 * itself.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Product_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TagsMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class AddtoProspectsDialog extends AppCompatDialog {
	private EditText tagName;
	private TextView addTagView;
	private ListView tagList;
	private Button add, cancel;
	private TextView pageTitle;
	/**
	 * Shown in the title; a caller sets it before showing the dialog, and being static it is
	 * shared by every instance.
	 */
	public static String titleName;
	private TagsAdapter tagsAdapter;
	private Context context;
	/**
	 * Parallel to mTagsIds: the name at index i belongs to the id at index i, which is how Add
	 * turns a selected name into an id.
	 */
	private ArrayList<String> mTagsList = new ArrayList<>();
	private ArrayList<String> mTagsIds = new ArrayList<>();
	/**
	 * Name of the highlighted row, compared against mTagsList entries; typing a new tag name
	 * clears it to "".
	 */
	private String selected_tag = StringsModel.getValue(StringsModel.None);
	/**
	 * addTagSelected is true while the new-tag input is open, which switches Add and Cancel into
	 * create mode; showback decides whether the back arrow is shown.
	 */
	private boolean addTagSelected = false, showback;
	/**
	 * Set by the caller before showing: InviteId is the person, company or product id sent to the
	 * favourite endpoint, and cmngFrom picks which endpoint callAddtoFavorites uses.
	 */
	public static String InviteId, cmngFrom;
	private AsyncDoneListener listener;
	private String tagId;
	/**
	 * When true, a product success also marks the product as a prospect in CompanyDetailsDialog's
	 * cached details.
	 */
	public static boolean isProdFromCompany;

	public AddtoProspectsDialog(Context context, AsyncDoneListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context = context;
		this.listener = listener;
		this.showback = false;
	}

	public AddtoProspectsDialog(Context context, boolean showback,
			AsyncDoneListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context = context;
		this.listener = listener;
		this.showback = showback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.addtoprospects);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			new TrackDetails(getContext(), "Add to Prospects");
			pageTitle = (TextView) findViewById(R.id.jujamatitle);
			((TextView) findViewById(R.id.category))
					.setTypeface(StaticData.typeface_regular);
			((TextView) findViewById(R.id.category)).setText(Utils
					.convertHTMLTEXT(StringsModel
							.getValue(StringsModel.add_to_list)));
			tagName = (EditText) findViewById(R.id.tagname);
			tagName.setSingleLine();
			tagName.setHint(StringsModel
					.getValue(StringsModel.create_new_tag));
			tagName.setImeOptions(EditorInfo.IME_ACTION_DONE);
			tagName.setTypeface(StaticData.typeface_regular);
			tagName.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Clears the highlight only on the first keystroke after a selection, so later
					// keystrokes do not refresh the list again; if tags have not loaded yet, an
					// adapter is built over the lists as they stand.
					if (selected_tag.length() > 0) {
						selected_tag = "";
						if (tagsAdapter != null)
							tagsAdapter.notifyDataSetChanged();
						else {
							tagsAdapter = new TagsAdapter();
							tagList.setAdapter(tagsAdapter);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			addTagView = (TextView) findViewById(R.id.addNewCat);
			addTagView.setText(StringsModel.getStrings().optString(
					StringsModel.create_new_tag));
			addTagView.setTypeface(StaticData.typeface_regular);
			addTagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens create mode: the input appears with the keyboard forced up, and the
					// "create new tag" label hides until Cancel or a row click restores it.
					if (!addTagSelected) {
						tagName.setVisibility(View.VISIBLE);
						tagName.requestFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) context
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.toggleSoftInputFromWindow(
								tagName.getWindowToken(),
								InputMethodManager.SHOW_FORCED, 0);
						addTagView.setVisibility(View.GONE);
						addTagSelected = true;
					}
				}
			});
			tagList = (ListView) findViewById(R.id.tagList);
			// Uses the localized format with titleName when one exists, otherwise an English
			// fallback, e.g. titleName "Acme" gives "Add Acme to Favorites".
			if (StringsModel.getValue(StringsModel.add_fav_dlg_title).length() > 0)
				pageTitle.setText(String.format(
						StringsModel.getValue(StringsModel.add_fav_dlg_title),
						titleName));
			else
				pageTitle.setText("Add " + titleName + " to Favorites");
			pageTitle.setTypeface(StaticData.typeface_regular);
			// Tags load only when online; without them the list stays empty and Add in select mode
			// does nothing.
			if (NetworkCheck.CheckNetwork(context))
				callGetAllTagsByPersonId();
			else
				Utils.showNetworkOfFAlert(context);
			add = (Button) findViewById(R.id.add);
			add.setText(StringsModel.getStrings()
					.optString(StringsModel.add_btn));
			add.setTypeface(StaticData.typeface_bold);
			cancel = (Button) findViewById(R.id.cancel);
			cancel.setTypeface(StaticData.typeface_regular);
			cancel.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));

			((ImageView) findViewById(R.id.closeView))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});

			ImageView backBtn = (ImageView) findViewById(R.id.backButton_dialog);
			// The back arrow is wired only when it is shown, and it behaves like the close icon.
			if (showback) {
				backBtn.setVisibility(View.VISIBLE);
				backBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
			}

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel works in two steps: in create mode it only closes the input and
					// keyboard, and a second press closes the dialog.
					if (addTagSelected) {
						InputMethodManager inputMethodManager = (InputMethodManager) context
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(
								tagName.getWindowToken(), 0);
						tagName.setVisibility(View.GONE);
						addTagView.setVisibility(View.VISIBLE);
						addTagSelected = false;
					} else
						onBackPressed();
				}
			});

			tagList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					selected_tag = parent.getItemAtPosition(position).toString();
					InputMethodManager inputMethodManager = (InputMethodManager) context
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(
							tagName.getWindowToken(), 0);
					addTagSelected = false;
					tagName.setVisibility(View.GONE);
					addTagView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In create mode the typed name must be non-empty after trimming and must not
					// exactly match a loaded tag name; only then is it sent to the server.
					if (addTagSelected) {
						if (tagName.getText().toString().trim().length() == 0)
							Utils.showToast(
									context,
									StringsModel
											.getStrings()
											.optString(
													StringsModel.alert_enter_tag_name));
						else if (mTagsList.contains(tagName.getText()
								.toString().trim()))
							Utils.showToast(
									context,
									StringsModel.getStrings().optString(
											StringsModel.alert_tag_exists));
						else if (NetworkCheck.CheckNetwork(context))
							callInsertNewTag();
						else
							Utils.showNetworkOfFAlert(context);
					} else if (mTagsList != null && mTagsList.size() > 0) {
						int index;
						// Maps the selected name to its id through the parallel lists, e.g.
						// selected "Leads" at index 2 gives mTagsIds.get(2); with no selection (""
						// after typing) indexOf returns -1 and nothing is sent.
						index = mTagsList.indexOf(selected_tag);
						if (mTagsIds.size() > index && index != -1) {
							tagId = mTagsIds.get(index);
							callAddtoFavorites();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the favourite endpoint by cmngFrom, ignoring case; any other value sends nothing.
	 * cmngFrom must be non-null here, because each comparison calls a method on it.
	 */
	void callAddtoFavorites() {
			if (cmngFrom.equalsIgnoreCase("peopledescription")
					|| cmngFrom.equalsIgnoreCase("people"))
				if (NetworkCheck.CheckNetwork(context))
					managePersonFavorite();
				else
					Utils.showNetworkOfFAlert(context);
			else if (cmngFrom.equalsIgnoreCase("companyprofile")
					|| cmngFrom.equalsIgnoreCase("company")
					|| cmngFrom.equalsIgnoreCase("exhibitor")) {
				if (NetworkCheck.CheckNetwork(context))
					manageCompanyFavorite();
				else
					Utils.showNetworkOfFAlert(context);
			} else if (cmngFrom.equalsIgnoreCase("productdescription")) {
				if (NetworkCheck.CheckNetwork(context))
					manageFavoriteProduct();
				else
					Utils.showNetworkOfFAlert(context);
			}
	}

	/**
	 * Renders mTagsList rows and lets a row click change the selection.
	 */
	private class TagsAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		TagsAdapter.ViewHolder holder;

		public TagsAdapter() {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mTagsList.size();
		}

		/**
		 * The tag name of the row, which the list's item-selected listener reads. Clicks are
		 * handled by each row's own listener, which uses position.
		 */
		@Override
		public Object getItem(int position) {
			return mTagsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Inflates and caches the row's views only for new rows; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.types_row, null);
				holder = new TagsAdapter.ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.listname);
				holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
				holder.name.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			} else {
				holder = (TagsAdapter.ViewHolder) convertView.getTag();
			}
			try {
				// The server's "UnTag" entry is displayed as the localized None text, while
				// selection still compares the raw name.
				holder.name
						.setText(mTagsList.get(position).equalsIgnoreCase("UnTag") ? StringsModel
								.getValue(StringsModel.None)
								: mTagsList.get(position));
				// The selected row gets the highlight colour and dot icon and every other row
				// white with a plus icon, so a refresh is all it takes to move the highlight.
				if (selected_tag.equalsIgnoreCase(mTagsList.get(position))) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.sel_color));
					holder.rb
							.setImageResource(R.drawable.dot_icon);
				} else {
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.fullwhite));
					holder.rb
							.setImageResource(R.drawable.plus_icon);
				}
				// Row clicks leave create mode and select this row's name; position is final so
				// each listener keeps its own row.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addTagSelected = false;
						tagName.setVisibility(View.GONE);
						addTagView.setVisibility(View.VISIBLE);
						selected_tag = mTagsList.get(position);
						tagsAdapter.notifyDataSetChanged();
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
	 * Shows the progress bar while the call runs and hides it on both outcomes.
	 */
	private void callGetAllTagsByPersonId() {
		Utils.showProgessBar((Activity) context, true);
		TagsMethods.callGetAllFavTagsByPersonId(context,
				new AsyncDoneListListner() {
					@Override
					public void onCompleted(ArrayList<String> mTagsId,
							ArrayList<String> mTags) {
						Utils.showProgessBar((Activity) context, false);
						// Appends rather than replaces, so the parallel lists stay aligned only
						// because this loads once per dialog.
						mTagsIds.addAll(mTagsId);
						mTagsList.addAll(mTags);
						tagsAdapter = new TagsAdapter();
						tagList.setAdapter(tagsAdapter);
					}

					@Override
					public void onError(String message) {
						Utils.showProgessBar((Activity) context, false);
						// Shows the server's message when it has one, otherwise a generic
						// retrieval error.
						if (message != null && message.trim().length() > 0)
							Utils.showAlertDialog(context, message);
						else
							Utils.showToast(context, StringsModel.getStrings()
									.optString(StringsModel.error_in_retrieving));
					}
				});
	}

	private void callInsertNewTag() {
		try {
			Utils.showProgessBar((Activity) context, true);
			JSONObject object = new JSONObject();
			// The new tag belongs to the logged-in user within their conference.
			object.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			object.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			object.put("tagName", tagName.getText().toString().trim());
			RESTServiceCall.callPostMethod(context, "Tags/InsertNewTag",
					object, new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String confRespMsg, JSONObject object) {
							Utils.showProgessBar((Activity) context, false);
							// A non-empty confRespMsg means the call itself failed, and it is
							// shown as is; otherwise the outcome is read from ResultData.
							if (confRespMsg != null
									&& confRespMsg.trim().length() > 0)
								Utils.showAlertDialog(context, confRespMsg);
							else if (object != null
									&& object.optJSONObject("ResultData") != null) {
								// Success is recognized by the lowercased ResultMessage text
								// containing "tag added successfully".
								if (object
										.optJSONObject("ResultData")
										.optString("ResultMessage")
										.toLowerCase(Locale.getDefault())
										.contains("tag added successfully")) {
									// A positive TagId becomes the id used for the favourite, so a
									// new tag is created and applied in one Add press.
									if (object.optJSONObject("ResultData")
											.optInt("TagId") > 0) {
										tagId = object.optJSONObject(
												"ResultData").optString("TagId");
										callAddtoFavorites();
									} else {
										Utils.showToast(
												context,
												object.optJSONObject(
														"ResultData")
														.optString(
																"DisplayMessage"));
										// When no usable id comes back, the input closes so the
										// user can pick from the list instead.
										tagName.setVisibility(View.GONE);
										addTagView.setVisibility(View.VISIBLE);
										addTagSelected = false;
									}
								} else
									Utils.showAlertDialog(
											context,
											object.optJSONObject("ResultData")
													.optString(
															"DisplayMessage"));
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends InviteId and tagId with the flag "1"; the caller's listener is told only when the
	 * response contains "success", and the dialog closes either way.
	 */
	void managePersonFavorite() {
		PeopleMethods.callManagePersonFavorite(context, InviteId, tagId, "1",
				new AsyncDoneListener() {
					@Override
					public void onComplete(String response) {
						InputMethodManager inputMethodManager = (InputMethodManager) context
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(
								tagName.getWindowToken(), 0);
						addTagSelected = false;
						if (response.toLowerCase(Locale.getDefault()).contains(
								"success")) {
							listener.onComplete("success");
							dismiss();
						} else
							dismiss();
					}
				});
	}

	void manageCompanyFavorite() {
		// tagId must be a numeric string here, since it is parsed with Integer.valueOf.
		CompanyMethods.callManageCompanyFavorite(context, InviteId, 1, Integer
				.valueOf(tagId), new AsyncDoneListener() {
			@Override
			public void onComplete(String response) {
				// A null response means the call failed; a generic error toast is shown and the
				// dialog still closes.
				if (response != null) {
					addTagSelected = false;
					InputMethodManager inputMethodManager = (InputMethodManager) context
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(
							tagName.getWindowToken(), 0);
					if (response.toString()
							.toLowerCase(Locale.getDefault())
							.contains("success")) {
						// The listener hears success only when cmngFrom matches one of the company
						// origins.
						if (cmngFrom.equalsIgnoreCase("companyprofile"))
							listener.onComplete("success");
						else if (cmngFrom.equals("company"))
							listener.onComplete("success");
						else if (cmngFrom.equals("exhibitor"))
							listener.onComplete("success");
					}
				} else
					Utils.showToast(
							context,
							StringsModel.getStrings().optString(
									StringsModel.error_in_retrieving));
				dismiss();
			}
		});
	}

	void manageFavoriteProduct() {
		ProductMethods.callmanageFavoriteProduct(context, InviteId, tagId, "1",
				new AsyncDoneListener() {
					@Override
					public void onComplete(String response) {
						InputMethodManager inputMethodManager = (InputMethodManager) context
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(
								tagName.getWindowToken(), 0);
						addTagSelected = false;
						if (response.toLowerCase(Locale.getDefault()).contains(
								"success")) {
							// Keeps the company details dialog's cached products in step: e.g.
							// product ids ["12","15","20"] with InviteId "15" gives j = 1, so the
							// second product is marked "Yes". InviteId must be among those ids, or
							// get(-1) fails.
							if (isProdFromCompany) {
								// Reset at once so a later product favourite from elsewhere does
								// not touch the company cache.
								isProdFromCompany = false;
								ArrayList<String> prodids = new ArrayList<>();
								for (Product_BO bo : CompanyDetailsDialog.detailsBo
										.getProduct_bos()) {
									prodids.add(bo.getPKProductId());
								}
								int j = prodids.indexOf(InviteId);
								CompanyDetailsDialog.detailsBo
										.getProduct_bos().get(j)
										.setProspect("Yes");
							}
							listener.onComplete("success");
						}
						dismiss();
					}
				});
	}

	@Override
	public void onBackPressed() {
		addTagSelected = false;
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(tagName.getWindowToken(), 0);
		dismiss();
	}
}
