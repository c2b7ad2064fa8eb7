/*
 * Lists the user's meetings for one status at a time through a chain of view-model observers.
 * loadMeetingTypes fills the type list, the type observer settles the status shown and asks for
 * its meetings, and the list observer regroups the result by date in the expandable list. The
 * static selectedType and advKeyword carry the status and search across visits and into every
 * reload. Search, the type picker, and returns from a meeting or new request each start a fresh
 * load. Errors come through a third observer as a network alert, toast or dialog; the
 * meeting-limit label and awaiting-meeting cards are side views driven from here.
 */
package com.alrira.meetings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivity;
import com.alrira.InAppGamificationActivity;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.MeetingCategoryOptions;
import com.alrira.Meetingdetails;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * My meetings (menu 2): one status at a time (Confirmed, Requested, Awaiting Confirmation,
 * Declined, Cancelled, Transferred, with their counts) picked in the type picker, a keyword
 * search, and the meetings of that status grouped by date. A meeting opens Meetingdetails
 * (request code 12); a new meeting request goes through the meeting category / quick setup
 * screens; the availability dialog marks the user's slots. The awaiting-meeting cards of the
 * shared card stack show over the confirmed list.
 */
public class MyMeetingsActivity extends BaseActivity {

    /** The status key of the list shown (a MeetingTypeBO.type). */
    public static String selectedType = "Confirmed";
    /**
     * The search keyword, kept across visits until clearAllvalues or an empty search resets it.
     */
    public static String advKeyword = "";
    /** Set when opened from the points report; Back then returns to it. */
    public static boolean isFromGamification = false;

    /**
     * Request code of Meetingdetails; any result from it reloads the list.
     */
    static final int REQ_MEETING_DETAILS = 12;
    /**
     * Request code of the new-meeting flows; only RESULT_OK reloads.
     */
    static final int REQ_NEW_MEETING = 13;

    /**
     * Parallel lists: one index gives a status key and its label.
     */
    final List<String> tabsTypes = new ArrayList<>();
    final List<String> tabsDispalyNames = new ArrayList<>();
    TextView ftValueView;
    TextView adv;
    View search_close;
    /**
     * Latest meetings from the view model; the adapter regroups it on each refresh.
     */
    final List<MeetingBO> meetingList = new ArrayList<>();
    public MeetingListViewModel meetingListViewModel;

    private ExpandableListView listView;
    private ConfirmedExpandAdapter adapter;
    private TextView nodataText;
    private TextView meetingLimitText;

    /** Drops the search of an earlier visit; callers set selectedType before opening. */
    public static void clearAllvalues() {
        advKeyword = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without logged-in user values or app settings nothing is set up, not even the layout.
        if (UservaluesModel.getLoginUserValues() == null || UservaluesModel.getAppSettings() == null)
            return;
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_meetings);
            String tabName = Utils.getTabDPNameById(2);
            setTitle(tabName != null ? tabName : getString(R.string.my_meetings));

            ((TextView) findViewById(R.id.ft_text)).setText(getString(R.string.status).toUpperCase(Locale.getDefault()));
            ftValueView = findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            adv = findViewById(R.id.adv);
            search_close = findViewById(R.id.search_close);
            nodataText = findViewById(R.id.nodataTextView);
            meetingLimitText = findViewById(R.id.meeting_limit_txt);
            listView = findViewById(R.id.list);
            adapter = new ConfirmedExpandAdapter(this);
            listView.setAdapter(adapter);
            listView.setGroupIndicator(null);
            // Consuming group clicks keeps date groups from collapsing; refresh expands every
            // group.
            listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

            adv.setHint(StringsModel.getValue(StringsModel.search).trim().length() > 0 ? StringsModel.getValue(StringsModel.search) : getString(R.string.search_meetings));
            adv.setText(advKeyword);
            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
            adv.setOnEditorActionListener((v, actionId, event) -> {
                // Either the keyboard's search action or Enter runs the search; other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(adv.getText().toString().trim());
                    return true;
                }
                return false;
            });
            // The close button is restored when a keyword survives from an earlier visit.
            search_close.setVisibility(advKeyword.length() > 0 ? View.VISIBLE : View.GONE);
            search_close.setOnClickListener(v -> search(""));

            findViewById(R.id.typeLayout).setOnClickListener(v -> {
                // The picker opens only after the types have arrived.
                if (tabsDispalyNames.size() > 0)
                    new TypesDialog(this, ftValueView.getText().toString(), new ArrayList<>(tabsDispalyNames), new TypeSelectListener(this)).show();
            });
            TextView newMeeting = findViewById(R.id.newMeetingBtn);
            // Each button label uses the server string when it is not blank, otherwise the local
            // resource.
            newMeeting.setText(StringsModel.getValue(StringsModel.request_meeting).trim().length() > 0 ? StringsModel.getValue(StringsModel.request_meeting) : getString(R.string.new_meeting));
            newMeeting.setOnClickListener(v -> newMeeting());
            TextView availability = findViewById(R.id.availabilityBtn);
            availability.setText(StringsModel.getValue(StringsModel.meeting_avail_title).trim().length() > 0 ? StringsModel.getValue(StringsModel.meeting_avail_title) : getString(R.string.my_availability));
            availability.setOnClickListener(v -> new MeetingAvailabillityDialog(this, "Meetings", null, true, null).show());

            // ViewModelProviders returns the same view model to this activity across configuration
            // changes.
            meetingListViewModel = ViewModelProviders.of(this).get(MeetingListViewModel.class);
            meetingListViewModel.setDependecy(this);
            observe();

            // Start of the load chain: types first, then the type observer requests the meetings.
            meetingListViewModel.loadMeetingTypes();
            checkAndDisplyMeetingLimitLabel(true);

            // Launched with launchFor "MeetingAvailability", the availability dialog opens
            // straight away.
            if ("MeetingAvailability".equals(getIntent().getStringExtra("launchFor")))
                new MeetingAvailabillityDialog(this, "Meetings", null, true, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observe() {
        meetingListViewModel.mTypeObserve.observe(this, types -> {
            tabsTypes.clear();
            tabsDispalyNames.clear();
            for (MeetingTypeBO type : types) {
                tabsTypes.add(type.type);
                tabsDispalyNames.add(type.displayType);
            }
            // Falls back to the first type when the saved status is not offered; e.g. "Declined"
            // with types [Confirmed, Requested] becomes "Confirmed". With no types, the label
            // stays as it was but meetings are still requested for the saved status.
            int pos = tabsTypes.indexOf(selectedType);
            if (pos < 0 && tabsTypes.size() > 0) {
                pos = 0;
                selectedType = tabsTypes.get(0);
            }
            if (pos >= 0)
                ftValueView.setText(tabsDispalyNames.get(pos));
            // Every type update reloads the meetings with the current keyword.
            meetingListViewModel.loadMeetings(selectedType, advKeyword);
        });
        meetingListViewModel.meetingListObserve.observe(this, meetings -> {
            // Replaced, not appended, so a reload never doubles rows.
            meetingList.clear();
            meetingList.addAll(meetings);
            adapter.refresh();
            nodataText.setText(StringsModel.getValue(StringsModel.nodatafound).trim().length() > 0 ? StringsModel.getValue(StringsModel.nodatafound) : getString(R.string.no_meetings));
            nodataText.setVisibility(meetingList.size() == 0 ? View.VISIBLE : View.GONE);
        });
        meetingListViewModel.meetingErrorObserve.observe(this, error -> {
            // Network errors get the offline alert, SHOW_TOAST a toast, and every other type a
            // dialog with the message.
            if (error.errorType == MeetingEvents.NO_NETWORK_ERROR)
                Utils.showNetworkOfFAlert(this);
            else if (error.errorType == MeetingEvents.SHOW_TOAST)
                Utils.showToast(this, error.errorMessage);
            else
                Utils.showAlertDialog(this, error.errorMessage);
        });
    }

    private void search(String keyword) {
        // Stored statically so later reloads, such as after returning from a meeting, keep the
        // same filter.
        advKeyword = keyword;
        adv.setText(keyword);
        search_close.setVisibility(keyword.length() > 0 ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the request so the refreshed list is visible.
        imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        meetingListViewModel.loadMeetings(selectedType, advKeyword);
    }

    /**
     * A new request to many attendees: the category chooser when after-hours meetings are allowed,
     * else the quick setup for meetings during the event. Both come back with request code 13.
     */
    private void newMeeting() {
        // A true result from Utils.checkProfileVisibility stops the request before any screen
        // opens.
        if (Utils.checkProfileVisibility(this))
            return;
        // Only the text "true", in any case, allows after-hours meetings; null or any other value
        // goes to quick setup.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {
            new MeetingCategoryOptions(this, "MyMeetings", "0", REQ_NEW_MEETING).show();
        } else {
            // QuickMeetingSetupDialog reads these statics, so they are set, and earlier selections
            // and search filters cleared, before it starts.
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = "0";
            QuickMeetingSetupDialog.BaseComingFrom = "MyMeetings";
            QuickMeetingSetupDialog.cmgfrm = "MyMeetings";
            QuickMeetingSetupDialog.isGrpMeeting = false;
            QuickMeetingSetupDialog.mSelected.clear();
            AdvancedSearchDialog.clearStaticData();
            startActivityForResult(new Intent(this, QuickMeetingSetupDialog.class), REQ_NEW_MEETING);
        }
    }

    /**
     * The meeting-limit note shows on the Requested list when the event limits requests; refresh
     * asks the server for the current counts first.
     */
    void checkAndDisplyMeetingLimitLabel(boolean refresh) {
        // Hidden unless the event restricts meetings and the Requested list is shown.
        if (!UservaluesModel.getAppSettings().isRestrictMeeting() || !"Requested".equals(selectedType)) {
            meetingLimitText.setVisibility(View.GONE);
            return;
        }
        // Online, the counts are fetched and the method runs again with refresh false, which
        // cannot request again; offline, the label shows whatever counts MeetingUtils binds.
        if (refresh && NetworkCheck.CheckNetwork(this)) {
            LoginMethods.callCheckMeetingAndMessageRestrictions(this, "Meeting", "0", "0", new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    checkAndDisplyMeetingLimitLabel(false);
                }
            });
        } else {
            meetingLimitText.setVisibility(View.VISIBLE);
            MeetingUtils.bindMeetingLimitCount(meetingLimitText);
        }
    }

    /** The awaiting-meeting cards sit over the confirmed list. */
    void enableawatingMeetingsFromCards(boolean isShow) {
        // Only ever shows the cards; a false argument leaves their visibility unchanged.
        View cards = findViewById(R.id.cardslayout);
        if (cards != null && isShow)
            cards.setVisibility(View.VISIBLE);
    }

    void hideawatingMeetingsFromCards(boolean isNavAns) {
        // When swipeStackActions exists it handles the hiding; otherwise the card layout is hidden
        // directly unless isNavAns is true.
        if (swipeStackActions != null) {
            swipeStackActions.swipecardsDisable(isNavAns);
        } else if (findViewById(R.id.cardslayout) != null && !isNavAns) {
            findViewById(R.id.cardslayout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a meeting (its status may have changed) or from a new request: counts and list
        // are loaded again, on the status the new request chose.
        if (requestCode == REQ_MEETING_DETAILS || (requestCode == REQ_NEW_MEETING && resultCode == Activity.RESULT_OK)) {
            // Clearing first removes stale rows while the reload runs; loadMeetingTypes reloads
            // the meetings through the type observer.
            meetingList.clear();
            adapter.refresh();
            meetingListViewModel.loadMeetingTypes();
            checkAndDisplyMeetingLimitLabel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is reset so a later Back behaves normally. Online, the points report is
        // requested again; offline, the report screen starts with CLEAR_TOP, which reuses an
        // instance already in the task.
        if (isFromGamification) {
            isFromGamification = false;
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                GamificationMethods.callGetGamificationReportByPerson(this, false);
            else
                startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            finish();
        }
    }

    /**
     * The meetings of the status shown, grouped under their date (in the server's order). A tap
     * loads the meeting's details and opens them.
     */
    class ConfirmedExpandAdapter extends BaseExpandableListAdapter {
        final MyMeetingsActivity activity;
        private final List<String> dates = new ArrayList<>();
        /**
         * LinkedHashMap keeps dates in the order first met in meetingList; the dates list gives
         * index access to the same keys.
         */
        private final LinkedHashMap<String, List<MeetingBO>> byDate = new LinkedHashMap<>();

        ConfirmedExpandAdapter(MyMeetingsActivity activity) {
            this.activity = activity;
        }

        void refresh() {
            dates.clear();
            byDate.clear();
            for (MeetingBO bo : meetingList) {
                // The display date is used unless Utils.checkNUll flags it, then the converted
                // date, and null becomes an empty-string group; e.g. meetings dated D1, D2, D1
                // give groups D1 with two meetings and D2 with one.
                String date = Utils.checkNUll(bo.getDisplayMeetingDate()) ? bo.getConvertedDate() : bo.getDisplayMeetingDate();
                if (date == null)
                    date = "";
                if (!byDate.containsKey(date)) {
                    byDate.put(date, new ArrayList<MeetingBO>());
                    dates.add(date);
                }
                byDate.get(date).add(bo);
            }
            // Notified before expanding, so expandGroup works on the new group count.
            notifyDataSetChanged();
            for (int i = 0; i < dates.size(); i++)
                listView.expandGroup(i);
        }

        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Looked up through dates so group positions and map keys stay in step.
            return byDate.get(dates.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dates.get(groupPosition);
        }

        @Override
        public MeetingBO getChild(int groupPosition, int childPosition) {
            return byDate.get(dates.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positional ids, so a refresh can change them, matching hasStableIds false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.meeting_date_header, parent, false);
            ((TextView) convertView.findViewById(R.id.dateHeader)).setText(dates.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Rows are reused, so every field below is set on each bind and no value from a
            // previous meeting remains.
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.meeting_row, parent, false);
            final MeetingBO bo = getChild(groupPosition, childPosition);
            TextView name = convertView.findViewById(R.id.personNameView);
            name.setText(bo.getName());
            name.setTypeface(StaticData.typeface_bold);
            TextView company = convertView.findViewById(R.id.companyNameView);
            company.setText(bo.getOrgName());
            company.setVisibility(Utils.checkNUll(bo.getOrgName()) ? View.GONE : View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.subjectText)).setText(bo.getSubject());
            // The timezone-adjusted time wins over the slot; the chosen text is passed through
            // HTML conversion, with null shown as empty.
            String time = !Utils.checkNUll(bo.getDisplayDateTimezone()) ? bo.getDisplayDateTimezone() : bo.getSlot();
            ((TextView) convertView.findViewById(R.id.timeText)).setText(Utils.convertHTMLTEXT(time == null ? "" : time));
            // The preferred meeting point wins over the location, and the view hides when neither
            // has a value.
            String place = !Utils.checkNUll(bo.getPrefferdMeetingPoint()) ? bo.getPrefferdMeetingPoint() : bo.getLocation();
            TextView location = convertView.findViewById(R.id.locationText);
            location.setText(place);
            location.setVisibility(Utils.checkNUll(place) ? View.GONE : View.VISIBLE);
            TextView status = convertView.findViewById(R.id.statusText);
            // Status text and colour come from the same mapping the details screen uses.
            status.setText(com.alrira.fragments.MeetingDetailsFragment.statusTextOf(bo.getmStatus()));
            status.setTextColor(ContextCompat.getColor(activity, com.alrira.fragments.MeetingDetailsFragment.statusColorOf(bo.getmStatus())));
            TextView count = convertView.findViewById(R.id.participantsCount);
            // The participant count shows only for group meetings that carry one.
            if (bo.isIsgroupmeeting() && !Utils.checkNUll(bo.getParticipantsCount())) {
                count.setVisibility(View.VISIBLE);
                count.setText(bo.getParticipantsCount() + " " + activity.getString(R.string.participants).toLowerCase(Locale.getDefault()));
            } else {
                count.setVisibility(View.GONE);
            }
            ImageView photo = convertView.findViewById(R.id.peopleIcon);
            TextView photoLabel = convertView.findViewById(R.id.nophoto_label);
            // A non-blank image URL shows the round photo; otherwise a coloured label with the
            // photo text stands in.
            if (!Utils.checkNUll(bo.getImgUrl()) && bo.getImgUrl().trim().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(activity, bo.getImgUrl(), R.drawable.nophoto, photo);
                photo.setVisibility(View.VISIBLE);
                photoLabel.setVisibility(View.GONE);
            } else {
                photo.setVisibility(View.GONE);
                photoLabel.setVisibility(View.VISIBLE);
                photoLabel.setText(bo.getPhotoTxt());
                Utils.setBackgroundColor(photoLabel);
            }
            // Reset on each bind so a recycled row opens the meeting it now shows.
            convertView.setOnClickListener(v -> openMeeting(bo));
            return convertView;
        }

        private void openMeeting(MeetingBO bo) {
            // Checked first because the details must be fetched before anything opens.
            if (!NetworkCheck.CheckNetwork(activity)) {
                Utils.showNetworkOfFAlert(activity);
                return;
            }
            // Meetingdetails reads these statics, so they are reset for this list before the
            // details request starts.
            Meetingdetails.cmgfrom = 0;
            Meetingdetails.isFromMySchedule = false;
            MeetingMethods.callMobile_GetMeetingDetailsById(activity, bo.getMeetingId(), bo.getCategory(), new ConfirmedMeetingDetailsListener(this));
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
