/*
 * Shows a scrollable list of committees for the logged-in user's conference, fetched page by page
 * from the committee REST endpoint. onCreate binds the views, sets the title and wires the
 * listeners, then starts the first load. loadCommittees appends parsed rows to mCommittes and
 * refreshes the shared Viewadapter. Searching and scrolling move the shared firstindex/lastindex
 * window and call loadCommittees again. Tapping a row hands the chosen Committe_BO to
 * CommitteeDetailsDialog through a static field before starting it.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alrira.bo.Committe_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Displaying all Committes list
 *
 */
public class CommittesActivity extends BaseActivity {
	/**
	 * Created on the first response that leaves rows in mCommittes; later responses only notify
	 * it.
	 */
	private Viewadapter viewadapter;
	private ArrayList<Committe_BO> mCommittes = new ArrayList<Committe_BO>();
	LinearLayout searchLayout, nodataLayout, loadingLayout;
	EditText adv;
	TextView nodataTextView;
	ImageView searchClose;
	/**
	 * Request window sent as startIndex/endIndex. The first load starts at 0, a search or clear
	 * resets it to 1..15, and each scroll page moves it forward by 15.
	 */
	private int firstindex = 0, lastindex = 15;
	/**
	 * False while a request is in flight and true once its response is handled, so scrolling
	 * cannot start a second page request before the current one finishes.
	 */
	private boolean scrollList = false;
	/**
	 * Trimmed search text sent as the keyword parameter; empty means no filter.
	 */
	private String advSearchKeyword = "";
	/**
	 * Taken from the TotalCount field of the last row parsed; the scroll listener compares it with
	 * lastindex to decide whether more pages exist.
	 */
	private int totalCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed, so the screen stays up with
		// whatever was already bound.
		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.recyclerview_layout);

			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
			nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
			adv = (EditText) findViewById(R.id.searchkeyword);
			searchClose = (ImageView) findViewById(R.id.searchclose);
			nodataTextView = (TextView) findViewById(R.id.nodataTextView);
			loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout__);

			new TrackDetails(CommittesActivity.this, "Committees");

			// A configured tab name wins; otherwise the localized committees string is used, or
			// the literal "Committees" when that string is empty.
			String title = Utils.getTabDPNameById(94);
			if (title != null) {
				setTitle(title);
			} else {
				setTitle(StringsModel.getValue(StringsModel.committees).length() > 0 ? StringsModel
						.getValue(StringsModel.committees) : "Committees");
			}
			initViews();

			actionListeners();
			// The first load shows the blocking progress dialog instead of the inline loading row.
			loadCommittees(true);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	void initViews() {
		linearLayoutManager = new MyLinearlayManager(CommittesActivity.this);
		recyclerView.setLayoutManager(linearLayoutManager);

		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
				CommittesActivity.this));

		nodataTextView.setText(StringsModel
				.getValue(StringsModel.nodatafound));

		adv.setTypeface(StaticData.typeface_italic);
		adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		adv.setSingleLine(true);
		adv.setHint(StringsModel
				.getValue(StringsModel.hint_search_by_name_keyword));
	}

	/**
	 * Loads the committees list page by page from the server.
	 */
	void loadCommittees(final boolean isdialog) {
		if (NetworkCheck.CheckNetwork(CommittesActivity.this)) {
			// The list is emptied only when the window has been reset to 1..15 by a search or
			// clear, so scroll pages append to earlier rows.
			if (firstindex == 1 && lastindex == 15) {
				mCommittes.clear();
			}
			Uri.Builder buildr = new Uri.Builder();

			buildr.appendQueryParameter("conferenceId",
					UservaluesModel.getLoginUserValues()
							.getFkConferenceId());
			buildr.appendQueryParameter("startIndex",
					String.valueOf(firstindex));
			buildr.appendQueryParameter("endIndex",
					String.valueOf(lastindex));
			buildr.appendQueryParameter("keyword", advSearchKeyword);
			buildr.appendQueryParameter("committeeName", "");
			// A dialog-driven load blocks the screen, while a scroll load shows only the inline
			// loading layout; the finally block hides whichever one was shown.
			if (isdialog) {
				Utils.showProgessBar(CommittesActivity.this, true);
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			scrollList = false;
			RESTServiceCall.callGETMethod(CommittesActivity.this,
					"Committee/GetAllCommitteesByConferenceId"
							+ buildr.toString(), null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errorMessage,
								JSONObject resultData) {
							try {
								// A non-null error is shown only when it has text; an empty error
								// message is silently ignored and no rows are added.
								if (errorMessage != null) {
									if (errorMessage.trim().length() > 0) {
										MyAlertUtils.showInfoAlert(
												CommittesActivity.this,
												errorMessage, null);
									}
								} else if (resultData != null
										&& resultData
												.optJSONObject("ResultData") != null
										&& resultData
												.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									// Rows are read from ResultData.Data."Committees List"; a
									// missing level or an empty array adds nothing, and null
									// entries in the array are skipped.
									JSONArray jsPro = resultData
											.optJSONObject(
													"ResultData")
											.optJSONObject("Data")
											.optJSONArray(
													"Committees List");
									if (jsPro != null && jsPro.length() > 0) {
										for (int i = 0; i < jsPro.length(); i++) {
											JSONObject jsUser = jsPro
													.optJSONObject(i);
											if (jsUser != null) {
												Committe_BO com = new Gson()
														.fromJson(
																String.valueOf(jsUser),
																Committe_BO.class);
												mCommittes.add(com);

												totalCount = jsPro
														.optJSONObject(i)
														.optInt("TotalCount");
											}
										}

									}

								}

							} catch (final Exception e) {
								e.printStackTrace();
							} finally {
								if (isdialog) {
									Utils.showProgessBar(
											CommittesActivity.this, false);
								} else {
									loadingLayout
											.setVisibility(View.GONE);
								}
								// This runs on success, on error and on a parse exception alike,
								// so the indicator is always hidden and the list or the no-data
								// view is always refreshed.
								if (mCommittes.size() > 0) {
									nodataLayout.setVisibility(View.GONE);

									if (viewadapter == null) {
										viewadapter = new Viewadapter();

										recyclerView
												.setAdapter(viewadapter);

									} else {
										viewadapter.notifyDataSetChanged();
									}

								} else {

									nodataLayout
											.setVisibility(View.VISIBLE);
									// After a new search empties mCommittes, this refresh clears
									// the rows still on screen.
									if (viewadapter != null) {
										viewadapter.notifyDataSetChanged();
									}
								}
								// Re-enables paging only after the list has been updated.
								scrollList = true;
							}

						}

					});

		} else {
			Utils.showNetworkOfFAlert(CommittesActivity.this);
		}
	}

	/**
	 * Reads the activity's mCommittes directly, so any change to that list must be followed by a
	 * notify call.
	 */
	public class Viewadapter extends
			RecyclerView.Adapter<Viewadapter.MyViewHolder> {

		public Viewadapter() {

		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			ImageView icon;
			TextView title;
			LinearLayout listrow;

			public MyViewHolder(View view) {
				super(view);
				icon = (ImageView) view.findViewById(R.id.listrow_icon);
				title = (TextView) view.findViewById(R.id.txt_row);
				listrow = (LinearLayout) view.findViewById(R.id.listrow);

				title.setTypeface(StaticData.typeface_bold);

			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(CommittesActivity.this)
					.inflate(R.layout.committee_list_row, parent, false));
		}

		@Override
		public void onBindViewHolder(Viewadapter.MyViewHolder vh, int position) {

			try {
				final Committe_BO committeBo = mCommittes.get(position);

				// A blank or null badge URL shows the nologo2 placeholder instead of starting an
				// image load.
				if (committeBo.getBadge() != null
						&& committeBo.getBadge().trim().length() > 0) {
					MyImageUtils.loadImage(CommittesActivity.this,
							committeBo.getBadge(), R.drawable.nologo2, vh.icon);
				} else {
					vh.icon.setImageResource(R.drawable.nologo2);
				}
				vh.title.setText(Utils.convertHTMLTEXT(committeBo
						.getCommitteName()));
				vh.listrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog activity reads the chosen committee from this static field,
						// so it must be set before startActivity.
						CommitteeDetailsDialog.committeBo = committeBo;
						startActivity(new Intent(CommittesActivity.this,
								CommitteeDetailsDialog.class));
					}
				});
			} catch (Exception e) {
				// A recycled row that fails to bind is reset, so it shows no stale image, title or
				// click target from its last position.
				e.printStackTrace();
				vh.icon.setImageResource(R.drawable.nologo2);
				vh.title.setText("");
				vh.listrow.setOnClickListener(null);
			}
		}

		@Override
		public int getItemCount() {
			return mCommittes.size();
		}

	}

	RecyclerView recyclerView;
	private MyLinearlayManager linearLayoutManager;

	void actionListeners() {
		// Any editor action hides the keyboard; only search, null and no-enter actions run a
		// search.
		adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				hideSoftKey();
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEARCH:
				case EditorInfo.IME_NULL:
				case EditorInfo.IME_FLAG_NO_ENTER_ACTION:
					// A hardware Enter sends a down and an up event; the up event is consumed
					// without searching, so one key press runs one search.
					if (event != null && event.getAction() == KeyEvent.ACTION_UP)
						return true;
					advSearchKeyword = adv.getText().toString().trim();
					intiIndex();
					loadCommittees(true);
					return true;
				default:
					break;
				}
				return false;
			}
		});

		// Shows the close button while the box holds non-blank text, and the arrow icon otherwise.
		adv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().trim().length() > 0) {
					showSearchClose();
				} else {
					hideSearchClose();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Clearing empties the keyword and resets the window, so the unfiltered list reloads from
		// the first page.
		searchClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKey();
				hideSearchClose();
				adv.setText("");
				advSearchKeyword = adv.getText().toString().trim();
				intiIndex();
				loadCommittees(true);

			}
		});
		// Pages only when the last item is visible. For example, with 15 rows loaded, lastindex 15
		// and totalCount 40, the window becomes 16..30; a short page leaves lastindex above the
		// row count, which stops further paging.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Upward scrolls never trigger a load.
				if (dy > 0) {
					int visibleItemCount = linearLayoutManager.getItemCount();

					if (recyclerView.getAdapter() != null) {
						if ((linearLayoutManager
								.findFirstVisibleItemPosition() + linearLayoutManager
								.getChildCount()) >= visibleItemCount) {
							// load the next page only when the current one is full and more remain
							if (lastindex == visibleItemCount
									&& totalCount > lastindex) {
								if (scrollList) {
									if (NetworkCheck
											.CheckNetwork(CommittesActivity.this)) {
										firstindex = lastindex + 1;
										lastindex = lastindex + 15;

										loadCommittees(false);
									} else {
										Utils.showNetworkOfFAlert(CommittesActivity.this);
									}
								}

							}
						}
					}
				}
			}
		});
	}

	/**
	 * Resets the window to 1..15, which also makes loadCommittees clear the current rows.
	 */
	void intiIndex() {
		firstindex = 1;
		lastindex = 15;
	}

	void hideSearchClose() {
		// With no text, the arrow drawable replaces the hidden close button.
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		searchClose.setVisibility(View.GONE);
	}

	void showSearchClose() {
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		searchClose.setVisibility(View.VISIBLE);
	}

	void hideSoftKey() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Finishes only when the shared first-level back handling allows it; otherwise that
		// handler decides what happens.
		if (Utils.onBackPressedFromFirstLevelScreens(CommittesActivity.this)) {
			finish();
		}
	}
}
