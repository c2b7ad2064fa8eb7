/*
 * Shows a conference agenda in one of three modes held by AgendaViewModel: by time (option 0), by
 * track (option 1) and the personal schedule (option 3), which is hosted in MYScheduleFragment.
 * Tab buttons, the filter bar, swipe-to-refresh and the advanced search dialog all end in one of
 * two view model calls: a network fetch through loadAgendaFilters, or a cache read through
 * updatecache keyed by the static service-id strings. A single observer on getOriginalAgendaList
 * hides the progress bar, updates the filter label and refreshes the adapter whenever the view
 * model posts a new list. Print, email, calendar export and per-session reminders read either the
 * visible agenda list or the static MYScheduleFragment.mySchedules, depending on the selected
 * option. onCreate must fill the sub-conference id from the intent before it builds the service-id
 * keys, because every cache and timestamp key includes it.
 */
package com.alrira.AgendaInfo;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.BaseActivity;
import com.alrira.InAppGamificationActivity;
import com.alrira.ManagePersonalAgenda;
import com.alrira.MenudrawerSupport;
import com.alrira.MyAccount;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.SubConfListActivity;
import com.alrira.TrackDetails;
import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.ltw.LTWMultiSubConfDialog;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Screen controller for the agenda; it also receives adapter callbacks for filter chips and for
 * clearing the advanced search.
 */
public class AgendaNewActivity extends BaseActivity implements AgendaNewAdapter.AdaptercallBacks{
    /**
     * True while the RecyclerView is dragging or settling. The menu search item, the schedule tab
     * and the filter bar ignore taps while it is set, so a fling cannot start a dialog or a tab
     * switch.
     */
    private boolean isScrolling = false;
    FilterChip filterChip;

    private static final String TAG = "Agenda";
    private Button mySchedule,byTime,byTrack,exportBtn,srchBtn,printBtn,emailBtn,addAgendaBtn,syncPrivateSessionBtn;
    private View filterLay;
    /**
     * ftText is the filter bar caption (date or track), and firstVisibleHeading is the heading
     * pinned over the list that follows the first visible row.
     */
    private TextView ftText,firstVisibleHeading;//f means filter
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager llManager;

    /**
     * Cache keys built once in onCreate from the conference id followed by the sub-conference id.
     * For conference 12 and sub-conference "0" the date sessions key is
     * "GetAllSessionsBySearchBYDate120". Being static, they hold the values of the most recently
     * created instance, and a later sub-conference change does not rebuild them.
     */
    public static String serviceIdDatesByConferenceId, serviceIdTrackByConferenceId, serviceIdSessionsBySearchTrack, serviceIdSessionsBySearchDate;
    /**
     * The two calendar codes serve as permission request codes, so onRequestPermissionsResult can
     * tell whether an export or a reminder toggle was waiting on the grant.
     */
    private final int REQUEST_BYTIME_CODE = 1111,REQUEST_BYTRACK_CODE = 2222,REQUEST_ADDORREMOVE_REMINDER_CODE = 5555,MANAGE_PERSONAL_AGENDA_CODE = 6666,PERMI_CAL_ADDREMINDER = 141,PERMI_CAL_EXPORT = 121;

    public AgendaNewAdapter viewadapter;

    /**
     * Request code used by callers outside this class; onActivityResult accepts it whatever the
     * result code is.
     */
    public static int REQUEST_ADDORREMOVE_REMINDER_CODE_DIALOGUE = 5559;

    AgendaViewModel agendaViewModel;
    TextView ftValueView;
    TimeStampUpdates timeStampUpdates;
    AgendaAdvSearchDialog advDialog;

    TextView helpTextView;
    View helpTextLay, hlpTxtClose;
    public static String updatePrivateSessionStatus = "";
    /**
     * Set once the user closes the help banner, so later tab switches through
     * checkAndVisibleAgendaHelpNotes leave it hidden.
     */
    private boolean isAgendaHelpNotesClosed = false;


    /**
     * Inflates the toolbar menu; the search item is turned into a sub-conference filter only for
     * the LTW build type, and otherwise keeps the state given in the menu XML.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        if(BuildConfig.BUILDTYPE == BuildType.LTW) {
            // Two cases show the filter icon: no sub-conference chosen while any AGENDA
            // sub-conference exists, or a chosen one whose lowercased name contains "techxlr"
            // while the query with the extra "true" argument returns rows. Each check runs a Room
            // query on the calling thread.
            if(SelectedSubconfModel_LTW.getSelSubConfBo()==null &&  JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size()>0) {
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setVisible(true);
            }else if(SelectedSubconfModel_LTW.getSelSubConfBo()!=null &&  SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr") && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA","true"))).size()>0) {
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setVisible(true);
            }
        }
        // Returning true keeps the menu shown even when no item was changed.
        return true;
    }

    /**
     * Opens the sub-conference picker from the toolbar search item, skipped while the list
     * scrolls; the superclass still sees every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.searchButton){
            if(!isScrolling) {
                showTechXLRSubConfs();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filled by showTechXLRSubConfs. When neither of its branches applies, the value from the
     * previous call stays in place, and it is null before any call has filled it.
     */
    ArrayList<SubConfBoRT> techXLRSubConfBos;

    /**
     * Fills techXLRSubConfBos under the same two conditions as onCreateOptionsMenu, then opens
     * LTWMultiSubConfDialog with the current sub-conference id and that list. The callback
     * receives the index of the row the user picked.
     */
    void showTechXLRSubConfs(){
        if(SelectedSubconfModel_LTW.getSelSubConfBo()==null &&  JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size()>0){
            techXLRSubConfBos = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
        }else if(SelectedSubconfModel_LTW.getSelSubConfBo()!=null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr")) {
            if (JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA", "true"))).size() > 0) {
                techXLRSubConfBos = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA", "true")));
            }
        }

        // The picked index reads id and name from the same list that was passed to the dialog, so
        // the list must not be replaced while the dialog is open.
        new LTWMultiSubConfDialog(this, agendaViewModel.getSubConfId(), techXLRSubConfBos, pos -> {
            String subconfId=techXLRSubConfBos.get(pos).subConfId;
            // The new id goes into the static HeaderValuesModel field and into advSrchSelValues;
            // the view model's own getSubConfId value is not changed here.
            HeaderValuesModel.getInstance().SUB_CONF_ID_LTW=techXLRSubConfBos.get(pos).subConfId;
            setTitle(techXLRSubConfBos.get(pos).name);
            if (action_bar_title != null) {
                action_bar_title.setText(techXLRSubConfBos.get(pos).name);
            }
            // Static selections held by the search dialog belong to the old sub-conference, so
            // they are dropped before any reload.
            AgendaAdvSearchDialog.clearStaticData();
            agendaViewModel.advSrchSelValues.setSubConfId(subconfId);

            // Hidden because the list is about to be replaced, and the next scroll event shows it
            // again.
            firstVisibleHeading.setVisibility(View.GONE);
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // The schedule tab reloads through loadData. The other tabs reset the date
                // position to -1 and fetch filters and sessions again, which the list observer
                // then displays.
                if (agendaViewModel.getSelectedOption() == 3)
                    agendaViewModel.loadData();
                else {
                    agendaViewModel.setSelectedDatePosition(-1);
                    loadAgendaFilters();
                }
            } else {
                Utils.showNetworkOfFAlert(AgendaNewActivity.this);
            }
        }).show();
    }
    /**
     * The whole setup runs in one try block. Any exception is printed and sent to Crashlytics, and
     * the screen is left with whatever was built before the failure.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {

            // The view model is scoped to this activity and outlives configuration changes;
            // setActivityInstance hands it this instance so it can call back into the screen.
            agendaViewModel = ViewModelProviders.of(this).get(AgendaViewModel.class);
            agendaViewModel.setActivityInstance(this);
            timeStampUpdates = new TimeStampUpdates();

            // Inflates R.layout.agendanew inside the navigation drawer, so it must run before any
            // findViewById below.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.agendanew);

            // Tab id 3 supplies the default page title and also the label of the time tab when
            // tracks are disabled.
            String pageTitle = Utils.getTabDPNameById(3);

            //check for menu update
            Menu_BO agendaMenu = Utils.checkTabExistsById(3);
            // Reference comparison: the static current menu and the tracked tab name change only
            // when a different Menu_BO object comes back.
            if(Utils.CURRENT_MENU != agendaMenu) {
                TrackDetails.tabName = pageTitle;
                Utils.CURRENT_MENU = agendaMenu;
            }


            // Missing extras fall back to 0 for the clicked position. The selected option is read
            // from the intent for one build type only; the others keep the view model's value.
            if (getIntent() != null) {
                agendaViewModel.setAgendaClickedPositon(getIntent().getIntExtra("position", 0));
                agendaViewModel.setCmgfrm(getIntent().getStringExtra("Cmgfrm"));

                if(BuildConfig.BUILDTYPE == BuildType.CCGKO){
                    agendaViewModel.setSelectedOption(getIntent().getIntExtra("selectedpostion", 0));
                }

                agendaViewModel.setSubConfId(getIntent().getStringExtra("subconfid"));
                agendaViewModel.setPageTitle(getIntent().getStringExtra("pagetitle"));

            }

            // These keys need the sub-conference id set just above, so this block must stay after
            // the intent is read.
            serviceIdSessionsBySearchDate = "GetAllSessionsBySearchBYDate" + UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId();
            serviceIdSessionsBySearchTrack = "GetAllSessionsBySearchBYTrack" + UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId();
            serviceIdDatesByConferenceId = "GetAgendaDatesByConferenceId?conferenceId" + UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId();
            serviceIdTrackByConferenceId = "GetAgendaTracksByConferenceId?conferenceId" + UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId();

            filterChip = new FilterChip(this);

            ftText = ((TextView) findViewById(R.id.ft_text));
            ftText.setText(StringsModel.getValue(StringsModel.adv_date));
            ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
            filterLay = findViewById(R.id.typeLayout);

            new TrackDetails(this, "Agenda");
            // Color.parseColor throws on a malformed preference string, and the outer catch
            // handles that.
            findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));

            printBtn = (Button) findViewById(R.id.print_btn);
            printBtn.setText(StringsModel.getStrings().optString(StringsModel.print_agenda));
            emailBtn = (Button) findViewById(R.id.email_btn);
            emailBtn.setText(StringsModel.getStrings().optString(StringsModel.email_agenda));
            addAgendaBtn = (Button) findViewById(R.id.add_agenda_btn);
            addAgendaBtn.setText(StringsModel.getStrings().optString(StringsModel.add_agenda));
            exportBtn = (Button) findViewById(R.id.export_cal_btn);
            exportBtn.setText(StringsModel.getStrings().optString(StringsModel.export_cal));
            srchBtn = (Button) findViewById(R.id.search_btn);
            srchBtn.setText(StringsModel.getStrings().optString(StringsModel.search_agenda));
            // For one build type, printing is hidden.
            if (BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH){
                printBtn.setVisibility(View.GONE);
            }

            // Export to calendar is offered only on the schedule tab; loadMySchedule shows it
            // again.
            exportBtn.setVisibility(View.GONE);
            srchBtn.setVisibility(View.VISIBLE);
            syncPrivateSessionBtn = (Button) findViewById(R.id.sync_private_session_btn);
            syncPrivateSessionBtn.setVisibility(View.GONE);
            // For one build type with private sessions enabled, a sync button calls
            // AgendaMethods.syncMilkenAgenda and then reloads the current tab through reloadData.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN){
                if(ConfPrefData.getHasPrivateSessions(getApplicationContext())){
                    syncPrivateSessionBtn.setVisibility(View.VISIBLE);
                    syncPrivateSessionBtn.setOnClickListener(view -> {
                        if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
                            Utils.showNetworkOfFAlert(AgendaNewActivity.this);
                        } else {
                            AgendaMethods.syncMilkenAgenda(AgendaNewActivity.this, s -> {
                                reloadData();
                            });
                        }
                    });
                }else{
                    syncPrivateSessionBtn.setVisibility(View.GONE);
                }
            }

            byTime = (Button) findViewById(R.id.bytime);
            byTrack = (Button) findViewById(R.id.bytrack);
            mySchedule = (Button) findViewById(R.id.myschedule);

            byTime.setText(StringsModel.getStrings().optString(StringsModel.by_time));
            byTrack.setText(StringsModel.getStrings().optString(StringsModel.by_track));
            mySchedule.setText(StringsModel.getStrings().optString(StringsModel.my_schedule));
            // The schedule tab always starts unselected; the time and track tab backgrounds follow
            // the selected option further down.
            mySchedule.setBackgroundResource(R.drawable.unselected_right);

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            // llManager is kept in a field because the scroll listener reads the first visible
            // position from it.
            llManager = new MyLinearlayManager(this);
            recyclerView.setLayoutManager(llManager);

            viewadapter = new AgendaNewAdapter(this);
            recyclerView.setAdapter(viewadapter);

            /*preparing views for heading */
            firstVisibleHeading = (TextView) findViewById(R.id.separator);
            // firstVisibleHeading is a pinned heading over the list that the scroll listener fills
            // with the current group label.
            firstVisibleHeading.setTypeface(StaticData.typeface_bold);
            ftValueView = ((TextView) findViewById(R.id.ft_value));
            // One line with a trailing ellipsis keeps long track names from growing the filter
            // bar.
            ftValueView.setMaxLines(1);
            ftValueView.setEllipsize(TextUtils.TruncateAt.END);
            ftValueView.setText(StringsModel.getValue(StringsModel.all));
            ftValueView.setTypeface(StaticData.typeface_bold);

            helpTextLay = findViewById(R.id.help_txt_lay);
            helpTextView = findViewById(R.id.helpTextView);
            hlpTxtClose = findViewById(R.id.hlp_txt_close);

            // With both timezone settings on, the help text is a fixed string resource. Otherwise
            // it is the agenda note from preferences with the session timezone appended on a new
            // line; a note "Bring badge" and timezone "EST" give "Bring badge\nEST". A note that
            // is empty or "NA" is replaced by the timezone alone.
            String helpNotes = UservaluesModel.getAppSettings().isAllowUserTimezoneSelection && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones ? getString(R.string.agenda_timezone_help_txt) :
                    ConfPrefData.getAgendaNote_121(this);
            if (!(UservaluesModel.getAppSettings().isAllowUserTimezoneSelection && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones)){
                String session_timezone = ConfPrefData.getSessionTimezone(this);
                if(session_timezone != null && session_timezone.length() != 0 && !session_timezone.equalsIgnoreCase("NA")){
                    if(helpNotes != null && helpNotes.length() != 0 && !helpNotes.equalsIgnoreCase("NA")){
                        helpNotes+="\n"+session_timezone;
                    } else {
                        helpNotes=session_timezone;
                    }
                }
            }
            // Null, blank or "NA" (in any case) means there is no help text. Closing the banner
            // sets isAgendaHelpNotesClosed, which checkAndVisibleAgendaHelpNotes honours.
            if (helpNotes == null || helpNotes.trim().length() <= 0 || helpNotes.equalsIgnoreCase("NA")) {
                helpTextLay.setVisibility(View.GONE);
            } else {
                helpTextView.setText(Utils.convertHTMLDescriptionsWithoutWhiteSpace(helpNotes.trim(), this, helpTextView));
                helpTextLay.setVisibility(View.VISIBLE);
                hlpTxtClose.setOnClickListener(v -> {
                    helpTextLay.setVisibility(View.GONE);
                    isAgendaHelpNotesClosed = true;
                });
            }
            // Fixed English labels replace the localized strings for one build type.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN){
                emailBtn.setText("Email Full Agenda");
                printBtn.setText("Print Full Agenda");
            }
            if (BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE) {
                addAgendaBtn.setVisibility(View.GONE);
            }
            // Two build types hide the whole action row, which removes print, email, add, export
            // and search at once.
            if (BuildConfig.BUILDTYPE == BuildType.CCGKO || BuildConfig.BUILDTYPE == BuildType.ACADEMICEXCHANGE) {
                findViewById(R.id.layout_actions).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
            }

            // A network fetch happens only when online and when timeDifference returns true for
            // AGENDA_DATA with the key conference id plus sub-conference id. Otherwise the date
            // cache is read. The date keys are used here whatever the selected option is.
            if(NetworkCheck.CheckNetwork(getApplicationContext()) && timeStampUpdates.timeDifference(AgendaNewActivity.this,TimeStampUpdates.AGENDA_DATA,UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId())){
                loadAgendaFilters();
            } else{
                updatecache(serviceIdSessionsBySearchDate,serviceIdDatesByConferenceId);
            }

            // Title priority: the chosen LTW sub-conference name, then the intent page title, then
            // the tab name, then the literal "Agenda".
            if(BuildConfig.BUILDTYPE == BuildType.LTW && SelectedSubconfModel_LTW.getSelSubConfBo() != null){
                setTitle(SelectedSubconfModel_LTW.getSelSubConfBo().name);
            }
            else if (agendaViewModel.getPageTitle() != null) {
                setTitle(agendaViewModel.getPageTitle());
            }
            else if(pageTitle != null) {
                setTitle(pageTitle);
            } else
                setTitle("Agenda");

            // Only option 1 highlights the track tab; every other value, including 0 and 3,
            // highlights the time tab.
            if (agendaViewModel.getSelectedOption() == 1) {
                byTime.setBackgroundResource(R.drawable.unselected_left);
                byTrack.setBackgroundResource(R.drawable.selected_middle);
            } else {
                byTime.setBackgroundResource(R.drawable.selected_left);
                byTrack.setBackgroundResource(R.drawable.unselected_middle);
            }

            // Printing needs KitKat or newer. The schedule tab checks the fragment's static
            // schedule list and the other tabs check the visible agenda list. callPrintAgenda
            // emits either HTML or the literal "fail", and only HTML is printed.
            printBtn.setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (agendaViewModel.getSelectedOption() == 3 && MYScheduleFragment.mySchedules.size() == 0) {
                        Utils.showAlertDialog(AgendaNewActivity.this, StringsModel.getStrings().optString(StringsModel.alert_no_schedule_print));
                    } else if (agendaViewModel.getSelectedOption() != 3 && agendaViewModel.getAgendaListValues().getValue().size() == 0) {
                        Utils.showAlertDialog(AgendaNewActivity.this, StringsModel.getStrings().optString(StringsModel.alert_no_agenda_to_print));
                    } else {
                        agendaViewModel.callPrintAgenda().observe(this, s -> {
                            if (!s.equals("fail"))
                                print(s);
                        });
                    }
                } else
                    Utils.showAlertDialog(AgendaNewActivity.this, StringsModel.getStrings().optString(StringsModel.not_support_print));
            });
            // Email needs the network. On the schedule tab a non-empty personal schedule is
            // required; the other tabs send the full agenda with no size check.
            emailBtn.setOnClickListener(v -> {
                if (!NetworkCheck.CheckNetwork(getApplicationContext()))
                    Utils.showNetworkOfFAlert(AgendaNewActivity.this);
                else
                if (agendaViewModel.getSelectedOption() == 3) {
                    if (MYScheduleFragment.mySchedules.size() > 0) {
                        AgendaMethods.callSendPersonalScheduleAsEmail(AgendaNewActivity.this);
                    } else {
                        Utils.showAlertDialog(AgendaNewActivity.this, StringsModel.getValue(StringsModel.alert_email_schedule_error));
                    }
                } else {
                    AgendaMethods.callSendAgendaAsEmail(AgendaNewActivity.this);
                }
            });

            // The static mySchedulesBo is cleared before ManagePersonalAgenda starts. A RESULT_OK
            // return for MANAGE_PERSONAL_AGENDA_CODE switches to the schedule tab in
            // onActivityResult.
            addAgendaBtn.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    ManagePersonalAgenda.mySchedulesBo = null;
                    startActivityForResult(new Intent(getApplicationContext(), ManagePersonalAgenda.class), MANAGE_PERSONAL_AGENDA_CODE);
                } else {
                    Utils.showNetworkOfFAlert(AgendaNewActivity.this);
                }

            });
            // From Marshmallow on, calendar access is a runtime permission and the export waits
            // for it; on older versions the permission is granted at install, so the sync runs at
            // once.
            exportBtn.setOnClickListener(v -> {
                if (Utils.hasMarshmallow()) {
                    try {
                        checkCalendarPermissionEnabled(PERMI_CAL_EXPORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    callSyncDeviceCalendar();
                }
            });
            // The search dialog always gets a non-null selection object stamped with the current
            // sub-conference id. Its callback replaces the page title only when the returned title
            // is non-empty, then applies the search through advSrcFn.
            srchBtn.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                    if(agendaViewModel.advSrchSelValues == null){
                        agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();
                    }
                    agendaViewModel.advSrchSelValues.setSubConfId(agendaViewModel.getSubConfId());

                    advDialog = new AgendaAdvSearchDialog(this, "", agendaViewModel.advSrchSelValues, (advSrchSelValues, pageTitleFrmSearch) -> {
                        if (pageTitleFrmSearch != null && pageTitleFrmSearch.length() > 0) {
                            agendaViewModel.setPageTitle(pageTitleFrmSearch);
                        }
                        advSrcFn(advSrchSelValues);
                    });
                    advDialog.show();
                } else {
                    Utils.showNetworkOfFAlert(AgendaNewActivity.this);
                }
            });

            // Keeps the pinned heading in step with the first visible row and tracks whether the
            // list is moving.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // The adapter row is shifted down by one to index the agenda list, so a
                        // first visible adapter row of 5 reads list item 4. Index 0 or less, or an
                        // index past the list end, hides the heading.
                        int position = llManager.findFirstVisibleItemPosition() - 1;
                        llManager.getItemCount();
                        if (position <= 0 || agendaViewModel.getAgendaListValues().getValue().size() <= position) {
                            firstVisibleHeading.setVisibility(View.GONE);
                        } else {

                            firstVisibleHeading.setVisibility(View.VISIBLE);
                            // In time mode, date position 0 shows each row's formatted date. Any
                            // other date position shows the session status if present, and
                            // otherwise the hour of the start time.
                            if (agendaViewModel.getSelectedOption() == 0) {

                                if (agendaViewModel.getSelectedDatePosition() == 0) {
                                    firstVisibleHeading.setText(agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate());
                                } else {
                                    if (agendaViewModel.getAgendaListValues().getValue().get(position).getSessionStatus().length() > 0) {

                                        firstVisibleHeading.setText(agendaViewModel.getAgendaListValues().getValue().get(position).getSessionStatus());

                                    } else {
                                        // For one build type, rows without a session status get no
                                        // heading at all.
                                        if(BuildConfig.BUILDTYPE == BuildType.TechConnect) {
                                            firstVisibleHeading.setVisibility(View.GONE);
                                        } else {
                                            // Start time "09:30 AM" splits on the space into "AM"
                                            // and on the colon into "09", giving "09 AM". A time
                                            // with no space such as "14:00" gives "14 " with an
                                            // empty suffix.
                                            String headingTime = agendaViewModel.getAgendaListValues().getValue().get(position).getStartTime().trim();
                                            String amPmString = "";
                                            if (headingTime.contains(" "))
                                                amPmString = headingTime.split(" ")[1].trim();

                                            String timeHour = headingTime.split(":")[0].trim();
                                            firstVisibleHeading.setText(timeHour + " " + amPmString);
                                        }
                                    }
                                }

                            } else if (agendaViewModel.getSelectedOption() == 1) {
                                // Track mode groups rows by date, and any other option uses the
                                // level name.
                                firstVisibleHeading.setText(agendaViewModel.getAgendaListValues().getValue().get(position).getFormatedDate());
                            } else {
                                firstVisibleHeading.setText(agendaViewModel.getAgendaListValues().getValue().get(position).getLevelName());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Both dragging and settling count as scrolling; only the idle state clears
                    // the flag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isScrolling = false;
                    } else {
                        isScrolling = true;
                    }
                }
            });

            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setEnabled(true);
            // The refresh spinner is stopped at once; loadAgendaFilters shows its own progress bar
            // and the list observer hides it.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

                reloadData();
            });

            // Switching to the time tab does nothing if it is already selected. Otherwise it drops
            // any advanced search, sets the date position to -1, hides the schedule container,
            // restores the date caption and "all" value, and loads by the AGENDA_DATA timestamp
            // rule or from the date cache.
            byTime.setOnClickListener(v -> {

                if (agendaViewModel.getSelectedOption() != 0) {
                    agendaViewModel.setSelectedDatePosition(-1);

                    recyclerView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    findViewById(R.id.myscheduleContainer).setVisibility(View.GONE);

                    byTime.setBackgroundResource(R.drawable.selected_left);
                    byTrack.setBackgroundResource(R.drawable.unselected_middle);
                    mySchedule.setBackgroundResource(R.drawable.unselected_right);
                    agendaViewModel.setSelectedOption(0);
                    // A fresh selection object discards the previous tab's filters; the
                    // sub-conference id is not stamped on it here.
                    agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();


                    firstVisibleHeading.setVisibility(View.GONE);
                    exportBtn.setVisibility(View.GONE);
                    srchBtn.setVisibility(View.VISIBLE);

                    filterLay.setVisibility(View.VISIBLE);

                    findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);

                    ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_date));
                    if(BuildConfig.BUILDTYPE == BuildType.MILKEN && ConfPrefData.getHasPrivateSessions(getApplicationContext())) {
                        syncPrivateSessionBtn.setVisibility(View.VISIBLE);
                    }
                    ftValueView.setText(StringsModel.getValue(StringsModel.all));

                    if(NetworkCheck.CheckNetwork(getApplicationContext()) && timeStampUpdates.timeDifference(v.getContext(),TimeStampUpdates.AGENDA_DATA,UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId())){
                        loadAgendaFilters();
                    } else {
                        updatecache(serviceIdSessionsBySearchDate,serviceIdDatesByConferenceId);
                    }
                    // Shows the help banner again after the schedule tab hid it, unless the user
                    // closed it.
                    checkAndVisibleAgendaHelpNotes();
                }
            });

            // Switching to the track tab mirrors the time tab but starts at date position 0. It
            // uses the AGENDA_TRACK timestamp key and the track cache keys.
            byTrack.setOnClickListener(v -> {

                if (agendaViewModel.getSelectedOption() != 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.myscheduleContainer).setVisibility(View.GONE);

                    byTime.setBackgroundResource(R.drawable.unselected_left);
                    byTrack.setBackgroundResource(R.drawable.selected_middle);
                    mySchedule.setBackgroundResource(R.drawable.unselected_right);
                    mSwipeRefreshLayout.setEnabled(true);
                    agendaViewModel.setSelectedOption(1);
                    agendaViewModel.setSelectedDatePosition(0);
                    agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();

                    firstVisibleHeading.setVisibility(View.GONE);
                    exportBtn.setVisibility(View.GONE);
                    srchBtn.setVisibility(View.VISIBLE);
                    filterLay.setVisibility(View.VISIBLE);
                    findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_track));
                    if(BuildConfig.BUILDTYPE == BuildType.MILKEN && ConfPrefData.getHasPrivateSessions(getApplicationContext())) {
                        syncPrivateSessionBtn.setVisibility(View.VISIBLE);
                    }
                    ftValueView.setText(StringsModel.getValue(StringsModel.all));

                    if(NetworkCheck.CheckNetwork(getApplicationContext()) && timeStampUpdates.timeDifference(v.getContext(),TimeStampUpdates.AGENDA_TRACK,UservaluesModel.getLoginUserValues().getFkConferenceId()+agendaViewModel.getSubConfId())){
                        loadAgendaFilters();
                    } else{
                        updatecache(serviceIdSessionsBySearchTrack,serviceIdTrackByConferenceId);
                    }
                    checkAndVisibleAgendaHelpNotes();
                }

            });
            // Advanced search values are reset on every tap, even when the schedule tab is already
            // shown; the switch itself runs only from another tab.
            mySchedule.setOnClickListener(v -> {
                if (!isScrolling) {

                    agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();
                    agendaViewModel.advSrchSelValues.setSubConfId(agendaViewModel.getSubConfId());

                    if (agendaViewModel.getSelectedOption() != 3) {
                        loadMySchedule();
                        syncPrivateSessionBtn.setVisibility(View.GONE);
                        if (helpTextLay.getVisibility() == View.VISIBLE)
                            helpTextLay.setVisibility(View.GONE);
                    }
                }

            });

            // Without tracks only the time tab is shown, labelled with the tab name
            if (!UservaluesModel.getAppSettings().isAgendaTracksEnabled()) {
                // With tracks off only this tab remains, and it takes the tab name as its label.
                byTime.setText(pageTitle);
                byTrack.setVisibility(View.GONE);
            }
            // Opens the filter picker with the current choice pre-selected. In track mode the
            // selected track id is looked up in getNewDate and the label at the same index of
            // getDpDate is shown, so both lists must stay index-aligned. With ids ["t1","t2"],
            // labels ["Keynotes","Workshops"] and selection "t2", the picker starts on
            // "Workshops".
            filterLay.setOnClickListener(v -> {
                if (!isScrolling) {
                    TypesDialog showDates = new TypesDialog(AgendaNewActivity.this,
                            agendaViewModel.getSelectedOption() == 1 && (agendaViewModel.getNewDate().getValue().indexOf(agendaViewModel.advSrchSelValues.getSelTrackId())) >= 0 ? agendaViewModel.getDpDate().getValue().get(agendaViewModel.getNewDate().getValue().indexOf(agendaViewModel.advSrchSelValues.getSelTrackId())) : ftValueView.getText().toString(),
                            agendaViewModel.getDpDate().getValue(), new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {
                            try {
                                agendaViewModel.setSelectedDatePosition(pos);
                                // Position 0 drops all advanced search values before filtering.
                                if (pos == 0)
                                    agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();

                                // The view model filters first; the caption is then set from the
                                // label list at the same position.
                                agendaViewModel.filterAccordingSelection(pos);
                                if (agendaViewModel.getSelectedOption() == 0) {

                                    ftValueView.setText(Utils.convertHTMLTEXT(agendaViewModel.getDpDate().getValue().get(pos)));
                                } else if (agendaViewModel.getSelectedOption() == 1) {

                                    // In track mode the chosen track id is kept in the search
                                    // values so the picker and advSrcFn can find it again.
                                    agendaViewModel.advSrchSelValues.setSelTrackId(agendaViewModel.getNewDate().getValue().get(pos));
                                    ftValueView.setText(Utils.convertHTMLTEXT(agendaViewModel.getDpDate().getValue().get(pos)));
                                } else {
                                    Utils.showNetworkOfFAlert(AgendaNewActivity.this);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    showDates.show();
                }
            });

            // When cards are displayed, closing the card stack turns off the swipe-stack touch
            // handler.
            if (ConfPrefData.isDisplayCards(AgendaNewActivity.this)) {
                StacksCardViewModel model = ViewModelProviders.of(AgendaNewActivity.this).get(StacksCardViewModel.class);
                if (model != null)
                    model.isCloseCardLayout.observe(this, aBoolean -> {
                        if (aBoolean && swipeStackActions != null)
                            swipeStackActions.ontouchStackListDisable();
                    });
            }

            // Central list observer. Every fetch or cache read ends here: it hides the progress
            // bar, sets the filter caption and bar visibility, and refreshes the adapter or falls
            // back to past items.
            agendaViewModel.getOriginalAgendaList().observe(this, agenda_bos -> {
                Utils.showProgessBar(this, false);

                // The first ten characters of the server date-time are compared with the filter id
                // at the selected date position. The caption switches to that label only when the
                // id contains today's date.
                String todayDate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);

                if (agendaViewModel.getNewDate().getValue()!=null && agendaViewModel.getNewDate().getValue().size() > 0 &&
                        agendaViewModel.getNewDate().getValue().get(agendaViewModel.getSelectedDatePosition()).contains(todayDate)) {

                    ftValueView.setText(Utils.convertHTMLTEXT(agendaViewModel.getDpDate().getValue().get(agendaViewModel.getSelectedDatePosition())));
                }

                // An empty date or track list hides the filter bar; a null list leaves it visible.
                if (agendaViewModel.getNewDate().getValue()!=null && agendaViewModel.getNewDate().getValue().size() == 0)
                    filterLay.setVisibility(View.GONE);
                else
                    filterLay.setVisibility(View.VISIBLE);

                // When the new list is empty and past items exist, pastitemsUpdate is asked to
                // supply the rows. Only when both are empty is pull-to-refresh turned off and the
                // empty list shown.
                if (agenda_bos != null && agenda_bos.size() > 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                    viewadapter.updateList();
                } else {
                    if(agendaViewModel.getAgendapastListValues().getValue()!=null && agendaViewModel.getAgendapastListValues().getValue().size()>0) {
                        agendaViewModel.pastitemsUpdate();
                    }
                    else {
                        mSwipeRefreshLayout.setEnabled(false);
                        viewadapter.updateList();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * In time mode with past items loaded, a refresh only calls pastitemsUpdate and keeps the
     * current filters. In every other case filters, caption and date position are reset and
     * everything is fetched again.
     */
    private void reloadData() {
        if(agendaViewModel.getSelectedOption() == 0){
            if(agendaViewModel.getAgendapastListValues().getValue()!=null && agendaViewModel.getAgendapastListValues().getValue().size()>0) {
                agendaViewModel.pastitemsUpdate();
            }
            else {
                agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();
                ftValueView.setText(StringsModel.getValue(StringsModel.all));
                agendaViewModel.setSelectedDatePosition(-1);
                loadAgendaFilters();
            }
        } else{
            agendaViewModel.advSrchSelValues = new AgendaAdvSrchSelValues_BO();
            ftValueView.setText(StringsModel.getValue(StringsModel.all));
            agendaViewModel.setSelectedDatePosition(-1);
            loadAgendaFilters();
        }
    }

    /**
     * Builds the same help text as onCreate and shows the banner when there is text. It never
     * hides the banner and does nothing after the user has closed it.
     */
    private void checkAndVisibleAgendaHelpNotes() {
        if (!isAgendaHelpNotesClosed) {
            String helpNotes = UservaluesModel.getAppSettings().isAllowUserTimezoneSelection && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones ? getString(R.string.agenda_timezone_help_txt) :
                    ConfPrefData.getAgendaNote_121(this);
            if (!(UservaluesModel.getAppSettings().isAllowUserTimezoneSelection && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones)){
                String session_timezone = ConfPrefData.getSessionTimezone(this);
                if(session_timezone != null && session_timezone.length() != 0 && !session_timezone.equalsIgnoreCase("NA")){
                    if(helpNotes != null &&helpNotes.length() != 0 && !helpNotes.equalsIgnoreCase("NA")){
                        helpNotes+="\n"+session_timezone;
                    } else {
                        helpNotes=session_timezone;
                    }
                }
            }
            if (helpNotes != null && helpNotes.trim().length() > 0 && !helpNotes.trim().equalsIgnoreCase("NA")) {
                helpTextLay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the progress bar, which the getOriginalAgendaList observer hides. The false argument
     * separates this path from the true passed by advSrcFn after a sub-conference change.
     */
    void loadAgendaFilters() {
        Utils.showProgessBar(this, true);
        agendaViewModel.getAgendaDatesByConferenceId(false);
    }

    /**
     * First key names the cached session list and the second names the cached date or track list.
     */
    private void updatecache(String sessionsCache,String cacheUpdate){
        agendaViewModel.cacheObjectGeneratedBYDAte(sessionsCache, cacheUpdate);
    }

    //switches to the personal schedule tab
    void loadMySchedule() {
        // Pull-to-refresh and the pinned heading are off on the schedule tab, because the fragment
        // owns that list.
        mSwipeRefreshLayout.setEnabled(false);
        firstVisibleHeading.setVisibility(View.GONE);

        agendaViewModel.setSelectedOption(3);
        byTime.setBackgroundResource(R.drawable.unselected_left);
        byTrack.setBackgroundResource(R.drawable.unselected_middle);
        mySchedule.setBackgroundResource(R.drawable.selected_right);

        exportBtn.setVisibility(View.VISIBLE);
        srchBtn.setVisibility(View.GONE);
        filterLay.setVisibility(View.GONE);
        findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);

        findViewById(R.id.myscheduleContainer).setVisibility(View.VISIBLE);
        // The static fragment adapter is cleared, and any fragment with the tag is removed before
        // a new one is added in the same transaction. This leaves one schedule fragment in the
        // container even after repeated calls.
        MYScheduleFragment.myScheduleAdapter = null;
        MYScheduleFragment myScheduleFragment = (MYScheduleFragment) getSupportFragmentManager().findFragmentByTag("MyscheduleFragmentTAG");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (myScheduleFragment != null) {
            fragmentTransaction.remove(myScheduleFragment);
        }
        fragmentTransaction.add(R.id.myscheduleContainer, new MYScheduleFragment(), "MyscheduleFragmentTAG");
        fragmentTransaction.addToBackStack("MyscheduleFragmentTAG");
        fragmentTransaction.commit();
    }

    /**
     * Operator precedence groups this as (by-time or by-track code with RESULT_OK) or the dialog
     * code with any result. The cached session is refreshed only if the details dialog set its
     * static updateposition flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_BYTIME_CODE || requestCode == REQUEST_BYTRACK_CODE) && resultCode == Activity.RESULT_OK || requestCode==REQUEST_ADDORREMOVE_REMINDER_CODE_DIALOGUE) {
            if (AgendaDetailsDialog.updateposition) {
                AgendaDetailsDialog.updateposition = false;
                updateAddSheldue();
            }
        }
        // Return back from personal agenda
        else if (requestCode == MANAGE_PERSONAL_AGENDA_CODE && resultCode == Activity.RESULT_OK) {
            loadMySchedule();
        }
        // The flag is cleared on every result so a stale value cannot trigger a later refresh.
        AgendaDetailsDialog.updateposition = false;
    }

    /**
     * Patches the cached session at agendaClickedPositon under the current mode's session key. It
     * calls the other mode's timestamp setter with null, reloads the current mode from cache and
     * touches the schedule timestamp. For conference 12 and user 7 that schedule key is
     * "12&personId=7".
     */
    private void updateAddSheldue() {
        try {
            if (agendaViewModel.getSelectedOption() == 0) {
                agendaViewModel.updatecachedata(agendaViewModel.getAgendaListValues().getValue().get(agendaViewModel.getAgendaClickedPositon()).getPkNewsAndEventsId(), serviceIdSessionsBySearchDate);
                timeStampUpdates.setAgendatrack(this, null, UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                updatecache(serviceIdSessionsBySearchDate, serviceIdDatesByConferenceId);
            } else if (agendaViewModel.getSelectedOption() == 1) {
                timeStampUpdates.setAgendaDate(this, null, UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                agendaViewModel.updatecachedata(agendaViewModel.getAgendaListValues().getValue().get(agendaViewModel.getAgendaClickedPositon()).getPkNewsAndEventsId(),serviceIdSessionsBySearchTrack);
                updatecache(serviceIdSessionsBySearchTrack,serviceIdTrackByConferenceId);
            }
            timeStampUpdates.setAgendaSchedule(this, null, UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter when a filter chip changes; the view model reloads with its current
     * search values.
     */
    @Override
    public void filterchipcallback() {
        agendaViewModel.loadData();
    }

    /**
     * A null argument makes advSrcFn clear the advanced search.
     */
    @Override
    public void ClearFilterCallback() {
        advSrcFn(null);
    }

    /**
     * Null clears the search, keeps the sub-conference id, and reloads the time or track tab from
     * its cache; the schedule tab gets no reload. A non-null value is stored, the track caption is
     * updated, and the search runs online.
     */
    private void advSrcFn(AgendaAdvSrchSelValues_BO advSrcValues){
        if(advSrcValues == null){
            agendaViewModel.clearAdvancedSearchValues();
            agendaViewModel.advSrchSelValues.setSubConfId(agendaViewModel.getSubConfId());
            if (agendaViewModel.getSelectedOption() == 0) {
                updatecache(serviceIdSessionsBySearchDate, serviceIdDatesByConferenceId);
            } else if (agendaViewModel.getSelectedOption() == 1) {
                updatecache(serviceIdSessionsBySearchTrack, serviceIdTrackByConferenceId);
            }
        }else{
            agendaViewModel.advSrchSelValues = advSrcValues;

            if(agendaViewModel.getSelectedOption() == 1){
                // An empty track id means no track filter, so the caption returns to "all". A
                // track id missing from getNewDate leaves the caption unchanged.
                if(agendaViewModel.advSrchSelValues.getSelTrackId().length() ==0) {
                    ftValueView.setText(StringsModel.getValue(StringsModel.all));
                }else if(agendaViewModel.getDpDate().getValue().size()>0 && agendaViewModel.getNewDate().getValue().indexOf(agendaViewModel.advSrchSelValues.getSelTrackId())>=0) {
                    ftValueView.setText(Utils.convertHTMLTEXT(agendaViewModel.getDpDate().getValue().get(agendaViewModel.getNewDate().getValue().indexOf(agendaViewModel.advSrchSelValues.getSelTrackId()))));
                }
            }

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // When sub-conferences are enabled and agenda sub-conferences exist, a different
                // id from the search switches the screen to it and refetches tracks in track mode.
                // Otherwise the id is forced to "0".
                if(UservaluesModel.getAppSettings().isSubConfEnabled() && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA"))).size()>0) {
                    if(!agendaViewModel.getSubConfId().equalsIgnoreCase(agendaViewModel.advSrchSelValues.getSubConfId())){
                        agendaViewModel.setSubConfId(agendaViewModel.advSrchSelValues.getSubConfId());
                        AgendaAdvSearchDialog.clearStaticData();

                        if(findViewById(R.id.action_bar_title1)!=null) {
                            ((TextView) findViewById(R.id.action_bar_title1)).setText(agendaViewModel.getPageTitle());
                        }
                        setTitle(agendaViewModel.getPageTitle());
                        if (agendaViewModel.getSelectedOption() == 1) {
                            agendaViewModel.getAgendaDatesByConferenceId(true);
                        }
                    }
                }else{
                    agendaViewModel.setSubConfId("0");
                }
                // The flag marks the values as an advanced search before the view model sends the
                // search request.
                agendaViewModel.advSrchSelValues.setIsadvSearch(true);
                agendaViewModel.callGetAllSessionsBySearch_V2();
            } else {
                Utils.showNetworkOfFAlert(AgendaNewActivity.this);
            }
        }
    }

    /**
     * Only WRITE_CALENDAR is checked, but both calendar permissions are requested. The type
     * becomes the request code, so the same action runs at once when granted or later from
     * onRequestPermissionsResult.
     */
    void checkCalendarPermissionEnabled(int type) {
        try {
            if (ContextCompat.checkSelfPermission(AgendaNewActivity.this, permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AgendaNewActivity.this, new String[]{permission.WRITE_CALENDAR, permission.READ_CALENDAR}, type);
            } else {

                if (type == PERMI_CAL_EXPORT) {
                    callSyncDeviceCalendar();
                } else if (type == PERMI_CAL_ADDREMINDER) {
                    showAlerttForReminderAddorRemove();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first result, WRITE_CALENDAR as the first requested permission, is checked. A
     * denial leaves the user with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == PERMI_CAL_EXPORT) {
                    callSyncDeviceCalendar();
                } else if (requestCode == PERMI_CAL_ADDREMINDER) {
                    showAlerttForReminderAddorRemove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the fragment's static schedule list to the device calendar, or warns when that list is
     * empty.
     */
    void callSyncDeviceCalendar() {
        if (MYScheduleFragment.mySchedules.size() > 0) {
            new AddOrRemoveCalUtils(this).syncMyschedule(MYScheduleFragment.mySchedules);
        } else {
            Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_schedule_sync));
        }
    }
     /*
     Adds or removes the reminder for the clicked session
      */

    void showAlerttForReminderAddorRemove() {
        // The clicked session is read twice at agendaClickedPositon from the current list, once
        // for its id and once for the item. That position must still point to the same row when
        // permission is granted later.
        new AddOrRemoveCalUtils(this, agendaViewModel.getAgendaListValues().getValue().get(agendaViewModel.getAgendaClickedPositon()).getPkNewsAndEventsId(), "Agenda", true).removeReminderIfExistsElseAdd(agendaViewModel.getAgendaListValues().getValue().get(agendaViewModel.getAgendaClickedPositon()));
    }

    /**
     * Navigation on back depends on the Cmgfrm extra, and the superclass back handling is never
     * called. "myaccount" returns to MyAccount on top of the task. "Gamification" fetches the
     * report when online or opens InAppGamificationActivity offline, and finishes in both cases.
     * "subconflist" sets a static flag and opens the list without finishing; any other value uses
     * the shared first-level handler.
     */
    @Override
    public void onBackPressed() {

        try {
            Intent intent;
            if (agendaViewModel.getCmgfrm().equalsIgnoreCase("myaccount")) {
                intent = new Intent(getApplicationContext(), MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (agendaViewModel.getCmgfrm().equalsIgnoreCase("Gamification")) {

                if(NetworkCheck.CheckNetwork(getApplicationContext())){
                    GamificationMethods.callGetGamificationReportByPerson(this, false);
                }else{
                    intent = new Intent(getApplicationContext(), InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                finish();

            }else if(agendaViewModel.getCmgfrm().equalsIgnoreCase("subconflist")){
                SubConfListActivity.COMING_FOR="AGENDA";
                intent = new Intent(getApplicationContext(), SubConfListActivity.class);
                startActivity(intent);
            }
            else {
                Utils.onBackPressedFromFirstLevelScreens(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the HTML in an off-screen WebView and prints only after onPageFinished, since the
     * print adapter captures what the WebView has rendered. Returning false from
     * shouldOverrideUrlLoading keeps any navigation inside this WebView.
     */
    void print(final String html) {

        WebView webView = new WebView(this);
        webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                createPrintJob(view);
            }
        });
        // A null base URL loads the HTML with no origin, so relative links in it do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    /**
     * The job name is the app name joined without a space to "Print Schedule" or "Agenda", so an
     * app named "Conf" prints as "ConfAgenda". Default print attributes let the system dialog
     * choose paper and layout.
     */
    private void createPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        if (agendaViewModel.getSelectedOption() == 3) {
            printManager.print(getResources().getString(R.string.app_name) + "Print Schedule", printAdapter, new PrintAttributes.Builder().build());
        } else {
            printManager.print(getResources().getString(R.string.app_name) + "Agenda", printAdapter, new PrintAttributes.Builder().build());
        }
    }

}
