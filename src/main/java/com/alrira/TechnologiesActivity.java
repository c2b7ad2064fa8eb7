/*
 * Shows a paged, searchable list of technologies in a RecyclerView. Pages of 15 come from the
 * licensing-center service, and the unfiltered list is kept in a disk cache. Three criterion
 * strings (title, keyword, company) are shared by the inline search box, the advanced search
 * dialog, the filter chips and swipe refresh. Each of these updates the criteria and then either
 * calls getTechnologies for a server fetch or loadDataFromCache. Fetched pages are appended to
 * mtechList, which bindData pushes to the adapter. Scrolling to the end asks for the next window
 * only while scrollList is true, and it is false while a request is outstanding.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.adapter.TechnologiesAdapter;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * 
 * TechnologiesActivity- get the all technologies
 * 
 */
public class TechnologiesActivity extends BaseActivity{

	/**
	 * ADV_SEARCHTITLE, ADV_SEARCHKEYWORD and ADV_COMPANYNAME are passed to addFilterChip so that
	 * closing a chip tells loadChipSelections which criterion field to clear.
	 */
	public static final int ADV_SEARCHTITLE = 0;
	private EditText adv;
	private ImageView search_close;
	/**
	 * An empty string means the criterion is not set; isInSearch treats a trimmed length of zero
	 * as unset, so a fresh activity starts in non-search mode.
	 */
	private String advSearchTitle = "";
	private String advSearchKeyword = "";
	private String advSearchCompany = "";
	
	public static final int ADV_SEARCHKEYWORD = 1;
	public static final int ADV_COMPANYNAME = 3;
	public static final int ADV_CONTENT = 4;
	public static final int ADV_POSTERBOARDNUMBER = 5;
	/**
	 * Total number of matches reported by the server or read from the first cached item; the
	 * scroll listener pages only while it exceeds lastindex.
	 */
	private int totalcount;

	/**
	 * One-based inclusive window sent as startIndex/endIndex. For example, the first page is 1..15
	 * and the next is 16..30. getTechnologies treats exactly 1 and 15 as a fresh query and clears
	 * the list.
	 */
	int firstindex = 1;
	int lastindex = 15;
	
	public static final int SELECTED = 200;
	public static final int CLOSE = 100;
	public static String companyID;
	
	/**
	 * Set to false when a request starts and back to true when results are bound, so fast
	 * scrolling cannot fire overlapping page requests.
	 */
	private boolean scrollList = false;
	private String menuDpName;
	public TimeStampUpdates timeStampUpdates;
	private ChipGroup chipGroup;
	LinearLayoutManager layoutManager;
	private FilterChip filterChip;
	private LinearLayout advchipfilterlay;
	
	SwipeRefreshLayout swipeRefreshLayout;
	ViewGroup header;
	private TechnologiesAdapter viewadapter;
	RecyclerView recyclerView;
	public String serviceIdByTechnologies;
	/**
	 * Accumulates every page loaded so far. loadDataFromCache replaces it with the list parsed
	 * from the cache.
	 */
	private ArrayList<TechnologyBO> mtechList = new ArrayList<TechnologyBO>();
	private boolean isUpdateChip = false;
	SimpleDiskCache simpleDiskCache;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		try {
			// Used only as the disk-cache key; the actual request path is built with query
			// parameters in getTechnologies.
			serviceIdByTechnologies="product/ALRIRA_GetLicensingCenter";
			
			  simpleDiskCache = SimpleDiskCache.open(this);
			timeStampUpdates = new TimeStampUpdates();
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.technologies_layout);
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			
			filterChip = new FilterChip(this);
			
			// When a menu display name exists it becomes the title and is also used in the
			// empty-list message in bindData.
			menuDpName = Utils.getTabDPNameById(29);
			if (menuDpName != null) {
				setTitle(menuDpName);
			}else{
				setTitle(StringsModel.getStrings().optString(StringsModel.technology_title));
			}
			
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			
			swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

			layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
			viewadapter = new TechnologiesAdapter(this);

			recyclerView.setAdapter(viewadapter);
						
			chipGroup = (ChipGroup) findViewById(R.id.chip_group);
			advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay); 
		
			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
						// Returning early for the key-up event means a key press that reports both
						// down and up runs the search only once.
						if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							// The inline box sets only the keyword and drops any title or company
							// chosen in the advanced dialog.
							advSearchKeyword = adv.getEditableText().toString();
							advSearchTitle = "";
							advSearchCompany = "";

							firstindex = 1;
							lastindex = 15;
							getTechnologies();
							
						} else {
							Utils.showNetworkOfFAlert(TechnologiesActivity.this);
						}
						return true;
					}
					return false;
				}
				
			});

			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// search_close is assigned further down, but no text is set before then, so
					// this watcher never runs while it is still null.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
						
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}
			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					advSearchKeyword = "";

					firstindex = 1;
					lastindex = 15;
					loadData();
				}
			});

			// Restores the box to match a keyword that is already set, showing the close icon
			// instead of the arrow.
			if (advSearchKeyword.trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSearchKeyword.trim());
			}

			TextView advsearchbtn = (TextView) findViewById(R.id.advsearchView);
			advsearchbtn.setVisibility(View.VISIBLE);
			advsearchbtn.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advsearchbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {// advanced search button
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						showAdvSearchDialog();
					} else {
						Utils.showNetworkOfFAlert(TechnologiesActivity.this);
					}
				}
			});

			// The initial data comes either from the server or from the cache, and the scroll
			// listener is attached afterwards.
			checkCacheAndLoadTechnologies();
			addOnScrollListener();

			swipeRefreshLayout.setOnRefreshListener(() -> {
				// The spinner is stopped at once. The list itself is reloaded with all criteria
				// cleared, starting again at window 1..15 from the server.
				swipeRefreshLayout.setRefreshing(false);
				if (NetworkCheck.CheckNetwork(getApplicationContext())) {
					adv.setText(null);
					adv.clearFocus();
					advSearchTitle = "";
					advSearchCompany = "";
					advSearchKeyword = "";
					firstindex = 1;
					lastindex = 15;
					getTechnologies();
				} else {
					Utils.showNetworkOfFAlert(TechnologiesActivity.this);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addOnScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
											 int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				//Scroll Down
				if (dy > 0)
				{

					int visibleItemCount = layoutManager.getItemCount();

					// This is true when the last visible position reaches the adapter's item
					// count, meaning the user has scrolled to the end.
					if (recyclerView.getAdapter()!= null && (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= visibleItemCount) {

						// Equality means the last request filled its whole window. For example,
						// with 15 items, lastindex 15 and totalcount 40, the next request is
						// 16..30. A short page leaves the count below lastindex and stops further
						// paging.
						if (lastindex == visibleItemCount) {

							if (totalcount > lastindex && scrollList) {

								if (NetworkCheck.CheckNetwork(getApplicationContext())) {
									firstindex = lastindex + 1;
									lastindex = lastindex + 15;

									getTechnologies();
								} else {
									Utils.showNetworkOfFAlert(TechnologiesActivity.this);
								}
							}
						}
					}
				}
			}
		});
	}

	private void checkCacheAndLoadTechnologies() {
		// The server is used only when the network is up and the stored refresh interval for
		// technologies has passed; otherwise the cached list is shown, even online.
		if (NetworkCheck.CheckNetwork(this) && timeStampUpdates.isRefreshTimeExceeded(getApplicationContext(), TimeStampUpdates.getTechnologiesKey())) {//network available
			getTechnologies();
		} else {//cache
			loadDataFromCache();
		}
	}

	private void loadDataFromCache() {
		try {
			if (mtechList == null)
				mtechList = new ArrayList<TechnologyBO>();

			mtechList.clear();
			Gson gson = new Gson();
			// The parsed list replaces mtechList. lastindex is set to its size so that scroll
			// paging continues right after the cached items. Any failure here is caught below,
			// leaving the earlier binding in place.
			mtechList = gson.fromJson(simpleDiskCache.getString(serviceIdByTechnologies).getString(), new TypeToken<ArrayList<TechnologyBO>>() {}.getType());
			if (mtechList.size() > 0) {
				lastindex = mtechList.size();
				totalcount = mtechList.get(0).totalCount;
			}

			// Chips are rebuilt from the current criteria before binding, so after a clear the
			// chip row is hidden.
			addChipFilter();
			bindData();
			scrollList = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The full-screen dialog is prefilled with the current criteria. Search copies all three
	 * fields back, trimming only the keyword. It also mirrors the keyword into the inline box,
	 * resets the window to 1..15 and fetches from the server.
	 */
	void showAdvSearchDialog() {//activity dialog - advanced search
		final Dialog dialog = new Dialog(TechnologiesActivity.this, R.style.full_screen_dialog);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.peopleadvancedsearch);
		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
		((TextView) dialog.findViewById(R.id.companytxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
		((TextView) dialog.findViewById(R.id.keywordtxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));
		((TextView) dialog.findViewById(R.id.textname)).setText(StringsModel.getStrings().optString(StringsModel.name));
		((TextView) dialog.findViewById(R.id.phase)).setVisibility(View.GONE);
		dialog.findViewById(R.id.partype).setVisibility(View.GONE);
		((Spinner) dialog.findViewById(R.id.participationtype)).setVisibility(View.GONE);
		((Spinner) dialog.findViewById(R.id.phasespinner)).setVisibility(View.GONE);
		final EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
		final EditText company = (EditText) dialog.findViewById(R.id.company);
		final EditText name = (EditText) dialog.findViewById(R.id.name);

		company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		keyword.setImeOptions(EditorInfo.IME_ACTION_DONE);

		company.setText(advSearchCompany);
		name.setText(advSearchTitle);
		keyword.setText(advSearchKeyword);

		dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		Button search = (Button) dialog.findViewById(R.id.search);
		search.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
		search.setTypeface(StaticData.typeface_bold);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
		// Clear All dismisses the dialog and then drops every criterion, reloading from the cache
		// rather than the server.
		cancel.setOnClickListener(v -> {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			dialog.dismiss();
			clearSearchCriteria();
		});
		search.setOnClickListener(v -> {
			advSearchTitle = name.getText().toString();
			advSearchCompany = company.getText().toString();

			advSearchKeyword = keyword.getText().toString().trim();
			if (advSearchKeyword.length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
			} else {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
				search_close.setVisibility(View.GONE);
			}
			adv.setText(advSearchKeyword);
			firstindex = 1;
			lastindex = 15;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			dialog.dismiss();

			getTechnologies();
		});

		// Attributes are copied before show and applied after it, so the dialog window ends up
		// matching the parent in both dimensions.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Leaves firstindex and lastindex to loadDataFromCache, which sets lastindex to the cached
	 * list size.
	 */
	void clearSearchCriteria() {// Clear the search criteria
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");

		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";

		loadDataFromCache();
	}
	
	/** Adding the filter chips */
	public void addChipFilter() {

		// Chips are cleared and rebuilt: one for each criterion that Utils.checkNUll does not
		// flag, followed by a clear chip. If no criteria are set, the chip row is hidden instead.
		filterChip.clearAllView();

		isUpdateChip = false;
		try {
			if (!Utils.checkNUll(advSearchTitle)) {
				isUpdateChip = true;
				addFilterChip(advSearchTitle, ADV_SEARCHTITLE);
			}

			if (!Utils.checkNUll(advSearchKeyword)) {
				isUpdateChip = true;
				addFilterChip(advSearchKeyword,ADV_SEARCHKEYWORD);
			}
			if (!Utils.checkNUll(advSearchCompany)) {
				isUpdateChip = true;
				addFilterChip(advSearchCompany,ADV_COMPANYNAME);
			}
		
			if (!isUpdateChip) {
				chipLayoutGone();
			} else {
				addclearFilter("Clear Filters");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a dp value to pixels, truncating the fraction.
	 */
	private int getInt(int value) {
		return (int) Utils.convertDpToPixel(value, this);
	}
	
	private void chipLayoutGone() {

		advchipfilterlay.setVisibility(View.GONE);
	}

	/**
	 * Sets up one chip for a criterion. Closing it clears only the field given by clearType and
	 * reloads.
	 */
	private void addFilterChip(String label, final int clearType) {

		// Showing the row here covers each chip added, since addChipFilter hides it only when no
		// criterion produced a chip.
		isUpdateChip = true;
		advchipfilterlay.setVisibility(View.VISIBLE);
		
		filterChip.setTextProps(getResources());
		filterChip.addChip(chipGroup, label, new FilterChip.chipActionListner() {
			@Override
			public void onCloseSelected(String selectedChip) {
				loadChipSelections(selectedChip, clearType, CLOSE);

			}

			@Override
			public void onChipSelected(String selectedChip) {
				// Tapping the chip body only shows its label as a toast; only closing it changes
				// the criteria.
				showToast(selectedChip);
			}
		});
	}
	
	/** Loading the values for chips selected */
	public void loadChipSelections(String selectedChip, final int type, int action) {

		// The chip row is hidden as soon as FilterChip reports no chips left, before the criterion
		// is cleared and the data reloaded.
		if (filterChip.getFilterChips().size() == 0) {
			chipLayoutGone();
		}

		switch (type) {
		case ADV_SEARCHTITLE:
			if (action == CLOSE) {
				advSearchTitle = "";
			}
			break;
		case ADV_SEARCHKEYWORD:
			if (action == CLOSE) {
				advSearchKeyword = "";
				adv.setText("");
			}
			break;

		case ADV_COMPANYNAME:
			if (action == CLOSE) {
				advSearchCompany = "";
			}
			break;
			

		default:
			break;
		}

		// The window is reset so that getTechnologies treats the reload as a fresh query. loadData
		// then fetches from the server if any criterion remains, or shows the cache if none do.
		firstindex = 1;
		lastindex = 15;

		loadData();
	}

	private void showToast(String msg) {

		// The label is passed through Html.fromHtml, so any markup in it is rendered rather than
		// shown literally.
		Toast.makeText(this, Html.fromHtml(msg), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * The clear control is a plain TextView appended after the criterion chips. Tapping it runs
	 * clearSearchCriteria, which empties all three fields and shows the cached list.
	 */
	private void addclearFilter(String text) {
		TextView chip = new TextView(this);
		chip.setText(text + "  ");
		chip.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
		chip.setTextColor(getResources().getColor(R.color.blue));
		chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
		chip.setTypeface(StaticData.typeface_regular);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		param.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
		param.gravity = Gravity.CENTER;
		chip.setLayoutParams(param);
		chip.setGravity(Gravity.CENTER);
		chip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				clearSearchCriteria();
			}
		});
		
		chipGroup.addView(chip);
	}
	
	/**
	 * Chooses the source by search state: the server when criteria are set, otherwise the cache.
	 */
	private void loadData() {

		if (isInSearch()) {
			getTechnologies();
		} else {
			loadDataFromCache();
		}
	}

	private void getTechnologies() {
		scrollList = false;
		addChipFilter();
		// Only the first window starts a new list; later windows append to what is already shown.
		if(firstindex==1 && lastindex==15) {
			mtechList.clear();
		}

		// A builder with no scheme or path renders just the encoded query. For example, with
		// startIndex 16 and endIndex 30 the path ends in
		// "?title=&companyName=&conferenceId=…&startIndex=16&endIndex=30&keyword=".
		Uri.Builder uribuilder = new Uri.Builder();
		uribuilder.appendQueryParameter("title", advSearchTitle);
		uribuilder.appendQueryParameter("companyName", advSearchCompany);
		uribuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		uribuilder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		uribuilder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		uribuilder.appendQueryParameter("keyword", advSearchKeyword);

		String TechnologiesService = "product/ALRIRA_GetLicensingCenter" + uribuilder.toString();
		// The callback updates totalcount and appends the returned page. It then rebinds and
		// re-enables paging.
		ProductMethods.callALRIRA_GetLicensingCenter(TechnologiesActivity.this, TechnologiesService, (techListBOAppList, tempList, techTotalCount) -> {
			totalcount = techTotalCount;
			mtechList.addAll(tempList);
			//set to cache if it is loading whole data
			if(!isInSearch()) {
				timeStampUpdates.setTechnologies(TechnologiesActivity.this, System.currentTimeMillis());
				try {
					simpleDiskCache.put(serviceIdByTechnologies,new Gson().toJson(mtechList));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			bindData();
			scrollList = true;
		});
	}
	
	private boolean isInSearch() {
		// Whitespace-only criteria count as unset, so such values are still sent to the server but
		// the results are cached as unfiltered.
		return advSearchTitle.trim().length()>0 || advSearchCompany.trim().length()>0 || advSearchKeyword.trim().length()>0;
	}

	/**
	 * When the list is empty, the message depends on the mode. In search mode it is the no-data
	 * text. Otherwise it is the check-back text, filled with the lower-cased menu name when there
	 * is one, or the technologies-specific fallback when there is none.
	 */
	private void bindData() {
		viewadapter.updateData(mtechList);
		if (mtechList.size()>0) {
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			if (isInSearch()) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			}else if(menuDpName !=null){
				((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon),menuDpName.toLowerCase(Locale.getDefault())));
			} else {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_technologies));
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Criteria are reset only when the shared back handler reports true; this override does
		// not call super.
		if (Utils.onBackPressedFromFirstLevelScreens(this)) {
			clearAllValues();
		}
	}	
	
	/**
	 * Resets only the criterion fields; no view is updated and no data is reloaded.
	 */
	void clearAllValues()
	{
		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";		
	}
}
