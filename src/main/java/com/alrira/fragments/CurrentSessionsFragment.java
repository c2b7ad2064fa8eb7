/*
 * Groups a list of agenda sessions into hour buckets and shows them as an expandable list, with
 * one header per bucket and one detail row per session. newInstance must run first, because the
 * adapter and row handlers read the static agendaBos groups and the static comingFrom mode that it
 * fills. Buckets are built from consecutive sessions whose start times share the same hour and
 * AM/PM marker. The list keeps only one group open at a time. In each row, a tap opens live
 * comments in "live" mode or otherwise requests session details, and the check-in icon posts a
 * check-in request.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.LiveCommentsActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CurrentSessionsFragment extends BaseFragment {
	private ExpandableListView exListView;
	int previousGroup = 0;
	/**
	 * Static list of groups shared by every instance; each call to newInstance replaces it, and
	 * each inner list holds at least one session.
	 */
	private static ArrayList<ArrayList<Agenda_BO>> agendaBos;
	/**
	 * Static mode string saved by newInstance; the value "live" (compared ignoring case) switches
	 * row taps to live comments and hides the check-in icon.
	 */
	private static String comingFrom;

	/**
	 * A null input returns null before any static state changes. An empty input leaves agendaBos
	 * as an empty list, so onCreateView shows the bare layout without an adapter.
	 */
	public static CurrentSessionsFragment newInstance(ArrayList<Agenda_BO> agendaBos, String from) {
		if (agendaBos == null) return null;
		comingFrom = from;
		CurrentSessionsFragment currentSessionsFragment = new CurrentSessionsFragment();
		CurrentSessionsFragment.agendaBos = new ArrayList<>();
		ArrayList<Agenda_BO> innerBO = new ArrayList<>();
		String prevhour = "";
		// group sessions by start hour and AM/PM marker
		for (int i = 0; i < agendaBos.size(); i++) {
			String currentAMPM;
			// A time without a space, such as "14:00", gets an empty marker, so its key becomes
			// "14 " with a trailing space.
			if (agendaBos.get(i).getStartTime().trim().contains(" ")) {
				currentAMPM = agendaBos.get(i).getStartTime().trim().split(" ")[1].trim();
			} else currentAMPM = "";
			String currentHour = agendaBos.get(i).getStartTime().trim().split(":")[0].trim();
			// Seeding the key from the first session makes it join the first bucket instead of
			// closing an empty one.
			if (i == 0) prevhour = currentHour + " " + currentAMPM;
			if (prevhour.equals(currentHour + " " + currentAMPM)) innerBO.add(agendaBos.get(i));
			else {
				CurrentSessionsFragment.agendaBos.add(innerBO);
				innerBO = new ArrayList<>();
				innerBO.add(agendaBos.get(i));
				prevhour = currentHour + " " + currentAMPM;
			}
			// The last session flushes the open bucket. Both branches above leave it non-empty, so
			// no group is ever empty.
			if (i == agendaBos.size() - 1)
				CurrentSessionsFragment.agendaBos.add(innerBO);
		}
		return currentSessionsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.currentsessions_lay, container, false);
		exListView = v.findViewById(R.id.expandableList);
		exListView.setGroupIndicator(null);
		exListView.setChildIndicator(null);
		// Returning here before expandGroup(0) avoids expanding a group that does not exist.
		if (CurrentSessionsFragment.agendaBos == null || CurrentSessionsFragment.agendaBos.size() <= 0) return v;
		MyExpandAdapter adapter = new MyExpandAdapter();
		exListView.setAdapter(adapter);
		// The first group is expanded before the listener is attached, and previousGroup starts at
		// 0 to match that open group.
		exListView.expandGroup(0);
		exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding a different group collapses the one recorded as open, which keeps the
				// list to one open group.
				if (previousGroup != -1 && groupPosition != previousGroup) {
					exListView.collapseGroup(previousGroup);
				}
				previousGroup = groupPosition;
			}
		});

		return v;
	}

	/**
	 * Reads groups and children straight from the static agendaBos. hasStableIds returns false, so
	 * the list does not depend on the constant ids of 0.
	 */
	private class MyExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return agendaBos.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.agenda_list_row, null);
			}
			try {
				TextView stTimeTxt = convertView.findViewById(R.id.stTimeTxt);
				stTimeTxt.setText(agendaBos.get(groupPosition).get(childPosition).getStartTime());

				TextView title = convertView.findViewById(R.id.title_text);
				title.setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTitle()));

				TextView descTxt = convertView.findViewById(R.id.descText);
				// Summary, location, track, speaker and moderator lines are each hidden when their
				// text is empty, so rows shrink to the fields present.
				if (agendaBos.get(groupPosition).get(childPosition).getSummary().length() > 0) {
					descTxt.setText(Utils.convertHTMLDescriptions(agendaBos.get(groupPosition).get(childPosition).getSummary()));
					descTxt.setVisibility(View.VISIBLE);
				} else descTxt.setVisibility(View.GONE);

				TextView timeTxt = convertView.findViewById(R.id.timeText);
				timeTxt.setText(agendaBos.get(groupPosition).get(childPosition).getTime());

				TextView locTxt = convertView.findViewById(R.id.locTxt);
				if (agendaBos.get(groupPosition).get(childPosition).getLocation().length() > 0) {
					locTxt.setText(agendaBos.get(groupPosition).get(childPosition).getLocation());
					locTxt.setVisibility(View.VISIBLE);
				} else locTxt.setVisibility(View.GONE);


				TextView trackText = convertView.findViewById(R.id.trackText);
				if (agendaBos.get(groupPosition).get(childPosition).getTrackName().length() > 0) {
					trackText.setText(Utils.convertHTMLTEXT(agendaBos.get(groupPosition).get(childPosition).getTrackName()));
					trackText.setVisibility(View.VISIBLE);
				} else trackText.setVisibility(View.GONE);

				TextView speaker = convertView.findViewById(R.id.speaker);
				if (agendaBos.get(groupPosition).get(childPosition).getSpeaker().length() > 0) {
					// Speaker and moderator text is wrapped in HTML, with the localized label
					// bold, before it is converted for display.
					speaker.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.speakers_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getSpeaker()));
					speaker.setVisibility(View.VISIBLE);
				} else speaker.setVisibility(View.GONE);

				TextView moderator = convertView.findViewById(R.id.moderator);
				if (agendaBos.get(groupPosition).get(childPosition).getModerator().length() > 0) {
					moderator.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.moderators_colon) + "</b> " + agendaBos.get(groupPosition).get(childPosition).getModerator()));
					moderator.setVisibility(View.VISIBLE);
				} else moderator.setVisibility(View.GONE);


				ImageView add_to_schView = convertView.findViewById(R.id.add_to_schView);
				//Get check-in status
				boolean checkInEnabled = ConfPrefData.isAllowUsersToCheckinToSessions(getActivity());
				// The check-in icon shows only when session check-in is allowed and the list is
				// not in live mode.
				if (checkInEnabled) {
					if (comingFrom.equalsIgnoreCase("live")) {
						add_to_schView.setVisibility(View.GONE);
					} else {
						add_to_schView.setVisibility(View.VISIBLE);
						add_to_schView.setImageResource(R.drawable.checkin_blue);
					}


				} else {
					add_to_schView.setVisibility(View.GONE);
				}
				// The more button and separator from the shared row layout are always hidden here.
				convertView.findViewById(R.id.more).setVisibility(View.GONE);
				convertView.findViewById(R.id.separator).setVisibility(View.GONE);
				// Taps are handled on the row view itself, because isChildSelectable returns
				// false.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							//load desc according session id
							if (comingFrom.equalsIgnoreCase("live")) {
								// LiveCommentsActivity reads these static fields, so they must be
								// set before the activity is started.
								LiveCommentsActivity.sessionId = agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId();
								LiveCommentsActivity.sessionTitle = agendaBos.get(groupPosition).get(childPosition).getTitle();
								LiveCommentsActivity.sessionTime = agendaBos.get(groupPosition).get(childPosition).getFormatedDate() + " " + agendaBos.get(groupPosition).get(childPosition).getTime();
								LiveCommentsActivity.isLiveCommentsApproved = agendaBos.get(groupPosition).get(childPosition).isLiveCommentsApproved();
								getActivity().startActivity(new Intent(getActivity(), LiveCommentsActivity.class));
							} else {
								// The dialog's cmgfrm is set before the details request is made.
								AgendaDetailsDialog.cmgfrm = "home";
								AgendaMethods.callGetSessionDetailsById(getActivity(),
										agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId(), false, null);
							}

						} else {
							Utils.showNetworkOfFAlert(getActivity());
						}
					}
				});

				add_to_schView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							try {

								// The progress bar is hidden again at the start of the callback,
								// on both the error and the result path.
								Utils.showProgessBar(getActivity(), true);

								JSONObject jObj = new JSONObject();
								// The check-in request pairs this session's id with the logged-in
								// user's id.
								jObj.put("newsandEventsId", agendaBos.get(groupPosition).get(childPosition).getPkNewsAndEventsId());
								jObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());

								RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertAgendaCheckInTime", jObj, new AsyncJsonDoneListener() {
									@Override
									public void resultJson(String error, JSONObject jsonObj) {
										Utils.showProgessBar(getActivity(), false);

										if (error != null) Utils.showAlertDialog(getActivity(), error);
										else if (jsonObj != null) {
											// When ResultData is absent, nothing is shown to the
											// user.
											if (jsonObj.optJSONObject("ResultData") != null) {
												String Status = jsonObj.optJSONObject("ResultData").optString("ResultMessage");
												// A ResultMessage containing "success" in any case
												// shows DisplayMessage as a toast. Any other value
												// shows it in an alert.
												if (Status.toLowerCase().contains("success")) {
													String resultS = jsonObj.optJSONObject("ResultData").optString("DisplayMessage");
													Utils.showToast(getActivity(), resultS);
												} else
													Utils.showAlertDialog(getActivity(), jsonObj.optJSONObject("ResultData").optString("DisplayMessage"));
											}
										}
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}


						} else Utils.showNetworkOfFAlert(getActivity());
					}
				});

			} catch (Exception e) {
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return agendaBos.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return agendaBos.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return agendaBos.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.cs_title_row, null);
			}
			try {
				TextView textView = convertView.findViewById(R.id.listname);
				textView.setTypeface(StaticData.typeface_bold);

				String ampm = "";
				if (agendaBos.get(groupPosition).get(0).getStartTime().trim().contains(" "))
					ampm = agendaBos.get(groupPosition).get(0).getStartTime().trim().split(" ")[1].trim();

				textView.setText(agendaBos.get(groupPosition).get(0).getStartTime().trim().split(":")[0].trim() + " " + ampm);
				// The plus/minus icon mirrors the expanded state passed in by the list.
				if (isExpanded)
					((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_minus);
				else
					((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(R.drawable.sc_plus);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

	}

}
