/*
 * Lists conference people in pages, lets the user tick some of them and sends them all one
 * business card request. Each way of searching updates advSrchSelValues or advAlphabet, resets the
 * index window to 0..15 and calls callGetAllPeopleForBusinessCardRequest. The ways of searching
 * are the typed name, the A–Z side index, the advanced search dialog and the removable filter
 * chips. That call rebuilds the header chips, requests one window and appends rows to mpeople,
 * which Viewadapter reads directly. Scrolling to the end moves the window by 15 while the server's
 * TotalRecords still exceeds it. Ticks live in mSelected, keyed by person id across every search,
 * capped by the server's RestrictedCount, and the send button joins them with "~" for one POST.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

// RequestBusinessCard
public class RequestBusineesCard extends BaseActivityForNoMenu implements AbsListView.OnScrollListener {

	/** member variables */
	private ArrayList<RequestedPeople_BO> 	mpeople		= new ArrayList<RequestedPeople_BO>();
	/**
	 * Created on the first successful response and only notified after that, because it reads
	 * mpeople directly.
	 */
	private Viewadapter 					viewadapter;
	/**
	 * Inclusive index window sent as startIndex and endIndex. Every fresh search resets it to
	 * 0..15 and each load-more page moves it by 15, e.g. 0..15, then 16..30, then 31..45.
	 */
	private int 							firstindex	= 0;
	private int 							lastindex	= 15;
	private ListView 						lv;
	/**
	 * Assigned together with chipGroup only when the list header is first inflated in
	 * callGetAllPeopleForBusinessCardRequest, so it is null before the first fetch.
	 */
	public LinearLayout 					advchipfilterlay;

	public ChipGroup 						chipGroup;
	/**
	 * Inflated once, then removed and re-added to the list on every fetch.
	 */
	ViewGroup 								header;

	/**
	 * Every loaded person gets an entry, and no entry is ever removed. Ticks therefore survive
	 * paging and later searches, and all of them count toward the limit and are sent.
	 */
	HashMap<String, Boolean> 				mSelected 	= new HashMap<String, Boolean>(); // Person id -> selected
	
	private Button 							addToInviteList;
	private EditText 						adv;
	/**
	 * Holds either the literal "All" (initially and after clearSearchCriteria) or the text of a
	 * tapped index entry, which can be the localized "all" string. Both "all" forms mean no letter
	 * filter.
	 */
	private String 							advAlphabet 		= "All";
	private LinearLayout 					indexLayout;
	/**
	 * Stays false until the first successful response, so onScroll cannot page before any data has
	 * arrived.
	 */
	private boolean 						scrollList 			= false;
	private ArrayList<String> 				alphabetList 		= new ArrayList<String>();
	/**
	 * Chip kinds passed to addFilterChip and matched in loadChipSelections, telling it which
	 * criterion a closed chip clears.
	 */
	public final static int 				ADV_PERSON_NAME 	= 0;
	public final static int 				ADV_COMAPNY_NAME 	= 1;
	public final static int 				ADV_KEYWORD 		= 2;
	public final static int 				ADV_COUNTRY 		= 3;
	public final static int 				ADV_PARTICIPTION 	= 4;
	public final static int 				ADV_FILETRATTENDEE	= 5;
	public final static int 				ADV_INTERST 		= 6;
	public final static int 				ADV_SUBCONF 		= 7;
	public final static int 				ADV_SEGMENT 		= 8;
	public final static int 				ADV_INDUSTRY 		= 9;
	public final static int 				ADV_REGION 			= 10;
	public final static int 				ADV_PRACTICE 		= 11;
	public final static int 				ADV_CLASSFICTYPE 	= 12;
	private AdvancedSearchDialog 			advDialog;
	/**
	 * Current search criteria. It is null until defaults are loaded or the dialog returns a
	 * result, which is why several callers check for null first.
	 */
	private AdvSrchSelValues_BO 			advSrchSelValues;

	/**
	 * Passed as the position argument of loadChipSelections, where most kinds clear their value
	 * only for CLOSE.
	 */
	public static final int CLOSE = 100, SELECTED = 200;

	private FilterChip 	filterChip;
	/**
	 * Maximum number of ticked people. It starts at 10 and is overwritten by the RestrictedCount
	 * of each row received, so the last row of the latest page decides.
	 */
	private int 		restrictedCount = 10;
	/**
	 * isUpdateChip records whether addChipFilter added any chip. isAdd records whether any
	 * criterion other than the person name is set.
	 */
	private boolean 	isUpdateChip = false , isAdd = false;
	private ImageView 	search_close;

	
	/** Onclick Methods */
	/* Actionbar overflow menu. */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Back and home leave this screen and search opens the advanced search dialog. Any other
		// item goes to the superclass.
		int itemId = item.getItemId();
		if (itemId == R.id.backButton) {
			onBackPressed();
			return true;
		}
		if (itemId == R.id.homeButton) {
			startActivity(new Intent(this, DashboardActivity.class));
			return true;
		}
		if (itemId == R.id.searchButton) {
			showAdvSearch();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadAdvSrchDefaultParams() {
		// Creates the criteria object if needed, otherwise mutates it in place. Each value is set
		// to the sentinel the rest of the screen treats as no filter: empty strings, "All" for
		// participation type and country, and "0" for the attendee filter and sub-conference.
		if (advSrchSelValues == null)
			advSrchSelValues = new AdvSrchSelValues_BO();
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setInterestsNames(new ArrayList<String>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");

		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		
		advSrchSelValues.setPracticeId("");
	}

	// Advanced search
	void showAdvSearch() {
		// The dialog gets the live criteria object and reports its result through onComplete,
		// which hands it to advSearchFn.
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();
		advDialog = new AdvancedSearchDialog(RequestBusineesCard.this, "people_businesscard_request", advSrchSelValues, new AdvSearchListener() {
			@Override
			public void onComplete(AdvSrchSelValues_BO _advSrchSelValues) {
				advSearchFn(_advSrchSelValues);

			}
		});
		advDialog.show();
	}

	private void advSearchFn(AdvSrchSelValues_BO _advSrchSelValues) {
		// A null result restores the defaults, which is how the Clear Filters entry resets
		// everything; otherwise the dialog's object replaces the current one. The name box is then
		// synced and the first window reloaded with the full progress bar, while the alphabet
		// index is left unchanged.
		if (_advSrchSelValues == null)
			loadAdvSrchDefaultParams();
		else
			advSrchSelValues = _advSrchSelValues;
		adv.setText(advSrchSelValues.getAdvPersonName());
		firstindex = 0;
		lastindex = 15;
		if (NetworkCheck.CheckNetwork(RequestBusineesCard.this)) {
			callGetAllPeopleForBusinessCardRequest(true);
		} else {
			Utils.showNetworkOfFAlert(RequestBusineesCard.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.addmorepeople);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			filterChip = new FilterChip(RequestBusineesCard.this);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.select_people_title));
			// With these static lists cleared, no attendee-filter chip can be built until the
			// dialog fills them again, because addChipFilter requires both to be non-null.
			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;

			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

					// The keyboard is hidden for any editor action, but only the search action
					// copies the typed name into the criteria and starts a new query from index 0.
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex = 0;
						lastindex = 15;
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}
					// Returning false lets the default editor handling run as well.
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Non-blank text swaps the arrow drawable for the close icon, and blank text
					// restores the arrow.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);

					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);

					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");

					// Refetches only when a person name was part of the active criteria, so
					// clearing text that was typed but never searched sends no request.
					if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
						firstindex = 0;
						lastindex = 15;
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
						advSrchSelValues.setAdvPersonName("");
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}

				}
			});
			// Restores the name box and close icon when the criteria already carry a person name.
			if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}

			lv = (ListView) findViewById(R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);

			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
			lv.setVerticalScrollBarEnabled(false);

			// List Adapter setup
			if (mpeople.size() == 0) {
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					callGetAllPeopleForBusinessCardRequest(true);
				} else {
					Utils.showNetworkOfFAlert(RequestBusineesCard.this);
				}
			} else {
				lv.setAdapter(new Viewadapter(RequestBusineesCard.this));
			}

			TextView advSearch = (TextView) findViewById(R.id.advsearchView);
			advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advSearch.setVisibility(View.VISIBLE);
			advSearch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvSearch();
				}
			});

			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			// The index must be filled before it is drawn: getIndexList builds alphabetList and
			// displayIndex turns each entry into a tappable view.
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			Button cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			addToInviteList = (Button) findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String checkedIds = "";

					// Collects ticked ids, each followed by "~". HashMap iteration order is
					// unspecified, so receivers can appear in any order; e.g. 12 and 34 ticked
					// gives "12~34~".
					if (mSelected.size() > 0) {
						// obtain an Iterator for Collection for Checked Ids
						Iterator<String> itr = mSelected.keySet().iterator();

						while (itr.hasNext()) {
							String id = itr.next().toString();
							if (mSelected.get(id)) {
								checkedIds = checkedIds + id + "~";
							}
						}
					}

					// Strips the trailing "~", e.g. "12~34~" becomes "12~34". With nothing ticked,
					// a toast asks for a selection and nothing is sent.
					if (mSelected.containsValue(true)) {
						checkedIds = checkedIds.substring(0, checkedIds.lastIndexOf("~"));
					} else {
						Utils.showToast(RequestBusineesCard.this, StringsModel.getStrings().optString(StringsModel.alert_select_people));
						return;
					}

					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						callManageBusinessCardRequest(checkedIds);
					} else {
						Utils.showNetworkOfFAlert(getApplicationContext());
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayIndex() {
		// Rebuilt from scratch on each call so that only the current entry is drawn blue.
		indexLayout.removeAllViews();
		for (int i = 0; i < alphabetList.size(); i++) {
			final String letter = alphabetList.get(i);
			TextView indexval = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, null);
			indexval.setTypeface(StaticData.typeface_bold);
			indexval.setText(letter);
			// Precedence groups this as (non-empty and equal to "All") ? localized all equals
			// letter : advAlphabet equals letter. So while advAlphabet is the literal "All", only
			// the localized "all" entry is highlighted.
			if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? (StringsModel.getStrings().optString(StringsModel.all)).equalsIgnoreCase(letter) : advAlphabet.equalsIgnoreCase(letter)) {
				indexval.setTextColor(getResources().getColor(R.color.blue));
			} else {
				indexval.setTextColor(getResources().getColor(R.color.darkgray));
			}
			indexval.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the already-selected entry, or the localized "all" entry while
					// advAlphabet is still the literal "All", does nothing.
					if (!advAlphabet.equals(letter) && !(advAlphabet.equals("All")
							&& StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(letter))) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							// The letter is stored before displayIndex so the redraw highlights
							// the new entry, then the first window is fetched for it.
							advAlphabet = letter;
							firstindex = 0;
							lastindex = 15;
							displayIndex();
							callGetAllPeopleForBusinessCardRequest(true);
						} else {
							Utils.showNetworkOfFAlert(RequestBusineesCard.this);
						}
					}
				}
			});
			indexLayout.addView(indexval);
		}
	}

	private void getIndexList() {
		// Produces 27 entries, the localized "all" string followed by A to Z. The list is cleared
		// first so that repeated calls do not duplicate entries.
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		for (int j = 0; j < 26; j++) {
			String index = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(j));
			alphabetList.add(index);
		}

	}

	void clearSearchCriteria() {
		// Resets criteria, name box, window and alphabet together, then redraws the index and
		// refetches. Unlike advSearchFn, it also sets the alphabet back to "All".
		loadAdvSrchDefaultParams();
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		advAlphabet = "All";
		displayIndex();
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetAllPeopleForBusinessCardRequest(true);
		} else {
			Utils.showNetworkOfFAlert(RequestBusineesCard.this);
		}

	}

	public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {
		// Starts from no chips with both flags false, and both flags are rebuilt from the criteria
		// below.
		filterChip.clearAllView();
		isUpdateChip = false;
		isAdd = false;
		if (advSrchSelValues == null) {
			return;
		}else{
			try {
				// isAdd ends up true only when some criterion other than the person name differs
				// from its default sentinel. Any exception during the check counts as no other
				// filter.
				if(Utils.checkNUll(advSrchSelValues.getAdvKeyword()) && 
						Utils.checkNUll(advSrchSelValues.getAdvCompanyName()) &&
								(Utils.checkNUll(advSrchSelValues.getCountry()) || advSrchSelValues.getCountry().equals("All") || advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all ))) && 
									(Utils.checkNUll(advSrchSelValues.getFilterOptId()) || advSrchSelValues.getFilterOptId().equals("0")) &&
										(advSrchSelValues.getClassficType()==null || advSrchSelValues.getClassficType().size()<=0) && 
											(advSrchSelValues.getInterestIds()==null || advSrchSelValues.getInterestIds().size()<=0 ) && 
												(Utils.checkNUll(advSrchSelValues.getSubConfId()) || advSrchSelValues.getSubConfId().equals("0")) &&
													Utils.checkNUll(advSrchSelValues.getSegment()) &&
														Utils.checkNUll(advSrchSelValues.getIndustry()) &&
															Utils.checkNUll(advSrchSelValues.getRegion()) &&
																Utils.checkNUll(advSrchSelValues.getPractice()) &&
																	(Utils.checkNUll(advSrchSelValues.getPartiTypeId()) || advSrchSelValues.getPartiTypeId().equals("All"))
						){
					isAdd = false;
				}else{
					isAdd = true;
				}
			} catch (Exception e) {
				isAdd = false;
				e.printStackTrace();
			}
		}
		try {


			if (advSrchSelValues != null ) {

				// The person name is already shown in the search box, so it gets a chip only when
				// combined with another filter.
				if (!Utils.checkNUll(advSrchSelValues.getAdvPersonName()) && isAdd)
					addFilterChip(advSrchSelValues.getAdvPersonName() , ADV_PERSON_NAME);
				if (!Utils.checkNUll(advSrchSelValues.getAdvCompanyName()))
					addFilterChip(advSrchSelValues.getAdvCompanyName() , ADV_COMAPNY_NAME);
				if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()))
					addFilterChip(advSrchSelValues.getAdvKeyword() , ADV_KEYWORD);
				if (!Utils.checkNUll(advSrchSelValues.getCountry()) && !advSrchSelValues.getCountry().equals("All") && !advSrchSelValues.getCountry().equals(StringsModel.getValue(StringsModel.all ))){
					addFilterChip(advSrchSelValues.getCountry() , ADV_COUNTRY);
				}
				if (!Utils.checkNUll(advSrchSelValues.getPartiTypeId()) && !advSrchSelValues.getPartiTypeId().equals("All") && 
						AdvancedSearchDialog.mPName!=null && AdvancedSearchDialog.mPId!=null && AdvancedSearchDialog.mPId.size()>0 && AdvancedSearchDialog.mPName.size()>0 ){
					// The chip label is looked up in the dialog's static parallel lists by the
					// position of the selected id. The attendee-filter and sub-conference chips
					// below use the same lookup.
					addFilterChip(AdvancedSearchDialog.mPName.get(AdvancedSearchDialog.mPId.indexOf(advSrchSelValues.getPartiTypeId()))  , ADV_PARTICIPTION);
				}
				if ( (!Utils.checkNUll(advSrchSelValues.getFilterOptId()) && !advSrchSelValues.getFilterOptId().equals("0") && AdvancedSearchDialog.mFilterAttendeeName!=null && 
						AdvancedSearchDialog.mFilterAttendeeId!=null && AdvancedSearchDialog.mFilterAttendeeId.size()>0 && AdvancedSearchDialog.mFilterAttendeeName.size()>0) ){
					addFilterChip(AdvancedSearchDialog.mFilterAttendeeName.get(AdvancedSearchDialog.mFilterAttendeeId.indexOf(advSrchSelValues.getFilterOptId()))  , ADV_FILETRATTENDEE);
				}
				// Classification and interest criteria add one chip per stored name.
				if (advSrchSelValues.getClassficType()!=null && advSrchSelValues.getClassficType().size()>0){
					List<String> list = advSrchSelValues.getClassficTypeNames();
					Iterator<String> e = list.iterator();
					while(e.hasNext()){
						String note = e.next();
						addFilterChip(note , ADV_CLASSFICTYPE);
					}
				}					
				if (advSrchSelValues.getInterestIds()!=null && advSrchSelValues.getInterestIds().size()>0){
					List<String> list = advSrchSelValues.getInterestsNames();
					Iterator<String> e = list.iterator();
					while(e.hasNext()){
						String note = e.next();
						addFilterChip(note , ADV_INTERST);
					}
				}
				if (!Utils.checkNUll(advSrchSelValues.getSubConfId()) && !advSrchSelValues.getSubConfId().equals("0") && AdvancedSearchDialog.mSubConfList !=null && 
						AdvancedSearchDialog.mSubConfIds != null && AdvancedSearchDialog.mSubConfList.size()>0 && AdvancedSearchDialog.mSubConfIds.size()>0){
					addFilterChip(AdvancedSearchDialog.mSubConfList.get(AdvancedSearchDialog.mSubConfIds.indexOf(advSrchSelValues.getSubConfId()))  , ADV_SUBCONF);
				}
				if (!Utils.checkNUll(advSrchSelValues.getSegment())) {
					addFilterChip(advSrchSelValues.getSegment() , ADV_SEGMENT);
				}
				if (!Utils.checkNUll(advSrchSelValues.getIndustry())) {
					addFilterChip(advSrchSelValues.getIndustry() , ADV_INDUSTRY);
				}
				if (!Utils.checkNUll(advSrchSelValues.getRegion())) {
					addFilterChip(advSrchSelValues.getRegion() , ADV_REGION);
				}
				if (!Utils.checkNUll(advSrchSelValues.getPractice())) {
					addFilterChip(advSrchSelValues.getPractice() , ADV_PRACTICE);
				}
				// If any chip was added, the layout is already visible and a Clear Filters entry
				// is appended after the chips; otherwise the layout is hidden.
				if(!isUpdateChip){
					chipLayoutGone();
				}else{
					addclearFilter("Clear Filters");
				}


			} else {

				chipLayoutGone();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	private int getInt(int _int){
		// Converts a dp size to pixels through Utils and truncates the fraction.
		return (int) Utils.convertDpToPixel(_int, RequestBusineesCard.this);
	}
	
	private void addclearFilter(String chipText) {
		// A plain text view, not a chip, added after the chips. Tapping it calls
		// advSearchFn(null), which resets all criteria and reloads.
		TextView tv = new TextView(this);
		tv.setText(chipText + "  ");
		tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
		tv.setTextColor(getResources().getColor(R.color.blue));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
		tv.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
		params.gravity = Gravity.CENTER;
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				advSearchFn(null);
			}
		});

		chipGroup.addView(tv);
	}
	
	public static Drawable setTint(Drawable d, int color) {
		// DrawableCompat wraps the drawable so tinting works on older platform versions, and the
		// returned wrapper is the drawable that carries the tint.
		Drawable wrappedDrawable = DrawableCompat.wrap(d);
		DrawableCompat.setTint(wrappedDrawable, color);
		return wrappedDrawable;
	}

	private void chipLayoutGone() {
		advchipfilterlay.setVisibility(View.GONE);

	}

	private void addFilterChip(String chipText , final int clearType) {
		// Marks that a chip exists and shows the layout. Closing the chip clears the criterion for
		// clearType through loadChipSelections, while tapping it only shows its text as a toast.
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		filterChip.setTextProps(getResources());
		filterChip.addChip(chipGroup, chipText, new FilterChip.chipActionListner() {
			
			@Override
			public void onChipSelected(String txt) {
				RequestBusineesCard.this.showToast(txt);
			}
			
			@Override
			public void onCloseSelected(String value) {
				loadChipSelections(value, clearType , CLOSE);
			}
		});
	}

	public void loadChipSelections(String value, int chipClearType , int position) {
		// Hides the chip layout once the chip helper reports no chips left. The reload at the end
		// rebuilds every chip from the remaining criteria.
		if (filterChip.getFilterChips().size()==0) {
			chipLayoutGone();
		}
		switch (chipClearType) {
		case ADV_PERSON_NAME:
			if(position == CLOSE){
				adv.setText("");
			}
			// The person name is cleared for any position, while the other kinds clear only on
			// CLOSE.
			advSrchSelValues.setAdvPersonName("");
			break;
		case ADV_COMAPNY_NAME:
			if(position == CLOSE){
				advSrchSelValues.setAdvCompanyName("");
			}
			break;
		case ADV_KEYWORD:
			if(position == CLOSE){
				advSrchSelValues.setAdvKeyword("");
			}
			break;
		case ADV_COUNTRY:
			if(position == CLOSE){
				advSrchSelValues.setCountry("All");
			}
			break;
		case ADV_PARTICIPTION:
			if(position == CLOSE){
				advSrchSelValues.setPartiTypeId("All");
			}
			break;
		case ADV_FILETRATTENDEE:
			if(position == CLOSE){
				advSrchSelValues.setFilterOptId("0");
			}
			break;
		case ADV_INTERST:
			if(position == CLOSE){
				// Ids and names are parallel lists found by the chip's text, so removing the same
				// index from both keeps them aligned.
				int index = advSrchSelValues.getInterestsNames().indexOf(value);
				advSrchSelValues.getInterestIds().remove(index);
				advSrchSelValues.getInterestsNames().remove(index);
			}
			break;

		case ADV_SUBCONF:
			if(position == CLOSE){
				advSrchSelValues.setSubConfId("0");
			}
			break;
		case ADV_SEGMENT:
			if(position == CLOSE){
				advSrchSelValues.setSegment("");
			}
			break;
		case ADV_INDUSTRY:
			if(position == CLOSE){
				advSrchSelValues.setIndustry("");
			}
			break;
		case ADV_REGION:
			if(position == CLOSE){
				advSrchSelValues.setRegion("");
			}
			break;
		case ADV_PRACTICE:
			if(position == CLOSE){
				advSrchSelValues.setPractice("");
			}
			break;
			
		case ADV_CLASSFICTYPE:
			if(position == CLOSE){
				// Same parallel-list removal as for interests, keyed by the classification name on
				// the chip.
				int index = advSrchSelValues.getClassficTypeNames().indexOf(value);
				advSrchSelValues.getClassficType().remove(index);
				advSrchSelValues.getClassficTypeNames().remove(index);
			}
			break;
		default:
			break;
		}
		// Every chip change reloads from index 0 with the full progress bar.
		firstindex = 0;
		lastindex = 15;
		callGetAllPeopleForBusinessCardRequest(true);
	}
	
	private void showToast(String msg){
		Toast.makeText(RequestBusineesCard.this, msg, Toast.LENGTH_LONG).show();
	}
	
	/** Json Api call methods */

	// Get all the people for Business card request
	private void callGetAllPeopleForBusinessCardRequest(final boolean showDialog) {
		// Removing the header before re-adding it keeps a single header, since this runs for every
		// search and every page.
		if (lv != null) {
			if (header != null) {
				lv.removeHeaderView(header);
			}
		}

		// The header holds chipGroup and advchipfilterlay, so addChipFilter must run only after
		// this point.
		if (header == null) {
			header = (ViewGroup) getLayoutInflater().inflate(R.layout.filter_header, lv, false);
			chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
			advchipfilterlay =(LinearLayout) header.findViewById(R.id.advchipfilterlay);
		}

		// The header is added as not selectable, so taps on the chip area are not list item
		// clicks.
		lv.addHeaderView(header, null, false);

		addChipFilter(advSrchSelValues);

		// A new search uses the full progress bar and a load-more page the smaller indicator; the
		// callback hides whichever one matches showDialog.
		if (showDialog) {
			Utils.showProgessBar(RequestBusineesCard.this, true);
		} else {
			Utils.progressLoadMore(RequestBusineesCard.this, true);
		}

		String alphabet = "";

		// Both the literal and the localized "all" mean no letter filter, which is sent as an
		// empty alphabet parameter.
		if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
			alphabet = "";
		} else {
			alphabet = advAlphabet;
		}
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();
		// Build the Url
		Uri.Builder url = new Uri.Builder();
		// The builder has no scheme or path, so its string is just the encoded query, which is
		// appended to the endpoint path below.
		url.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		url.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		url.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		url.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		url.appendQueryParameter("startIndex", String.valueOf(firstindex));
		url.appendQueryParameter("endIndex", String.valueOf(lastindex));
		url.appendQueryParameter("orderby", "LastName,FirstName");
		url.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		url.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		url.appendQueryParameter("alphabet", alphabet);		
		
		// Extra filters for conference 3014
				if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
					url.appendQueryParameter("industry", advSrchSelValues.getIndustry());
					url.appendQueryParameter("sigments", advSrchSelValues.getSegment());
					url.appendQueryParameter("regions", advSrchSelValues.getRegion());
					url.appendQueryParameter("practices", advSrchSelValues.getPractice());
				}
		
		final String callurl = "BusinessCard/GetAllPeopleForBusinessCardRequest" +url.toString();
		// Each fetch takes a new sequence number, and a response whose number is no longer the
		// latest is dropped. A slower earlier search therefore cannot overwrite rows from a newer
		// one.
		final int seq = ++requestSeq;
		
		  RESTServiceCall.callGETMethod(RequestBusineesCard.this, callurl, null, new AsyncJsonDoneListener() {

		  @Override public void resultJson(String error, JSONObject resultData) {
		   // A dropped response only hides the small load-more indicator and leaves the list
		   // untouched.
		   if (seq != requestSeq) {
		    if (!showDialog)
		     Utils.progressLoadMore(RequestBusineesCard.this, false);
		    return;
		   }
		   if (error != null) {
		    if (showDialog) {
		     Utils.showProgessBar(RequestBusineesCard.this, false);
		    } else {
		     Utils.progressLoadMore(RequestBusineesCard.this, false);
		     // A failed page steps the window back one page so that the next scroll asks for it
		     // again, e.g. 16..30 becomes 0..15 and 31..45 becomes 16..30.
		     lastindex = firstindex - 1;
		     firstindex = lastindex == 15 ? 0 : lastindex - 14;
		    }
		    Utils.showAlertDialog(RequestBusineesCard.this, error);
		   } else {
		    // Only a successful first window replaces the list, while later pages append to it.
		    if (firstindex == 0 && lastindex == 15) {
		     mpeople.clear();
		    }
		    if (showDialog) {
		     Utils.showProgessBar(RequestBusineesCard.this, false);
		    } else {
		     Utils.progressLoadMore(RequestBusineesCard.this, false);
		    }
		    JSONObject responseObj = resultData.optJSONObject("ResultData");
		    if (responseObj != null) {
		     if (responseObj.optJSONObject("Data")!=null) {
		      JSONArray jsonArray = responseObj.optJSONObject("Data").optJSONArray("Table");
		      if (jsonArray!=null) {
		       for (int i = 0; i < jsonArray.length(); i++) {
		        JSONObject jsonObject = jsonArray.optJSONObject(i);
		        if (jsonObject != null) {
		         RequestedPeople_BO people = new RequestedPeople_BO();
		         // TotalRecords and RestrictedCount are read from every row, so the last row's
		         // values stand.
		         check_propertyCount = jsonObject.optInt("TotalRecords");
		         people.setpKPersonId(jsonObject.optString("PKPersonId"));
		         people.setPersonName(jsonObject.optString("PersonName"));	             
		         people.setPhotoGUID(jsonObject.optString("PhotoGUID"));
		         people.setCompanyName(jsonObject.optString("CompanyName"));
		         people.setJobTitle(jsonObject.optString("JobTitle"));
		         people.setReceivedCount(jsonObject.optString("ReceivedCount"));
		         people.setPhotoGuidText(jsonObject.optString("PhotoGuidText"));  


		         restrictedCount = jsonObject.optInt("RestrictedCount");

		         // Initialize the hash map
		         if (!mSelected.containsKey(jsonObject.optString("PKPersonId"))) {
		          mSelected.put(jsonObject.optString("PKPersonId"), false);
		         }


		         mpeople.add(people);
		        }
		       }	
		      }

		     }
		    }

		    // The adapter reads mpeople directly, so after the first page a notify is enough.
		    if (viewadapter == null) {
		     viewadapter = new Viewadapter((Context) RequestBusineesCard.this);
		     lv.setAdapter(viewadapter);
		    } else {
		     viewadapter.notifyDataSetChanged();
		    }
		    // With no rows, the empty state shows the narrower message when a name, company,
		    // letter, participation type or attendee filter is set, and the general one otherwise.
		    if (mpeople.size() == 0) {
		     findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

		     if (advSrchSelValues.getAdvCompanyName().trim().length() > 0 || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
		       || advSrchSelValues.getAdvPersonName().trim().length() > 0 || !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All")
		       || !advSrchSelValues.getFilterOptId().equals("0")
		         ) {
		      ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
		     } else {
		      ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
		     }
		    } else
		     findViewById(R.id.nodataLayout).setVisibility(View.GONE);
		    // Enables paging in onScroll from the first successful response on.
		    scrollList = true;
		   }
		  }
		 });
		
	}

	/**
	 * call when people added or removed
	 * 
	 */
	boolean isPersonAddedorRemoved(int index) {

		try {

			// Toggles the tick for this row and returns the new state. The user's own row and
			// out-of-range positions return false and change nothing.
			if (mpeople.size() > index && !mpeople.get(index).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				if (mSelected.get(mpeople.get(index).getpKPersonId()).equals(false)) {
					// Counts every tick in mSelected, including people from earlier pages or
					// searches. With a limit of 10 and 10 already ticked, the eleventh tap shows
					// the limit toast and returns false.
					Iterator<Boolean> itr = mSelected.values().iterator();
					int val = 0;
					while (itr.hasNext()) {
						boolean result = itr.next();
						if (result)
							val++;
					}
					if (val < restrictedCount) {
						mSelected.put(mpeople.get(index).getpKPersonId(), true);
						return true;
					} else {
						Utils.showToast(RequestBusineesCard.this, String.format(StringsModel.getStrings().optString(StringsModel.alert_businesscard_request_limit), restrictedCount));
						return false;
					}
				} else {
					// Unticking needs no limit check.
					mSelected.put(mpeople.get(index).getpKPersonId(), false);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// Send request to the selected people
	private void callManageBusinessCardRequest(String receiver) {
		try {
			// Posts the sender id, the conference id as a number and the "~"-joined receivers. An
			// exception here, such as from Integer.valueOf on a non-numeric id, is only logged by
			// the catch below.
			Utils.showProgessBar(RequestBusineesCard.this, true);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SenderId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
			jsonObject.put("ReceiverIds", receiver);

			RESTServiceCall.callPostMethod(RequestBusineesCard.this, "BusinessCard/ManageBusinessCardRequest", jsonObject, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject resultData) {
					if (error != null) {
						Utils.showProgessBar(RequestBusineesCard.this, false);
						Utils.showAlertDialog(RequestBusineesCard.this, error);
					} else {
						Utils.showProgessBar(RequestBusineesCard.this, false);
						new TrackDetails(RequestBusineesCard.this, "Businesscard request sent");
						JSONObject reponseObj = resultData.optJSONObject("ResultData");
						if (reponseObj != null && reponseObj.optString("ResultMessage").length() > 0) {
							// Success means ResultMessage contains "success" in any letter case.
							// Any other non-empty message shows DisplayMessage as an alert, and an
							// empty one shows a generic error toast.
							if (resultData.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
								Utils.showToast(RequestBusineesCard.this, resultData.optJSONObject("ResultData").optString("DisplayMessage"));
								if (NetworkCheck.CheckNetwork(RequestBusineesCard.this))
									LoginMethods.callGetNotificationList(RequestBusineesCard.this, null);
								// The tab index goes into the static field before the activity
								// starts, and this screen then finishes so back does not return to
								// it.
								BusinesscardActivity.selTab = 2;
								startActivity(new Intent(RequestBusineesCard.this, BusinesscardActivity.class));
								finish();
							} else {
								Utils.showAlertDialog(RequestBusineesCard.this, resultData.optJSONObject("ResultData").optString("DisplayMessage"));
							}
						} else {
							Utils.showToast(RequestBusineesCard.this, StringsModel.getValue(StringsModel.alert_vcard_request_error));
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Server total of matching people, compared with lastindex in onScroll to decide whether more
	 * pages exist.
	 */
	int check_propertyCount;
	/**
	 * Incremented for each fetch, and only the callback holding the latest value updates the list.
	 */
	private int requestSeq = 0;
	/** Loads the next page when the list is scrolled to its end. */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the header view, so lastInScreen equals the number of people.
		// Paging fires when the last rows are in view, lastindex equals that number, the total
		// exceeds lastindex and a first page has arrived. E.g. 15 people give 16 items, lastindex
		// 15 matches, and a total of 40 moves the window to 16..30. Because lastindex has moved
		// ahead of the count, the check does not fire again while that page loads.
		int lastInScreen = totalItemCount-1;
		
			if (view.getAdapter()!=null) {
				if ((firstVisibleItem + visibleItemCount >= lastInScreen) && (this.lastindex == lastInScreen) && (Integer.valueOf(check_propertyCount).intValue() > this.lastindex) && scrollList) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						firstindex = lastindex + 1;
						lastindex = lastindex + 15;
						callGetAllPeopleForBusinessCardRequest(false);
					} else {
						Utils.showNetworkOfFAlert(RequestBusineesCard.this);
					}
				}
			}
	}

	@Override
	public void onScrollStateChanged(AbsListView views, int scrollState) {
	}

	/** List Class and Adpater */
	private class Viewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		ViewHolder holder;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rows map one-to-one to mpeople, while the header is added by the list view outside
			// this count.
			return mpeople.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the person.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// Row views are inflated once and reused. The holder caches child views, fonts and
			// colors so recycled rows only rebind data.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.number = (TextView) convertView.findViewById(R.id.companyName);
				holder.next = (TextView) convertView.findViewById(R.id.helpnote);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
				holder.noPhotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
				
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.noPhotoLabel.setTypeface(StaticData.typeface_bold);
				holder.number.setTypeface(StaticData.typeface_regular);

				holder.next.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);

				holder.number.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));
				holder.jobTitle.setTextColor(ContextCompat.getColor(RequestBusineesCard.this, R.color.slate));
				

				Utils.setBackgroundColor(holder.noPhotoLabel);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// The checkbox is looked up on every bind rather than cached in the holder.
				final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.check);

				holder.text.setText(mpeople.get(position).getPersonName());

				if (mpeople.get(position).getCompanyName() != null && mpeople.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mpeople.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}

				if (mpeople.get(position).getJobTitle() != null && mpeople.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mpeople.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else {
					holder.jobTitle.setVisibility(View.GONE);
				}
				
				// A non-blank photo id loads a circular image, and otherwise the server's
				// PhotoGuidText is shown as a label instead.
				if (mpeople.get(position).getPhotoGUID().trim().length() > 0) {
					MyImageUtils.loadPeopleCircleImage(RequestBusineesCard.this, mpeople.get(position).getPhotoGUID(), R.drawable.nophoto, holder.icon);
					holder.noPhotoLabel.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setVisibility(View.GONE);
					holder.noPhotoLabel.setText(mpeople.get(position).getPhotoGuidText());
					holder.noPhotoLabel.setVisibility(View.VISIBLE);
				}

				// The user's own row loses its checkbox and gets a "you" suffix. People already
				// asked (ReceivedCount non-empty and not "0") stay selectable but show a green
				// note.
				if (mpeople.get(position).getpKPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mpeople.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
					holder.next.setVisibility(View.GONE);

				} else if (mpeople.get(position).getReceivedCount() != null && mpeople.get(position).getReceivedCount().trim().length() > 0 && !mpeople.get(position).getReceivedCount().equals("0")) {
					checkbox.setVisibility(View.VISIBLE);
					holder.next.setText(StringsModel.getStrings().optString(StringsModel.alert_vcard_already_requested));
					holder.next.setTextColor(getResources().getColor(R.color.green));
					holder.next.setVisibility(View.VISIBLE);
				} else {
					checkbox.setVisibility(View.VISIBLE);
					holder.next.setVisibility(View.GONE);
				}

				// Every loaded person has an mSelected entry, so the drawable mirrors the stored
				// tick even on recycled rows.
				if (mSelected.size() > 0 && mSelected.get(mpeople.get(position).getpKPersonId()).equals(true))
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
				else
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);

				checkbox.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both the checkbox and the whole row toggle through
						// isPersonAddedorRemoved, whose return value picks the drawable.
						if (isPersonAddedorRemoved(position))
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
						else
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
					}
				});

				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							CheckBox checkbox = (CheckBox) v.findViewById(R.id.check);
							if (checkbox == null)
								return;

							if (isPersonAddedorRemoved(position))
								checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
							else
								checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * next shows the already-requested note, number the company name and noPhotoLabel the text
		 * shown when there is no photo.
		 */
		class ViewHolder {
			TextView text, jobTitle;
			TextView next;
			TextView number;
			ImageView icon;
			TextView noPhotoLabel;
		}
	}

}
