/*
 * Shows the logged-in user's personal schedule: agenda sessions, personal agenda items and
 * meetings, in one list grouped by date. The list comes from the Agenda/GetPersonalSchedule_V4
 * REST call, or from a disk-cache copy of an earlier response when offline. Either source is
 * parsed by prasejson into the static mySchedules list, which MyScheduleAdapter renders row by
 * row. Row taps and the per-row options sheet start detail screens, removal, edit, cancel,
 * reminder and virtual-join flows. Each flow stores the chosen row in agendaClickedPositon first,
 * because activity results, permission results and network callbacks read that index back later.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrira.AddorRemoveSchedule;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.Cache.SimpleDiskCache.StringEntry;
import com.alrira.CustomFont;
import com.alrira.FloorPlan;
import com.alrira.ManagePersonalAgenda;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PersonalAgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list and the adapter are static, while the views, the cache and agendaClickedPositon belong
 * to each instance. Every write to mySchedules is followed by a notifyDataSetChanged or a swap
 * between the empty-state views and the RecyclerView.
 */
public class MYScheduleFragment extends BaseFragment {
	private RecyclerView recyclerView;

	/**
	 * Public and static, so one adapter reference is shared by every instance of this fragment;
	 * onCreateView and prasejson replace it with a new adapter.
	 */
	public static MyScheduleAdapter myScheduleAdapter;
	/**
	 * Static list behind the adapter: getItemCount and every bind read it directly. Whoever clears
	 * or fills it must notify the adapter afterwards, or the RecyclerView can see a stale item
	 * count.
	 */
	public static ArrayList<AgendaMySchedules_BO> mySchedules = new ArrayList<>();
	/**
	 * These three request codes only have to differ from one another, because onActivityResult
	 * picks its branch by comparing requestCode with each of them.
	 */
	private final int REQUEST_REMOVESCHEDULE_CODE = 4444;
	private final int REQUEST_REFRESH_DATA = 8888;
	private final int MANAGE_PERSONAL_AGENDA_CODE = 6666;
	/**
	 * Index of the row that the current flow acts on. Click handlers set it before starting an
	 * activity, a network call or a permission request, and the result callbacks read it to find
	 * that row again. prasejson resets it to 0 after scrolling to it.
	 */
	private int agendaClickedPositon;
	/**
	 * Disk cache of raw JSON responses, opened once in onCreateView. It stays null if opening
	 * throws IOException.
	 */
	SimpleDiskCache globalItemCache;
	/**
	 * Cache key for the personal schedule response, built in onCreateView from the login user's
	 * conference and user ids. Writes in callGetPersonalSchedule_V3 and reads in showingcacheData
	 * both use it.
	 */
	String serviceIdSessionsShedule;

	private View nodataLay, tipLay;
	private TextView noDataTxtView, tipTxt, tipMsgTxt;

	/**
	 * Request code passed to requestPermissions for the reminder flow. onRequestPermissionsResult
	 * matches it to resume that flow.
	 */
	public static final int PERMI_CAL_ADDREMINDER_MY_SCH = 161;
	/**
	 * Set each time an options sheet opens, and by checkCalendarPermissionEnabled. It only picks
	 * the reminder label that the sheet shows.
	 */
	private boolean isCalendarPermissionEnabled;
	/**
	 * Helper that records schedule timestamps and updates cached agenda entries. It is created
	 * fresh in onCreateView.
	 */
	TimeStampUpdates timeStampUpdates;

	/**
	 * Handles three result codes, and only when the result is RESULT_OK. A removal drops the
	 * clicked row locally with no refetch. Edits and refreshes from the detail screens reload the
	 * whole list, from the network when it is available and from the cache otherwise.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// AddorRemoveSchedule returned success. agendaClickedPositon still holds the row that
		// showDialogToRemoveFromMySchedule stored before starting it.
		if ((requestCode == REQUEST_REMOVESCHEDULE_CODE) && (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				// The size check guards against the list having changed while the other activity
				// was in front. For example, with 3 rows and a stored index of 3 nothing is
				// removed.
				if (mySchedules.size() > agendaClickedPositon) {
					// The meeting id has to be read before the remove below, because afterwards
					// the index points at a different row. Both the by-date and the by-track
					// cached session lists of the agenda screen are updated for that meeting id.
					timeStampUpdates.updatecachedataFromMySchedule(
							globalItemCache,
							mySchedules.get(agendaClickedPositon).getMeetingId(),
							AgendaNewActivity.serviceIdSessionsBySearchDate);
					timeStampUpdates.updatecachedataFromMySchedule(
							globalItemCache,
							mySchedules.get(agendaClickedPositon).getMeetingId(),
							AgendaNewActivity.serviceIdSessionsBySearchTrack);
					// The row is removed locally only. The server-side removal was done by the
					// activity that returned.
					mySchedules.remove(agendaClickedPositon);
				}
			}
			// This runs even when data was null, so the list is still redrawn or switched to the
			// empty state.
			if (mySchedules.size() > 0) {
				myScheduleAdapter.notifyDataSetChanged();
			} else {
				nodataLay.setVisibility(View.VISIBLE);
				tipLay.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		} else if ((requestCode == MANAGE_PERSONAL_AGENDA_CODE) && (resultCode == Activity.RESULT_OK)) {
			if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetPersonalSchedule_V3();
			} else {
				showingcacheData();
			}

		} else if ((requestCode == REQUEST_REFRESH_DATA) && (resultCode == Activity.RESULT_OK)) {

			// Returned from PersonalAgendaDetailsDialog: the list is reloaded the same way as
			// after an edit.
			if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetPersonalSchedule_V3();
			} else {
				showingcacheData();
			}

		}
	}

	/**
	 * Builds the views, opens the cache and the cache key, and starts the first load. The load
	 * must come after the adapter is set, because both load paths notify myScheduleAdapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_myschedule, container, false);
		timeStampUpdates = new TimeStampUpdates();

		// Opening the cache can fail with IOException. The stack trace is printed and the fragment
		// carries on with a null cache.
		try {
			if (globalItemCache == null) {
				globalItemCache = SimpleDiskCache.open(getActivity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
		// Key string made by joining the conference id and the user id of the login values. The
		// same string must be used for every read and write, or cached data will not be found.
		serviceIdSessionsShedule = "GetPersonalSchedule_V3?conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId()
				+ UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
				+ UservaluesModel.getLoginUserValues().getUserId();

		nodataLay = v.findViewById(R.id.nodataLayout);
		tipLay = v.findViewById(R.id.layout_tip);
		noDataTxtView = v.findViewById(R.id.nodataTextView);
		tipTxt = v.findViewById(R.id.tipTxt);
		tipMsgTxt = v.findViewById(R.id.tipTextView);

		noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));

		tipMsgTxt.setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
		tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));

		// The adapter is set before any data arrives, so a load that finishes early can notify it.
		recyclerView.setLayoutManager(new MyLinearlayManager(getActivity()));

		myScheduleAdapter = new MyScheduleAdapter();
		recyclerView.setAdapter(myScheduleAdapter);

		// Online loads go to the server. Offline loads fall back to the cached JSON, or to the
		// empty state.
		if (NetworkCheck.CheckNetwork(getActivity())) {
			callGetPersonalSchedule_V3();
		} else {
			showingcacheData();
		}
		// Only when the display-cards preference is on: any touch on the list posts true to the
		// activity-scoped StacksCardViewModel.isCloseCardLayout.
		if (ConfPrefData.isDisplayCards(getActivity())) {
			StacksCardViewModel cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity())
					.get(StacksCardViewModel.class);
			// Returning false leaves the touch unconsumed, so scrolling and row clicks still work.
			recyclerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (cardViewModel != null)
						cardViewModel.isCloseCardLayout.setValue(true);
					return false;
				}
			});
		}

		final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
		mSwipeRefreshLayout.setEnabled(true);
		// The swipe spinner is stopped at once, and the loading indicator comes from
		// Utils.showProgessBar inside the reload. When offline a swipe does nothing.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mSwipeRefreshLayout.setEnabled(true);
				mSwipeRefreshLayout.setRefreshing(false);

				if (NetworkCheck.CheckNetwork(getActivity())) {
					callGetPersonalSchedule_V3();
				}

			}
		});

		return v;

	}

	/**
	 * Offline path: rebuilds the list from the cached response, or goes online when nothing is
	 * cached. As a last resort it shows the empty state with a network-off alert.
	 */
	private void showingcacheData() {

		try {
			// A null cache (opening failed in onCreateView) ends in the catch below, which shows
			// the empty state when the list is empty.
			if (globalItemCache.contains(serviceIdSessionsShedule)) {
				StringEntry entry = globalItemCache.getString(serviceIdSessionsShedule);
				JSONObject data = new JSONObject(entry.getString());
				// prasejson appends rows, so the list is cleared first to avoid duplicating rows
				// already shown.
				MYScheduleFragment.mySchedules.clear();
				prasejson(data);

			} else if (NetworkCheck.CheckNetwork(getActivity())) {
				callGetPersonalSchedule_V3();
			} else {
				// No cache and no network. Rows already in the static list, from an earlier load,
				// stay visible; otherwise the empty state is shown.
				if (mySchedules == null || mySchedules.size() == 0) {
					nodataLay.setVisibility(View.VISIBLE);
					tipLay.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				} else {
					getActivity().findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
				}
				Utils.showNetworkOfFAlert(getActivity());
			}
		} catch (Exception e) {
			// Any failure, such as unreadable cached JSON, keeps whatever rows already exist,
			// redraws them, and shows the empty state only when the list is empty.
			e.printStackTrace();
			if (myScheduleAdapter != null)
				myScheduleAdapter.notifyDataSetChanged();
			if (mySchedules.size() == 0) {
				nodataLay.setVisibility(View.VISIBLE);
				tipLay.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fetches the schedule from the server. It caches the response under serviceIdSessionsShedule,
	 * then parses it into mySchedules through prasejson. It does nothing when there are no login
	 * values.
	 */
	private void callGetPersonalSchedule_V3() {

		if (UservaluesModel.getLoginUserValues() != null) {

			Utils.showProgessBar(getActivity(), true);

			// Stores the current time as a timestamp string, keyed by conference id plus
			// "&personId=" plus user id, through TimeStampUpdates.setAgendaSchedule.
			timeStampUpdates.setAgendaSchedule(getActivity(), new Timestamp(new Date().getTime()).toString(),
					UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
							+ UservaluesModel.getLoginUserValues().getUserId());

			// The list is emptied and redrawn before the request, so the screen shows no rows
			// while loading. On an error response it stays empty.
			mySchedules.clear();
			if (myScheduleAdapter != null) {
				myScheduleAdapter.notifyDataSetChanged();
			}

			// A Uri.Builder with only query parameters turns into a string that starts with "?"
			// and encodes each value, for example "?personId=12&conferenceId=5&...". That string
			// is appended directly to the endpoint path.
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("deviceId", StaticData.deviceId);
			builder.appendQueryParameter("status", "Full Schedule");
			// Prefixing with "" turns the boolean into the text "true" or "false" for the query
			// string.
			builder.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
			builder.appendQueryParameter("IsTimeZoneSelection",
					"" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
			builder.appendQueryParameter("IsDisplayUserAndEventTimezones",
					"" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
			builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
			builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
			builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
			builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

			String PostURL = "Agenda/GetPersonalSchedule_V4" + builder.toString();
			// The listener gets either an error message or parsed JSON. The error branch shows the
			// message and hides the progress bar; the success branch caches and then parses.
			RESTServiceCall.callGETMethod(getActivity(), PostURL, null, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String errorMsg, JSONObject data) {

					// The list is made visible in both branches; prasejson hides it again when the
					// parsed list is empty.
					recyclerView.setVisibility(View.VISIBLE);
					if (errorMsg != null) {
						Utils.showAlertDialog(getActivity(), errorMsg);
						Utils.showProgessBar(getActivity(), false);
					} else {
						try {
							// When the key is already cached and the list is non-empty, each
							// object in the response's top-level "Data" array is appended to the
							// cached "Data" array and stored again. Otherwise the whole response
							// replaces the cache entry.
							if (globalItemCache.contains(serviceIdSessionsShedule) && mySchedules.size() != 0) {
								StringEntry entry = globalItemCache.getString(serviceIdSessionsShedule);

								try {
									JSONArray Data = data.optJSONArray("Data");
									if (Data != null && Data.length() > 0) {
										JSONObject oldData = new JSONObject(entry.getString());

										JSONArray oldDataArray = oldData.optJSONArray("Data");
										for (int i = 0; i < Data.length(); i++) {
											oldDataArray.put(Data.getJSONObject(i));
										}

										// The rewritten cache entry holds only the "Data" key;
										// other top-level keys of the old cached object are not
										// copied.
										oldData = new JSONObject();
										oldData.put("Data", oldDataArray);

										globalItemCache.put(serviceIdSessionsShedule, oldData.toString());
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								// Full replacement: a later showingcacheData call sees exactly
								// this response.
								globalItemCache.put(serviceIdSessionsShedule, data.toString());
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Parsing runs on the live response whether or not the cache write
						// succeeded.
						prasejson(data);
					}

				}
			});
		}
	}

	/**
	 * Appends one AgendaMySchedules_BO per object in ResultData.Data.PersonalSchedule to
	 * mySchedules; it never clears the list, so callers must. It then refreshes the adapter,
	 * restores the scroll position and toggles the empty state.
	 */
	private void prasejson(JSONObject data) {
		// ResultData.Data.PersonalSchedule

		JSONObject resultData = data.optJSONObject("ResultData");
		// When the response lacks the ResultData.Data object, no rows are added; only the progress
		// bar is hidden, and the empty-state check below runs.
		if (resultData != null && resultData.optJSONObject("Data") != null) {
			try {
				Utils.showProgessBar(getActivity(), false);
				// An empty or missing PersonalSchedule array adds no rows. An exception part-way
				// through the loop leaves the rows added before it in the list.
				JSONArray Data = resultData.optJSONObject("Data").optJSONArray("PersonalSchedule");
				if (Data != null && Data.length() > 0) {
					for (int i = 0; i < Data.length(); i++) {
						JSONObject job = Data.optJSONObject(i);

						AgendaMySchedules_BO agenda_BO = new AgendaMySchedules_BO();

						agenda_BO.setMeetingInvitationId(job.optString("MeetingInvitationId"));
						agenda_BO.setMeetingId(job.optString("PKNewsAndEventsId"));
						agenda_BO.setRequestType(job.optString("RequestType"));
						agenda_BO.setOrganizerName(job.optString("OrganizerName"));
						agenda_BO.setOrganizerId(job.optString("OrganizerId"));
						agenda_BO.setBoothNumberId(job.optString("BoothNumberId"));
						agenda_BO.setMeetingType(job.optString("MeetingType"));
						// The isNull checks store an empty string whenever the JSON value is null.
						// Later code calls length(), contains() and split() on these fields.
						agenda_BO.setSubject(job.isNull("Title") ? "" : job.optString("Title"));
						agenda_BO.setDescription(job.isNull("Summary") ? "" : job.optString("Summary"));
						agenda_BO.setGroupMeeting(job.optBoolean("IsGroupMeeting"));
						agenda_BO.setParticipants(job.optString("Participants"));
						agenda_BO.setCanRemoveFromSchedule(job.optInt("CanRemoveFromSchedule"));
						agenda_BO.setSlotTime(job.isNull("SlotTime") ? "" : job.optString("SlotTime"));
						agenda_BO.setLocation(
								job.isNull("Location") ? "" : job.optString("Location").replaceAll("&amp;", "&"));
						agenda_BO.setLocationMap(job.isNull("LocationMaps") ? "" : job.optString("LocationMaps"));
						// Replaces the fixed English phrase in EventTitle with its localized
						// string, so only that exact wording is translated.
						agenda_BO.setEventTitle(job.optString("EventTitle").replace("You have a confirmed meeting with",
								StringsModel.getStrings().optString(StringsModel.you_have_confirmed_meeting_with)));
						// Rows with no MeetingCategory count as "Agenda". Waitlist labels, removal
						// status and reminder type all depend on this value.
						agenda_BO.setMeetingCategory(job.optString("MeetingCategory", "Agenda"));

						// MeetingDate is converted by MyDateUtils.changeDateFormatwithOutSeconds.
						// DisplayDate is kept unchanged as the formatted date, which drives the
						// date separators.
						agenda_BO.setMeetingDate(
								MyDateUtils.changeDateFormatwithOutSeconds(job.optString("MeetingDate")));
						agenda_BO.setAdminAgendaId(job.optInt("AdminAgendaId"));
						agenda_BO.setLanguageId(job.optString("LanguageId"));
						agenda_BO.setTrackName(job.optString("TrackName"));
						agenda_BO.setFormatedDate(job.optString("DisplayDate"));
						agenda_BO.setVirtualSessionId(job.optLong("VirtualSessionId"));
						agenda_BO.setRegistrationRequired(job.optBoolean("IsRegistrationRequired"));
						agenda_BO.setSfId(job.isNull("SFId") ? "" : job.optString("SFId"));

						agenda_BO.setDisplayDateTimezone(
								job.isNull("DisplayDateTimezone") ? "" : job.optString("DisplayDateTimezone"));
						agenda_BO.setDisplayStartTime(
								job.isNull("DisplayStartTime") ? "" : job.optString("DisplayStartTime"));

						mySchedules.add(agenda_BO);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Utils.showProgessBar(getActivity(), false);
		}

		// If the RecyclerView has lost its adapter, a new one is created and attached instead of
		// notifying the old one.
		if (myScheduleAdapter != null && recyclerView.getAdapter() != null) {
			myScheduleAdapter.notifyDataSetChanged();
		} else {
			myScheduleAdapter = new MyScheduleAdapter();
			recyclerView.setAdapter(myScheduleAdapter);
		}

		// Scrolls back to the last clicked row when it still exists, so a reload after an edit or
		// removal keeps the user's place. The reset to 0 below means the next load without a click
		// scrolls to the top.
		if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > agendaClickedPositon) {
			recyclerView.scrollToPosition(agendaClickedPositon);
		}
		agendaClickedPositon = 0;

		try {
			// Empty lists show the no-data and tip layouts. Non-empty lists hide the no-data
			// layout; the tip layout is left in whatever state it had.
			if (mySchedules.size() == 0) {
				nodataLay.setVisibility(View.VISIBLE);
				tipLay.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				nodataLay.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepares an Agenda_BO from the chosen row and hands it to AddorRemoveSchedule through static
	 * fields, then waits for the REQUEST_REMOVESCHEDULE_CODE result. sfID is passed on unchanged;
	 * callers give the row's SF id or null.
	 */
	void showDialogToRemoveFromMySchedule(int position, String sfID) {
		// Only rows whose CanRemoveFromSchedule value is 1 can be removed; any other value shows
		// the "cannot remove" alert.
		if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
			// Stored so that onActivityResult removes this same row when the activity returns
			// success.
			agendaClickedPositon = position;
			Agenda_BO agenda_BO = new Agenda_BO();
			agenda_BO.setPkNewsAndEventsId(mySchedules.get(position).getMeetingId());
			agenda_BO.setTitle(mySchedules.get(position).getSubject());
			agenda_BO.setSummary(mySchedules.get(position).getDescription());
			agenda_BO.setLocation(mySchedules.get(position).getLocation());
			agenda_BO.setLocationMap(mySchedules.get(position).getLocationMap());
			agenda_BO.setTrackName("");

			String startTime, endTime;
			// Splits the slot at the first "-". The start drops the character just before it,
			// usually a space, and the end keeps everything after it. For example, "10:00 AM -
			// 11:00 AM" gives "10:00 AM" and " 11:00 AM".
			if (mySchedules.get(position).getSlotTime().contains("-")) {
				startTime = mySchedules.get(position).getSlotTime()
						.substring(0, mySchedules.get(position).getSlotTime().indexOf("-") - 1);
				endTime = mySchedules.get(position).getSlotTime()
						.substring(mySchedules.get(position).getSlotTime().indexOf("-") + 1);
			} else {
				startTime = mySchedules.get(position).getSlotTime();
				endTime = "";
			}

			agenda_BO.setStartTime(startTime);
			agenda_BO.setEndTime(endTime);

			agenda_BO.setVirtualSessionId(mySchedules.get(position).getVirtualSessionId());
			agenda_BO.setRegistrationRequired(mySchedules.get(position).isRegistrationRequired());
			agenda_BO.setSFId(mySchedules.get(position).getSfId());
			// AddorRemoveSchedule reads its input from static fields, so these must be set before
			// startActivityForResult below.
			AddorRemoveSchedule.agenda_BO = agenda_BO;

			// Waitlisted sessions use the queue-removal status; every other category uses the
			// plain removal status.
			if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
				AddorRemoveSchedule.status = "RemovefromScheduleQueue";
			} else {
				AddorRemoveSchedule.status = "RemovefromSchedule";

			}

			AddorRemoveSchedule.sfID = sfID;
			startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVESCHEDULE_CODE);

		} else {
			Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
		}
	}

	/**
	 * Deletes a personal agenda item on the server and then removes its row locally. Only rows
	 * with CanRemoveFromSchedule equal to 1 are deleted, and only when the network is up.
	 */
	void showAlertForRemovePersonalAgenda(final int position) {

		if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
			if (NetworkCheck.CheckNetwork(getActivity())) {
				agendaClickedPositon = position;

				// The slot must contain "-" with text after it, or index [1] throws. Each half is
				// trimmed, for example "9:00AM - 10:30AM" gives "9:00AM" and "10:30AM".
				String startTime = mySchedules.get(position).getSlotTime().trim().split("-")[0].trim();
				String endTime = mySchedules.get(position).getSlotTime().trim().toString().split("-")[1].trim();
				// Pad single-digit hours to two digits
				if (startTime.contains(":")) {
					// Only the part after the first ":" is kept with the padded hour, so "9:00AM"
					// becomes "09:00AM" while "10:30AM" is left as it is.
					String hour = startTime.split(":")[0];
					if (hour.trim().length() == 1) {
						hour = "0" + hour;
						startTime = hour + ":" + startTime.split(":")[1];
					}
				}

				if (endTime.contains(":")) {
					String hour = endTime.split(":")[0];
					if (hour.trim().length() == 1) {
						hour = "0" + hour;
						endTime = hour + ":" + endTime.split(":")[1];
					}
				}

				// Splits at character 5 to put a space between the time and the meridiem:
				// "09:00AM" becomes "09:00 AM". Each time needs at least five characters, so hours
				// must already be padded.
				String startTimeHH = startTime.substring(0, 5);
				String startTimeMer = startTime.substring(5);
				startTime = startTimeHH + " " + startTimeMer;
				String endTimeHH = endTime.substring(0, 5);
				String endTimeMer = endTime.substring(5);
				endTime = endTimeHH + " " + endTimeMer;

				// The request carries the row's id, date, reformatted times, title, location and
				// summary, with the action "delete". The row is removed only when the reply text
				// contains "success", ignoring case.
				AgendaMethods.callManagePersonalAgenda(getActivity(), mySchedules.get(position).getMeetingId(),
						mySchedules.get(position).getMeetingDate(), startTime, endTime,
						mySchedules.get(position).getSubject(), // title
						mySchedules.get(position).getLocation(),
						mySchedules.get(position).getDescription(), // summary
						"delete", new AsyncDoneListener() {

							@Override
							public void onComplete(String rawJson) {
								Utils.showToast(getActivity(), rawJson);
								// The raw reply is always shown as a toast, whatever its text; the
								// success check only decides whether the list changes.
								if (rawJson.toLowerCase().contains("success")) {
									// Uses the index stored above rather than the position
									// argument. The size guard skips the removal if the list has
									// shrunk in the meantime.
									if (mySchedules.size() > agendaClickedPositon) {
										mySchedules.remove(agendaClickedPositon);
									}

									// When the last row goes, the empty-state views are looked up
									// through the activity and their texts are set again before
									// they are shown.
									if (mySchedules.size() > 0) {
										myScheduleAdapter.notifyDataSetChanged();
									} else {
										getActivity().findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
										((TextView) getActivity().findViewById(R.id.nodataTextView))
												.setText(StringsModel.getStrings()
														.optString(StringsModel.nodata_text_myschedule));
										((TextView) getActivity().findViewById(R.id.tipTextView))
												.setText(StringsModel.getStrings().optString(StringsModel.tip_myschedule));
										((TextView) getActivity().findViewById(R.id.tipTxt))
												.setText(StringsModel.getStrings().optString(StringsModel.tip));
										getActivity().findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
										recyclerView.setVisibility(View.GONE);
									}
								}
							}

						});

			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}
		} else {
			Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
		}
	}


	/**
	 * Binds each AgendaMySchedules_BO of the static mySchedules list to an agenda_list_row view.
	 * Click handlers on the row, the location text, the more icon and the join button call back
	 * into the fragment's flows.
	 */
	public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.MyViewHolder> {

		ArrayList<Integer> mSeparator = new ArrayList<Integer>();
		String separatorValue = "";

		/**
		 * Caches the row's views and sets fixed fonts and visibility once per inflated row. The
		 * track text and the add-to-schedule icon are always hidden here.
		 */
		class MyViewHolder extends RecyclerView.ViewHolder {

			TextView titleTxt, descTxt, timeTxt, stTimeTxt, locTxt, separator, trackTxt;
			Button joinVirtualSessionBtn;
			ImageView arrowicon, icon, agendaIcon, addTosche;

			public MyViewHolder(View view) {
				super(view);

				titleTxt = (TextView) view.findViewById(R.id.title_text);
				descTxt = (TextView) view.findViewById(R.id.descText);
				timeTxt = (TextView) view.findViewById(R.id.timeText);
				stTimeTxt = (TextView) view.findViewById(R.id.stTimeTxt);
				locTxt = (TextView) view.findViewById(R.id.locTxt);
				separator = (TextView) view.findViewById(R.id.separator);
				trackTxt = (TextView) view.findViewById(R.id.trackText);
				joinVirtualSessionBtn = view.findViewById(R.id.join_session_btn);
				// Hidden once when the row is created. No binding path makes it visible again.
				trackTxt.setVisibility(View.GONE);

				arrowicon = (ImageView) view.findViewById(R.id.more);
				arrowicon.setImageResource(R.drawable.more);

				titleTxt.setTypeface(StaticData.typeface_bold);
				separator.setTypeface(StaticData.typeface_bold);
				descTxt.setTypeface(StaticData.typeface_regular);
				timeTxt.setTypeface(StaticData.typeface_regular);
				stTimeTxt.setTypeface(StaticData.typeface_regular);
				locTxt.setTypeface(StaticData.typeface_regular);

				agendaIcon = (ImageView) view.findViewById(R.id.icon);
				addTosche = (ImageView) view.findViewById(R.id.add_to_schView);
				addTosche.setVisibility(View.GONE);

				setRowClickListener(view);
			}

			/**
			 * A whole-row tap opens details, chosen by RequestType: "Agenda" loads session
			 * details, "Personal Agenda" opens the edit screen or the detail dialog, and anything
			 * else loads meeting details.
			 */
			private void setRowClickListener(View view) {

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// getAdapterPosition is read at tap time, so the index matches the current
						// list even after the row is rebound or the list changes.
						final int position = getAdapterPosition();
						agendaClickedPositon = position;
						// Exact match ignoring case after trimming. A RequestType of "Personal
						// Agenda" falls through to the next branch, not this one.
						if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								AgendaDetailsDialog.cmgfrm = Utils.COMING_FROM_AGENDA_MYSCHEDULE;
								AgendaDetailsDialog.positioninArrayList = position;

								AgendaMethods.callGetSessionDetailsById(getActivity(),
										mySchedules.get(position).getMeetingId(), false,null);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						} else if (mySchedules.get(position).getRequestType().trim()
								.equalsIgnoreCase("Personal Agenda")) {
							agendaClickedPositon = position;
							// Only removable items with AdminAgendaId 0 open the editor. Other
							// personal items open the read-only detail dialog, which returns with
							// REQUEST_REFRESH_DATA.
							if (mySchedules.get(position).getCanRemoveFromSchedule() == 1
									&& mySchedules.get(position).getAdminAgendaId() == 0) {
								// Both screens read the selected row from a static field, so it is
								// assigned before the activity starts.
								ManagePersonalAgenda.mySchedulesBo = mySchedules.get(position);
								startActivityForResult(
										new Intent(getActivity(), ManagePersonalAgenda.class),
										MANAGE_PERSONAL_AGENDA_CODE);
							} else {
								PersonalAgendaDetailsDialog.mySchedulesBo = mySchedules.get(position);
								startActivityForResult(
										new Intent(getActivity(),PersonalAgendaDetailsDialog.class),
										REQUEST_REFRESH_DATA);
								
							}

						} else {
							// Meeting rows load details by meeting id and trimmed category. The
							// detail screen starts only if the callback gets a non-null MeetingBO.
							MeetingMethods.callMobile_GetMeetingDetailsById(getActivity(),
									mySchedules.get(position).getMeetingId(),
									mySchedules.get(position).getMeetingCategory().trim(),
									new MeetingDetailsAsyncDoneListener() {
										@Override
										public void onComplete(MeetingBO meetingBo) {
											// Meetingdetails reads its input from these static
											// fields, so they are all set before startActivity.
											if (meetingBo != null) {
												Meetingdetails.participantId = meetingBo.getParticipantId_detail();
												Meetingdetails.cmgfrom = 0;
												Meetingdetails.isFromMySchedule = true;
												Meetingdetails.meetingBo = meetingBo;
												startActivity(new Intent(
														getActivity(), Meetingdetails.class));
											}
										}
									});
						}
					}
				});
			}
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			mSeparator.clear();
			for (int i = 0; i < mySchedules.size(); i++)
				if (separatorValue.equals(mySchedules.get(i).getFormatedDate())) {
					separatorValue = mySchedules.get(i).getFormatedDate();
					mSeparator.add(0);
				} else {
					separatorValue = mySchedules.get(i).getFormatedDate();
					mSeparator.add(1);
				}
			
			return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.agenda_list_row, parent, false));

		}

		/**
		 * Fills one row from mySchedules at the given position. Any exception thrown while binding
		 * is caught and printed, leaving that row partly bound.
		 */
		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {

			try {

				// Group meetings have their participant list in EventTitle joined by "^". Each "^"
				// becomes ", ", for example "Anna^Ben" shows as "Anna, Ben".
				if (mySchedules.get(position).isGroupMeeting()) {
					String eventTitle = mySchedules.get(position).getEventTitle();
					eventTitle = eventTitle.replaceAll("\\^", "\\, ");

					// Waitlisted rows get an orange " (waitlist)" suffix added as HTML font
					// markup, which convertHTMLTEXT renders.
					if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
						holder.titleTxt.setText(Utils.convertHTMLTEXT((eventTitle + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>")));
					}					
					else {
						holder.titleTxt.setText(Utils.convertHTMLTEXT((eventTitle)));

					}
				} else if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
					holder.titleTxt.setText(Utils.convertHTMLTEXT((mySchedules.get(position).getEventTitle() + "<font color=#ff9a00> (" + StringsModel.getStrings().optString(StringsModel.waitlist) + ")</font>")));
				}				
				else {
					holder.titleTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle()));
				}
				
	                // Prefers the server's time-zone-aware display date. When that is blank, it
	                // shows the raw slot time followed by the user's time zone code.
	                if(mySchedules.get(position).getDisplayDateTimezone()!=null && mySchedules.get(position).getDisplayDateTimezone().trim().length()>0)
	                holder.timeTxt.setText(mySchedules.get(position).getDisplayDateTimezone());
                    else
					holder.timeTxt.setText(mySchedules.get(position).getSlotTime()+
                     UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
									
					// The start-time label uses DisplayStartTime when present, otherwise the slot
					// text before the first "-". For example "10:00 AM - 11:00 AM" gives "10:00 AM
					// ", with its trailing space.
					if(mySchedules.get(position).getDisplayStartTime()!=null && mySchedules.get(position).getDisplayStartTime().trim().length()>0)
						holder.stTimeTxt.setText(mySchedules.get(position).getDisplayStartTime());
					else
						holder.stTimeTxt.setText(mySchedules.get(position).getSlotTime().split("-")[0]);

				if (mySchedules.get(position).getLocation() != null
						&& mySchedules.get(position).getLocation().length() > 0) {

					holder.locTxt.setText(mySchedules.get(position).getLocation());
					holder.locTxt.setVisibility(View.VISIBLE);
					// A recycled row may still hold the listener of an earlier row's link.
					holder.locTxt.setOnClickListener(null);
					holder.locTxt.setClickable(false);

					// For agenda rows, an interactive floorplan turns the location map into
					// clickable spans. Without it, a location that Utils.isLink accepts is
					// coloured blue and opens through ACTION_VIEW, and any other location is
					// coloured black.
					if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
						if (ConfPrefData.isAgendaInteractiveFloorplan(getActivity())) {
							if (mySchedules.get(position).getLocationMap() != null
									&& mySchedules.get(position).getLocationMap().length() > 0) {
								new SpannableTextUtils().setAgendaLocationMultiClickText(getActivity(), holder.locTxt,mySchedules.get(position).getLocationMap());
							}
						} else {
							// The link check runs on the lower-cased location, but the intent is
							// built from the location as stored.
							if (Utils.isLink(mySchedules.get(position).getLocation().toLowerCase())) {
								holder.locTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));		
								holder.locTxt.setOnClickListener(v -> {
									try{
										startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Utils.returnValidLink(Utils.returnValidLink(mySchedules.get(position).getLocation())))));
									}catch (Exception e){
										e.printStackTrace();
									}
								});
							} else {
								holder.locTxt.setTextColor(ContextCompat.getColor(holder.locTxt.getContext(), R.color.black));
							}
						}

					} else {

						// For non-agenda rows, the location opens the floorplan screen only when
						// the meeting floorplan preference is on and a location map exists;
						// otherwise no listener is attached.
						if (ConfPrefData.isMeetingInteractiveFloorplan(getActivity().getApplicationContext())) {
							if (mySchedules.get(position).getLocationMap() != null
									&& mySchedules.get(position).getLocationMap().length() > 0) {
								holder.locTxt.setTextColor(getResources().getColor(R.color.blue));

								// The listener captures the bind-time position and checks the map
								// again when tapped, then sets FloorPlan's static inputs before
								// starting it, and only if the network is up.
								holder.locTxt.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										if (mySchedules.get(position).getLocationMap() != null
												&& mySchedules.get(position).getLocationMap().length() > 0) {

											if (NetworkCheck.CheckNetwork(getActivity().getApplicationContext())) {
												FloorPlan.pdf = mySchedules.get(position).getLocationMap();
												FloorPlan.am_count = 11;
												FloorPlan.headerString = mySchedules.get(position).getLocation() + " "
														+ StringsModel.getStrings().optString(StringsModel.floorplan_title);

												FloorPlan.isShowHome = true;
												startActivity(new Intent(getActivity(), FloorPlan.class).putExtra(
														"showDialog", true));

											} else {
												Utils.showNetworkOfFAlert(getActivity());
											}

										}
									}
								});
							} else {
								holder.locTxt.setTextColor(getResources().getColor(R.color.white));
							}
						}
					}
				} else {
					holder.locTxt.setVisibility(View.GONE);
				}

				// RequestType is matched with contains here, so "Personal Agenda" rows also show
				// their description. Other rows show their subject, and empty text hides the view.
				if (mySchedules.get(position).getRequestType().trim().contains("Agenda")
						&& mySchedules.get(position).getDescription().length() > 0) {
					holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getDescription()));
					holder.descTxt.setVisibility(View.VISIBLE);
				} else if (!mySchedules.get(position).getRequestType().trim().contains("Agenda")
						&& mySchedules.get(position).getSubject().length() > 0) {
					holder.descTxt.setText(Utils.convertHTMLTEXT(mySchedules.get(position).getSubject()));
					holder.descTxt.setVisibility(View.VISIBLE);
				} else {
					holder.descTxt.setVisibility(View.GONE);
				}

				// A date header appears only when this row's formatted date differs, ignoring
				// case, from the previous row's. Row 0 never shows one, so for dates [Mon, Mon,
				// Tue] only the third row gets a header.
				if (mySchedules.get(position).getFormatedDate() != null) {
					if (position == 0 || (position > 0 && (mySchedules.get(position - 1).getFormatedDate()
							.equalsIgnoreCase(mySchedules.get(position).getFormatedDate())))) {
						holder.separator.setVisibility(View.GONE);

					} else {
						holder.separator.setText((Utils.getLocalizedDayAndMonthFullName(mySchedules.get(position).getFormatedDate())));
						holder.separator.setVisibility(View.VISIBLE);
					}
				} else {
					holder.separator.setVisibility(View.GONE);
				}

				// The more icon opens a bottom sheet that reuses the people_options layout.
				// sendMessage becomes the remove, delete, decline or cancel action, requestMetting
				// becomes edit, and follow becomes the reminder toggle.
				holder.arrowicon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A new BottomSheetDialog is built on every tap. Its labels reflect the
						// row's current state and the current calendar permission.
						final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
						dialog.setContentView(R.layout.people_options);

						TextView title = (TextView) dialog.findViewById(R.id.dialogTitleView);
						Spanned subjectTitle = Utils.convertHTMLTEXT(mySchedules.get(position).getEventTitle());

						title.setText(Utils.convertHTMLTEXT(subjectTitle.toString()));
						title.setTypeface(StaticData.typeface_bold);

						TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
						TextView sendMessage = ((TextView) dialog.findViewById(R.id.sendMessage));
						TextView fav = (TextView) dialog.findViewById(R.id.fav);
						TextView follow = (TextView) dialog.findViewById(R.id.follow);
						dialog.findViewById(R.id.note).setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
						fav.setVisibility(View.GONE);
						requestMetting.setVisibility(View.GONE);

						// For agenda rows the action shows only when CanRemoveFromSchedule is 1.
						// Its label is "decline" for the build type checked here when the row has
						// an SF id, then waitlist removal, then plain removal.
						if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
							if (mySchedules.get(position).getCanRemoveFromSchedule() == 1) {
								if (BuildConfig.BUILDTYPE == BuildType.MILKEN && mySchedules.get(position).getSfId()!=null && mySchedules.get(position).getSfId().trim().length()>0) {
                                   sendMessage.setText(StringsModel.getStrings().optString(StringsModel.decline));
							    }
							    else if (mySchedules.get(position).getMeetingCategory().toLowerCase().contains("agenda waitlist")) {
									sendMessage.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));
								} else {
									sendMessage.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
								}

								sendMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
								sendMessage.setVisibility(View.VISIBLE);

							} else {
								sendMessage.setVisibility(View.GONE);
							}
						}
						else if (mySchedules.get(position).getRequestType().trim()
								.equalsIgnoreCase("Personal Agenda")) {

							// Personal agenda items get both edit and delete. The edit click below
							// checks again whether editing is allowed.
							requestMetting.setVisibility(View.VISIBLE);
							sendMessage.setVisibility(View.VISIBLE);
							
							requestMetting.setText(StringsModel.getStrings().optString(StringsModel.edit));
							requestMetting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_personal_agenda,
									0, 0, 0);
							sendMessage.setText(StringsModel.getStrings().optString(StringsModel.delete));
							sendMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0,
									0);

						} else {
							// Meeting rows offer cancel, hidden when the
							// hide-confirmed-meeting-options preference is on.
							sendMessage.setText(StringsModel.getStrings().optString(StringsModel.cncl_meeting));
							sendMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
							if(ConfPrefData.isHideConfirmedMeetingOptions(requireActivity())){
								sendMessage.setVisibility(View.GONE);
							}
						}

						// Below Marshmallow the permission counts as granted. From Marshmallow on,
						// WRITE_CALENDAR is checked at runtime every time the sheet opens.
						if (Utils.hasMarshmallow()) {
							int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
									Manifest.permission.WRITE_CALENDAR);
							if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
								isCalendarPermissionEnabled = true;
							} else {
								isCalendarPermissionEnabled = false;
							}
						} else {
							isCalendarPermissionEnabled = true;
						}

						follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
						// If a reminder already exists for this meeting id and schedule type, the
						// label offers removal. Otherwise it offers adding one, with a red note
						// appended when permission is missing.
						if (new AddOrRemoveCalUtils(getActivity(), mySchedules.get(position).getMeetingId(),Utils.getScheduleType(mySchedules.get(position).getMeetingCategory()),false).isReminderExists()) {
							follow.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
						} else {
							if (isCalendarPermissionEnabled) {
								follow.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
							} else {
								follow.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431> <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));

							}
						}

						// Editing is allowed only for removable items with AdminAgendaId 0, the
						// same rule the row tap uses. Otherwise an alert explains that editing is
						// off.
						requestMetting.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								if (mySchedules.get(position).getCanRemoveFromSchedule() == 1
										&& mySchedules.get(position).getAdminAgendaId() == 0) {
									agendaClickedPositon = position;
									ManagePersonalAgenda.mySchedulesBo = mySchedules.get(position);
									startActivityForResult(new Intent(getActivity(), ManagePersonalAgenda.class),
											MANAGE_PERSONAL_AGENDA_CODE);
								} else {
									Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanEditFromSchedule_off));
								}
							}
						});

						// agendaClickedPositon is set before branching, so the local removal in
						// showAlertForRemovePersonalAgenda and the cancel flow both act on this
						// row.
						sendMessage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								agendaClickedPositon = position;
								// Agenda removal asks for confirmation in two cases: the checked
								// build type with an SF id, which passes that id on, and
								// registration-required virtual sessions. All other agenda rows
								// are removed without a prompt.
								if (mySchedules.get(position).getRequestType().trim().equalsIgnoreCase("Agenda")) {
									if (BuildConfig.BUILDTYPE == BuildType.MILKEN && mySchedules.get(position).getSfId() != null && mySchedules.get(position).getSfId().trim().length() > 0) {
 									MyAlertUtils.showConfirmationAlert(getActivity(), "This action will decline your registration for "+ Utils.convertHTMLTEXT(subjectTitle.toString()) +". Are you sure?" , "Yes", "No", 0, new MyAlertListener() {
 										@Override
 										public void posBtnClicked() {
 											showDialogToRemoveFromMySchedule(position,mySchedules.get(position).getSfId());
 										}

										@Override
										public void negBtnClicked() {
										}
									});
								}
									else if(UservaluesModel.getLoginUserValues().IsRegistrationRequired && mySchedules.get(position).getVirtualSessionId() > 0) { //Virtual Session
										MyAlertUtils.showConfirmationAlert(getActivity(),getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
											@Override
											public void posBtnClicked() {
												showDialogToRemoveFromMySchedule(position,null);
											}
				
											@Override
											public void negBtnClicked() {
				
											}
										});
									}
									else {
												showDialogToRemoveFromMySchedule(position,null);
											}
								} else if (mySchedules.get(position).getRequestType().trim()
										.equalsIgnoreCase("Personal Agenda")) {
									// Personal items are deleted through the ManagePersonalAgenda
									// service call, not through AddorRemoveSchedule.
									showAlertForRemovePersonalAgenda(position);
									} else {
									// Anything that is neither "Agenda" nor "Personal Agenda" is
									// treated as a meeting and goes to the cancel flow.
									showAlertForCancelMeering(position);
								}

							}
						});

						// The reminder toggle stores the row index, because
						// showDialogForAddOrRemoveReminder reads agendaClickedPositon, possibly
						// only after an asynchronous permission prompt.
						OnClickListener followyOnClickListener = new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								agendaClickedPositon = position;
								// From Marshmallow on, checkCalendarPermissionEnabled either
								// continues at once or requests permission, and
								// onRequestPermissionsResult then resumes the flow.
								if (Utils.hasMarshmallow()) {
									try {
										checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER_MY_SCH);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									showDialogForAddOrRemoveReminder();
								}
							}
						};

						follow.setOnClickListener(followyOnClickListener);

						dialog.show();
						// The fonts are overridden after show(), once the dialog's content view
						// exists.
						new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
					}
				});

				// Check if virtual event && virtual session
				if (UservaluesModel.getLoginUserValues().IsVirtualEvent && (mySchedules.get(position).getVirtualSessionId() > 0 || Utils.isZoomMeeting(mySchedules.get(position).getLocationMap()))) {
					// The join button appears for virtual events when the row has a virtual
					// session id above 0, or when its location map passes Utils' meeting-link
					// check. Otherwise it is hidden, so recycled rows do not keep it.
					holder.joinVirtualSessionBtn.setVisibility(View.VISIBLE);
					// A positive VirtualSessionId picks the "launch virtual session" label; a row
					// shown only because of its location map gets the "launch virtual stream"
					// label.
					if(mySchedules.get(position).getVirtualSessionId()>0)
						holder.joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_session));
					else
						holder.joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
						// Both cases join through the same call, passing the meeting id and the
						// whole row object.
						holder.joinVirtualSessionBtn.setOnClickListener(view -> {
							AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(),mySchedules.get(position).getMeetingId(),null,mySchedules.get(position));
						});
						
				} else {
					holder.joinVirtualSessionBtn.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Reads the static list directly, so the count changes as soon as the list is mutated.
		 * That is why each mutation is followed by a notify.
		 */
		@Override
		public int getItemCount() {
			return mySchedules.size();
		}

	}

	
	/**
	 * Asks for an optional comment before cancelling a meeting. Submitting calls callCancelMeeting
	 * with the trimmed text, which may be empty.
	 */
	void showAlertForReason(final int position) {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.updatepopdialog);

		dialog.findViewById(R.id.notehint).setVisibility(View.GONE);
		final EditText notesText = (EditText) dialog.findViewById(R.id.descriptionedit);

		// The done key on the keyboard and the explicit showSoftInput put focus on typing the
		// comment at once.
		notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(notesText, 0);
		final Button updateButton = (Button) dialog.findViewById(R.id.update);
		updateButton.setTypeface(StaticData.typeface_bold);

		((TextView) dialog.findViewById(R.id.jujamatitle))
				.setText(StringsModel.getStrings().optString(StringsModel.your_comment));

		// The comment field starts empty on each call because a new Dialog is built every time.
		notesText.setText("");
		notesText.setHint(StringsModel.getStrings().optString(StringsModel.comments_optional));

		updateButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_meeting_btn));
		// Each button hides the keyboard before doing anything else, so it does not stay open
		// after the dialog closes.
		updateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

				// When offline the dialog stays open with the typed comment and only the network
				// alert is shown; the dialog is dismissed only after the cancel call is sent.
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callCancelMeeting(position, notesText.getText().toString().trim());
					dialog.dismiss();
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}

			}
		});

		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
				dialog.dismiss();
			}
		});

		Button cancel = ((Button) dialog.findViewById(R.id.cancel));
		cancel.setText(StringsModel.getStrings().optString(StringsModel.close));

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
				dialog.dismiss();

			}
		});

		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));

		// Copies the window's current attributes and sets only the width to MATCH_PARENT, so the
		// dialog spans the screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		// This makes the dialog take up the full width
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		// The attributes are applied after show(), once the dialog's window has been set up.
		window.setAttributes(lp);
	}

	/**
	 * Cancels a meeting, as organizer or as invitee depending on the ids compared below. The whole
	 * schedule is then reloaded whatever the reply text is.
	 */
	void callCancelMeeting(final int position, String comment) {

		// The user is the organizer when the row's OrganizerId equals the login user id exactly,
		// as a string comparison.
		boolean isOrganizer = mySchedules.get(position).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId());
		MeetingMethods.callCancelMeeting(getActivity(), isOrganizer,
				mySchedules.get(position).getMeetingInvitationId(),
				mySchedules.get(position).getMeetingId(), comment, new AsyncDoneListener() {
					@Override
					public void onComplete(String rawJson) {

						// Reloading replaces the list rather than removing the row locally, so the
						// scroll position comes from agendaClickedPositon in prasejson.
						if (NetworkCheck.CheckNetwork(getActivity())) {
							callGetPersonalSchedule_V3();
						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}

					}
				});

	}
	
	/**
	 * Picks one of three cancel paths by the trimmed MeetingCategory, compared case-sensitively:
	 * "Partnering" asks for a reason first, "AfterHours" organized by the user cancels the
	 * request, and every other case responds "Cancelled" to the invitation.
	 */
	void showAlertForCancelMeering(final int position) {

		if (NetworkCheck.CheckNetwork(getActivity())) {
			agendaClickedPositon = position;

			// Only "Partnering" goes through the reason dialog; "partnering" in any other case
			// would take the last branch.
			if (mySchedules.get(position).getMeetingCategory().trim().equals("Partnering")) {
				showAlertForReason(position);

			}
			else if (mySchedules.get(position).getMeetingCategory().trim().equals("AfterHours") && mySchedules.get(position).getOrganizerId().equals(UservaluesModel.getLoginUserValues().getUserId())) { // Organizer
				// On a reply that contains "success", ignoring case, the calendar entry stored
				// under type "PersonalAgenda" is removed and the list is reloaded. Any other reply
				// changes nothing.
				MeetingMethods.callCancelVirtualMeetingRequest(getActivity(), mySchedules.get(position).getMeetingId(), new AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						if (result.toLowerCase().contains("success")) {
							// Removal from the calendar comes before the reload, while position
							// still indexes the cancelled row in the unchanged list.
							new AddOrRemoveCalUtils(getActivity(),mySchedules.get(position).getMeetingId(),"PersonalAgenda",false).removeFromCalendar();
							if (NetworkCheck.CheckNetwork(getActivity())) {
								callGetPersonalSchedule_V3();
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				});
				
			}
			else {
				// Invitees and non-AfterHours organizers respond to the invitation with status
				// "Cancelled".
				MeetingMethods.callRespondToVirtualMeetingRequest(getActivity(), mySchedules.get(position).getMeetingInvitationId(), "Cancelled",
						new AsyncDoneListener() {
							@Override
							public void onComplete(String result) {
								// Success here means an exact match, ignoring case, with the full
								// sentence "Meeting cancelled successfully."; any other wording
								// skips calendar cleanup and the reload.
								if (result.equalsIgnoreCase("Meeting cancelled successfully.")) {
									new AddOrRemoveCalUtils(getActivity(),mySchedules.get(position).getMeetingId(),"PersonalAgenda",false).removeFromCalendar();
									if (NetworkCheck.CheckNetwork(getActivity())) {
										callGetPersonalSchedule_V3();
									} else {
										Utils.showNetworkOfFAlert(getActivity());
									}
								}
							}
						});
				
			}

		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}
	
	/**
	 * Continues straight to the reminder dialog when WRITE_CALENDAR is already granted. Otherwise
	 * it requests write and read calendar access, and the flow resumes in
	 * onRequestPermissionsResult with the same request code.
	 */
	void checkCalendarPermissionEnabled(int permissionRequestCode) {
		try {
			// Check Calendar Permission Status
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				// Only WRITE_CALENDAR is checked, but both calendar permissions are requested
				// together.
				requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, permissionRequestCode);
			} else {
				isCalendarPermissionEnabled = true;
				// Only the reminder request code triggers the dialog, so other codes update the
				// flag alone.
				if (permissionRequestCode == PERMI_CAL_ADDREMINDER_MY_SCH) {
					showDialogForAddOrRemoveReminder();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a calendar reminder for the row in agendaClickedPositon, or removes the existing one,
	 * by its meeting id and the schedule type mapped from its category.
	 */
	void showDialogForAddOrRemoveReminder() {
		// The index is read when this runs, not when the sheet was opened, so it depends on
		// agendaClickedPositon still holding the row chosen before any permission prompt.
		final int position = agendaClickedPositon;
		final AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(),mySchedules.get(position).getMeetingId(),Utils.getScheduleType(mySchedules.get(position).getMeetingCategory()),true);
		addOrRemoveCalUtils.removeReminderIfExistsElseAdd(mySchedules.get(agendaClickedPositon));
	}
	
	/**
	 * Only the reminder request code is handled; results for other codes are ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMI_CAL_ADDREMINDER_MY_SCH:
				// grantResults[0] belongs to WRITE_CALENDAR, the first permission in the request
				// array. An empty array means the prompt was interrupted and is treated as a
				// denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showDialogForAddOrRemoveReminder();
				} else {
					Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
				}
				break;
		}
	}
		
	
}
