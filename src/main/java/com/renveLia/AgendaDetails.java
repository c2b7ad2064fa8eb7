/*
 * Shows the detail screen for the one agenda session held in the static field session.
 * onCreateView reads that session's speakers, sponsors, presentations, abstracts and notes from
 * Room DAOs and a DatabaseHandler, then inflates a row view for each item into its section's
 * LinearLayout. The caller must set session, and on TechConnect builds cmgfrm, before the view is
 * created, because nearly every method here reads them. Presentations, abstracts and the options
 * menu are filled by LiveData observers bound to the host activity, so those rows appear when the
 * data is delivered and not in call order. In hybrid mode most actions hand off to the online app,
 * while offline mode handles schedule, reminder and notes locally; web links go through the
 * overridden startActivity into the FloorPlan viewer.
 */
package com.renveLia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaPresentationsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.AgendaSponcerRT;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.cover.containers.RenveLiaAgendaBottomSheet;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.utils.LaunchWithKeyName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Row views are inflated with a null parent throughout (sponsor logos, sponsor rows, speaker rows,
 * presentation rows, note rows), which lint reports as InflateParams; this annotation silences
 * that for the whole class.
 */
@SuppressLint("InflateParams")
public class AgendaDetails extends BaseFragment implements NotesUpdateListner {

    /**
     * Static, so it is shared by every instance and must be assigned before the fragment is shown;
     * the loaders, click handlers and the result handling all read the session id, title, times
     * and links from it.
     */
    public static AgendaRT session;
    /**
     * Read only on TechConnect builds, where the value "schedule" hides the track line; on other
     * builds it is never dereferenced, so it may stay null there.
     */
    public static String cmgfrm;
    /**
     * Placeholder labels that each section makes visible when its query returns no rows, and hides
     * once rows are drawn.
     */
    private TextView noSpeaker, noNotes, noPresentation, noabstracts;
    private LinearLayout detailLayout;
    private View view;
    /**
     * Speakers of this session in link-table order, built in onCreateView either from the speakers
     * table or, failing that, from an attendee converted by swapeToSpeakers; loadSpeakers reads it
     * by index.
     */
    private List<SpeakersRT> peoples = new ArrayList<SpeakersRT>();
    /**
     * Rows drawn by loadSponsers; it starts empty and loadSponsers only draws rows when it holds
     * entries.
     */
    private List<SponsorsRT> sponsersPeoples = new ArrayList<SponsorsRT>();
    /**
     * Link rows whose person was actually resolved, kept index-aligned with peoples so that
     * loadSpeakers can append agendaSpeakersInfos.get(k).KEY_PERSONTYPE to the name of
     * peoples.get(k).
     */
    private List<AgendaSpeakersRT> agendaSpeakersInfos;

    private LinearLayout speakerListLayout, presentationListLayout, notesListLayout, abstarctLayout,
            sponsersListLayout;
    public static final int REQUEST_CODE = 111;
    /**
     * Request codes matched in onActivityResult to tell whether the schedule screen was opened to
     * add or to remove this session.
     */
    public static final int REQUEST_CODE_SCHEDULE_ADD = 2222, REQUEST_CODE_SCHEDULE_REMOVE = 3333;
    private ImageView addedToSchedule;
    /**
     * Ids of sessions in the user's schedule. It starts empty and is only loaded from the database
     * in onResume and after an add result, so code that runs before onResume treats the session as
     * not scheduled.
     */
    private List<String> addedIds = new ArrayList<String>();
    /**
     * Key handed to Utils.checkHybrid together with the schedule icon or option row, which decides
     * whether that view is shown.
     */
    private final static String ADDEDTOSCHEDULE = "ADDEDTOSCHEDULE";
    public static String status = "";
    private Button webBtn;
    /**
     * Notes for this session, replaced by loadNotes and by the Notes option; the mail button tests
     * its size and each note row's click handler indexes into this field, not into the list it was
     * built from.
     */
    private List<NotesRT> notes = new ArrayList<NotesRT>();
    /**
     * Field used as the loop counter in loadSponsers; because it keeps changing after the loop
     * ends, each sponsor row stores its own index with setTag instead of reading this field on
     * click.
     */
    int i = 0;
    /**
     * How many speaker rows loadSpeakers draws: 1 in the collapsed state when there are several
     * speakers, otherwise peoples.size().
     */
    public static int sponsersMOreValue;
    /**
     * Toggle for the speaker list; true means the next loadSpeakers call draws the collapsed view
     * and then flips it to false, false means the next call expands and flips it back.
     */
    private boolean iSSponserMOre;
    private TextView sponsoredByText;
    private LinearLayout sponsor_image_layout;
    private ImageView moreAgenda;
    /**
     * HTML summary of all notes, rebuilt by UpdateNoteslist and sent as the body of the mail
     * intent; it stays null until a note list has been built.
     */
    String notestable;
    /**
     * Used for the hybrid menu checks and by getType; it is created in onCreateView before any
     * loader that needs it runs.
     */
    private DatabaseHandler dbHandler;
    private RenveLiaAgendaBottomSheet bottomSheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view setup sits in one try block: if any step throws, the stack trace is
        // printed and the partly filled view is still returned, so sections after the failing step
        // keep their layout defaults.
        try {
            view = inflater.inflate(R.layout.agendadetailsnew_offline, container, false);
            if (getActivity() != null) {
                // Forces the host window to full width and height, which matters when this
                // fragment is shown inside a dialog-styled activity whose window would otherwise
                // wrap its content.
                getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
            TextView title = (TextView) view.findViewById(R.id.name), sessionlevels, sessiontype, sessioncategory,
                    sessionaudience;
            // Starting the toggle at true makes the first loadSpeakers call draw the collapsed
            // list with the "See N More" label.
            iSSponserMOre = true;
            sessionlevels = (TextView) view.findViewById(R.id.sessionlevel);
            sessiontype = (TextView) view.findViewById(R.id.sessiontype);
            sessioncategory = (TextView) view.findViewById(R.id.sessioncategory);
            sessionaudience = (TextView) view.findViewById(R.id.sessionaudience);
            sponsoredByText = (TextView) view.findViewById(R.id.sponsoredByText);
            moreAgenda = (ImageView) view.findViewById(R.id.more);

            sponsoredByText.setTypeface(StaticData.typeface_bold);
            sponsor_image_layout = (LinearLayout) view.findViewById(R.id.sponsor_image_layout_inner);
            // loadSponsorImage writes into sponsoredByText and sponsor_image_layout, so it has to
            // run after both are looked up above.
            loadSponsorImage(view);

            // Created before the section loaders because the hybrid menu checks and getType, used
            // by loadNotes, read it.
            dbHandler = new DatabaseHandler(getActivity(), null);

            try {
                // Both lists are rebuilt from scratch on every view creation; peoples is cleared
                // so a recreated view does not show speakers twice.
                agendaSpeakersInfos = null;
                // Fetches the session's speaker link rows; for each link the person is first
                // looked up in the speakers table, where get(0) on an empty result throws and
                // sends control to the attendee lookup in the catch block.
                List<AgendaSpeakersRT> sessionSpeakers = JRepository.getInstance().getAgendaSpeakersDao()
                        .getSpeakersBySessionId(new SimpleSQLiteQuery(
                                RoomQueryConstan.getSpeakersBySessionId(session.KEY_SESSIONID)));
                agendaSpeakersInfos = new ArrayList<AgendaSpeakersRT>();
                peoples.clear();
                for (AgendaSpeakersRT agendaSpeakersInfo : sessionSpeakers) {
                    try {
                        SpeakersRT speakersRT = JRepository.getInstance().getSpeakersDao()
                                .getSpeakersBySessionId(new SimpleSQLiteQuery(
                                        RoomQueryConstan.getSpeakersSessionId(agendaSpeakersInfo.KEY_PERSONID)))
                                .get(0);
                        peoples.add(speakersRT);
                    } catch (Exception e) {
                        // Not found among speakers: take the person from the attendees table
                        List<AttendeesRT> attendees = JRepository.getInstance().getAttendeesDao()
                                .getSpeakersBySessionId(new SimpleSQLiteQuery(
                                        RoomQueryConstan.getAttedsBySessionId(agendaSpeakersInfo.KEY_PERSONID)));
                        // Adds a converted attendee only when the attendee query returned at least
                        // one row; if the person is in neither table, peoples does not grow in
                        // this iteration.
                        swapeToSpeakers(attendees);
                    }
                    // Each iteration adds at most one person, so peoples being longer than
                    // agendaSpeakersInfos means this link was resolved. Example: links A, B, C
                    // where B is in neither table give peoples [A, C] and agendaSpeakersInfos [A,
                    // C], keeping both lists index-aligned.
                    if (peoples.size() > agendaSpeakersInfos.size()) {
                        agendaSpeakersInfos.add(agendaSpeakersInfo);
                    }
                }
            } catch (Exception e) {
            }

            // The "see more" row calls loadSpeakers again, which flips iSSponserMOre and redraws
            // the list expanded or collapsed.
            view.findViewById(R.id.viewMoreList).setOnClickListener(v -> loadSpeakers());

            // Decides whether the more-options icon is shown. It is hidden when no options exist,
            // or when the only option is CheckIn and it cannot be used: offline mode, or hybrid
            // mode with session check-in disallowed. Since the observer follows the activity's
            // lifecycle and fires whenever options are delivered, it can override the visibility
            // set later in this method.
            JRepository.getInstance().getAgendaOptionsDao()
                    .getAllAgendaOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallagendaoptions()))
                    .observe((AppCompatActivity) getActivity(), new Observer<List<AgendaOptionsRT>>() {
                        @Override
                        public void onChanged(
                                List<AgendaOptionsRT> AgendaOptionsRTS) {
                            if (AgendaOptionsRTS != null && AgendaOptionsRTS.size() > 0) {
                                if (Utils.checkOffline() && AgendaOptionsRTS.size() == 1
                                        && Utils.checkOptionAgenda(AgendaOptionsRTS, "CheckIn")) {
                                    moreAgenda.setVisibility(View.GONE);
                                } else if (Utils.checkHybrid() && AgendaOptionsRTS.size() == 1
                                        && Utils.checkOptionAgenda(AgendaOptionsRTS, "CheckIn") &&
                                        !ConfPrefData.isAllowUsersToCheckinToSessions(getActivity())) {
                                    moreAgenda.setVisibility(View.GONE);
                                } else {
                                    moreAgenda.setVisibility(View.VISIBLE);
                                }
                            } else {
                                moreAgenda.setVisibility(View.GONE);
                            }
                        }
                    });


            webBtn = (Button) view.findViewById(R.id.website);
            moreAgenda.setOnClickListener(v -> showMoreOptions(session));
            TextView track = (TextView) view.findViewById(R.id.track);
            com.alrira.utils.Utils.setTopTextviewDrawable(track);

            addedToSchedule = (ImageView) view.findViewById(R.id.addtoschedule);
            // The visibility test right after this call depends on it having set the schedule
            // icon's state for the current mode.
            Utils.checkHybrid(getActivity(), addedToSchedule, ADDEDTOSCHEDULE);

            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                moreAgenda.setVisibility(View.VISIBLE);
                // On first creation addedIds is still empty, so the icon shows the "add" state
                // here; onResume reloads the ids and corrects it.
                if (addedIds.contains(session.KEY_SESSIONID)) {
                    addedToSchedule.setImageResource(R.drawable.added_to_sch);
                } else {
                    addedToSchedule.setImageResource(R.drawable.add_to_sch);
                }
            }
            // Each of the four optional attributes is shown only when non-empty, with a bold label
            // built through Html.fromHtml; empty ones keep the layout's default visibility.
            if (!Utils.checkNUll(session.LEVELS)) {
                sessionlevels.setVisibility(View.VISIBLE);
                sessionlevels.setText(Html.fromHtml("<b>" + "Level(s): " + "</b> " + session.LEVELS));
            }

            if (!Utils.checkNUll(session.AGENDATYPES)) {
                sessiontype.setVisibility(View.VISIBLE);
                sessiontype.setText(Html.fromHtml("<b>" + "Type(s): " + "</b> " + session.AGENDATYPES));
            }

            if (!Utils.checkNUll(session.CATEGORIES)) {
                sessioncategory.setVisibility(View.VISIBLE);
                sessioncategory.setText(Html.fromHtml("<b>" + "Categories: " + "</b> " + session.CATEGORIES));
            }

            if (!Utils.checkNUll(session.AUDIENCE)) {
                sessionaudience.setVisibility(View.VISIBLE);
                sessionaudience.setText(Html.fromHtml("<b>" + "Audience: " + "</b> " + session.AUDIENCE));
            }

            ImageView mail = (ImageView) view.findViewById(R.id.mail);
            mail.setVisibility(View.VISIBLE);
            // Sending needs at least one note and a network. After confirmation it builds an
            // ACTION_SENDTO mailto intent with the subject "<title> notes" and notestable as HTML
            // text; because the action is not ACTION_VIEW, the overridden startActivity passes it
            // straight to the system.
            mail.setOnClickListener(v -> {
                if (notes.size() == 0) {
                    Toast.makeText(getActivity(), "No Notes to Send", Toast.LENGTH_SHORT).show();
                } else if ((NetworkCheck.CheckNetwork(getActivity()))) {
                    MyAlertUtils.showConfirmationAlert(getActivity(), "Do you want to send notes as email?", null, null,
                            0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    Intent intent = new Intent(Intent.ACTION_SENDTO);

                                    intent.setType("text/html");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, session.KEY_TITLE + " notes");
                                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notestable));
                                    intent.setData(Uri.parse("mailto:"));
                                    startActivity(intent);
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                } else {
                    Utils.showNoNetworkDialog(getActivity());
                }


            });
            // The listener is attached only when the icon is visible: hybrid mode sends the user
            // to the online app, offline mode toggles the schedule entry locally.
            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                addedToSchedule.setOnClickListener(v -> {
                    if (Utils.checkHybrid()) {
                        gotoOnlineApp();
                    } else if (Utils.checkOffline()) {
                        addedToScheduleAction();
                    }
                });
            }

            if (!BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
                // The track line is shown unless the track name is empty, or the build is
                // TechConnect and the screen was opened from the schedule.
                if (!Utils.checkNUll(session.KEY_TRACKNAME)
                        && !(BuildConfig.BUILDTYPE == BuildType.TechConnect
                        && cmgfrm.equals("schedule"))) {
                    track.setVisibility(View.VISIBLE);
                    track.setTextColor(Color.BLACK);

                    try {
                        StringBuffer text = new StringBuffer();
                        // The track name may hold several tracks separated by '$'; each part is
                        // colored by Utils.getColoredSpanned and joined with ", ". Example:
                        // "Cloud$AI" becomes colored("Cloud") + ", " + colored("AI"), shown with a
                        // leading space.
                        String[] arr = session.KEY_TRACKNAME.trim().split("\\$");
                        for (int ij = 0; ij < arr.length; ij++) {
                            if (ij == arr.length - 1) {
                                text.append(Utils.getColoredSpanned(arr[ij]));
                            } else {
                                text.append(Utils.getColoredSpanned(arr[ij]) + ", ");
                            }

                        }
                        track.setText(Html.fromHtml(" " + text.toString()));
                        track.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                        // Fallback when building the colored list fails: the track name is shown
                        // as converted plain text in the session's color code, or in black when
                        // that code is missing or not a parseable color.
                        track.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TRACKNAME));
                        track.setVisibility(View.VISIBLE);
                        try {
                            track.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim().toString()));
                        } catch (Exception e1) {
                            track.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                        }


                    }
                } else {
                    track.setVisibility(View.GONE);
                }
            } else {
                // REDE shows the session colour on the title instead of the track
                try {
                    // Color.parseColor throws on a malformed string and trim fails on null; either
                    // case falls through to black.
                    title.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim()));
                } catch (Exception e) {
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
                track.setVisibility(View.GONE);
            }

            title.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TITLE));

            TextView date = (TextView) view.findViewById(R.id.date), time = (TextView) view.findViewById(R.id.time);

            date.setText(Html.fromHtml(" " + session.KEY_DATE));
            try {
                // Replaces the text set just above; if fromHtml throws here, the space-prefixed
                // version from the previous line stays.
                date.setText(Html.fromHtml(session.KEY_DATE));
            } catch (Exception e) {

            }
            // Builds "start - end" when both times exist, only the start when the end is empty,
            // and hides the line when there is no start. Example: "10:00 " and " 11:00" give
            // "10:00 - 11:00".
            if (!Utils.checkNUll(session.KEY_STARTTIME)) {
                if (!Utils.checkNUll(session.KEY_ENDTIME)) {
                    time.setText(session.KEY_STARTTIME.trim() + " - " + session.KEY_ENDTIME.trim());
                } else {
                    time.setText(session.KEY_STARTTIME.trim());
                }
            } else {
                time.setVisibility(View.GONE);
            }

            TextView location = (TextView) view.findViewById(R.id.location);


            com.alrira.utils.Utils.setTopTextviewDrawable(location);


            // An empty or blank location hides the line; otherwise it is shown as HTML.
            if (session.KEY_LOCATION.trim().length() == 0) {
                location.setVisibility(View.GONE);
            } else {
                location.setText(Html.fromHtml("" + session.KEY_LOCATION));
                location.setVisibility(View.VISIBLE);
                // REDE builds make the location a blue link to WebsiteUrl opened in FloorPlan
                // through openLocationUrl; other builds make it a link only when the location text
                // itself is a URL, opened through ACTION_VIEW and therefore routed by the
                // overridden startActivity.
                if (BuildConfig.BUILDTYPE == BuildType.REDE) {
                    if (!(session.WebsiteUrl == null) && session.WebsiteUrl.length() > 0) {
                        location.setTextColor(getResources().getColor(R.color.blue));
                        location.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openLocationUrl(session.WebsiteUrl, session.KEY_LOCATION);
                            }
                        });
                    }
                } else if (com.alrira.utils.Utils.isLink(session.KEY_LOCATION.toLowerCase())) {
                    location.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                    location.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri
                                            .parse(com.alrira.utils.Utils.returnValidLink(session.KEY_LOCATION)));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

            // On non-REDE builds a non-empty WebsiteUrl shows a button labelled with the
            // configured virtual-location name; REDE builds use the location line for that link
            // instead and leave this button as laid out.
            if (BuildConfig.BUILDTYPE != BuildType.REDE) {
                if (!(session.WebsiteUrl == null) && session.WebsiteUrl.length() > 0) {

                    webBtn.setText(ConfPrefData
                            .getSessionVirtualLocationName(getActivity().getApplicationContext()));
                    webBtn.setTypeface(StaticData.typeface_bold);
                    webBtn.setVisibility(View.VISIBLE);
                    webBtn.setOnClickListener(v -> {
                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri
                                            .parse(com.alrira.utils.Utils.returnValidLink(session.WebsiteUrl)));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    webBtn.setVisibility(View.GONE);
                }
            }

            detailLayout = (LinearLayout) view.findViewById(R.id.detailLayout);

            TextView descrption = (TextView) view.findViewById(R.id.desc),
                    read_more = (TextView) view.findViewById(R.id.read_more);
            // The description is trimmed before the empty check, so whitespace-only text counts as
            // empty and hides the section.
            if (!Utils.checkNUll(session.KEY_DESC.trim())) {
                detailLayout.setVisibility(View.VISIBLE);
                descrption.setText(com.alrira.utils.Utils.convertHTMLDescriptions(session.KEY_DESC, getActivity(),
                        descrption));
                com.alrira.utils.Utils.checkAndDisplayReadMore(getActivity(), read_more, descrption);
            } else {
                detailLayout.setVisibility(View.GONE);
                // The fallback text is written even though its layout is hidden, so a later change
                // to that visibility would show it.
                descrption.setText("No Data Found.");
            }

            notesListLayout = (LinearLayout) view.findViewById(R.id.notesListLayout);
            speakerListLayout = (LinearLayout) view.findViewById(R.id.speakersList);
            presentationListLayout = (LinearLayout) view.findViewById(R.id.documentsList);
            abstarctLayout = (LinearLayout) view.findViewById(R.id.abstractList);
            sponsersListLayout = (LinearLayout) view.findViewById(R.id.sponserslayout);

            noNotes = (TextView) view.findViewById(R.id.nonotes);
            noSpeaker = (TextView) view.findViewById(R.id.nospeakers);
            noPresentation = (TextView) view.findViewById(R.id.nodocuments);
            noabstracts = (TextView) view.findViewById(R.id.noabstracts);

            // Runs only after the section layouts and placeholder labels above have been looked
            // up, because loadSpeakers writes into them.
            loadSpeakers();

            // In hybrid mode the Presentations, Sponsors and Abstracts sections load only when the
            // matching menu entry exists and are hidden otherwise; offline mode always loads all
            // three.
            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Presentations")) {
                    loadPresentations();
                } else {
                    view.findViewById(R.id.documentsLayout).setVisibility(View.GONE);
                    presentationListLayout.setVisibility(View.GONE);
                }
            } else {
                loadPresentations();
            }

            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Sponsors")) {
                    loadSponsers();
                } else {
                    view.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.aboutview).setVisibility(View.GONE);
                }
            } else {
                loadSponsers();
            }

            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Abstracts")) {
                    loadAbstracts();
                } else {
                    view.findViewById(R.id.abstarctLayout).setVisibility(View.GONE);
                    abstarctLayout.setVisibility(View.GONE);
                }
            } else {
                loadAbstracts();
            }

            // Notes are loaded only when the ADDNOTE check returns false; the more icon is shown
            // as well, since adding notes goes through its menu.
            if (!Utils.checkHybrid(getActivity(), "ADDNOTE")) {
                moreAgenda.setVisibility(View.VISIBLE);
                loadNotes(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * FloorPlan reads its content from static fields, so the URL, title and flags must all be set
     * before the activity starts; the zero transitions turn off the open animation.
     */
    private void openLocationUrl(String url, String titleName) {
        FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
        FloorPlan.sptitle = titleName;
        FloorPlan.am_count = 11;
        FloorPlan.floorplan = null;
        FloorPlan.isRefresh = false;
        FloorPlan.isBack = true;
        startActivity(new Intent(getActivity(), FloorPlan.class));
        getActivity().overridePendingTransition(0, 0);
    }

    // Web links, except Zoom meetings, are opened in the in-app FloorPlan viewer
    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data URL that Utils.canOverrideIntent accepts are
        // redirected; Zoom meeting links still go to the system so an external app can handle
        // them, and other URLs open in FloorPlan when a network is available.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
            if (com.alrira.utils.Utils.isZoomMeeting(intent.getDataString())) {
                super.startActivity(intent);
            } else {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    String urlText = intent.getDataString();
                    FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(urlText);
                    FloorPlan.sptitle = urlText;
                    FloorPlan.am_count = 11;
                    FloorPlan.floorplan = null;
                    FloorPlan.isRefresh = false;
                    FloorPlan.isBack = true;
                    // This nested call does not loop: the explicit FloorPlan intent has no action,
                    // so it fails the ACTION_VIEW test and goes to super.startActivity.
                    startActivity(new Intent(getActivity(), FloorPlan.class));
                    getActivity().overridePendingTransition(0, 0);

                } else {
                    Utils.showNoNetworkDialog(getActivity());

                }
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            // The schedule ids are reloaded on every resume so the icon reflects changes made on
            // other screens, such as AddorRemoveSchedule.
            addedIds = new DatabaseHandler(getActivity(), null).getScheduledSessionsIds();
            if (addedToSchedule == null) {
                addedToSchedule = (ImageView) view.findViewById(R.id.addtoschedule);
            }
            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                moreAgenda.setVisibility(View.VISIBLE);
                if (addedIds != null && addedIds.size() > 0 && addedIds.contains(session.KEY_SESSIONID)) {
                    addedToSchedule.setImageResource(R.drawable.added_to_sch);
                } else {
                    addedToSchedule.setImageResource(R.drawable.add_to_sch);
                }
            }

        }
        // Hides the host activity's delete and add-note icons if that activity has them, since
        // they do not apply to this screen.
        if (getActivity() != null && getActivity().findViewById(R.id.delete_dialog) != null)
            ((ImageView) getActivity().findViewById(R.id.delete_dialog)).setVisibility(View.GONE);
        if (getActivity() != null && getActivity().findViewById(R.id.add_note) != null)
            ((ImageView) getActivity().findViewById(R.id.add_note)).setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A successful add reloads the ids from the database, while a successful removal drops the
        // id locally and deletes the Room schedule row; both set the icon again, even though
        // addedToScheduleAction already switched it before the result arrived.
        if (requestCode == REQUEST_CODE_SCHEDULE_ADD && resultCode == Activity.RESULT_OK) {
            addedIds = new DatabaseHandler(getActivity(), null).getScheduledSessionsIds();
            addedToSchedule.setImageResource(R.drawable.added_to_sch);

        } else if (requestCode == REQUEST_CODE_SCHEDULE_REMOVE && resultCode == Activity.RESULT_OK) {
            addedIds.remove(session.KEY_SESSIONID);
            JRepository.getInstance().getMySchedulesDao().removeMyschedule(session.KEY_SESSIONID);
            addedToSchedule.setImageResource(R.drawable.add_to_sch);
        }
    }

    private void loadSponsorImage(View rootView) {
        // Removes every child except the first, from the end backwards so indexes stay valid.
        // Example: 5 children removes indexes 4, 3, 2 and 1, keeping the child at index 0 and
        // avoiding duplicates when this runs again.
        if (sponsor_image_layout.getChildCount() > 1) {
            for (int i = sponsor_image_layout.getChildCount() - 1; i > 0; i--) {
                sponsor_image_layout.removeViewAt(i);
            }
        }
        List<AgendaSponcerRT> agendaSponsors = JRepository.getInstance().getAgendaSponcerDao()
                .getAgendaSponsors(new SimpleSQLiteQuery(
                        RoomQueryConstan.getAgendaSponcers(session.KEY_SESSIONID)));
        // With no agenda sponsors, the whole sponsor strip and its divider view are hidden.
        if (agendaSponsors != null && agendaSponsors.size() > 0) {
            rootView.findViewById(R.id.sponsor_image_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.aboutview).setVisibility(View.VISIBLE);
            sponsoredByText.setText(StringsModel.getStrings().optString(StringsModel.sponsor_by));

            for (int i = 0; i < agendaSponsors.size(); i++) {
                AgendaSponcerRT agendaSponsor = agendaSponsors.get(i);
                // A configuration switch picks between logo mode, which shows an image per
                // sponsor, and name mode, which shows a text label and skips sponsors without a
                // name.
                if (ConfPrefData.getDisplaySponcerLogo(getActivity())) {
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.sponsor_image, null);
                    ImageView imageView = (ImageView) v.findViewById(R.id.image);
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a sponsor id there is nothing to look up, so the user gets a
                            // "no data found" alert instead of a details screen.
                            if (agendaSponsor.KEY_SPONCERID != null && agendaSponsor.KEY_SPONCERID.length() > 0) {
                                callSponcerDec(agendaSponsor);
                            } else {
                                Utils.showAlertDialog(getActivity(),
                                        StringsModel.getValue(StringsModel.no_data_found));
                            }
                        }
                    });

                    if (agendaSponsor.KEY_LOGO != null && agendaSponsor.KEY_LOGO.trim().length() > 0) {

                        // The logo is looked up by the last path segment of KEY_LOGO inside the
                        // app's menuIcons folder. Example: ".../logos/acme.png" is read from
                        // "<root>menuIcons/acme.png"; a missing file shows the empty-photo image.
                        String imgUrl = agendaSponsor.KEY_LOGO.substring(agendaSponsor.KEY_LOGO.lastIndexOf("/") + 1);
                        File file = new File(NetworkCheck.getRootDirectory(getActivity().getApplicationContext())
                                + "menuIcons/" + imgUrl);
                        if (file.exists()) {
                            Picasso.with(getActivity()).load(file).placeholder(R.drawable.empty_photo).into(imageView);
                        } else {
                            imageView.setImageResource(R.drawable.empty_photo);
                        }
                        sponsor_image_layout.addView(v);

                        // With more than one sponsor, a 2-pixel gray vertical divider follows each
                        // sponsor drawn here, including the last one.
                        if (agendaSponsors.size() != 1) {
                            View divider = new View(getActivity());
                            divider.setBackgroundColor(getResources().getColor(R.color.gray));
                            divider.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                            sponsor_image_layout.addView(divider);
                        }

                    } else {
                        // A sponsor with no logo URL gets the no-company image and no divider
                        // after it.
                        imageView.setImageResource(R.drawable.no_company);
                        sponsor_image_layout.addView(v);
                    }
                } else if (agendaSponsor.KEY_SPONSORNAME != null && agendaSponsor.KEY_SPONSORNAME.trim().length() > 0) {
                    TextView txt = new TextView(getActivity());
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                    txt.setText(agendaSponsor.KEY_SPONSORNAME.trim());
                    // The name is blue only when a website is set and is not "NA"; the click
                    // handler opens details either way.
                    if (agendaSponsor.KEY_WEBSITE != null && agendaSponsor.KEY_WEBSITE.trim().length() > 0
                            && !agendaSponsor.KEY_WEBSITE.trim().equalsIgnoreCase("NA")) {
                        txt.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        txt.setTextColor(getResources().getColor(R.color.black));
                    }
                    txt.setTypeface(StaticData.typeface_regular);
                    txt.setPadding(getResources().getDimensionPixelSize(R.dimen.padding), 0,
                            getResources().getDimensionPixelSize(R.dimen.padding), 0);
                    txt.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            callSponcerDec(agendaSponsor);
                        }
                    });
                    sponsor_image_layout.addView(txt);
                    if (agendaSponsors.size() != 1) {
                        View divider = new View(getActivity());
                        divider.setBackgroundColor(getResources().getColor(R.color.gray));
                        divider.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                        sponsor_image_layout.addView(divider);
                    }
                }
            }
        } else {
            rootView.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.aboutview).setVisibility(View.GONE);

        }
    }

    private void callSponcerDec(AgendaSponcerRT agendaSponsor) {
        // Resolves the full sponsor row from the agenda link; only the first match is used, and
        // nothing happens when none is found.
        List<SponsorsRT> sponsors143 = JRepository.getInstance().getSponcersDao()
                .getSponcerFromAgendaSponcer(new SimpleSQLiteQuery(
                        RoomQueryConstan.getSponcerFromAgendaSponcer(agendaSponsor.KEY_SPONCERID)));
        if (sponsors143 != null && sponsors143.size() > 0) {
            final SponsorsRT sponsorsIBO = sponsors143.get(0);
            // A sponsor with a description opens SponsorDescription, passed through a static
            // field: as a dialog activity when the host has no dialogContainer, otherwise as a
            // fragment placed in that container.
            if (!Utils.checkNUll(sponsorsIBO.sponsor_Des)) {
                SponsorDescription.sponsor = sponsorsIBO;
                if (getActivity().findViewById(R.id.dialogContainer) == null) {
                    startActivity(new Intent(getActivity(), SponcerDesDialog.class));
                } else {
                    FragmentManager manager = getFragmentManager();
                    SponsorDescription fragment = (SponsorDescription) manager
                            .findFragmentByTag("fragment_sponsordetails");
                    com.alrira.utils.Utils.createFragment(new SponsorDescription(), "fragment_agendadetails", manager);
                }
            } else {
                if ((NetworkCheck.CheckNetwork(getActivity()))) {
                    FloorPlanFragment.am_count = 12;
                    FloorPlanFragment.headerString = sponsorsIBO.sponsors_Name;
                    if (!(sponsorsIBO.sponsor_Website.contains("http://")
                            || sponsorsIBO.sponsor_Website.contains("https://"))) {
                        FloorPlanFragment.pdf = "http://" + sponsorsIBO.sponsor_Website;
                    } else {
                        FloorPlanFragment.pdf = sponsorsIBO.sponsor_Website;
                    }
                    if (!Utils.checkNUll(sponsorsIBO.sponsor_Website)) {
                        FloorPlanFragment floorfragment = new FloorPlanFragment();
                        floorfragment = floorfragment.newInstance(11, FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        FragmentTransaction trans = getFragmentManager().beginTransaction();
                        trans.add(R.id.dialogContainer, floorfragment, "FloorplanFragmentTAG");
                        trans.addToBackStack("FloorplanFragmentTAG");
                        trans.commit();
                    }
                } else {
                    Utils.showNoNetworkDialog(getActivity());
                }
            }
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // The final true turns on bilinear filtering, which gives smoother edges when shrinking
        // option icons.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * Puts an option's icon, read from the OptionsImgs folder by the URL's last path segment and
     * scaled to a 27dp square, to the left of the text. A missing file makes decodeFile return
     * null and the scaling throw, and the catch then leaves the row without an icon.
     */
    private void setImage(TextView text, String key, List<AgendaOptionsRT> AgendaOptionsRTS) {
        try {
            String url = Utils.getUrlAgendaOptions(AgendaOptionsRTS, key);
            if (url != null && url.trim().length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(
                        NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) + "OptionsImgs/"
                                + url.substring(url.lastIndexOf("/") + 1));
                bitmap = getResizedBitmap(bitmap, (int) Utils.convertDpToPixel(27, getActivity()),
                        (int) Utils.convertDpToPixel(27, getActivity()));


                text.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null,
                        null);
            }
        } catch (Exception e) {

        }
    }

    void showAlerttForReminderAddorRemove(int requestCode) {

        try {
            // Defaults to setting a reminder; if the device calendar table has an entry whose
            // event id equals this session's id, it switches to removal and passes that entry
            // along.
            AddorRemoveSchedule.status = "SetRemainder";
            List<DeviceCalenderInfoRT> deviceCalenderTables = JRepository.getInstance()
                    .getDeviceCalenderDao().getAllDeviceCalendertables(new SimpleSQLiteQuery(RoomQueryConstan.getAllDeviceCalanderInfos()));
            for (int i = 0; i < deviceCalenderTables.size(); i++) {
                if (deviceCalenderTables.get(i).KEY_EVENTID.equals(session.KEY_SESSIONID)) {
                    AddorRemoveSchedule.deviceCalenderInfo = deviceCalenderTables.get(i);
                    AddorRemoveSchedule.status = "RemoveRaminder";
                    break;
                }
            }
            // AddorRemoveSchedule takes all of its input from static fields, so these must be set
            // before it starts; the request code comes back in onActivityResult.
            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.isAddToCalender = false;
            AddorRemoveSchedule.isAddReminder = true;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoOnlineApp() {
        // The online app is launched only with a network; without one the user sees the no-network
        // dialog.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.callOnlineApp(getActivity());
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    private void setMoreTabName(TextView view, String type, List<AgendaOptionsRT> AgendaOptionsRTS,
                                String defaultName, boolean calendarPermission) {
        // Uses the display name configured for this option type, or defaultName when none is set.
        // A Reminder row without calendar permission also gets the permission-denied message in
        // italic, in a fixed color, after its name.
        String displayName = Utils.getOptionAgenda(type, AgendaOptionsRTS);
        if (displayName != null && displayName.length() > 0) {
            if (type.equalsIgnoreCase("Reminder") && !calendarPermission) {

                String message = StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg);
                view.setText(Html.fromHtml(displayName + "<font color=#B40431> <i>" + message + "</i></font>"));
            } else {
                view.setText(displayName);
            }
        } else {
            view.setText(defaultName);
        }

    }

    private void addedToScheduleAction() {
        // Toggles based on addedIds: a scheduled session opens AddorRemoveSchedule for removal, an
        // unscheduled one is added through Utils.addSchedule. In both cases the icon changes right
        // away, before any result comes back.
        if (addedIds.contains(session.KEY_SESSIONID)) {

            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.status = "RemoveFromSchedule";
            AddorRemoveSchedule.isAddToCalender = true;
            AddorRemoveSchedule.isAddReminder = false;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_CODE_SCHEDULE_REMOVE);

            addedToSchedule.setImageResource(R.drawable.add_to_sch);
        } else {
            Utils.addSchedule(getActivity(), session, REQUEST_CODE_SCHEDULE_ADD);
            addedToSchedule.setImageResource(R.drawable.added_to_sch);
        }
    }

    boolean getCalPermissionStatus() {
        // Before Marshmallow, permissions are granted at install time, so true is returned; from
        // Marshmallow on, WRITE_CALENDAR is checked at runtime.
        if (com.alrira.utils.Utils.hasMarshmallow()) {
            int hasPermissionWriteCalendar = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_CALENDAR);
            if (hasPermissionWriteCalendar == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * Builds the options dialog for a session. Calendar permission is read once, when the menu
     * opens. The dialog is shown from the observer callback, so it appears only after the options
     * arrive, and the observer is removed after its first delivery.
     */
    public void showMoreOptions(final AgendaRT session) {
        // Calendar permission is read once into a local variable, so every label built in the
        // callback below uses the same value.
        boolean calendarPermission = getCalPermissionStatus();
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setTitle(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TITLE));
        dialog.setContentView(R.layout.agenda_options);
        final LiveData<List<AgendaOptionsRT>> optionsData = JRepository.getInstance().getAgendaOptionsDao()
                .getAllAgendaOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallagendaoptions()));
        optionsData
                .observe((AppCompatActivity) getActivity(), new Observer<List<AgendaOptionsRT>>() {
                    @Override
                    public void onChanged(
                            List<AgendaOptionsRT> AgendaOptionsRTS) {
                        optionsData.removeObserver(this);
                        TextView addtoschedule = (TextView) dialog.findViewById(R.id.addtoschedule),
                                addToCalendar = (TextView) dialog.findViewById(R.id.addToCalender),
                                reminder = (TextView) dialog.findViewById(R.id.reminder),
                                like = (TextView) dialog.findViewById(R.id.like),
                                checkin = (TextView) dialog.findViewById(R.id.checkin)
                                , addToFav = (TextView) dialog.findViewById(R.id.addToFav),
                                note = (TextView) dialog.findViewById(R.id.note),
                                share = (TextView) dialog.findViewById(R.id.share);

                        // Favourite, like and add-to-calendar rows are always hidden on this
                        // screen.
                        addToFav.setVisibility(View.GONE);
                        like.setVisibility(View.GONE);
                        addToCalendar.setVisibility(View.GONE);

                        if (Utils.checkOptionAgenda(AgendaOptionsRTS, "Schedule")) {
                            addtoschedule.setVisibility(View.VISIBLE);
                            setMoreTabName(addtoschedule, "Schedule", AgendaOptionsRTS,
                                    StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule),
                                    calendarPermission);

                            // May hide the schedule row again depending on the mode, even though
                            // the option exists.
                            Utils.checkHybrid(getActivity(), addtoschedule, ADDEDTOSCHEDULE);

                            // Replaces the configured label with add or remove text depending on
                            // whether addedIds holds this session.
                            if (addedIds != null && addedIds.contains(session.KEY_SESSIONID)) {
                                addtoschedule.setText(StringsModel.getStrings()
                                        .optString(StringsModel.agenda_remove_from_schedule));
                            } else {
                                addtoschedule.setText(StringsModel.getStrings()
                                        .optString(StringsModel.agenda_add_to_schedule));
                            }
                            // When the device calendar holds an entry for this session, the
                            // reminder row's label changes to "Remove Reminder".
                            List<DeviceCalenderInfoRT> deviceCalenderTables = JRepository.getInstance()
                                    .getDeviceCalenderDao().getAllDeviceCalendertables(new SimpleSQLiteQuery(RoomQueryConstan.getAllDeviceCalanderInfos()));
                            for (int i = 0; i < deviceCalenderTables.size(); i++) {
                                if (deviceCalenderTables.get(i).KEY_EVENTID.equals(session.KEY_SESSIONID)) {
                                    reminder.setText("Remove Reminder");
                                    break;
                                }
                            }
                            try {
                                setImage(addtoschedule, "Schedule", AgendaOptionsRTS);
                            } catch (Exception e) {

                            }
                        } else {
                            addtoschedule.setVisibility(View.GONE);
                        }

                        if (Utils.checkOptionAgenda(AgendaOptionsRTS, "Reminder")) {
                            reminder.setVisibility(View.VISIBLE);
                            setMoreTabName(reminder, "Reminder", AgendaOptionsRTS,
                                    StringsModel.getStrings().optString(StringsModel.agenda_set_reminder),
                                    calendarPermission);
                            // Same lookup for the reminder row itself; without calendar permission
                            // the permission-denied message is appended to "Remove Reminder".
                            List<DeviceCalenderInfoRT> deviceCalenderTables = JRepository.getInstance()
                                    .getDeviceCalenderDao().getAllDeviceCalendertables(new SimpleSQLiteQuery(RoomQueryConstan.getAllDeviceCalanderInfos()));
                            for (int i = 0; i < deviceCalenderTables.size(); i++) {
                                if (deviceCalenderTables.get(i).KEY_EVENTID.equals(session.KEY_SESSIONID)) {
                                    if (calendarPermission) {
                                        reminder.setText("Remove Reminder");
                                    } else {
                                        String message = StringsModel.getStrings()
                                                .optString(StringsModel.cal_permission_denied_msg);
                                        reminder.setText(Html.fromHtml(
                                                "Remove Reminder" + "<font color=#B40431> <i>" + message + "</i></font>"));
                                    }

                                    break;
                                }
                            }
                            try {
                                setImage(reminder, "Reminder", AgendaOptionsRTS);
                            } catch (Exception e) {

                            }
                        } else {
                            reminder.setVisibility(View.GONE);
                        }

                        // Check-in appears only when the conference allows session check-in, the
                        // CheckIn option exists and the app is in hybrid mode; offline mode hides
                        // it, and any other mode leaves the row as laid out.
                        if (ConfPrefData.isAllowUsersToCheckinToSessions(getActivity())) {
                            if (Utils.checkOptionAgenda(AgendaOptionsRTS, "CheckIn")) {
                                if (Utils.checkHybrid()) {
                                    checkin.setVisibility(View.VISIBLE);
                                    setMoreTabName(checkin, "CheckIn", AgendaOptionsRTS,
                                            StringsModel.getStrings().optString(StringsModel.agenda_checkin),
                                            calendarPermission);
                                    try {
                                        setImage(checkin, "CheckIn", AgendaOptionsRTS);
                                    } catch (Exception e) {

                                    }
                                } else if (Utils.checkOffline()) {
                                    checkin.setVisibility(View.GONE);
                                }
                            } else {
                                checkin.setVisibility(View.GONE);
                            }
                        } else {
                            checkin.setVisibility(View.GONE);
                        }

                        if (Utils.checkOptionAgenda(AgendaOptionsRTS, "Notes")) {
                            note.setVisibility(View.VISIBLE);
                            setMoreTabName(note, "Notes", AgendaOptionsRTS,
                                    StringsModel.getStrings().optString(StringsModel.agenda_add_note),
                                    calendarPermission);
                            try {
                                setImage(note, "Notes", AgendaOptionsRTS);
                            } catch (Exception e) {

                            }
                        } else {
                            note.setVisibility(View.GONE);
                        }
                        // Social sharing, like check-in, appears only in hybrid mode and is hidden
                        // offline.
                        if (Utils.checkOptionAgenda(AgendaOptionsRTS, "SocialMedia")) {
                            if (Utils.checkHybrid()) {
                                share.setVisibility(View.VISIBLE);
                                setMoreTabName(share, "SocialMedia", AgendaOptionsRTS,
                                        StringsModel.getStrings().optString(StringsModel.share_on_social_media),
                                        calendarPermission);
                                try {
                                    setImage(share, "SocialMedia", AgendaOptionsRTS);
                                } catch (Exception e) {

                                }
                            } else if (Utils.checkOffline()) {
                                share.setVisibility(View.GONE);
                            }
                        } else {
                            share.setVisibility(View.GONE);
                        }

                        // Every handler dismisses the dialog first, so the next screen or alert
                        // does not open behind it.
                        addtoschedule.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Utils.checkOffline()) {
                                    addedToScheduleAction();
                                } else {
                                    gotoOnlineApp();
                                }

                            }
                        });

                        reminder.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Utils.checkHybrid()) {
                                    gotoOnlineApp();
                                } else if (Utils.checkOffline()) {
                                    try {
                                        // The request code passed here comes back in
                                        // onActivityResult, where neither schedule branch matches
                                        // it.
                                        showAlerttForReminderAddorRemove(141);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        });
                        checkin.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                gotoOnlineApp();
                            }
                        });

                        addToFav.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                gotoOnlineApp();
                            }
                        });

                        share.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                gotoOnlineApp();
                            }
                        });

                        note.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Offline, the notes are reloaded from the database;
                                // Utils.checkNotesEnable decides between opening a blank note
                                // editor (null) and editing the first stored note. Hybrid mode
                                // sends the user to the online app.
                                if (Utils.checkOffline()) {
                                    if (!Utils.checkHybrid(getActivity(), "ADDNOTE")) {
                                        new DatabaseHandler(getActivity(), null);
                                        notes = DatabaseHandler
                                                .getNotesById(session.KEY_SESSIONID, getType());

                                        if (Utils.checkNotesEnable(notes, getActivity())) {
                                            showNotesDialog(getActivity(), null);
                                        } else {
                                            showNotesDialog(getActivity(), notes.get(0));
                                        }

                                    }
                                } else {

                                    gotoOnlineApp();
                                }
                            }
                        });
                        // Shown only inside the callback, so the dialog opens after its rows have
                        // been configured.
                        dialog.show();

                    }
                });


    }

    private String getType() {
        // Note type key used by the notes queries and by NoteFragment: the display name of the
        // "Agenda" menu entry, or an empty string when that entry does not exist.
        if (dbHandler.isMenuItemExists("Agenda")) {
            return dbHandler.getMenuDPNameByTitle("Agenda");
        }

        return "";
    }

    private void loadSponsers() {
        // Starts hidden and becomes visible only when there are sponsors to draw; the sponsers__
        // header is hidden in both branches.
        sponsersListLayout.setVisibility(View.GONE);
        if (sponsersPeoples.size() > 0) {
            sponsersListLayout.removeAllViews();
            sponsersListLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.sponsers__).setVisibility(View.GONE);

            for (i = 0; i < sponsersPeoples.size(); i++) {

                View v = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist_offline, null);
                TextView name = (TextView) v.findViewById(R.id.viewedname);
                name.setTextColor(Color.BLACK);
                TextView size = (TextView) v.findViewById(R.id.separator);
                size.setVisibility(View.GONE);
                ImageView image = (ImageView) v.findViewById(R.id.viewedimage);
                TextView jobTitle = (TextView) v.findViewById(R.id.viewednext);
                TextView companyName = (TextView) v.findViewById(R.id.viewednameandstate);
                jobTitle.setVisibility(View.GONE);
                companyName.setTextColor(getResources().getColor(R.color.blue));

                try {
                    SponsorsRT sponsorsIBO = sponsersPeoples.get(i);
                    // The sponsor's address fills the company line and hides it when blank.
                    if (!Utils.checkNUll(sponsorsIBO.sponsors_Address.trim())) {
                        companyName.setText(sponsorsIBO.sponsors_Address);
                        companyName.setVisibility(View.VISIBLE);
                    } else {
                        companyName.setVisibility(View.GONE);
                    }

                    if (sponsersPeoples.get(i) != null) {
                        name.setText(sponsorsIBO.sponsors_Name);
                    }
                    try {
                        // The sponsor image is read from the sponsors folder by file name; a blank
                        // name or missing file shows the no-logo image.
                        if (!Utils.checkNUll(sponsorsIBO.sponsor_Img_Url.trim())) {
                            File imagefile = new File(NetworkCheck.getRootDirectory(getActivity())
                                    + "sponsors/" + sponsorsIBO.sponsor_Img_Url);
                            if (imagefile.exists()) {
                                Picasso.with(getActivity()).load(imagefile).placeholder(R.drawable.nologo2).into(image);
                            } else {
                                image.setImageResource(R.drawable.nologo2);
                            }
                        } else {
                            image.setImageResource(R.drawable.nologo2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Stores the row index on the view, because the field i has moved on by the
                    // time the user taps.
                    v.setTag(i);
                    v.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int position = (Integer) v.getTag();
                            final SponsorsRT company = sponsersPeoples.get(position);
                            if (sponsersPeoples.get(position).sponsor_Des != null
                                    && sponsersPeoples.get(position).sponsor_Des.trim().length() > 0) {
                                SponsorDescription.sponsor = sponsersPeoples.get(position);
                                startActivity(new Intent(getActivity(), SponsorDescription.class));
                                getActivity().overridePendingTransition(0, 0);
                            } else {

                                if ((NetworkCheck.CheckNetwork(getActivity()))) {
                                    FloorPlan.am_count = 12;

                                    FloorPlan.sptitle = company.sponsors_Name;
                                    if (!(company.sponsor_Website.contains("http://")
                                            || company.sponsor_Website.contains("https://"))) {
                                        FloorPlan.pdf = "http://" + company.sponsor_Website;
                                    } else {
                                        FloorPlan.pdf = company.sponsor_Website;
                                    }

                                    FloorPlan.isRefresh = false;
                                    Intent i = new Intent(getActivity(), FloorPlan.class);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(0, 0);
                                } else {
                                    Utils.showNoNetworkDialog(getActivity());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sponsersListLayout.addView(v);
                // Separators go between rows only, not after the last one.
                if (i != sponsersPeoples.size() - 1) {
                    View separator = new View(getActivity());
                    separator.setBackgroundColor(getResources().getColor(R.color.gray));
                    separator.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    sponsersListLayout.addView(separator);
                }
            }
        } else {
            sponsersListLayout.setVisibility(View.GONE);
            view.findViewById(R.id.sponsers__).setVisibility(View.GONE);
        }
    }

    void loadSpeakers() {
        // Redraws the speaker list in collapsed or expanded form. Example with 3 speakers: the
        // first call draws 1 row labelled "See 2 More", the next click draws all 3 labelled "See
        // less", and another click collapses it again.
        speakerListLayout.setVisibility(View.GONE);

        if (peoples.size() > 0) {
            speakerListLayout.setVisibility(View.VISIBLE);
            noSpeaker.setVisibility(View.GONE);
            speakerListLayout.removeAllViews();
            view.findViewById(R.id.vmview_).setVisibility(View.GONE);
            if (iSSponserMOre) {
                iSSponserMOre = false;
                // With a single speaker there is nothing to collapse, so even the first call uses
                // the expanded state with the "See less" label.
                if (peoples.size() > 1) {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See " + (peoples.size() - 1) + " More");
                    view.findViewById(R.id.viewMoreList).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vmview_).setVisibility(View.GONE);
                    sponsersMOreValue = 1;
                } else {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                    view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                    sponsersMOreValue = peoples.size();
                }
            } else {
                iSSponserMOre = true;
                ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                sponsersMOreValue = peoples.size();
            }

            // Draws sponsersMOreValue rows, taken from the front of peoples.
            for (int i = 0; i < sponsersMOreValue; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.companylist_offline, null);
                TextView name = (TextView) v.findViewById(R.id.viewedname);
                name.setTextColor(Color.BLACK);
                TextView noPhotoLabel = (TextView) v.findViewById(R.id.nophoto_label);
                noPhotoLabel.setLayoutParams(new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height),
                        getResources().getDimensionPixelOffset(R.dimen.list_people_image_height)));

                TextView companyName = (TextView) v.findViewById(R.id.viewednameandstate);
                ImageView arrow = ((ImageView) v.findViewById(R.id.arrowicon));
                arrow.setImageResource(R.drawable.arrow);
                TextView jobTitle = (TextView) v.findViewById(R.id.jobtitle);
                TextView jobType = (TextView) v.findViewById(R.id.viewednext);
                ImageView image = (ImageView) v.findViewById(R.id.viewedimage);
                image.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                getResources().getDimensionPixelOffset(
                                        R.dimen.list_people_image_height),
                                getResources().getDimensionPixelOffset(
                                        R.dimen.list_people_image_height)));
                TextView size = (TextView) v.findViewById(R.id.separator);
                size.setVisibility(View.GONE);

                com.alrira.utils.Utils.setBackgroundColor(getActivity(), noPhotoLabel);

                name.setTypeface(StaticData.typeface_bold);
                companyName.setTypeface(StaticData.typeface_regular);
                jobType.setTypeface(StaticData.typeface_regular);
                jobTitle.setTypeface(StaticData.typeface_italic);
                size.setTypeface(StaticData.typeface_regular);
                noPhotoLabel.setTypeface(StaticData.typeface_bold);

                try {
                    final SpeakersRT companyRT = peoples.get(i);
                    // Adds the person type from the matching link row to the name, for example
                    // "<name> (Moderator)"; this relies on the index alignment built in
                    // onCreateView.
                    if (agendaSpeakersInfos.get(i) != null) {
                        name.setText(companyRT.KEY_NAME + " (" + agendaSpeakersInfos.get(i).KEY_PERSONTYPE + ")");
                    } else {
                        name.setText(companyRT.KEY_NAME);
                    }

                    // Photos sit in the speakers folder for speaker records and in the attendees
                    // folder for everything else, including attendees converted by
                    // swapeToSpeakers.
                    String url = companyRT.KEY_TYPE.equalsIgnoreCase("speaker") ? "speakers/" : "attendees/";
                    Bitmap photo = BitmapFactory.decodeFile(
                            NetworkCheck.getRootDirectory(getActivity()) + url + companyRT.KEY_IMAGEURL);
                    // Photo order: a local file first, then FULL_IMG_URL through Picasso when
                    // online, and otherwise the image is hidden and a label built by
                    // Utils.getFLName from the first and last names is shown.
                    if (photo != null) {
                        image.setImageBitmap(photo);
                        noPhotoLabel.setVisibility(View.GONE);
                    } else {

                        if (companyRT.FULL_IMG_URL.length() > 0
                                && NetworkCheck.CheckNetwork(getActivity())) {
                            Picasso.with(getActivity()).load(companyRT.FULL_IMG_URL)
                                    .placeholder(R.drawable.nophoto).into(image);

                        } else {
                            image.setImageBitmap(
                                    BitmapFactory.decodeResource(getResources(), R.drawable.nophoto));
                            image.setVisibility(View.GONE);

                            noPhotoLabel.setVisibility(View.VISIBLE);
                            noPhotoLabel.setText(Utils.getFLName(companyRT.KEY_FIRSTNAME)
                                    + Utils.getFLName(companyRT.KEY_LASTNAME));
                        }

                    }
                    if ((companyRT.KEY_COMPANYNAME != null) && (companyRT.KEY_COMPANYNAME.length() > 0)) {
                        companyName.setText(companyRT.KEY_COMPANYNAME);
                        companyName.setVisibility(View.VISIBLE);
                    } else {
                        companyName.setVisibility(View.GONE);
                    }
                    if (!Utils.checkNUll(companyRT.KEY_JOBTITLE)) {
                        jobTitle.setVisibility(View.VISIBLE);
                        jobTitle.setText(companyRT.KEY_JOBTITLE);
                    }
                    jobType.setVisibility(View.GONE);
                    v.setOnClickListener(v1 -> {
                        // PeopleDescription reads the person from a static field; it opens as a
                        // dialog activity when the host has no dialogContainer, otherwise as a
                        // fragment.
                        PeopleDescription.people_BO = companyRT;
                        if (getActivity().findViewById(R.id.dialogContainer) == null) {
                            startActivity(new Intent(getActivity(), PeopleDescriptionDialog.class));
                        } else {
                            FragmentManager manager = getFragmentManager();
                            PeopleDescription fragment = (PeopleDescription) manager
                                    .findFragmentByTag("fragment_peopledescription");
                            com.alrira.utils.Utils.createFragment(new PeopleDescription(),
                                    "fragment_peopledescription", manager);
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                speakerListLayout.addView(v);
                // The separator test compares with the full list size, so in the collapsed view of
                // several speakers a separator still follows the single row.
                if (i != peoples.size() - 1) {
                    View separator = new View(getActivity());
                    separator.setBackgroundColor(getResources().getColor(R.color.gray));
                    separator.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    speakerListLayout.addView(separator);
                }

            }
        } else {
            // With no speakers, the whole speaker section and its divider are hidden and the
            // placeholder is shown.
            view.findViewById(R.id.speakerLayout).setVisibility(View.GONE);
            view.findViewById(R.id.view_2).setVisibility(View.GONE);
            speakerListLayout.setVisibility(View.GONE);
            noSpeaker.setVisibility(View.VISIBLE);
        }
    }

    private void swapeToSpeakers(List<AttendeesRT> attendees) {
        // Only the first attendee is used, and only the listed fields are copied; the other
        // SpeakersRT fields keep their default values.
        if (attendees != null && attendees.size() > 0) {
            AttendeesRT attendeesRT = attendees.get(0);
            SpeakersRT speakersRT = new SpeakersRT();
            speakersRT.KEY_PERSONID = attendeesRT.KEY_PERSONID;
            speakersRT.KEY_COMPANYID = attendeesRT.KEY_COMPANYID;
            speakersRT.KEY_FIRSTNAME = attendeesRT.KEY_FIRSTNAME;
            speakersRT.KEY_LASTNAME = attendeesRT.KEY_LASTNAME;
            speakersRT.KEY_NAME = attendeesRT.KEY_NAME;
            speakersRT.KEY_JOBTITLE = attendeesRT.KEY_JOBTITLE;
            speakersRT.KEY_COMPANYNAME = attendeesRT.KEY_COMPANYNAME;
            speakersRT.KEY_ADDRESS = attendeesRT.KEY_ADDRESS;
            speakersRT.KEY_TYPE = attendeesRT.KEY_TYPE;
            speakersRT.KEY_IMAGEURL = attendeesRT.KEY_IMAGEURL;
            speakersRT.KEY_DESC = attendeesRT.KEY_DESC;
            speakersRT.PHOTOGUIDTEXT = attendeesRT.PHOTOGUIDTEXT;
            speakersRT.LINKEDIN = attendeesRT.LINKEDIN;
            speakersRT.FACEBOOK = attendeesRT.FACEBOOK;
            speakersRT.TWITTER = attendeesRT.TWITTER;
            speakersRT.BLOG = attendeesRT.BLOG;
            peoples.add(speakersRT);
        }
    }


    void loadPresentations() {
        presentationListLayout.setVisibility(View.GONE);
        // Observed with the activity's lifecycle, so the list is rebuilt whenever the
        // presentations query delivers new data; removeAllViews keeps rows from piling up.
        JRepository.getInstance().getAgendaPresentationsDao()
                .getPresentationsBySessionId(new SimpleSQLiteQuery(RoomQueryConstan.getPresentationsBySessionId(session.KEY_SESSIONID))).observe((AppCompatActivity) getActivity(), new Observer<List<AgendaPresentationsRT>>() {
            @Override
            public void onChanged(List<AgendaPresentationsRT> agendaPresentationsRTS) {
                if (agendaPresentationsRTS.size() > 0) {
                    presentationListLayout.setVisibility(View.VISIBLE);
                    noPresentation.setVisibility(View.GONE);
                    presentationListLayout.removeAllViews();
                    for (int i = 0; i < agendaPresentationsRTS.size(); i++) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.presentationrow_offline, null);
                        TextView presentationName = (TextView) v.findViewById(R.id.listname);
                        presentationName.setSingleLine(false);
                        ImageView image = (ImageView) v.findViewById(R.id.listicon);
                        try {
                            AgendaPresentationsRT abstractRT = agendaPresentationsRTS.get(i);
                            presentationName.setText(abstractRT.KEY_FILE_NAME);
                            // The icon is chosen by the ending of the trimmed file path: .pdf,
                            // .ppt/.pptx, .xls/.xlsx, .txt, and otherwise the Word icon. The test
                            // is case-sensitive, so "deck.PPTX" gets the Word icon.
                            if (abstractRT.KEY_FILE_PATH.trim().endsWith(".pdf")) {
                                image.setBackgroundResource(R.drawable.presentation_pdf);
                            } else if (abstractRT.KEY_FILE_PATH.trim().endsWith(".pptx")
                                    || abstractRT.KEY_FILE_PATH.trim().endsWith(".ppt")) {
                                image.setBackgroundResource(R.drawable.presentation_ppt);
                            } else if (abstractRT.KEY_FILE_PATH.trim().endsWith(".xls")
                                    || abstractRT.KEY_FILE_PATH.trim().endsWith(".xlsx")) {
                                image.setBackgroundResource(R.drawable.presentation_excel);
                            } else if (abstractRT.KEY_FILE_PATH.trim().endsWith(".txt")) {
                                image.setBackgroundResource(R.drawable.presentation_text);
                            } else {
                                image.setBackgroundResource(R.drawable.presentation_word);
                            }

                            v.setOnClickListener(v1 -> {
                                // No password is needed when the configured access code is "NA"
                                // (in any case) or empty. Otherwise a per-conference flag saved
                                // after a correct password lets later taps open files directly,
                                // and without it the password dialog is shown.
                                if (ConfPrefData.getPresentationAccessCode(getActivity()).toUpperCase()
                                        .equals("NA") || Utils.checkNUll(ConfPrefData.getPresentationAccessCode(getActivity()))) {
                                    callPresentation(getActivity(), abstractRT);
                                } else {
                                    boolean isPresentationAccess = PreferenceManager
                                            .getDefaultSharedPreferences(getActivity())
                                            .getBoolean(
                                                    "ISPRESENTATIONACCESS"
                                                            + SelectedEventModel.getConfId(),
                                                    false);
                                    if (isPresentationAccess) {
                                        // call file
                                        callPresentation(getActivity(), abstractRT);
                                    } else {
                                        showalertForPwd(getActivity(), abstractRT);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        presentationListLayout.addView(v);
                        if (i != agendaPresentationsRTS.size() - 1) {
                            View separator = new View(getActivity());
                            separator.setBackgroundColor(getResources().getColor(R.color.gray));
                            separator.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            presentationListLayout.addView(separator);
                        }
                    }
                } else {
                    view.findViewById(R.id.documentsLayout).setVisibility(View.GONE);
                    presentationListLayout.setVisibility(View.GONE);
                    noPresentation.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void callPresentation(Context context, AgendaPresentationsRT abstractRT) {
        String fileName = abstractRT.KEY_FILE_PATH.trim();
        if (fileName.trim().length() > 0) {
            // Document URLs open through LaunchWithKeyName; other paths open in a
            // FloorPlanFragment added to dialogContainer, but only when a network is available.
            if (com.alrira.utils.Utils.isDocumentUrl(fileName)) {
                LaunchWithKeyName obj = new LaunchWithKeyName();
                obj.openFileWithoutKeyName(abstractRT.KEY_FILE_NAME, fileName, getActivity(),
                        6, true, true, false);
            } else {
                if ((NetworkCheck.CheckNetwork(getActivity()))) {

                    FloorPlanFragment.am_count = 6;
                    FloorPlanFragment.am_count_NOTE = 8;
                    FloorPlanFragment.headerString = abstractRT.KEY_FILE_NAME;
                    FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(fileName);
                    FloorPlanFragment floorfragment = new FloorPlanFragment();
                    floorfragment = floorfragment.newInstance(6,
                            FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                    FragmentTransaction trans = getFragmentManager().beginTransaction();
                    trans.add(R.id.dialogContainer, floorfragment, "FloorplanFragmentTAG");
                    trans.addToBackStack("FloorplanFragmentTAG");
                    trans.commit();

                }
            }
        } else {
            // An empty file path shows a "No data found." alert instead of opening anything.
            Utils.showAlertDialog(getActivity(), "No data found.");
        }
    }

    void loadAbstracts() {
        abstarctLayout.setVisibility(View.GONE);
        // Abstracts reuse the presentation row layout with its icon hidden; like presentations,
        // they redraw on each delivery from the observer.
        JRepository.getInstance().getAgendaDao().getabstracts(new SimpleSQLiteQuery(RoomQueryConstan.getabstracts(session.KEY_SESSIONID)))
                .observe((AppCompatActivity) getActivity(), new Observer<List<AbstractInfoRT>>() {
                    @Override
                    public void onChanged(List<AbstractInfoRT> abstractInfoRTS) {
                        if (abstractInfoRTS.size() > 0) {
                            abstarctLayout.setVisibility(View.VISIBLE);
                            noabstracts.setVisibility(View.GONE);
                            abstarctLayout.removeAllViews();
                            for (int i = 0; i < abstractInfoRTS.size(); i++) {
                                View v = LayoutInflater.from(getActivity()).inflate(R.layout.presentationrow_offline, null);
                                TextView presentationName = (TextView) v.findViewById(R.id.listname);
                                presentationName.setSingleLine(false);
                                ImageView image = (ImageView) v.findViewById(R.id.listicon);
                                image.setVisibility(View.GONE);
                                try {
                                    final AbstractInfoRT abstractsInfo = abstractInfoRTS.get(i);
                                    presentationName.setText(abstractsInfo.KEY_TITLE);
                                    v.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The details fragment reads its abstract from a
                                            // static field, which must be set before the fragment
                                            // is created.
                                            AbstractDetailsFragmentOffline.abstractBO = abstractsInfo;
                                            FragmentManager fragmentManager = getFragmentManager();
                                            AbstractDetailsFragmentOffline detailsFragment = (AbstractDetailsFragmentOffline) fragmentManager
                                                    .findFragmentByTag("AbstractDetailsTAG");
                                            // The details fragment is added only if none is
                                            // already tagged, so repeated taps do not stack
                                            // copies; it is also registered as
                                            // AgendaDetailsFragmentDialog's listener.
                                            if (detailsFragment == null) {
                                                detailsFragment = new AbstractDetailsFragmentOffline();
                                                AgendaDetailsFragmentDialog.listener = detailsFragment;
                                                fragmentManager
                                                        .beginTransaction()
                                                        .add(R.id.dialogContainer, detailsFragment,
                                                                "AbstractDetailsTAG")
                                                        .addToBackStack("AbstractDetailsTAG")
                                                        .commit();
                                            }

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                abstarctLayout.addView(v);
                                if (i != abstractInfoRTS.size() - 1) {
                                    View separator = new View(getActivity());
                                    separator.setBackgroundColor(getResources().getColor(R.color.gray));
                                    separator.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                    abstarctLayout.addView(separator);
                                }
                            }
                        } else {
                            view.findViewById(R.id.abstarctLayout).setVisibility(View.GONE);
                            abstarctLayout.setVisibility(View.GONE);
                            noabstracts.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    public void showalertForPwd(final Context context, AgendaPresentationsRT abstractRT) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);
        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getStrings().optString(StringsModel.password));
        dialog.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.notehint))
                .setText(StringsModel.getStrings().optString(StringsModel.presentation_pwd_text));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button verify = (Button) dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);
        verify.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String pwdString = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    // The entered text must be non-empty, not "NA", and exactly equal to the
                    // configured access code, with case counted. On a match the access flag is
                    // saved for the current conference id and the presentation opens.
                    if (pwdString.length() > 0 && !pwdString.equals("NA") && pwdString
                            .equals(ConfPrefData.getPresentationAccessCode(context).toString())) {
                        dialog.dismiss();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("ISPRESENTATIONACCESS" + SelectedEventModel.getConfId(), true)
                                .commit();
                        callPresentation(getActivity(), abstractRT);
                    } else {
                        Utils.showAlertDialog(context,
                                StringsModel.getValue(StringsModel.enter_valid_pwd));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fonts are applied before showing, and the window width is set after show() so that the
        // full width takes effect for this dialog.
        CustomFont fonts = new CustomFont();
        fonts.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void loadNotes(boolean isAdd) {

        // After a note is added, the scroll view is moved to the bottom after one second, giving
        // the new note row time to be laid out.
        if (isAdd) {
            final ScrollView mScrollView = (ScrollView) view.findViewById(R.id.descDetails);
            mScrollView.postDelayed(new Runnable() {
                public void run() {
                    Utils.ScrolBottom(mScrollView);
                }
            }, 1000);
        }

        notesListLayout.setVisibility(View.GONE);

        new DatabaseHandler(getActivity(), null);
        // Notes are fetched by session id and by the type from getType, so notes saved under a
        // different type key are not listed.
        notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());

        if (notes.size() > 0) {
            notesListLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.notesLayout).setVisibility(View.VISIBLE);
            noNotes.setVisibility(View.GONE);
            // The row building is posted to the UI thread because UpdateNoteslist creates and
            // attaches views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdateNoteslist(notes);
                }
            });

        } else {

            // With no notes, the notes section and its placeholder are both hidden, so nothing
            // about notes is shown.
            view.findViewById(R.id.notesLayout).setVisibility(View.GONE);
            notesListLayout.setVisibility(View.GONE);
            noNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the note rows and notestable together. Note text goes into the HTML escaped. Two
     * notes give
     * "<html><body><b><i>d1</i></b><br/>n1<br/><br/><b><i>d2</i></b><br/>n2<br/><br/></body></html>".
     */
    void UpdateNoteslist(List<NotesRT> notes) {

        notesListLayout.removeAllViews();
        notestable = "<html><body>";
        for (int j = 0; j < notes.size(); j++) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, null);
            // The index is captured per row; the click handler reads the notes field, which is the
            // same list when called from loadNotes.
            final int selecedposition = j;
            TextView shortDesc = (TextView) v.findViewById(R.id.title);
            shortDesc.setTypeface(StaticData.typeface_regular);
            TextView desc = (TextView) v.findViewById(R.id.description);
            TextView datePosted = (TextView) v.findViewById(R.id.postedOn);
            ImageView attachmentImage = (ImageView) v.findViewById(R.id.imageView1);

            shortDesc.setVisibility(View.VISIBLE);
            attachmentImage.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            desc.setTextColor(Color.BLACK);
            desc.setEllipsize(null);
            datePosted.setTypeface(null, Typeface.ITALIC);
            datePosted.setTextColor(getResources().getColor(R.color.slate));
            shortDesc.setText(notes.get(j).KEY_NOTE);
            datePosted.setText(notes.get(j).KEY_CREATED_AT);

            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showNotesDialog(getActivity(), AgendaDetails.this.notes.get(selecedposition));
                }
            });

            notesListLayout.addView(v);
            // Each note adds its creation time in bold italic and its HTML-escaped text, followed
            // by two line breaks.
            notestable = notestable + "<b><i>" + notes.get(j).KEY_CREATED_AT + "</i></b><br/>"
                    + TextUtils.htmlEncode(notes.get(j).KEY_NOTE) + "<br/><br/>";

        }
        notestable = notestable + "</body></html>";
    }

    void showNotesDialog(Context ctx, NotesRT note) {

        // A null note tells NoteFragment to create a new note; a non-null one is edited.
        NoteFragment.note = note;

        FragmentManager manager = getFragmentManager();
        NoteFragment fragment = (NoteFragment) manager.findFragmentByTag("fragment_notes");
        // A new NoteFragment is always created, replacing the result of the tag lookup; it gets
        // the session id, title and note type, and this fragment as its listener so the list can
        // be refreshed through loadNotes.
        fragment = new NoteFragment();
        fragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
        fragment.session_KEY_TITLE = session.KEY_TITLE;
        fragment.note_KEY_TYPE = getType();
        fragment.loadNotesListner = this;
        com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", manager);
    }

}
