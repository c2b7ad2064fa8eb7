/*
 * Builds the detail screen for one agenda session inside a dialog container. onCreateView reads
 * the session from AgendaDetailsDialog.agendaBo and fills in the header, tracks, sponsors,
 * description, speakers and tagged companies. It then shows or hides a set of section rows
 * according to app settings, conference preferences, the build type and the session's own counts.
 * Most rows open a child fragment by adding it to R.id.dialogContainer and the back stack.
 * Schedule changes are handed to the AddorRemoveSchedule activity through its static fields, and
 * onActivityResult applies the answer to agendaBo and the schedule icon. Speaker ratings and
 * sponsor lookups call the REST service and update the UI in their callbacks.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.SpannableTextUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment keeps no arguments of its own. It relies on static state in AgendaDetailsDialog
 * (agendaBo, cmgfrm, updatePrivateSessionStatusInDetails), so that dialog must be populated before
 * this view is created or resumed.
 */
public class SessiondetailsFragment extends BaseFragment {
	/**
	 * Used both as the runtime-permission request code and as the switch key that routes the
	 * permission result back to the reminder flow.
	 */
	public static final int PERMI_CAL_ADDREMINDER = 141;
	/**
	 * Reassigned from AgendaDetailsDialog.agendaBo in onCreateView and onResume, and replaced by
	 * several AgendaOptionsListener callbacks. Listeners read the field when they fire, so they
	 * see the latest session object rather than the one present at bind time.
	 */
	Agenda_BO agendaBo;
	private ImageView addAgendaToSchedule, companiesArrow;
	private LinearLayout speakersLayout, sponsor_image_layout, companiesLayout, companiesList;
	private TextView description, seeMoreSpeakers, companiesLabelTxt;
	/**
	 * showMoreSpeakers true means the speaker list is collapsed to its first row.
	 * isShowingCompanies starts true, so the first toggleCompanies call during setup collapses the
	 * company list.
	 */
	private boolean showMoreSpeakers = true, isShowingCompanies = true;
	private Button webBtn;
	private TextView readMore;
	/**
	 * Request codes passed to startActivityForResult for AddorRemoveSchedule and matched in
	 * onActivityResult to decide whether the session was added or removed.
	 */
	private final int REQUEST_ADDTO_CODE = 3333,REQUEST_REMOVEFROM_CODE = 5555;
	private Button joinVirtualSessionBtn , accept_btn, decline_btn, green_room_btn;
	private LinearLayout privateSessionActionLayout;
	private TextView titleTxt, locationTxt, sponsoredByText;
	private View companiesLableLayout;
	/**
	 * Held in a field so the onNotes callback can dismiss the same sheet that
	 * showActionviewAlertForAddorRemove opened.
	 */
	private AgendaOptionsDialog bottomSheetDialog;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every binding step below sits inside one try block. If any step throws, later sections
		// stay in their layout defaults, and the partly bound view is still returned.
		final View view = inflater.inflate(R.layout.sessiondetails, container, false);
		try {
			
			// The session comes from a static field rather than from arguments. A null value makes
			// the next getter throw, the catch below swallows it, and the screen shows only its
			// raw layout.
			agendaBo = AgendaDetailsDialog.agendaBo;
			titleTxt = view.findViewById(R.id.name);
			titleTxt.setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
			titleTxt.setTypeface(StaticData.typeface_bold);

			((TextView) view.findViewById(R.id.date)).setText(Utils.getLocalizedDayAndMonthFullName(agendaBo.getFormatedDate()));

			// The time line uses the first available choice. A non-empty display string is shown
			// as is. Otherwise, with an end time, the line is the trimmed start, " - ", the
			// trimmed end and then the user's time-zone code. Otherwise it is the start time plus
			// the code. For example, start "9:00 AM " and end " 10:00 AM" give "9:00 AM - 10:00
			// AM" followed by the code.
			if(agendaBo.getDisplayDateTimezone() != null && agendaBo.getDisplayDateTimezone().length() > 0 ) {
				((TextView) view.findViewById(R.id.time)).setText(agendaBo.getDisplayDateTimezone());
			}else if(agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0 ) {
				((TextView) view.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim() + " - "
						+ agendaBo.getEndTime().trim()+ UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
			}else {
				((TextView) view.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim()
						+ UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
			}
			locationTxt = (TextView) view.findViewById(R.id.location);
			Utils.setTopTextviewDrawable(locationTxt);

			// An empty or whitespace-only location hides the location line entirely. A present
			// location is either split into floorplan links or made clickable when it is itself a
			// link.
			if (agendaBo.getLocation() != null
					&& agendaBo.getLocation().trim().length() > 0) {
				// For this build type, a non-public session gets a localized "private" suffix
				// after its location. The same check elsewhere in this class hides the schedule
				// icon and shows the accept/decline bar.
				if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
					locationTxt.setText(agendaBo.getLocation() + " - " + StringsModel.getValue(StringsModel.private_));
				}else {
					locationTxt.setText(agendaBo.getLocation());
				}
				// When the interactive floorplan preference is on, the link check below is skipped
				// even if the location is a URL. With an empty location map the text then stays
				// plain and unclickable.
				if (ConfPrefData.isAgendaInteractiveFloorplan(getActivity())) {
					if (agendaBo.getLocationMap() != null && agendaBo.getLocationMap().length() > 0) {
						SpannableTextUtils spanText = new SpannableTextUtils();
							spanText.setAgendaLocationMultiClickText(getActivity(), locationTxt,
									agendaBo.getLocationMap());
					}
				} else {
					// The location is lowercased only for the link test, and the click uses the
					// original text through Utils.returnValidLink. The ACTION_VIEW intent goes
					// through this fragment's startActivity override, which may open it in an
					// in-app web view instead.
					if (Utils.isLink(agendaBo.getLocation().toLowerCase())) {
						locationTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
						locationTxt.setOnClickListener(v -> {
							try {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
										.parse(Utils.returnValidLink(agendaBo
												.getLocation())));
								startActivity(browserIntent);

							} catch (Exception e) {
								e.printStackTrace();
							}
						});
					}
				}
			} else {
				locationTxt.setVisibility(View.GONE);
			}

			TextView trackTxt = (TextView) view.findViewById(R.id.track);
			Utils.setTopTextviewDrawable(trackTxt);
			TextView sessionTypeTxt = (TextView) view.findViewById(R.id.sessiontype);
			TextView sessionTagTxt = (TextView) view.findViewById(R.id.sessiontag);
			TextView sessionCategoryTxt = (TextView) view.findViewById(R.id.sessioncategory);
			TextView sessionLevelTxt = (TextView) view.findViewById(R.id.sessionlevel);
			TextView sessionAudienceTxt = (TextView) view.findViewById(R.id.sessionaudience);
			webBtn = (Button) view.findViewById(R.id.website);

			// Tracks are hidden when the list is empty, and also for the TechConnect build type
			// when the dialog was opened from "schedule".
			if (agendaBo.getTrackList() != null
					&& agendaBo.getTrackList().length() > 0
					&& !(BuildConfig.BUILDTYPE == BuildType.TechConnect && AgendaDetailsDialog.cmgfrm.equals("schedule"))) {
				trackTxt.setVisibility(View.VISIBLE);
				for (int i = 0; i < agendaBo.getTrackList().length(); i++) {
					JSONObject trackObj = agendaBo.getTrackList().optJSONObject(i);
					if (trackObj != null &&
							!trackObj.isNull("TrackName") &&
							trackObj.optString("TrackName").trim().length() > 0) {
						// The comma goes in only after text has already been appended, so skipped
						// entries (null, missing or blank names) leave no stray separators. For
						// example, tracks A (colour code) and B (no colour) give a coloured "A"
						// followed by ", B".
						if (trackTxt.length() > 0) {
							trackTxt.append(", ");
						}
						if (!trackObj.isNull("TrackColorCode") && trackObj.optString("TrackColorCode").trim().length() > 0) {
							trackTxt.append(Utils.convertHTMLTEXT("<font color="
									+ trackObj.optString("TrackColorCode")
									.trim()
									+ ">"
									+ trackObj.optString("TrackName").trim()
									+ "</font>"));
						} else {
							trackTxt.append(trackObj.optString("TrackName").trim());
						}
					}
				}

			} else {
				trackTxt.setVisibility(View.GONE);
			}

			// Each of the five metadata rows shows a bold localized label followed by the raw
			// value. Types, levels and tags rely on the label string for punctuation, while
			// audience and category add ":" after the label.
			if (agendaBo.getSessionTypes().trim().length() > 0) {
				sessionTypeTxt.setVisibility(View.VISIBLE);
				sessionTypeTxt.setText(Utils
						.convertHTMLTEXT("<b>"
								+ StringsModel.getStrings().optString(
										StringsModel.types) + "</b> "
								+ agendaBo.getSessionTypes()));
			} else {
				sessionTypeTxt.setVisibility(View.GONE);
			}
			if (agendaBo.getSessionLevels().trim().length() > 0) {
				sessionLevelTxt.setVisibility(View.VISIBLE);
				sessionLevelTxt.setText(Utils
						.convertHTMLTEXT("<b>"
								+ StringsModel.getStrings().optString(
										StringsModel.levels) + "</b> "
								+ agendaBo.getSessionLevels()));
			} else {
				sessionLevelTxt.setVisibility(View.GONE);
			}
			if (agendaBo.getSesisonAudience().trim().length() > 0) {
				sessionAudienceTxt.setVisibility(View.VISIBLE);
				sessionAudienceTxt.setText(Utils.convertHTMLTEXT("<b>"
						+ StringsModel.getStrings().optString(
								StringsModel.adv_audience) + ":</b> "
						+ agendaBo.getSesisonAudience()));
			} else {
				sessionAudienceTxt.setVisibility(View.GONE);
			}
			if (agendaBo.getSesisonCategories().trim().length() > 0) {
				sessionCategoryTxt.setVisibility(View.VISIBLE);
				sessionCategoryTxt.setText(Utils.convertHTMLTEXT("<b>"
						+ StringsModel.getStrings().optString(
								StringsModel.adv_category) + ":</b> "
						+ agendaBo.getSesisonCategories()));
			} else {
				sessionCategoryTxt.setVisibility(View.GONE);
			}
			if (agendaBo.getSesisonTags().trim().length() > 0) {
				sessionTagTxt.setVisibility(View.VISIBLE);
				sessionTagTxt.setText(Utils
						.convertHTMLTEXT("<b>"
								+ StringsModel.getStrings().optString(
										StringsModel.tags) + "</b> "
								+ agendaBo.getSesisonTags()));
			} else {
				sessionTagTxt.setVisibility(View.GONE);
			}

			// sponsoredByText and sponsor_image_layout must be assigned before loadSponsorImage
			// runs, because it writes to both.
			sponsoredByText = (TextView) view.findViewById(R.id.sponsoredByText);
			sponsor_image_layout = (LinearLayout) view
					.findViewById(R.id.sponsor_image_layout_inner);
			loadSponsorImage(view);

			((TextView) view.findViewById(R.id.about_label)).setText(StringsModel.getValue(StringsModel.about_session));
			((TextView) view.findViewById(R.id.about_label)).setTypeface(StaticData.typeface_bold);
			description = (TextView) view.findViewById(R.id.desc);
			readMore = (TextView) view.findViewById(R.id.read_more);

			// The website button appears only for non-virtual events with a non-blank URL. Its
			// caption comes from a conference preference, not from the URL.
			if (!UservaluesModel.getLoginUserValues().IsVirtualEvent &&
					agendaBo.getWebsiteUrl() != null
					&& agendaBo.getWebsiteUrl().trim().length() > 0) {
				webBtn.setText(ConfPrefData.getSessionVirtualLocationName(getActivity()
						.getApplicationContext()));
				webBtn.setTypeface(StaticData.typeface_bold);
				webBtn.setVisibility(View.VISIBLE);
			} else {
				webBtn.setVisibility(View.GONE);
			}
			webBtn.setOnClickListener(v -> {
				if (agendaBo.getWebsiteUrl() != null
						&& agendaBo.getWebsiteUrl().trim().length() > 0) {
					if (Utils.isZoomMeeting(agendaBo.getWebsiteUrl())) {
						try {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
									.parse(Utils.returnValidLink(agendaBo
											.getWebsiteUrl())));
							startActivity(browserIntent);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						WebviewFragment webviewFragment = new WebviewFragment();
						Bundle bundle = new Bundle();
						bundle.putString("title", StringsModel.getValue(StringsModel.session_details_title));
						if (!agendaBo.getWebsiteUrl().contains("http://")
								&& !agendaBo.getWebsiteUrl().contains("https://")) {
							bundle.putString("url", "http://" + agendaBo.getWebsiteUrl().trim());
						} else {
							bundle.putString("url", agendaBo.getWebsiteUrl().trim());
						}
						bundle.putBoolean("enabledomstorage", true);
						webviewFragment.setArguments(bundle);
						getFragmentManager()
								.beginTransaction()
								.add(R.id.dialogContainer, webviewFragment,
										"fragment_weblink")
								.addToBackStack("fragment_weblink").commit();
					}
				}
			});
			// The description is converted from HTML against the TextView itself, and only then
			// does checkAndDisplayReadMore measure it to decide whether to show the read-more
			// link.
			if (agendaBo.getSummary() != null
					&& agendaBo.getSummary().trim().length() > 0) {
				description.setText(Utils.convertHTMLDescriptions(
						agendaBo.getSummary().trim(), getActivity(), description));
				view.findViewById(R.id.about_layout).setVisibility(View.VISIBLE);
				Utils.checkAndDisplayReadMore(getActivity(), readMore,
						description);
			} else {
				view.findViewById(R.id.about_layout).setVisibility(View.GONE);
			}
			// speakersLayout and seeMoreSpeakers are looked up only when speakers exist.
			// bindSpeakersOrAttendees must not be called unless this branch ran.
			if (agendaBo.getSpeakersList() != null
					&& agendaBo.getSpeakersList().size() > 0) {
				speakersLayout = (LinearLayout) view
						.findViewById(R.id.speakers_list);
				seeMoreSpeakers = (TextView) view.findViewById(R.id.see_more);
				view.findViewById(R.id.speakers_label).setVisibility(View.GONE);

				bindSpeakersOrAttendees();
				seeMoreSpeakers.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The flag flips between collapsed and expanded, and the whole list is
						// rebuilt from scratch on every toggle.
						if (showMoreSpeakers) {
							showMoreSpeakers = false;
						} else {
							showMoreSpeakers = true;
						}
						bindSpeakersOrAttendees();
					}
				});
			} else {
				view.findViewById(R.id.see_more_divider).setVisibility(View.GONE);
				view.findViewById(R.id.speakerLayout).setVisibility(View.GONE);
			}

			companiesLableLayout = view.findViewById(R.id.companies_label_layout);
			companiesLayout = view.findViewById(R.id.companies_layout);
			companiesList = view.findViewById(R.id.companies_list);
			companiesArrow = view.findViewById(R.id.companies_arrow);
			companiesLabelTxt = view.findViewById(R.id.companies_label);
			// The companies section needs both the tagging preference and a non-empty company
			// list. The label uses the conference's custom tab name and falls back to the literal
			// "Companies". The rows are built first, and the toggle that follows starts the
			// section collapsed.
			if(ConfPrefData.isAllowCompanyTaggingDisplayOnSessions(getActivity()) &&  agendaBo.companiesList != null && agendaBo.companiesList.size()>0){
				companiesLayout.setVisibility(View.VISIBLE);
				String customTabnameForCompanies = ConfPrefData.getCustomTabnameForCompanies(getActivity());
				if(customTabnameForCompanies != null && customTabnameForCompanies.length() >0){
					companiesLabelTxt.setText(customTabnameForCompanies);
				}else {
					companiesLabelTxt.setText("Companies");
				}
				companiesLableLayout.setOnClickListener(v -> {
					toggleCompanies();
				});
				bindCompanies();
				toggleCompanies();
			}else {
				companiesLayout.setVisibility(View.GONE);
			}

			// The evaluations row needs surveys enabled in app settings and at least one survey on
			// this session. The survey fragment is created from the session id with false as its
			// second argument.
			if (UservaluesModel.getAppSettings().isSurveysEnabled()
					&& agendaBo.getSurveyCount() > 0) {
				view.findViewById(R.id.evals_layout).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.evals_label)).setText(StringsModel
						.getValue(StringsModel.tab_eval));
				((TextView) view.findViewById(R.id.evals_label)).setTypeface(StaticData.typeface_bold);

				view.findViewById(R.id.evals_layout).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								SessionSurveyFragment sessionSurveyFragment = SessionSurveyFragment
										.newInstance(
												agendaBo.getPkNewsAndEventsId(),
												false);
								FragmentTransaction ft = getFragmentManager()
										.beginTransaction();
								ft.add(R.id.dialogContainer,
										sessionSurveyFragment,
												"fragment_sessionevals");
								ft.addToBackStack("fragment_sessionevals");
								ft.commit();
							}
						});
			} else {
				view.findViewById(R.id.evals_layout).setVisibility(View.GONE);
			}
			// The presentations row appears only when the session has presentations. Access is
			// gated by the app-wide access code below.
			if (agendaBo.getPresentationsCount() > 0) {
				view.findViewById(R.id.presentation_layout).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.presentation_label)).setText(StringsModel.getValue(StringsModel.tab_presentations));
				((TextView) view.findViewById(R.id.presentation_label)).setTypeface(StaticData.typeface_bold);
				view.findViewById(R.id.presentation_layout)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// An access code counts as configured when it is non-blank and not
								// "NA". In that case a per-user boolean in the
								// "presentaion_pwd_prefs" preferences, keyed by user id, skips the
								// password prompt. Otherwise Utils.showalertForPwd runs and its
								// completion opens the screen. This class only reads that flag and
								// never writes it.
								if(UservaluesModel.getAppSettings()!=null &&
										UservaluesModel.getAppSettings().getPresentationAccessCode() != null && UservaluesModel.getAppSettings().getPresentationAccessCode().trim().length() > 0 &&
										!UservaluesModel.getAppSettings().getPresentationAccessCode().equalsIgnoreCase("NA") ) {
									SharedPreferences prefs = getActivity().getSharedPreferences("presentaion_pwd_prefs",Context.MODE_PRIVATE);
									boolean isPwdKnown = prefs.getBoolean(UservaluesModel.getLoginUserValues().getUserId(), false);

									if(isPwdKnown){
										callPresetationsScreen();
									}else{
										Utils.showalertForPwd(getActivity(), new AsyncDoneListener() {

											@Override
											public void onComplete(String errorMessage) {
												callPresetationsScreen();
											}
										});
									}
								}else{
									callPresetationsScreen();
								}
							}
						});
			} else {
				view.findViewById(R.id.presentation_layout).setVisibility(View.GONE);
			}

			// The comments row is shown for every session. The comments fragment is built from the
			// whole agendaBo object.
			view.findViewById(R.id.comments_layout).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.tab_comments));
			((TextView) view.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);
			view.findViewById(R.id.comments_layout).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							SessionCommentsFragment sessionCommentsFragment = new SessionCommentsFragment();
							sessionCommentsFragment = SessionCommentsFragment
									.newInstance(agendaBo);
							FragmentTransaction ft = getFragmentManager()
									.beginTransaction();
							ft.add(R.id.dialogContainer,
									sessionCommentsFragment,
											"fragment_sessioncomments");
							ft.addToBackStack("fragment_sessioncomments");
							ft.commit();

						}
					});

			if (UservaluesModel.getAppSettings().isNotesEnabled()) {
				view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.tab_notes));
				((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
				view.findViewById(R.id.notes_layout).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								launchNotes();
							}
						});
			} else
				view.findViewById(R.id.notes_layout).setVisibility(View.GONE);

			// The sponsors section row is hidden unconditionally. Session sponsors are shown
			// instead in the sponsor image strip filled by loadSponsorImage.
			view.findViewById(R.id.sponsors_layout)
					.setVisibility(View.GONE);
			// The attendees row depends only on the app-level setting, not on any per-session
			// count.
			if (UservaluesModel.getAppSettings().isDisplyWhoIsAttend()) {
				view.findViewById(R.id.attendees_layout).setVisibility(
						View.VISIBLE);
				((TextView) view.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_who_is_attend));
				((TextView) view.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);

				view.findViewById(R.id.attendees_layout).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								SessionAttendeesFragment sessionAttendeesFragment = new SessionAttendeesFragment();
								FragmentTransaction ft = getFragmentManager()
										.beginTransaction();
								ft.add(R.id.dialogContainer,
										sessionAttendeesFragment,
												"fragment_sessionattendees");
								ft.addToBackStack("fragment_sessionattendees");
								ft.commit();
							}
						});
			} else {
				view.findViewById(R.id.attendees_layout).setVisibility(
						View.GONE);
			}

			// The videos row appears when the session reports at least one video. The videos
			// fragment takes no arguments.
			if (agendaBo.getVideosCount() > 0) {
				view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.tab_video));
				((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);

				view.findViewById(R.id.videos_layout).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								SessionVideosFragment sessionVideosFragment = new SessionVideosFragment();
								FragmentTransaction ft = getFragmentManager()
										.beginTransaction();
								ft.add(R.id.dialogContainer,
										sessionVideosFragment,
												"fragment_sessionvideos");
								ft.addToBackStack("fragment_sessionvideos");
								ft.commit();
							}
						});
			} else {
				view.findViewById(R.id.videos_layout).setVisibility(
						View.GONE);
			}

			// Abstracts need three things: a display name for tab id 39, at least one abstract,
			// and exactly one back-stack entry. The last condition hides the row when this screen
			// was reached from a deeper navigation stack.
			if (Utils.getTabDPNameById(39) != null && agendaBo.getAbstractsCount() > 0 && getFragmentManager().getBackStackEntryCount() == 1) {
				view.findViewById(R.id.abstracts_layout).setVisibility(
						View.VISIBLE);
				((TextView) view.findViewById(R.id.abstracts_label)).setText(StringsModel.getValue(StringsModel.tab_abstracts));
				((TextView) view.findViewById(R.id.abstracts_label)).setTypeface(StaticData.typeface_bold);

				view.findViewById(R.id.abstracts_layout).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								SessionAbstractsFragment sessionAbstractsFragment = new SessionAbstractsFragment();
								FragmentTransaction ft = getFragmentManager()
										.beginTransaction();
								ft.add(R.id.dialogContainer,
										sessionAbstractsFragment,
												"fragment_sessionabstracts");
								ft.addToBackStack("fragment_sessionabstracts");
								ft.commit();
							}
						});
			} else {
				view.findViewById(R.id.abstracts_layout).setVisibility(
						View.GONE);
			}

			// When the dialog was opened from my schedule, the more-options icon keeps its layout
			// visibility. Otherwise it is VISIBLE, GONE, or INVISIBLE; INVISIBLE is used when no
			// relevant feature is enabled and keeps the icon's space in the header.
			if(!AgendaDetailsDialog.cmgfrm.equals(Utils.COMING_FROM_AGENDA_MYSCHEDULE)) {
				if (UservaluesModel.getAppSettings() != null
						&& (UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled()
						|| UservaluesModel.getAppSettings().isNotesEnabled() || ConfPrefData.isAllowUsersToCheckinToSessions(getActivity()))) {
					// Show the more options icon only when at least one of its options applies to this session
					if (agendaBo.isCanAddToSchedule() || UservaluesModel.getAppSettings().isNotesEnabled()
							|| ConfPrefData.isAllowUsersToCheckinToSessions(getActivity())) {
						view.findViewById(R.id.more).setVisibility(View.VISIBLE);
					} else {
						view.findViewById(R.id.more).setVisibility(View.GONE);
					}
				} else {
					view.findViewById(R.id.more).setVisibility(View.INVISIBLE);
				}
			}
			// The click listener is set even when the icon is hidden, so the options sheet can
			// only open while the icon is visible.
			view.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showActionviewAlertForAddorRemove();
				}
			});

			addAgendaToSchedule = (ImageView) view
					.findViewById(R.id.add_agenda);
			// The schedule icon needs the personal-schedule feature and a session that allows
			// adding. Private sessions in the private-session build type use the accept/decline
			// bar instead.
			if (UservaluesModel.getAppSettings() != null
					&& UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && agendaBo.isCanAddToSchedule()) {
				if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
					addAgendaToSchedule.setVisibility(View.GONE);
				}else {
					// Being on the waitlist queue shows the same "added" icon as being on the
					// schedule. The tap path still tells the two apart in
					// showAlertForAddorRemoveSchedule.
					if (agendaBo.isAddedSchedule() || agendaBo.isAddedtoScheduleQueue()) {
						addAgendaToSchedule
								.setImageResource(R.drawable.added_to_sch);
						addAgendaToSchedule.setVisibility(View.VISIBLE);
					} else {
						addAgendaToSchedule
								.setImageResource(R.drawable.add_to_sch);
						addAgendaToSchedule.setVisibility(View.VISIBLE);
					}
					addAgendaToSchedule.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Removing a registered virtual session first asks for confirmation
							// with the virtual_session_remove_msg string. Declining the
							// confirmation does nothing.
							if (UservaluesModel.getLoginUserValues().IsRegistrationRequired
									&& agendaBo.getVirtualSessionId() > 0
									&& agendaBo.isAddedSchedule()) {
								MyAlertUtils.showConfirmationAlert(getActivity(), getString(R.string.virtual_session_remove_msg),
										"Yes",
										"No", 0, new MyAlertListener() {
											@Override
											public void posBtnClicked() {
												showAlertForAddorRemoveSchedule();
											}

											@Override
											public void negBtnClicked() {

											}
										});
							} else {
								showAlertForAddorRemoveSchedule();
							}
						}
					});
				}
			} else {
				addAgendaToSchedule.setVisibility(View.GONE);
			}

			// The green room button is bound first. The join button and the private-session bar
			// share the action area and are bound together below.
			green_room_btn = view.findViewById(R.id.green_room);
			checkAndShowGreenRoomBtn();
			joinVirtualSessionBtn  = view.findViewById(R.id.join_session_btn);
			accept_btn = view.findViewById(R.id.accept_btn);
			decline_btn = view.findViewById(R.id.decline_btn);
			privateSessionActionLayout = view.findViewById(R.id.private_session_actions);
			// The join button is configured before the private-session check. For private sessions
			// it is then hidden regardless of what handleJoinVirtualSessionButton chose.
			handleJoinVirtualSessionButton();
			if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
				privateSessionActionLayout.setVisibility(View.VISIBLE);
				joinVirtualSessionBtn.setVisibility(View.GONE);
				updatePrivateSessionBtnsUI();
				// Accept is a no-op once the status is "Registered", and decline is a no-op once
				// it is "Declined". Repeated taps therefore never relaunch the same request.
				accept_btn.setOnClickListener(v -> {
					if (!agendaBo.getStatus().equals("Registered")) {
						showAlertForAddorRemoveSchedule(agendaBo.getSFId(), true);
					}
				});
				decline_btn.setOnClickListener(v -> {
					if (!agendaBo.getStatus().equals("Declined")) {
						// The decline message is built in English around the session title. Only a
						// positive answer starts the removal flow, with false selecting remove.
						MyAlertUtils.showConfirmationAlert(getActivity(), "This action will cancel your registration for " + agendaBo.getTitle()+ ". Are you sure?",
								null, null, 0, new MyAlertListener() {
									@Override
									public void posBtnClicked() {
										showAlertForAddorRemoveSchedule(agendaBo.getSFId(), false);
									}

									@Override
									public void negBtnClicked() {
									}
								});
					}
				});
			}

		}  catch (Exception e) {
			// Any failure during binding is only printed. The view is returned regardless, so the
			// dialog never fails to open because of bad session data.
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Styles the accept/decline pair for three states of agendaBo.getStatus(): "Registered",
	 * "Declined", and anything else, which is treated as pending. The status is compared by exact,
	 * case-sensitive equality, and a null status throws.
	 */
	private void updatePrivateSessionBtnsUI() {
		if(agendaBo.getStatus().equals("Registered")) {
			accept_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.accepted_btn));
			decline_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.decline_border_btn));
			privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),
					R.color.accepted_row_color));
			accept_btn.setText("ACCEPTED");
			decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
			accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullwhite));
			decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.redcolor));
		}else if(agendaBo.getStatus().equals("Declined")) {
			accept_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.accept_declined_btn));
			decline_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.declined_btn));
			privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),
					R.color.declined_row_color));
			accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
			decline_btn.setText(StringsModel.getValue(StringsModel.declined).toUpperCase(Locale.getDefault()));
			accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.declined_color));
			decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_back_color));
		}else {
			accept_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.accept_border_btn));
			decline_btn.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.decline_border_btn));
			privateSessionActionLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),
					R.color.fullwhite));
			accept_btn.setText(StringsModel.getValue(StringsModel.accept_btn));
			decline_btn.setText(StringsModel.getValue(StringsModel.decline_caps));
			accept_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept_color) );
			decline_btn.setTextColor(ContextCompat.getColor(getActivity(), R.color.redcolor));
		}
	}

	/**
	 * Checks connectivity before pushing SessionPresentationsFragment. Offline it only shows the
	 * network alert, so the user may already have passed the password prompt and still see nothing
	 * open.
	 */
	private void callPresetationsScreen() {
		if (NetworkCheck.CheckNetwork(getActivity())) {
			SessionPresentationsFragment sessionPresentationsFragment = new SessionPresentationsFragment();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(R.id.dialogContainer, sessionPresentationsFragment,
					"fragment_sessionpresentations");
			ft.addToBackStack("fragment_sessionpresentations");
			ft.commit();
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Notes are fetched for entity type "SESSION" by the session id and title. NotesMethods
	 * receives the activity and is responsible for showing the result.
	 */
	void launchNotes(){
		if (NetworkCheck.CheckNetwork(getActivity())) {
			NotesMethods.callGetNotesByEntityType(getActivity(),
					agendaBo.getPkNewsAndEventsId(), "SESSION", agendaBo.getTitle(), true, null);
		}else {
			Utils.showNetworkOfFAlert(getActivity());
		}
	}

	/**
	 * Opens the bottom options sheet with context "agenda". Each callback either replaces agendaBo
	 * with the sheet's copy or routes back into this fragment's schedule, reminder or share flows.
	 */
	void showActionviewAlertForAddorRemove() {

		bottomSheetDialog = AgendaOptionsDialog.getInstance(getActivity(),agendaBo,"agenda",new AgendaOptionsListener(){

					@Override
					public void onlike(Agenda_BO agenda_bo) {
						agendaBo = agenda_bo;
						AgendaDetailsDialog.cmgfrm.equals("schedule");
					}

					@Override
					public void onFav(Agenda_BO agenda_bo) {
						agendaBo = agenda_bo;
						AgendaDetailsDialog.cmgfrm.equals("schedule");
					}

					@Override
					public void onNotes(Agenda_BO agenda_bo) {
						bottomSheetDialog.dismiss();
					}

					@Override
					public void addOrRemoveSchedule() {
						// For private sessions in the private-session build type, schedule
						// toggling from the sheet always takes the accept path (true). Other
						// sessions pass a null id and false, which lets the non-private branch
						// decide from the session's current state.
						if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
							showAlertForAddorRemoveSchedule(agendaBo.getSFId(),true);
						}else {
							showAlertForAddorRemoveSchedule(null,false);
						}
					}

					@Override
					public void addOrRemoveReminder() {
						// For private sessions the reminder action runs the decline/remove flow.
						// Elsewhere, Marshmallow and later need the calendar permission before the
						// reminder toggle runs.
						if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
							showAlertForAddorRemoveSchedule(agendaBo.getSFId(),false);
						}else {
							if (Utils.hasMarshmallow()) {
								try {
									checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								showAlerttForReminderAddorRemove();
							}
						}
					}

					@Override
					public void onShareClicked() {
						new SessionShareOnSocialMediaDialog(getActivity(), agendaBo).show();
					}

					@Override
					public void onOthers(Agenda_BO agenda_bo) {
						agendaBo = agenda_bo;
					}
				});
		bottomSheetDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Agenda Options");
	}

	/**
	 * If WRITE_CALENDAR is missing, both calendar permissions are requested and the reminder waits
	 * for onRequestPermissionsResult. If it is already granted, the request code is dispatched at
	 * once. Only PERMI_CAL_ADDREMINDER has a handler, and other codes are ignored.
	 */
	void checkCalendarPermissionEnabled(final int reqCode) {
		try {
			if ((ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_CALENDAR)
					!= PackageManager.PERMISSION_GRANTED)) {
				ActivityCompat.requestPermissions(getActivity(),
						new String[]{Manifest.permission.WRITE_CALENDAR,
								Manifest.permission.READ_CALENDAR}, reqCode);
			} else {
				switch (reqCode) {
					case PERMI_CAL_ADDREMINDER:
						showAlerttForReminderAddorRemove();
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first result is checked. That is WRITE_CALENDAR, because it is first in the
	 * requested array. A cancelled request (empty results) is treated as denied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMI_CAL_ADDREMINDER:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showAlerttForReminderAddorRemove();
				} else {
					Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
				}
				break;
		}
	}

	/**
	 * AddOrRemoveCalUtils toggles the device-calendar reminder for the session: it removes an
	 * existing one and otherwise adds one, under the "Agenda" type.
	 */
	void showAlerttForReminderAddorRemove() {
		new AddOrRemoveCalUtils(getActivity(),
				agendaBo.getPkNewsAndEventsId(), "Agenda", true).removeReminderIfExistsElseAdd(agendaBo);
	}

	/**
	 * The no-argument form is used by the schedule icon and the register button. Outside private
	 * sessions it behaves like the two-argument form with a null id.
	 */
	void showAlertForAddorRemoveSchedule() {
		showAlertForAddorRemoveSchedule(null,false);
	}

	/**
	 * Hands work to AddorRemoveSchedule through static fields that must all be set before
	 * startActivityForResult, because the activity reads them on start. isAddToCalender and
	 * isAddReminder are set only on add paths, so remove paths leave whatever a previous add
	 * stored. For private sessions isToAddOrRemove chooses add (true) or remove (false); otherwise
	 * the session's state decides.
	 */
	void showAlertForAddorRemoveSchedule(String sfID,boolean isToAddOrRemove) {
		if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
			if (isToAddOrRemove){
				AddorRemoveSchedule.agenda_BO = agendaBo;
				AddorRemoveSchedule.status = "Addtoschedule";
				AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
				AddorRemoveSchedule.sfID = sfID;
				AddorRemoveSchedule.isAddToCalender = true;
				AddorRemoveSchedule.isAddReminder = true;
				Intent i = new Intent(getActivity(), AddorRemoveSchedule.class);
				startActivityForResult(i, REQUEST_ADDTO_CODE);
			}else {
				AddorRemoveSchedule.agenda_BO = agendaBo;
				AddorRemoveSchedule.status = "RemovefromSchedule";
				AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
				AddorRemoveSchedule.sfID = sfID;
				Intent i = new Intent(getActivity(), AddorRemoveSchedule.class);
				startActivityForResult(i, REQUEST_REMOVEFROM_CODE);
			}
		}else {
			// Non-private order: an added session is removed if removal is allowed, or an alert is
			// shown; a waitlisted session asks to leave the queue; anything else is added. The
			// last else-if is always true when reached, because the added case has already been
			// handled.
			if (agendaBo.isAddedSchedule()) {
				if(agendaBo.isCanRemoveFromSchedule()) {
					AddorRemoveSchedule.agenda_BO = agendaBo;
					AddorRemoveSchedule.status = "RemovefromSchedule";
					AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
					AddorRemoveSchedule.sfID = sfID;
					Intent i = new Intent(getActivity(), AddorRemoveSchedule.class);
					startActivityForResult(i, REQUEST_REMOVEFROM_CODE);
				}else{
					Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
				}
			} else if(agendaBo.isAddedtoScheduleQueue()) {
				// Leaving the waitlist needs confirmation. On confirm, status
				// "RemovefromScheduleQueue" is launched with the remove code, so onActivityResult
				// clears both the added and queued flags.
				MyAlertUtils.showConfirmationAlert(getActivity(),
						StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist), null, null, 0, new MyAlertListener() {
					@Override
					public void posBtnClicked() {
						AddorRemoveSchedule.agenda_BO = agendaBo;
						AddorRemoveSchedule.status = "RemovefromScheduleQueue";
						AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
						AddorRemoveSchedule.sfID = sfID;
						Intent i = new Intent(getActivity(), AddorRemoveSchedule.class);
						startActivityForResult(i, REQUEST_REMOVEFROM_CODE);
					}

					@Override
					public void negBtnClicked() {
					}
				});
			}else if (!agendaBo.isAddedSchedule()) {
				AddorRemoveSchedule.agenda_BO = agendaBo;
				AddorRemoveSchedule.status = "Addtoschedule";
				AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
				AddorRemoveSchedule.sfID = sfID;
				AddorRemoveSchedule.isAddToCalender = true;
				AddorRemoveSchedule.isAddReminder = true;
				Intent i = new Intent(getActivity(), AddorRemoveSchedule.class);
				startActivityForResult(i, REQUEST_ADDTO_CODE);

			}
		}
	}

	/**
	 * Rebuilds the speaker rows from agendaBo.getSpeakersList() after clearing the container, each
	 * row followed by a gray divider. Collapsed shows one row, expanded shows all. For example, 4
	 * speakers collapsed give one row and a see-more link counting 3.
	 */
	void bindSpeakersOrAttendees() {
		speakersLayout.removeAllViews();
		int len;
		if (showMoreSpeakers) {
			len = 1;
		} else {
			len = agendaBo.getSpeakersList().size();
		}
		for (int i = 0; i < len; i++) {
			View row = LayoutInflater.from(getActivity()).inflate(
					R.layout.agenda_speaker_row, null);
				TextView namet = (TextView) row
						.findViewById(R.id.listname);
				TextView nophotor = (TextView) row.findViewById(R.id.nophoto_label);
				ImageView fartherelo = (ImageView) row
						.findViewById(R.id.viewedimage);
				TextView ecity = (TextView) row.findViewById(R.id.dashtext);
				TextView ecompany = (TextView) row
						.findViewById(R.id.viewednext);
				final TextView ratingTxt = (TextView) row
						.findViewById(R.id.ratingText);
				ImageView preff = (ImageView) row.findViewById(R.id.arrowicon);
				final RatingBar mRatingBar = (RatingBar) row
						.findViewById(R.id.ratingBar1);
				TextView txtNote = (TextView) row
						.findViewById(R.id.note);
				TextView txtComment = (TextView) row
						.findViewById(R.id.comment);
				TextView commentCount = (TextView) row
						.findViewById(R.id.commentCount);
			View layout2 = row.findViewById(R.id.actionslayout);
				RelativeLayout layout = (RelativeLayout) row
						.findViewById(R.id.layout1);

				namet.setTypeface(StaticData.typeface_bold);
				nophotor.setTypeface(StaticData.typeface_bold);
				ecity.setTypeface(StaticData.typeface_italic);
				ecompany.setTypeface(StaticData.typeface_regular);
				ratingTxt.setTypeface(StaticData.typeface_regular);
				ratingTxt.setText(StringsModel.getValue(StringsModel.rating));
				txtComment.setTypeface(StaticData.typeface_regular);
				txtComment.setText(StringsModel.getValue(StringsModel.comment));
				txtNote.setTypeface(StaticData.typeface_regular);
				txtNote.setText(StringsModel.getValue(StringsModel.add_a_note));
				namet.setText(agendaBo.getSpeakersList().get(i)
						.getPersonName());

			// Copies of the loop index are taken so the anonymous listeners can capture them. Each
			// listener reads the current speakers list by that index when it fires.
			final int position = i;
			txtNote.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SessionNotesFragment sessionNotesFragment = new SessionNotesFragment();
					sessionNotesFragment = SessionNotesFragment.newInstance(true,
							agendaBo.getSpeakersList().get(position).getpKPersonId(), agendaBo.getSpeakersList().get(position).getPersonName(),
							agendaBo.getSpeakersList().get(position).getCompanyName(), agendaBo.getSpeakersList().get(position).getJobTitle(),
							agendaBo.getSpeakersList().get(position).getPhotoGuid(), agendaBo.getSpeakersList().get(position).getPhotoGuidText());
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.add(R.id.dialogContainer,
							sessionNotesFragment,
							"fragment_sessionnotes");
					ft.addToBackStack("fragment_sessionnotes");
					ft.commit();
				}
			});

			preff.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
						// A person id of "-1" cannot be opened, and a toast is shown instead. The
						// details request passes 11 as its type code and no listener.
						if (agendaBo.getSpeakersList().get(position).getpKPersonId().equals("-1")){
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
						}else{
							if (NetworkCheck.CheckNetwork(getActivity())) {
								PeopleMethods.callPersonDetails(getActivity(),
										agendaBo.getSpeakersList()
												.get(position).getpKPersonId(),
										agendaBo.getSpeakersList()
												.get(position).getpKCompanyId(),
										11, null);
							}else {
								Utils.showToast(getActivity(),
										StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
						}

				}
			});

			txtComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callSpeakerComments(position);
				}
			});

			commentCount.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callSpeakerComments(position);
				}
			});

			// Any role other than "Speaker" (case-insensitive) gets a bracketed suffix and loses
			// its comment, rating and action widgets. Moderator, panelist, interviewer and
			// chairman use localized labels, and other roles show their raw type. A blank role
			// adds no suffix.
			if (!agendaBo.getSpeakersList().get(i).getType().trim()
					.equalsIgnoreCase("Speaker")) {
				if(agendaBo.getSpeakersList().get(i).getType().trim().length()>0){
				// Under conference id 3401, a "Host" shows its raw type text instead of falling
				// through to the later cases.
				if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3401") && agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Host")){
					namet.append("("
							+ agendaBo.getSpeakersList().get(i).getType() + ")");
				}else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Moderator")) {
						namet.append("("
								+ StringsModel.getStrings().optString(
								StringsModel.moderator) + ")");
					}else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Panelist")) {
						namet.append("("
								+ StringsModel.getStrings().optString(
								StringsModel.panelist) + ")");
					}else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Interviewer")) {
						namet.append("("
								+ StringsModel.getStrings().optString(
								StringsModel.interviewer) + ")");
				} else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Chairman")) {
						namet.append("("
								+ StringsModel.getStrings().optString(
								StringsModel.chairman) + ")");
				}else {
						namet.append("("
								+ agendaBo.getSpeakersList().get(i).getType()
								+ ")");
					}
				}
				commentCount.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
				row.findViewById(R.id.iconLay_divider).setVisibility(View.GONE);
				mRatingBar.setVisibility(View.GONE);
				ratingTxt.setVisibility(View.GONE);
			} else {
				// Speakers get a localized "(speaker)" suffix except under conference id 3401,
				// where the name is left bare.
				if (!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3401")) {
					namet.append("(" + StringsModel.getStrings().optString(StringsModel.speaker) + ")");
				}
				row.findViewById(R.id.iconLay_divider).setVisibility(View.VISIBLE);
				// When the speaker is the logged-in user, rating and note widgets are hidden so
				// users cannot rate or annotate themselves. Other speakers follow the rating and
				// notes settings.
				if(agendaBo.getSpeakersList()
						.get(i).getpKPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())){
					mRatingBar.setVisibility(View.GONE);
					txtNote.setVisibility(View.GONE);
					ratingTxt.setVisibility(View.GONE);
				}else {
					if (UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {
						mRatingBar.setVisibility(View.VISIBLE);
						ratingTxt.setVisibility(View.VISIBLE);
					} else {
						mRatingBar.setVisibility(View.GONE);
						ratingTxt.setVisibility(View.GONE);
					}
					if (!UservaluesModel.getAppSettings().isNotesEnabled()) {
						txtNote.setVisibility(View.GONE);
					} else {
						txtNote.setVisibility(View.VISIBLE);
					}
				}
				commentCount.setVisibility(View.GONE);
			}
			if (agendaBo.getSpeakersList().get(i).getCompanyName() != null
					&& agendaBo.getSpeakersList().get(i).getCompanyName().trim().length() > 0) {
				ecompany.setText(agendaBo.getSpeakersList().get(i)
						.getCompanyName());
				ecompany.setVisibility(View.VISIBLE);
			} else {
				ecompany.setVisibility(View.GONE);
			}
			if (agendaBo.getSpeakersList().get(i).getJobTitle().trim()
					.length() > 0) {
				ecity.setVisibility(View.VISIBLE);
				ecity.setText(agendaBo.getSpeakersList().get(i)
						.getJobTitle());
			} else {
				ecity.setVisibility(View.GONE);
			}
			if (agendaBo.getSpeakersList().get(i).getPhotoGuid().trim()
					.length() > 0 ) {
				MyImageUtils.loadPeopleCircleImage(getActivity(),
						agendaBo.getSpeakersList().get(i).getPhotoGuid(),
						R.drawable.nophoto, fartherelo);
				nophotor.setVisibility(View.GONE);
				fartherelo.setVisibility(View.VISIBLE);
			} else {
				fartherelo.setVisibility(View.GONE);
				nophotor.setVisibility(View.VISIBLE);
				nophotor.setText(agendaBo.getSpeakersList().get(i)
						.getPhotoGuidText());
				Utils.setBackgroundColor(nophotor);
			}
			// The stored rating is applied only to a visible bar. This happens before the change
			// listener is attached, so it never triggers a network call.
			if (mRatingBar.getVisibility() != View.GONE) {
				mRatingBar.setRating(agendaBo.getSpeakersList().get(i)
						.getRating());
			}
			final int speakerIndex = i;
			mRatingBar
					.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
						@Override
						public void onRatingChanged(
								RatingBar ratingBar, float rating,
								boolean fromUser) {
							// Only user drags send a request. The programmatic revert in
							// callInsertSessionSpeakerRating reaches this listener with fromUser
							// false and is ignored.
							if (fromUser) {
								// A stored rating above zero means the user has rated before, so
								// the request updates instead of inserting. For example, an old
								// rating of 3 changed to 5 sends "UPDATE" with 5 and keeps 3 for a
								// revert.
								String TransType = "INSERT";
								if (agendaBo.getSpeakersList()
										.get(speakerIndex).getRating() > 0) {
									TransType = "UPDATE";
								}
								if (NetworkCheck.CheckNetwork(getActivity())) {
									callInsertSessionSpeakerRating(speakerIndex,
											agendaBo.getSpeakersList()
													.get(speakerIndex).getpKPersonId(),
											(int) rating, TransType, ratingBar, agendaBo.getSpeakersList()
													.get(speakerIndex).getRating());
								} else {
									Utils.showNetworkOfFAlert(getActivity());
								}
							}
						}
					});

			// Before the details call, the speaker and session id are placed in static fields of
			// PeopleDetailsDialog for that dialog to read. Unlike the arrow icon, this call passes
			// an extra false flag.
			layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (agendaBo.getSpeakersList() != null) {
						if(agendaBo.getSpeakersList().get(speakerIndex)
								.getpKPersonId().equals("-1")){
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
						}else {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								PeopleDetailsDialog.speakerBO = agendaBo.getSpeakersList()
										.get(speakerIndex);
								PeopleDetailsDialog.sessionID = agendaBo.getPkNewsAndEventsId();
								PeopleMethods
										.callPersonDetails(getActivity(), agendaBo.getSpeakersList()
														.get(speakerIndex).getpKPersonId(),
												agendaBo.getSpeakersList()
														.get(speakerIndex).getpKCompanyId(),
												11, null, false);
							} else {
								Utils.showToast(getActivity(),
										StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
						}
					}
				}
			});

			speakersLayout.addView(row);
			View view = new View(getActivity());
			ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources()
					.getDimensionPixelSize(R.dimen.divider_height));
			view.setLayoutParams(dividerParams);
			int color = getResources().getColor(R.color.gray);
			view.setBackgroundColor(color);
			speakersLayout.addView(view);

		}
		// The toggle link is shown only for two or more speakers. The collapsed text includes the
		// hidden count except under conference 3401, which uses plain text; expanded shows "see
		// less".
		if (agendaBo.getSpeakersList().size() > 1) {
			seeMoreSpeakers.setVisibility(View.VISIBLE);
			if (showMoreSpeakers) {
				if(SelectedEventModel.getConfId().equals("3401")){
					seeMoreSpeakers.setText(StringsModel
							.getValue(StringsModel.see_more_plain));
				}else{
					seeMoreSpeakers.setText(String.format(StringsModel
									.getValue(StringsModel.see_more),
							(agendaBo.getSpeakersList().size() - 1)));
				}
			} else {
				seeMoreSpeakers.setText(StringsModel
						.getValue(StringsModel.see_less));
			}
		} else {
			seeMoreSpeakers.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens SpeakerCommentsFragment for the speaker at the given index, scoped to this session's
	 * id. The index must still be valid in the current speakers list.
	 */
	void callSpeakerComments(int position) {
		SpeakerCommentsFragment speakerCommentsFragment = new SpeakerCommentsFragment();
		speakerCommentsFragment = SpeakerCommentsFragment.newInstance(agendaBo.getSpeakersList().get(position),
				agendaBo.getPkNewsAndEventsId());
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.dialogContainer, speakerCommentsFragment, "fragment_speakercomments");
		ft.addToBackStack("fragment_speakercomments");
		ft.commit();

	}


	/**
	 * Posts speaker id (parsed as an integer), session id, user id, rating and transaction type to
	 * Agenda/InsertSessionSpeakerRating. On an error message or a non-success ResultMessage the
	 * bar reverts to oldRating. On success the server's returned Rating is stored on the speaker,
	 * which turns the next change into an UPDATE.
	 */
	void callInsertSessionSpeakerRating(final int speakerIndex,final String speakerId,final int rating,
										final String transType,final RatingBar ratingBar,final int oldRating) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject obj = new JSONObject();
			obj.put("speakerId", Integer.valueOf(speakerId));
			obj.put("newsandEventsId", agendaBo.getPkNewsAndEventsId());
			obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			obj.put("rating", rating);
			obj.put("transType", transType);
			RESTServiceCall.callPostMethod(getActivity(),
					"Agenda/InsertSessionSpeakerRating", obj,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errorMessage,
											   JSONObject jObj) {
							if (errorMessage != null
									&& errorMessage.trim().length() > 0) {
								Utils.showProgessBar(getActivity(), false);
								Utils.showAlertDialog(getActivity(),
										errorMessage);
								ratingBar.setRating(oldRating);
							} else {
								if (jObj != null) {
									Utils.showProgessBar(getActivity(), false);
									JSONObject jsonObject = jObj.optJSONObject("ResultData");
									if (jsonObject != null
											&& jsonObject.optString("ResultMessage").equalsIgnoreCase("success")) {
										agendaBo
												.getSpeakersList()
												.get(speakerIndex)
												.setRating(jsonObject.optInt("Rating"));
									} else {
										ratingBar.setRating(oldRating);
									}
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Removes children from the end down to index 1, keeping the first child, which the layout
	 * provides. For example, 4 children remove indexes 3, 2 and 1. The strip is then refilled from
	 * the session's sponsor array.
	 */
	void loadSponsorImage(final View view) {
		if (sponsor_image_layout.getChildCount() > 1) {
			for (int i = sponsor_image_layout.getChildCount() - 1; i > 0; i--) {
				sponsor_image_layout.removeViewAt(i);
			}
		}
		if (agendaBo.getSessionSponsorsList() != null
				&& agendaBo.getSessionSponsorsList().length() > 0) {
			view.findViewById(R.id.sponsor_image_layout).setVisibility(View.VISIBLE);
			sponsoredByText.setText(Utils.convertHTMLTEXT(agendaBo.getSponsorHeaderText()));
			for (int i = 0; i < agendaBo.getSessionSponsorsList().length(); i++) {
				final JSONObject sponsor = agendaBo.getSessionSponsorsList().optJSONObject(i);
				if (sponsor != null) {
					// The logo setting chooses between image rows and text rows for every sponsor.
					// Logos are resized to fit 512x256 without upscaling, with the no_company
					// drawable shown while loading and on error.
					if(UservaluesModel.getAppSettings()!= null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()){
						View row = LayoutInflater.from(getActivity()).inflate(
								R.layout.sponsor_image, null);
						ImageView image = (ImageView) row.findViewById(R.id.image);
						row.setOnClickListener(v -> checkAndCallSponsorDetals(sponsor));
						// With logos enabled, a sponsor without a logo URL gets a no_company row.
						// With logos disabled, only sponsors with a non-empty name appear, as
						// text.
						if (sponsor.optString("Logo") != null
								&& sponsor.optString("Logo").trim().length() > 0) {
							Picasso.with(getActivity())
									.load(sponsor.optString("Logo").trim())
									.resize(512, 256).onlyScaleDown()
									.centerInside()
									.placeholder(R.drawable.no_company)
									.error(R.drawable.no_company).into(image);
							sponsor_image_layout.addView(row);
						} else {
							image.setImageResource(R.drawable.no_company);
							sponsor_image_layout.addView(row);
						}
					}else {
						if (sponsor.optString("SponsorName") != null
								&& sponsor.optString("SponsorName").trim().length() > 0) {
							// Text size is set in pixels from a dimension resource so it matches
							// the rest of the layout. Blue marks a sponsor whose website is
							// usable, meaning non-blank and not "NA".
							TextView nameTxt = new TextView(getActivity());
							nameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									getResources().getDimensionPixelSize(R.dimen.text_size));
							nameTxt.setText(sponsor.optString("SponsorName").trim());
							if (sponsor.optString("Website") != null
									&& sponsor.optString("Website").trim().length() > 0
									&& !sponsor.optString("Website").trim()
									.equalsIgnoreCase("NA")) {
								nameTxt.setTextColor(getResources().getColor(R.color.blue));
							} else {
								nameTxt.setTextColor(getResources().getColor(R.color.black));
							}
							nameTxt.setTypeface(StaticData.typeface_regular);
							nameTxt.setPadding(0, 0,getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
							nameTxt.setOnClickListener(v -> checkAndCallSponsorDetals(sponsor));
							sponsor_image_layout.addView(nameTxt);
						}
					}
				}
			}
		} else {
			view.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
		}

	}

	/**
	 * Routing: a sponsor with an Id is fetched from the server. Without an Id, a usable website
	 * opens in the web view. Otherwise a Sponsor_BO is built locally from the row's JSON, with
	 * company id -1 and empty address and advertise logo, and shown directly. Offline, only the
	 * network alert appears.
	 */
	void checkAndCallSponsorDetals(JSONObject sponsor) {
		if (NetworkCheck.CheckNetwork(getActivity())) {
			if (sponsor.optString("Id").length() > 0) {
				callGetSposorDetailsById(sponsor.optString("Id"),getActivity());
			} else {
				if (sponsor.optString("Website") != null
						&& sponsor.optString("Website").trim().length() > 0
						&& !sponsor.optString("Website").trim()
								.equalsIgnoreCase("NA")) {
					openSponsorWebsite(sponsor.optString("Website").trim(), sponsor.optString("SponsorName"));
				} else {
					Sponsor_BO bo = new Sponsor_BO();
					bo.setType(sponsor.optString("SponsorTypeName"));
					bo.setWebsite(sponsor.optString("Website"));
					bo.setName(sponsor.optString("SponsorName"));
					bo.setAddress("");
					bo.setLogo(sponsor.optString("Logo"));
					bo.setCompanyId(-1);
					bo.setDescription(sponsor.isNull("Description") ? "" : sponsor.optString("Description"));
					bo.setAdvertiseLogo("");
					bo.setSponsorId(sponsor.optInt("Id"));
					openSponsorDetails(bo);
				}
			}
		} else {
			Utils.showNetworkOfFAlert(getActivity());
		}

	}

	/**
	 * The session is re-read from the dialog's static field on every resume, so changes made by
	 * child screens to that shared object show up in later clicks. Views already bound are not
	 * refreshed here.
	 */
	@Override
	public void onResume() {
		agendaBo = AgendaDetailsDialog.agendaBo;
		super.onResume();
	}

	/**
	 * Intercepts ACTION_VIEW intents that carry data, including those from the location link and
	 * from text spans. URLs that Utils.canOverrideIntent accepts open in WebviewFragment, through
	 * Utils.getExtnBasedCustomUrl, unless they are meeting links. Every other intent is started
	 * normally.
	 */
	@Override
	public void startActivity(Intent intent) {
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!= null) {
			if (Utils.canOverrideIntent(intent.getDataString())) {
				if (Utils.isZoomMeeting(intent.getDataString())){
					super.startActivity(intent);
				}else {
					WebviewFragment webviewFragment = new WebviewFragment();
					Bundle bundle = new Bundle();
					bundle.putString("title", StringsModel.getStrings().optString(StringsModel.session_details_title));
					bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
					bundle.putBoolean("enabledomstorage", true);
					webviewFragment.setArguments(bundle);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.add(R.id.dialogContainer, webviewFragment,
							"fragment_weblink");
					ft.addToBackStack("fragment_weblink");
					ft.commit();
				}
			} else {
				super.startActivity(intent);
			}
		} else {
			super.startActivity(intent);
		}
	}

	/**
	 * Add success copies the queued and added flags from the result extras, both defaulting to
	 * false, and shows the added icon even when only queued. Remove success clears both flags.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ADDTO_CODE
				&& resultCode == Activity.RESULT_OK) {
			agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
			agendaBo.setAddedSchedule(
					data.getBooleanExtra("Addtoschedule", false));
			addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
		} else if(requestCode == REQUEST_REMOVEFROM_CODE &&
				resultCode == Activity.RESULT_OK){
			agendaBo.setAddedtoScheduleQueue(false);
			agendaBo.setAddedSchedule(false);
			addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
		}
		// For any successful result, private sessions take the pending status string left in
		// AgendaDetailsDialog, clear it so it is applied once, and restyle the accept/decline bar.
		// Other sessions re-evaluate the join button, since registration may have changed.
		if (resultCode == Activity.RESULT_OK) {
			if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agendaBo.isPublic()) {
				if(AgendaDetailsDialog.updatePrivateSessionStatusInDetails.length() > 0) {
					agendaBo.setStatus(AgendaDetailsDialog.updatePrivateSessionStatusInDetails);
					AgendaDetailsDialog.updatePrivateSessionStatusInDetails = "";
					updatePrivateSessionBtnsUI();
				}
			}else {
				handleJoinVirtualSessionButton();
			}
		}
	}

	/**
	 * Fetches the sponsor by id and reads only the first entry of ResultData.Data.SponsorDetails.
	 * A sponsor with a description opens details. Without one, a usable website opens the web
	 * view, and otherwise details open. A null error message with a missing payload does nothing
	 * beyond hiding the progress bar.
	 */
	private void callGetSposorDetailsById(String sponsorId,Context context) {
		Utils.showProgessBar(getActivity(), true);
		RESTServiceCall.callGETMethod(context,
				"Sponsor/GetSposorDetailsById?sponsorId="
						+ sponsorId, null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMessage,
										   JSONObject jObj) {
						Utils.showProgessBar(getActivity(), false);
						if(errorMessage != null){
							Utils.showToast(getActivity(),errorMessage);
							return;
						}
						if (jObj != null
								&& jObj.optJSONObject("ResultData") != null
								&& jObj.optJSONObject("ResultData")
										.optJSONObject("Data") != null) {
							JSONArray array = jObj
									.optJSONObject("ResultData")
									.optJSONObject("Data")
									.optJSONArray("SponsorDetails");
							Sponsor_BO bo = new Sponsor_BO();
							if (array != null && array.length() > 0) {
								JSONObject sponsor = array.optJSONObject(0);
								bo.setType(sponsor.optString("SponsorTypeName"));
								bo.setWebsite(sponsor.optString("Website",""));
								bo.setName(sponsor.optString("Name"));
								bo.setAddress(sponsor.isNull("Address") ? "" : sponsor.optString("Address"));
								bo.setLogo(sponsor.optString("Logo"));
								bo.setCompanyId(sponsor.optInt("CompanyId"));
								bo.setDescription(sponsor.isNull("Description") ? "" : sponsor.optString("Description"));
								bo.setAdvertiseLogo(sponsor.optString("AdvertiseLogo", ""));
								bo.setSponsorId(sponsor.optInt("ID"));
								if (sponsor.optString("Description") != null && sponsor.optString("Description").trim().length() > 0) {
									openSponsorDetails(bo);
								} else {
									if (bo.getWebsite() != null && bo.getWebsite().trim().length() > 0
											&& !bo.getWebsite().trim().equalsIgnoreCase("NA")) {
										openSponsorWebsite(bo.getWebsite(), sponsor.optString("Name"));
									} else {
										openSponsorDetails(bo);
									}
								}

							}
						}
					}
				});
	}

	/**
	 * SponsorDetailsFragment receives the sponsor through the static SponserDetails.sponsor field,
	 * so that field must be set before the transaction commits.
	 */
	void openSponsorDetails(Sponsor_BO bo) {
		SponserDetails.sponsor = bo;
		FragmentManager fragmentManager = getFragmentManager();
		SponsorDetailsFragment fragment = new SponsorDetailsFragment();
		fragmentManager.beginTransaction().add(R.id.dialogContainer, fragment, "SponsorDetailsTAG").addToBackStack("SponsorDetailsTAG").commit();
	}

	void openSponsorWebsite(String Website, String name) {
		WebviewFragment webviewFragment = new WebviewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", name);
		if (!Website.contains("http://")
				&& !Website.contains("https://")) {
			bundle.putString("url", "http://" + Website);
		} else {
			bundle.putString("url", Website);
		}
		bundle.putBoolean("enabledomstorage", true);
		webviewFragment.setArguments(bundle);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(R.id.dialogContainer, webviewFragment,
				"fragment_weblink");
		ft.addToBackStack("fragment_weblink");
		ft.commit();
	}

	/**
	 * The button applies only to virtual events with a virtual session id or a meeting link in the
	 * location map. A meeting link always launches the stream. If registration is required and the
	 * session is not on the schedule, a blue register button runs the add flow. Otherwise a green
	 * launch button joins the session or stream.
	 */
	private void handleJoinVirtualSessionButton() {
		if(UservaluesModel.getLoginUserValues().IsVirtualEvent &&
				(agendaBo.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agendaBo.getLocationMap())) ) {
			joinVirtualSessionBtn.setVisibility(View.VISIBLE);
			if(Utils.isZoomMeeting(agendaBo.getLocationMap())){
				joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
				joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(),
						R.drawable.green_button));
				joinVirtualSessionBtn.setOnClickListener(v -> {
					AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(), agendaBo.getPkNewsAndEventsId(), agendaBo, null);
				});

			}else if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && !agendaBo.isAddedSchedule()) {
				// This inner test repeats conditions already known to hold here, so the hide
				// branch is not reached from this path.
				if(UservaluesModel.getLoginUserValues().IsRegistrationRequired
						&& ( agendaBo.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agendaBo.getLocationMap()) ) ){
					if (agendaBo.getVirtualSessionId() > 0 ){
						joinVirtualSessionBtn.setText(getString(R.string.register));
					}else {
						joinVirtualSessionBtn.setText(getString(R.string.register_stream));
					}
					joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(),
							R.drawable.blue_button));
					joinVirtualSessionBtn.setOnClickListener(v -> {
						showAlertForAddorRemoveSchedule();
					});

				}else{
					joinVirtualSessionBtn.setVisibility(View.GONE);
				}
			}else{
				if(agendaBo.getVirtualSessionId() > 0 ){
					joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_session));
				}else {
					joinVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
				}
				joinVirtualSessionBtn.setBackground(ContextCompat.getDrawable(joinVirtualSessionBtn.getContext(),
						R.drawable.green_button));
				joinVirtualSessionBtn.setOnClickListener(v -> {
					AgendaMethods.callJoinZoomMeetingOrWebinar(getActivity(), agendaBo.getPkNewsAndEventsId(), agendaBo, null);
				});
			}
		}else {
			joinVirtualSessionBtn.setVisibility(View.GONE);
		}

	}

	private void checkAndDisplayTaggedCompanies(){
	}

	/**
	 * Each company row is preceded by a divider in the app background colour, so the list begins
	 * with a divider. A tap opens company details with type code 20 when online.
	 */
	private void bindCompanies(){
		companiesList.removeAllViews();
		for(final Company_BO bo :agendaBo.companiesList) {
			View row = LayoutInflater.from(getActivity()).inflate(
					R.layout.companylist_row, null);
			ImageView preff = (ImageView) row.findViewById(R.id.arrowicon);
			preff.setImageResource(R.drawable.arrow);
			TextView nametxt = (TextView) row
					.findViewById(R.id.companyNameText);
			nametxt.setTypeface(StaticData.typeface_bold);
			nametxt.setText(bo.getCompanyName());
			final ImageView logoView = (ImageView) row.findViewById(R.id.logoView);
			// A blank image URL uses the no_company drawable directly instead of making an image
			// request.
			if (bo.getImageUrl().trim().length() > 0) {
				MyImageUtils.loadImage(getActivity(),bo.getImageUrl(),R.drawable.no_company,logoView);
			}else{
				logoView.setImageResource(R.drawable.no_company);
			}

			TextView description = (TextView) row
					.findViewById(R.id.addressText);
			if (bo.getAddress() != null
					&& bo.getAddress().length() > 0) {
				description.setText(bo.getAddress());
				description.setVisibility(View.VISIBLE);
			} else {
				description.setVisibility(View.GONE);
			}

			TextView desc = (TextView) row
					.findViewById(R.id.descText);
			desc.setTypeface(StaticData.typeface_regular);
			if (bo.getDesc() != null
					&& bo.getDesc().length() > 0) {
				desc.setVisibility(View.VISIBLE);
				desc.setText(Utils.convertHTMLDescriptions(bo.getDesc()));
			} else {
				desc.setVisibility(View.GONE);
			}

			row.setOnClickListener(v -> {
				try {
					if (NetworkCheck.CheckNetwork(getActivity())) {
						CompanyMethods.callCompanyDetails(
								getActivity(), bo.getCompanyId(),
								20, null);
					}else {
						Utils.showNetworkOfFAlert(getActivity());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			});

			View view = new View(getActivity());
			ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources()
					.getDimensionPixelSize(R.dimen.divider_height));
			view.setLayoutParams(dividerParams);
			int color = getResources().getColor(R.color.app_back_color);
			view.setBackgroundColor(color);
			companiesList.addView(view);
			companiesList.addView(row);
		}
	}

	/**
	 * Flips list visibility and the arrow icon, then inverts the flag. The flag therefore holds
	 * the state before the next tap: true means the next call hides the list.
	 */
	private void toggleCompanies() {
		if(isShowingCompanies) {
			companiesList.setVisibility(View.GONE);
			companiesArrow.setImageResource(R.drawable.arrow);
		}else {
			companiesList.setVisibility(View.VISIBLE);
			companiesArrow.setImageResource(R.drawable.ic_arrow_down);
		}
		isShowingCompanies = !isShowingCompanies;
	}

	/**
	 * The green room button needs the conference preference and a session where the user is a
	 * speaker or moderator. A tap with an empty room URL does nothing. Otherwise the URL opens in
	 * a web view titled with the button's configured text.
	 */
	private void checkAndShowGreenRoomBtn() {
		if(ConfPrefData.canDisplayGreenRoomButton(getActivity()) && agendaBo.isSpeakerOrModerator){
			green_room_btn.setVisibility(View.VISIBLE);
			green_room_btn.setText(ConfPrefData.getTextOnGreenRoomButton(getActivity()));
			green_room_btn.setOnClickListener(view -> {
				if(agendaBo.roomUrl != null && agendaBo.roomUrl.length() > 0){
					WebviewFragment webviewFragment = new WebviewFragment();
					Bundle bundle = new Bundle();
					bundle.putString("title", ConfPrefData.getTextOnGreenRoomButton(getActivity()));
					bundle.putString("url", Utils.getExtnBasedCustomUrl(agendaBo.roomUrl));
					bundle.putBoolean("enabledomstorage", true);
					webviewFragment.setArguments(bundle);
					if(getActivity() != null) {
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.add(R.id.dialogContainer, webviewFragment,
								"fragment_weblink");
						ft.addToBackStack("fragment_weblink");
						ft.commit();
					}
				}
			});
		}else {
			green_room_btn.setVisibility(View.GONE);
		}
	}

}
