/*
 * Displays a conference agenda from local Room and SQLite data in three modes: By Time, By Track
 * and My Schedule. The tab buttons swap the fragment in fragment_container and choose which of two
 * LiveData observers rebuilds the shared dpDates and trackColors lists. The filter label and
 * TypesDialog read those lists, and the chosen position and name go into AgendaOfflineViewModel.
 * Row taps and the more-options dialog open details, schedule, reminder and note screens by
 * setting static fields on those classes before starting them. In My Schedule the menu export
 * checks calendar permission, writes sessions to the device calendar and records each event id
 * through DatabaseHandler. onCreate must run listenData before the By Time click, because
 * switching observers dereferences both LiveData fields.
 */
package com.renveLia.agenda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.AddorRemoveSchedule;
import com.renveLia.AgendaDetails;
import com.renveLia.AgendaDetailsFragmentDialog;
import com.renveLia.BaseActivity;
import com.renveLia.NoteFragment;
import com.renveLia.NoteFragmentDialog;
import com.renveLia.TypesDialog;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.bo.Reminder_BO;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AgendaOfflineActivity extends BaseActivity implements AsyncDoneListener, AgendaOfflineAdapter.AgendaClickListener {

    /**
     * Local database helper used for menu titles, the note type and the mapping from session ids
     * to device calendar event ids.
     */
    private DatabaseHandler dbHandler;
    /**
     * Holds the selected mode (setSelType 0, 1 or 2), the selected tab position and name, the
     * scheduled session ids and the help-note closed flag. It is obtained through
     * ViewModelProviders, so it outlives a recreated activity.
     */
    AgendaOfflineViewModel mAgendaViewModel;

    View mLayoutActions, mFilterLayout, mFilterDivider;
    Button mBytimeBtn, mBytrackBtn, mMyscheduleBtn;
    private TextView ftTxtView, ftValueView;

    TypesDialog mTypesDialog;

    /**
     * Not assigned in this class, so it keeps Java's default false whenever it is passed to
     * Utils.checkRefreshUpdates.
     */
    private boolean isUpdate;
    /**
     * Notes fetched for a session in the add-note handler; reassigned on each tap.
     */
    private List<NotesRT> notes;
    /**
     * Type key for the session-to-calendar mapping; the get, insert and update calls must all use
     * the same value to find each other's rows.
     */
    private String TYPE_AGENDA = "Agenda";

    /**
     * Request code passed to startActivityForResult when opening the reminder screen.
     */
    public final int PERMI_CAL_ADDREMINDER = 141;
    /**
     * Request code for the calendar permission request; onRequestPermissionsResult matches on it
     * to continue the export.
     */
    public final int PERMI_CAL_EXPORT = 121;

    /**
     * Labels shown in the filter text and the TypesDialog; whichever observer is active clears and
     * rebuilds it. In track mode each position lines up with the same position in trackColors.
     */
    public ArrayList<String> dpDates = new ArrayList<String>();
    /**
     * Color codes parallel to dpDates in track mode; the dates observer leaves it empty.
     */
    public ArrayList<String> trackColors = new ArrayList<String>();

    View mHelpTxtLay;

    TextView mHelpTextView;
    ImageView mHlpTxtClose;

    /**
     * Created in listenData; loadAgendaDatesObserver and loadAgendaTracksObserver keep only one of
     * the two observed at a time.
     */
    LiveData<List<String>> agendaDatesData;
    LiveData<List<AgendaTypeRT>> agendaTracksData;

    // Add Observers
    Observer<List<String>> agendaDatesObserver = list -> {
        dpDates.clear();
        trackColors.clear();

        dpDates.add("All");
        if (list != null)
            dpDates.addAll(list);

        // This list is used only to find today's position, and that position is then read from
        // dpDates, so the label is right only when both lists share the same order.
        List<String> mList = JRepository.getInstance().getAgendaDao()
                .getAllMAINDates(new SimpleSQLiteQuery(RoomQueryConstan.getAllMainDates()));

        // Inserting "All" first shifts every date up by one, so positions match dpDates, which
        // also begins with "All".
        mList.add(0, "All");

        String format = "MM/dd/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The MM/dd/yyyy pattern always produces exactly 10 characters, so the substring keeps the
        // whole formatted date.
        String dateTime = simpleDateFormat.format(new Date()).substring(0, 10);
        int index = 0;
        if (mList.contains(dateTime)) {
            index = mList.indexOf(dateTime);
        }

        index = (index == -1) ? 0 : index;
        // Shows the chosen label, then stores its position and name in the view model; with no
        // date found this is "All" at position 0.
        ftValueView.setText(dpDates.get(index));

        mAgendaViewModel.setSelectedTabPosition(index);
        mAgendaViewModel.setSelTab(dpDates.get(index));
    };

    /**
     * Ignores the emitted list and re-queries the distinct tracks, filling dpDates with names and
     * trackColors with color codes in step. There is no "All" entry, so position 0 is the first
     * track.
     */
    Observer<List<AgendaTypeRT>> agendaTracksObserver = list -> {

        dpDates.clear();
        trackColors.clear();

        List<AgendaTypeRT> mList = JRepository.getInstance().getAgendaTypeDao().getAllDistrintTracks
                (new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks()));

        for (AgendaTypeRT model : mList) {
            dpDates.add(model.KEY_AT_TRACKNAME);
            trackColors.add(model.KEY_AT_COLORCODE);
        }

        if (dpDates.size() > 0)
            ftValueView.setText(dpDates.get(0));

        // Color.parseColor throws IllegalArgumentException for a code it cannot read, so each
        // stored track color must be a valid color string after trimming.
        if (trackColors.size() > 0)
            ftValueView.setTextColor(Color.parseColor(trackColors.get(0).trim()));

        // For All popup
        String selTabName = "All";
        if (dpDates.size() > 0)
            selTabName = dpDates.get(0);

        mAgendaViewModel.setSelTab(selTabName);
        mAgendaViewModel.setSelectedTabPosition(0);
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);

        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.imageButton).setIcon(R.drawable.ic_menu_export_cal).setVisible(false);

        if (mAgendaViewModel != null && mAgendaViewModel.isInMySchedule() && menu != null) {
            menu.findItem(R.id.imageButton).setVisible(true);
            menu.findItem(R.id.refreshButton).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, refresh reloads the agenda without pull-to-refresh, and the export
        // icon asks for calendar permission at runtime on Marshmallow and later before syncing.
        switch (item.getItemId()) {
            case R.id.homeButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                refreshAgenda(false);
                break;
            case R.id.imageButton:
                if (Utils.hasMarshmallow()) {
                    checkCalendarPermissionEnabled();
                } else {
                    callCalendarSync();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_agenda_offline);

            mAgendaViewModel = ViewModelProviders.of(this).get(AgendaOfflineViewModel.class);

            dbHandler = new DatabaseHandler(getApplicationContext(), null);

            // With sub-conference filters and at least one AGENDA sub-conference, the title is the
            // selected sub-conference name. Otherwise it comes from the current menu's display
            // title or, if there is none, from the database lookup for "Agenda".
            if (ConfPrefData.hasSubConferenceFilters(this)) {
                List<SubConfBoRT> mSubConfList = JRepository.getInstance().getSubConfDao().getSubConfListByType
                        (new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));

                if (mSubConfList.size() > 0) {
                    setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
                } else {
                    if (Utils.CURRENT_MENU != null)
                        setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
                    else
                        setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                }
            } else {
                if (Utils.CURRENT_MENU != null) {
                    setTitle(Utils.CURRENT_MENU.KEY_M_DP_TITLE);
                } else {
                    setTitle(dbHandler.getMenuDPNameByTitle("Agenda"));
                }
            }

            bindViews();

            // Must come before callOnClick, since byTimeClicked removes and adds observers on both
            // LiveData fields.
            listenData();

            // Runs the By Time listener, which calls byTimeClicked only when the view model is not
            // already in By Time.
            mBytimeBtn.callOnClick();

            Utils.checkRefreshUpdates(this, this, isUpdate);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views, tints the action bar with the toolbar color, decides which tabs show, sets
     * up the help note and attaches every click listener.
     */
    private void bindViews() {
        mLayoutActions = findViewById(R.id.layout_actions);
        mBytimeBtn = (Button) findViewById(R.id.bytime_btn);
        mBytrackBtn = (Button) findViewById(R.id.bytrack_btn);
        mMyscheduleBtn = (Button) findViewById(R.id.myschedule_btn);

        mFilterLayout = findViewById(R.id.filterLayout);
        mFilterDivider = findViewById(R.id.filter_divider);

        mHelpTxtLay = findViewById(R.id.help_txt_lay);
        mHelpTextView = (TextView) findViewById(R.id.helpTextView);
        mHlpTxtClose = (ImageView) findViewById(R.id.hlp_txt_close);

        mLayoutActions.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));

        // The track tab is enabled per conference through a default-preferences flag keyed by
        // "TRACKSFILTER" plus the conference id; it defaults to false.
        boolean isTracksFilterEnabled = PreferenceManager.getDefaultSharedPreferences
                (getApplicationContext()).getBoolean("TRACKSFILTER" + SelectedEventModel.getConfId(), false);

        if (isTracksFilterEnabled) {
            mBytrackBtn.setVisibility(View.VISIBLE);
            mBytrackBtn.setText("By " + ConfPrefData.getReferToTrackAs(getApplicationContext()));
        } else {
            mBytrackBtn.setVisibility(View.GONE);

            // With the track tab hidden and personal schedules turned off, the whole tab bar is
            // hidden. Otherwise the By Time button is relabeled with the agenda menu title.
            if (!ConfPrefData.getAddtoPersonSchedule(getApplicationContext())) {
                findViewById(R.id.layout_actions).setVisibility(View.GONE);
            } else
                mBytimeBtn.setText(dbHandler.getMenuDPNameByTitle("Agenda"));
        }

        ftTxtView = (TextView) findViewById(R.id.ft_text);
        ftValueView = (TextView) findViewById(R.id.ft_value);

        ftValueView.setTypeface(StaticData.typeface_bold);
        ftTxtView.setText(StringsModel.getValue(StringsModel.adv_date));
        ftTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
        ftValueView.setText("All");

        Utils.checkHybrid(mMyscheduleBtn, getApplicationContext());

        // For Help notes All Sessions
        String agendaAllHelpNotes = ConfPrefData.getAgendaNoteOffline(getApplicationContext());
        // The help note is shown only when it is non-blank and not "NA" in any case; otherwise its
        // layout is hidden.
        if (agendaAllHelpNotes != null && agendaAllHelpNotes.trim().length() > 0 && !agendaAllHelpNotes.equalsIgnoreCase("NA")) {
            mHelpTextView.setText(com.alrira.utils.Utils.convertHTMLDescriptionsWithoutWhiteSpace
                    (agendaAllHelpNotes, AgendaOfflineActivity.this, mHelpTextView));

            checkAndVisibleAgendaHelpNotes();

            // Closing records the flag in the view model, so checkAndVisibleAgendaHelpNotes keeps
            // the note hidden across later mode switches and a recreated activity.
            mHlpTxtClose.setOnClickListener(v -> {
                mHelpTxtLay.setVisibility(View.GONE);
                mAgendaViewModel.isAgendaHelpNotesClosed = true;
            });
        } else {
            mHelpTxtLay.setVisibility(View.GONE);
        }

        // Each tab ignores taps on the mode already active, which avoids replacing the same
        // fragment and adding another back-stack entry.
        mBytimeBtn.setOnClickListener(v -> {
            if (!mAgendaViewModel.isInByTime()) {
                byTimeClicked();
            }
        });

        mBytrackBtn.setOnClickListener(v -> {
            if (!mAgendaViewModel.isInByTrack()) {
                byTrackClicked();
            }
        });

        // In a hybrid build the schedule tab hands off to the online app instead of opening the
        // offline schedule.
        mMyscheduleBtn.setOnClickListener(v -> {
            if (!mAgendaViewModel.isInMySchedule()) {
                if (Utils.checkHybrid()) {
                    Utils.callOnlineApp(this);
                } else {
                    myScheduleClicked();
                }
            }
        });

        mFilterLayout.setOnClickListener(view -> {
            displayTypesDialog();
        });
    }

    /**
     * The dialog gets the current label, the shared lists and a callback with the chosen position.
     * Picking the position already selected changes nothing. A new pick updates the label, colors
     * it from trackColors in track mode or with a fixed hex color otherwise, and stores the name
     * in the view model.
     */
    private void displayTypesDialog() {

        mTypesDialog = new TypesDialog(this, ftValueView.getText().toString(), dpDates, trackColors,
                StringsModel.getValue(StringsModel.filter),
                selectedTabPosition -> {
                    if (mAgendaViewModel.getSelectedTabPosition() != selectedTabPosition) {
                        mAgendaViewModel.setSelectedTabPosition(selectedTabPosition);
                        ftValueView.setText(dpDates.get(selectedTabPosition));

                        if (mAgendaViewModel.isInByTrack()) {
                            ftValueView.setTextColor(Color.parseColor(trackColors.get(selectedTabPosition).trim()));
                        } else {
                            ftValueView.setTextColor(Color.parseColor("#3b5998"));
                        }

                        mAgendaViewModel.setSelTab(dpDates.get(selectedTabPosition));
                    }
                });
        if (!mTypesDialog.isShowing())
            mTypesDialog.show();
    }

    /**
     * Reads the offline note and falls back to getAgendaNote_121 when it is empty or "NA". The
     * layout becomes visible only if the resulting note is non-blank, not "NA", and the user has
     * not closed it.
     */
    private void checkAndVisibleAgendaHelpNotes() {
        if (!mAgendaViewModel.isAgendaHelpNotesClosed) {
            String mNote = ConfPrefData.getAgendaNoteOffline(this);

            if (mNote == null || mNote.length() == 0 || mNote.equalsIgnoreCase("NA")) {
                mNote = ConfPrefData.getAgendaNote_121(this);
            }

            if (mNote != null && mNote.trim().length() > 0 &&
                    !mNote.equalsIgnoreCase("NA")) {
                mHelpTxtLay.setVisibility(View.VISIBLE);
            } else {
                mHelpTxtLay.setVisibility(View.GONE);
            }
        } else {
            mHelpTxtLay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the filter row, makes the dates observer the only writer of dpDates, sets mode 0 and
     * styles the tabs. The track button takes the middle shape when the schedule tab is visible
     * and the right-edge shape when it is the last tab. It then refreshes the menu and replaces
     * the fragment.
     */
    private void byTimeClicked() {
        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterDivider.setVisibility(View.VISIBLE);

        // LiveData delivers its latest value to a newly added observer once the lifecycle is
        // active, so the dates list is rebuilt right after the switch.
        loadAgendaDatesObserver();

        mAgendaViewModel.setSelType(0);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.selected_left);

        if (mMyscheduleBtn.getVisibility() == View.VISIBLE) {
            mBytrackBtn.setBackgroundResource(R.drawable.unselected_middle);
        } else {
            mBytrackBtn.setBackgroundResource(R.drawable.unselected_right);
        }

        mMyscheduleBtn.setBackgroundResource(R.drawable.unselected_right);
        ftValueView.setTextColor(Color.parseColor("#3b5998"));

        invalidateOptionsMenu();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new ByTimeFragment(), "ByTimeFragment");
        // Each mode switch adds a back-stack entry.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Mirrors byTimeClicked for mode 1 with the tracks observer. It leaves the label color alone,
     * since the tracks observer sets it from the first track's color.
     */
    private void byTrackClicked() {
        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterDivider.setVisibility(View.VISIBLE);

        loadAgendaTracksObserver();

        mAgendaViewModel.setSelType(1);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.unselected_left);

        if (mMyscheduleBtn.getVisibility() == View.VISIBLE) {
            mBytrackBtn.setBackgroundResource(R.drawable.selected_middle);
        } else {
            mBytrackBtn.setBackgroundResource(R.drawable.selected_right);
        }

        mMyscheduleBtn.setBackgroundResource(R.drawable.unselected_right);

        invalidateOptionsMenu();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new ByTrackFragment(), "ByTrackFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Mode 2 hides the filter row because My Schedule has no date or track filter.
     * invalidateOptionsMenu then lets the export icon appear.
     */
    private void myScheduleClicked() {
        mFilterLayout.setVisibility(View.GONE);
        mFilterDivider.setVisibility(View.GONE);

        mAgendaViewModel.setSelType(2);
        checkAndVisibleAgendaHelpNotes();
        mBytimeBtn.setBackgroundResource(R.drawable.unselected_left);

        mBytrackBtn.setBackgroundResource(R.drawable.unselected_middle);
        mMyscheduleBtn.setBackgroundResource(R.drawable.selected_right);

        invalidateOptionsMenu();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new MyScheduleOfflineFragment(), "MyScheduleOfflineFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Runs the refresh flow, passing whether it came from pull-to-refresh. On completion it checks
     * for updates and calls byTimeClicked directly, skipping the isInByTime guard, so By Time is
     * reloaded even when it is already active.
     */
    private void refreshAgenda(boolean isPullToRefresh) {
        new RefreshBuilder.Builder(this)
                .checkUpdate(isPullToRefresh, dbHandler, "Agenda", "Agenda")
                .onCompleteListener(() -> {
                    Utils.checkRefreshUpdates(this, this, isUpdate);

                    byTimeClicked();
                });
    }

    /**
     * Removes the tracks observer before adding the dates observer, so the two never both rewrite
     * dpDates and trackColors.
     */
    private void loadAgendaDatesObserver() {
        agendaTracksData.removeObserver(agendaTracksObserver);

        agendaDatesData.observe(this, agendaDatesObserver);
    }

    /**
     * Mirror of loadAgendaDatesObserver for track mode.
     */
    private void loadAgendaTracksObserver() {
        agendaDatesData.removeObserver(agendaDatesObserver);

        agendaTracksData.observe(this, agendaTracksObserver);
    }

    /**
     * Only fetches the two LiveData sources; they get observers later, when a mode is chosen. The
     * swipe signal triggers a pull-to-refresh only when it emits true; null and false are ignored.
     */
    private void listenData() {
        // load AgendaDates
        agendaDatesData = mAgendaViewModel.loadAgendaDates();

        // load AgendaTracks
        agendaTracksData = mAgendaViewModel.loadAgendaTracks();

        mAgendaViewModel.getCallSwipeToRefresh().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                refreshAgenda(true);
            }
        });
    }

    /**
     * Required by AsyncDoneListener; nothing happens on completion here.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onRowClick(AgendaRT session) {
        try {

            if (BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                if (session.getAPIId() != null &&
                        session.getAPIId().equalsIgnoreCase("s56")) {
                    launchPosters();
                    return;
                }
            }

            AgendaDetails.cmgfrm = mAgendaViewModel.isInMySchedule() ?
                    "myschedule" : "schedule";
            AgendaDetails.session = session;

            if (findViewById(R.id.dialogContainer) == null) {
                startActivity(new Intent(this, AgendaDetailsFragmentDialog.class));
            } else {

                FragmentManager fm = getSupportFragmentManager();
                AgendaDetails editNameDialogFragment = (AgendaDetails) fm
                        .findFragmentByTag("fragment_agendadetails");

                AgendaDetails name = new AgendaDetails();
                com.alrira.utils.Utils.createFragment(name, "fragment_agendadetails", fm);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onMoreClick(View anchorView, AgendaRT session) {
        showMoreOptions(session);
    }

    @Override
    public void onAddToScheduleClick(AgendaRT session) {
        if (Utils.checkHybrid()) {
            gotoOnlineApp();
        } else if (Utils.checkOffline()) {
            addedToScheduleAction(session);
        }
    }

    /**
     * Makes sub-conference "208" the selected one, then restarts this activity with it and
     * finishes this instance. If no such row exists, the tap does nothing.
     */
    private void launchPosters() {
        SubConfBoRT model = JRepository.getInstance().getSubConfDao().getSubConfById("208");
        if (model != null) {
            SelectedSubConf.getInstance().setSelectedSubConf(model);
            startActivity(new Intent(this, AgendaOfflineActivity.class));
            finish();
        }
    }

    /**
     * The online app needs a connection; without one a no-network dialog is shown instead.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
            Utils.callOnlineApp(this);
        else
            Utils.showNoNetworkDialog(this);
    }

    /**
     * Builds the per-session options dialog. Each option appears only when enabled in the agenda
     * options table and the relevant setting, with its label from that table or a string fallback
     * and an icon from disk. Add to calendar, like and favorites are always hidden.
     */
    private void showMoreOptions(AgendaRT session) {
        boolean isPermissionEnabled = getCalPermissionStatus();

        MyDialog dialog = new MyDialog(AgendaOfflineActivity.this);

        List<AgendaOptionsRT> optionsList = JRepository.getInstance().getAgendaOptionsDao().getAllAgendaOptions
                (new SimpleSQLiteQuery(RoomQueryConstan.getallagendaoptions()));

        dialog.setContentView(R.layout.agenda_options);

        TextView addtoschedule = (TextView) dialog.findViewById(R.id.addtoschedule);
        TextView addToCalender = (TextView) dialog.findViewById(R.id.addToCalender);
        TextView reminder = (TextView) dialog.findViewById(R.id.reminder);
        TextView like = (TextView) dialog.findViewById(R.id.like);
        TextView checkin = (TextView) dialog.findViewById(R.id.checkin);
        TextView addtofavorites = (TextView) dialog.findViewById(R.id.addToFav);
        TextView addnote = (TextView) dialog.findViewById(R.id.note);
        TextView sharefeedback = (TextView) dialog.findViewById(R.id.share);

        addToCalender.setVisibility(View.GONE);
        like.setVisibility(View.GONE);
        addtofavorites.setVisibility(View.GONE);

        // The schedule option needs both the personal-schedule setting and the table entry. Its
        // label flips to the remove text when the session id is already among the scheduled ids.
        if (ConfPrefData.getAddtoPersonSchedule(getApplicationContext()) && Utils.checkOptionAgenda(optionsList, "Schedule")) {

            addtoschedule.setVisibility(View.VISIBLE);
            setMoreTabName(addtoschedule, "Schedule", optionsList, StringsModel.getStrings().optString
                    (StringsModel.agenda_add_to_schedule), isPermissionEnabled);

            try {
                addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                setImage(addtoschedule, "Schedule", optionsList);

                if (Utils.checkOffline()) {
                    List<String> scheduleIds = mAgendaViewModel.getScheduledIds();

                    if (scheduleIds != null) {
                        if (scheduleIds.contains(session.KEY_SESSIONID)) {
                            addtoschedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            addtoschedule.setVisibility(View.GONE);

        }

        if (Utils.checkOptionAgenda(optionsList, "Reminder")) {

            reminder.setVisibility(View.VISIBLE);
            setMoreTabName(reminder, "Reminder", optionsList,
                    StringsModel.getStrings().optString(StringsModel.agenda_set_reminder), isPermissionEnabled);

            String eventId = null;

            // An empty result or "0" means the session has no device calendar event; only an
            // existing event with at least one reminder turns the label into "Remove Reminder".
            eventId = dbHandler.getCalendarIdByEventId
                    (session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");

            if (eventId.trim().length() > 0 && !eventId.equals("0")) {
                List<Reminder_BO> calIds = CalendarUtils.getCalendarEventReminders(getContentResolver(), eventId);
                if (calIds.size() > 0) {
                    // Without calendar write permission the label keeps "Remove Reminder" and
                    // appends the permission-denied message in red italics through Html.fromHtml.
                    if (isPermissionEnabled) {
                        reminder.setText("Remove Reminder");
                    } else {
                        String tabName = "Remove Reminder";
                        String colorCode = "<font color=#B40431>";

                        String participantSession = StringsModel.getStrings().optString
                                (StringsModel.cal_permission_denied_msg);

                        String notAttendingHtml = "<i>" + participantSession + "</i>";
                        String color = colorCode + " " + notAttendingHtml + "</font>";

                        reminder.setText(Html.fromHtml(tabName + color));
                    }
                }
            }

            try {
                setImage(reminder, "Reminder", optionsList);
            } catch (Exception e) {

            }

        } else {

            reminder.setVisibility(View.GONE);

        }

        // Check-in shows only when the conference allows session check-in, and only in a hybrid
        // build; the offline build hides it.
        if (ConfPrefData.isAllowUsersToCheckinToSessions(this) && Utils.checkOptionAgenda(optionsList, "CheckIn")) {
            if (Utils.checkHybrid()) {

                checkin.setVisibility(View.VISIBLE);
                setMoreTabName(checkin, "CheckIn", optionsList, StringsModel.getStrings().optString
                        (StringsModel.agenda_checkin), isPermissionEnabled);
                try {
                    setImage(checkin, "CheckIn", optionsList);
                } catch (Exception e) {

                }

            } else if (Utils.checkOffline()) {

                checkin.setVisibility(View.GONE);

            }
        } else {
            checkin.setVisibility(View.GONE);
        }

        if (Utils.checkOptionAgenda(optionsList, "Notes")) {
            addnote.setVisibility(View.VISIBLE);
            setMoreTabName(addnote, "Notes", optionsList, StringsModel.getStrings().optString(StringsModel.agenda_add_note), isPermissionEnabled);

            try {
                setImage(addnote, "Notes", optionsList);
            } catch (Exception e) {
            }
        } else {
            addnote.setVisibility(View.GONE);
        }

        // Sharing is offered only in a hybrid build; offline it stays hidden.
        if (Utils.checkOptionAgenda(optionsList, "SocialMedia")) {
            if (Utils.checkHybrid()) {

                sharefeedback.setVisibility(View.VISIBLE);
                setMoreTabName(sharefeedback, "SocialMedia", optionsList, StringsModel.getStrings().optString
                        (StringsModel.share_on_social_media), isPermissionEnabled);
                try {
                    setImage(sharefeedback, "SocialMedia", optionsList);
                } catch (Exception e) {

                }

            } else if (Utils.checkOffline()) {

                sharefeedback.setVisibility(View.GONE);

            }
        } else {
            sharefeedback.setVisibility(View.GONE);
        }

        // Every handler dismisses the dialog first. Offline, the schedule option toggles the
        // schedule; in other builds it goes to the online app.
        addtoschedule.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkOffline()) {
                addedToScheduleAction(session);
            } else {
                gotoOnlineApp();
            }
        });

        // An offline build opens the reminder screen for a result with PERMI_CAL_ADDREMINDER; a
        // hybrid build goes online.
        reminder.setOnClickListener(v -> {
            dialog.dismiss();

            if (Utils.checkHybrid()) {
                gotoOnlineApp();
            } else if (Utils.checkOffline()) {
                showAlerttForReminderAddorRemove(PERMI_CAL_ADDREMINDER, session);
            }
        });

        // Check-in, favorites and sharing are all handled by the online app.
        checkin.setOnClickListener(v -> {
            dialog.dismiss();
            gotoOnlineApp();
        });

        addtofavorites.setOnClickListener(v -> {
            dialog.dismiss();
            gotoOnlineApp();
        });

        sharefeedback.setOnClickListener(v -> {
            dialog.dismiss();
            gotoOnlineApp();
        });

        // Offline and not blocked by the hybrid ADDNOTE check, it loads this session's notes for
        // the agenda type. It opens an empty note when Utils.checkNotesEnable returns true and
        // otherwise edits the first existing note; non-offline builds go online.
        addnote.setOnClickListener(v -> {
            dialog.dismiss();
            if (Utils.checkOffline()) {
                if (!Utils.checkHybrid(AgendaOfflineActivity.this, "ADDNOTE")) {
                    new DatabaseHandler(AgendaOfflineActivity.this, null);
                    notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());
                    if (Utils.checkNotesEnable(notes, AgendaOfflineActivity.this)) {
                        showNotesDialog(AgendaOfflineActivity.this, null, session);

                    } else {
                        showNotesDialog(AgendaOfflineActivity.this, notes.get(0), session);
                    }
                }
            } else {
                gotoOnlineApp();
            }
        });

        dialog.show();

    }

    /**
     * Returns true below Marshmallow, where calendar permission is granted at install; otherwise
     * it reports whether WRITE_CALENDAR is granted.
     */
    boolean getCalPermissionStatus() {
        boolean isPermissionEnabled = true;

        if (com.alrira.utils.Utils.hasMarshmallow()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                isPermissionEnabled = true;
            } else {
                isPermissionEnabled = false;
            }
        }

        return isPermissionEnabled;
    }

    /**
     * Uses the label from the options table when it is non-empty and titleToShow otherwise. For
     * Reminder without permission, the table label is followed by the permission-denied message in
     * red italics. The first parameter is whichever option TextView is being labeled.
     */
    private void setMoreTabName(TextView addtoschedule, String status, List<AgendaOptionsRT> optionsList, String titleToShow, boolean isPermissionEnabled) {
        String tabName = null;

        tabName = Utils.getOptionAgenda(status, optionsList);

        if (tabName != null && tabName.length() > 0) {

            if (status.equalsIgnoreCase("Reminder") && !isPermissionEnabled) {
                String colorCode = "<font color=#B40431>";

                String participantSession = StringsModel.getStrings().optString
                        (StringsModel.cal_permission_denied_msg);

                String notAttendingHtml = "<i>" + participantSession + "</i>";
                String color = colorCode + " " + notAttendingHtml + "</font>";

                addtoschedule.setText(Html.fromHtml(tabName + color));
            } else {
                addtoschedule.setText(tabName);
            }

        } else {

            addtoschedule.setText(titleToShow);

        }
    }

    /**
     * Takes the file name after the last "/" of the option URL, loads it from the root directory's
     * OptionsImgs folder, scales it to 27dp square and sets it as the left drawable. A missing
     * file makes decodeFile return null, the scaling call then throws, and the catch leaves the
     * option without an icon.
     */
    private void setImage(TextView mitems, String type, List<AgendaOptionsRT> optionsList) {

        try {
            final String itemsUrl = Utils.getUrlAgendaOptions(optionsList, type);

            if (itemsUrl != null && itemsUrl.trim().length() > 0) {
                Bitmap bitMap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext())
                        + "OptionsImgs/" + itemsUrl.substring(itemsUrl.lastIndexOf("/") + 1));
                Bitmap resizedBitmap = getResizedBitmap(bitMap, (int) Utils.convertDpToPixel(27, this), (int) Utils.convertDpToPixel(27, this));
                Drawable dr = new BitmapDrawable(getResources(), resizedBitmap);
                mitems.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Resize the bitmap to the given width and height
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap
                (bitmap, newWidth, newHeight, true);
        return resizedBitmap;
    }

    /**
     * A scheduled session opens AddorRemoveSchedule in remove mode through its static fields; an
     * unscheduled one goes to Utils.addSchedule. Exceptions are printed and swallowed.
     */
    private void addedToScheduleAction(AgendaRT session) {
        try {
            if (mAgendaViewModel.getScheduledIds().contains(session.KEY_SESSIONID)) {
                AddorRemoveSchedule.session = session;
                AddorRemoveSchedule.status = "RemoveFromSchedule";
                AddorRemoveSchedule.isAddToCalender = true;
                AddorRemoveSchedule.isAddReminder = false;
                AddorRemoveSchedule.reminderDuration = "";
                startActivity(new Intent(AgendaOfflineActivity.this, AddorRemoveSchedule.class));
            } else {
                Utils.addSchedule(this, session, 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status defaults to "SetRemainder" and becomes "RemoveRaminder" only when the session's
     * mapped calendar event already has reminders. These strings, the session and the flags are
     * passed through static fields rather than the Intent.
     */
    void showAlerttForReminderAddorRemove(int request, AgendaRT session) {
        try {
            AddorRemoveSchedule.status = "SetRemainder";

            String eventId = dbHandler.getCalendarIdByEventId
                    (session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");

            if (eventId.trim().length() > 0 && !eventId.equals("0")) {
                List<Reminder_BO> calIds = CalendarUtils.getCalendarEventReminders(getContentResolver(), eventId);
                if (calIds.size() > 0) {
                    AddorRemoveSchedule.status = "RemoveRaminder";
                }
            }

            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.isAddToCalender = false;
            AddorRemoveSchedule.isAddReminder = true;
            AddorRemoveSchedule.reminderDuration = "";

            startActivityForResult(new Intent(AgendaOfflineActivity.this, AddorRemoveSchedule.class), request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the note, the session id and title, and the agenda type to NoteFragment through static
     * fields. Without dialogContainer it opens NoteFragmentDialog as an activity with isFragment
     * false; otherwise it creates a fresh fragment with no notes-loaded listener.
     */
    void showNotesDialog(Context context, NotesRT note, AgendaRT session) {
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
        NoteFragment.session_KEY_TITLE = session.KEY_TITLE;
        NoteFragment.note_KEY_TYPE = getType();

        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            startActivity(new Intent(this, NoteFragmentDialog.class));
        } else {

            FragmentManager fm = getSupportFragmentManager();
            NoteFragment editNameDialogFragment = (NoteFragment) fm
                    .findFragmentByTag("fragment_notes");

            editNameDialogFragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
            NoteFragment.session_KEY_TITLE = session.KEY_TITLE;
            NoteFragment.note_KEY_TYPE = getType();
            editNameDialogFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(editNameDialogFragment, "fragment_notes", fm);
        }
    }

    /**
     * Uses the agenda menu's display name as the note type, or an empty string when no "Agenda"
     * menu item exists.
     */
    private String getType() {
        if (dbHandler.isMenuItemExists("Agenda")) {
            return dbHandler.getMenuDPNameByTitle("Agenda");
        } else {
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        if (ConfPrefData.hasSubConferenceFilters(this)) {
            List<SubConfBoRT> mSubConfList = JRepository.getInstance().getSubConfDao().getSubConfListByType
                    (new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));

            if (mSubConfList.size() > 0) {
                finish();
            } else {
                onBackPressedFn(this);
            }
        } else {
            onBackPressedFn(this);
        }
    }

    /**
     * Requests both WRITE_CALENDAR and READ_CALENDAR under PERMI_CAL_EXPORT; the export continues
     * in onRequestPermissionsResult. If already granted, it syncs immediately. Exceptions are
     * swallowed.
     */
    void checkCalendarPermissionEnabled() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_EXPORT);
            } else {
                callCalendarSync();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_EXPORT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCalendarSync();
                } else {
                    com.alrira.utils.Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
                }
                break;
        }
    }

    /**
     * Asks for confirmation before exporting the My Schedule sessions; an empty or null list shows
     * "No events found." instead.
     */
    private void callCalendarSync() {
        List<AgendaRT> listToExport = mAgendaViewModel.getMyscheduleListToExport();

        if (listToExport != null && listToExport.size() > 0) {
            MyAlertUtils.showConfirmationAlert(this,
                    "Do you want to sync all this events to calendar ?",
                    null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            synceventsToDeviceCalendar(listToExport);
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
        } else {
            Utils.showAlertDialog(this, "No events found.");
        }
    }

    /**
     * Number of sessions written by addToCal during the current sync; reset at the start of each
     * sync.
     */
    int count = 0;

    /**
     * For each session: with no mapping (empty or "0") a new event and mapping are inserted; with
     * a mapping whose event is gone from the calendar a new event is created and the mapping
     * updated; an event still present is skipped. For example, one unmapped, one deleted and one
     * present session give count 2 and the success toast. Exporting only sessions already present
     * gives 0 and the already-added alert.
     */
    void synceventsToDeviceCalendar(List<AgendaRT> listToExport) {
        try {
            count = 0;
            for (int i = 0; i < listToExport.size(); i++) {

                String eventId = dbHandler.getCalendarIdByEventId
                        (listToExport.get(i).KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");

                if (eventId.trim().length() == 0 || eventId.equals("0")) {
                    addToCal(listToExport.get(i), false, dbHandler);
                } else {
                    if (!CalendarUtils.isEventPresentInCalendar(getContentResolver(), eventId, this)) {
                        addToCal(listToExport.get(i), true, dbHandler);
                    }
                }
            }

            if (count > 0) {
                Utils.showToast(this, "Events exported successufully.");
            } else {
                com.alrira.utils.Utils.showAlertDialog(this, "Your personal schedule is already added to your calendar.");
            }

        } catch (Exception e) {
        }

    }

    /**
     * The isUpdate parameter shadows the field of the same name. The date is parsed first, then
     * start and end milliseconds are built, the event is pushed, and the mapping is inserted or
     * updated. count rises only after all of that succeeds.
     */
    void addToCal(AgendaRT session, boolean isUpdate, DatabaseHandler dbHandler) {
        try {
            long currentMills = 0;
            long endMills;
            try {
                // KEY_DATE must look like "Mar 05, 2024" in the default locale. Otherwise parsing
                // fails and the session is not exported.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                Date dt1 = sdf.parse(session.KEY_DATE);

                String endTime = session.KEY_ENDTIME;
                // An end time containing "-" is read as "A-B": A becomes the start time and B the
                // end time, and KEY_STARTTIME is ignored.
                if (endTime.contains("-")) {
                    String scHr = endTime.substring(endTime.indexOf("-") + 1);
                    String secHr = endTime.substring(0, endTime.indexOf("-"));
                    endTime = scHr;

                    Date scHr1 = CalendarUtils.AFterAddingTheTime(dt1, secHr);
                    currentMills = scHr1.getTime();
                } else {
                    Date copyDate = CalendarUtils.AFterAddingTheTime(dt1, session.KEY_STARTTIME.trim());
                    currentMills = copyDate.getTime();
                }

                // Without an end time the event ends at its start time
                endMills = !Utils.checkNUll(endTime)
                        ? CalendarUtils.AFterAddingTheTime(dt1, endTime).getTime() : currentMills;
            } catch (ParseException e) {
                // An unparseable date skips this session without counting it.
                return;
            }

            long eventId = CalendarUtils.pushAppointmentsToCalender(this, getContentResolver(),
                    session.KEY_TITLE,
                    Html.fromHtml(session.KEY_DESC).toString(), session.KEY_LOCATION,
                    currentMills, endMills);
            // An event id of 0 means the calendar insert did not give a usable id, so no mapping
            // is stored and count is not raised.
            if (eventId == 0)
                return;

            if (isUpdate) {
                dbHandler.updateDeviceCalendarByEventId(eventId + "", session.KEY_SESSIONID,
                        TYPE_AGENDA, SelectedEventModel.getConfId());
            } else {
                dbHandler.insertDeviceCalendar(eventId + "", session.KEY_SESSIONID, SelectedEventModel.getConfId(),
                        TYPE_AGENDA, "");
            }

            count++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
