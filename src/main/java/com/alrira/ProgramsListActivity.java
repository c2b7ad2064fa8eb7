/*
 * Lists the programs of the current conference for the logged-in user, filtered by a date picked
 * from a server-supplied list and by advanced-search fields. onCreate first asks
 * ProgramMethods.callProgramDates for the dates and only then runs callGetPrograms, which refills
 * the shared programs list from Program/GetProgramsByUserId and refreshes ProgramsAdapter. The
 * date picker, advanced search, keyword field, swipe refresh, onSuccess and a raised hasDataChange
 * seen in onResume all end in callGetPrograms. A row's options button records its program in
 * selProgram, which callRSVP and the calendar toggle read later, with a permission prompt in
 * between when WRITE_CALENDAR is not granted.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramAdvSearchDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;
import com.google.gson.Gson;

import android.net.Uri;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * The programs of the event for the logged-in user: a date filter, keyword and advanced search
 * (ProgramAdvSearchDialog), and a row per program that opens its details; the row's options
 * change the answer to the invitation, open the RSVP form or add the program to the device
 * calendar. Screens that change a program raise hasDataChange, and the list reloads when it shows
 * again.
 */
public class ProgramsListActivity extends BaseActivity implements ProgramOptionsListener {

    /**
     * Static so other screens can raise it without a reference to this one; it is shared by every
     * instance of this screen.
     */
    public static boolean hasDataChange = false;
    /**
     * Request code matched in onRequestPermissionsResult to resume the calendar toggle.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131;

    private ListView listView;
    private TextView ftValueView;
    private EditText keywordEdit;
    private View noDataLay;
    private TextView noDataTxt;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Final and refilled in place, so the adapter always reads the same list; list positions index
     * it directly.
     */
    private final ArrayList<Program_BO> programs = new ArrayList<>();
    /**
     * dates holds the values sent to the server and displayDates the labels shown; selDatePos,
     * chosen from displayDates, indexes dates, so the two are paired by position.
     */
    private ArrayList<String> dates = new ArrayList<>(), displayDates = new ArrayList<>();
    /**
     * 0 picks the first entry of dates once they are loaded.
     */
    private int selDatePos = 0;
    /**
     * Never null: the dialog callback swaps a null answer for a fresh object, and the keyword
     * field writes into it.
     */
    private ProgramAdvSrchSelValues_BO advSrchSelValues = new ProgramAdvSrchSelValues_BO();
    /**
     * Set when a row's options button is tapped and read later by callRSVP and
     * callAddOrRemoveCalendar, possibly after a permission prompt.
     */
    private Program_BO selProgram;
    private ProgramsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.presentations_lay);
        // The title comes from the current menu's display name when one exists.
        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null) {
            setTitle(Utils.CURRENT_MENU.getDpName());
        } else {
            setTitle(StringsModel.getValue(StringsModel.program_details));
        }
        new TrackDetails(this, "Programs");

        listView = findViewById(R.id.list);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        noDataLay = findViewById(R.id.nodataLayout);
        noDataTxt = findViewById(R.id.nodataTextView);
        noDataTxt.setText(StringsModel.getValue(StringsModel.nodatafound));
        ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.adv_date));
        ftValueView = findViewById(R.id.ft_value);
        ftValueView.setText(StringsModel.getValue(StringsModel.all));
        ((TextView) findViewById(R.id.advsearchView)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
        keywordEdit = findViewById(R.id.searchkeyword);
        keywordEdit.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));

        adapter = new ProgramsAdapter();
        listView.setAdapter(adapter);

        findViewById(R.id.typeLayout).setOnClickListener(v -> {
            // Before the dates arrive the list is empty and tapping the filter does nothing.
            if (displayDates.size() > 0) {
                new TypesDialog(this, ftValueView.getText().toString(), displayDates, pos -> {
                    selDatePos = pos;
                    ftValueView.setText(displayDates.get(pos));
                    callGetPrograms();
                }).show();
            }
        });
        findViewById(R.id.advsearchView).setOnClickListener(v ->
                new ProgramAdvSearchDialog(this, advSrchSelValues, values -> {
                    // Clearing the search hands back null: the list goes back to all programs.
                    advSrchSelValues = values != null ? values : new ProgramAdvSrchSelValues_BO();
                    callGetPrograms();
                }).show());
        keywordEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // IME_NULL covers the Enter key of a hardware keyboard as well as the soft keyboard's
            // search action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                // Stored in advSrchSelValues, so the keyword is also sent on every later reload
                // and with the advanced-search fields.
                advSrchSelValues.setAdvKeyword(keywordEdit.getText().toString().trim());
                callGetPrograms();
                return true;
            }
            return false;
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; callGetPrograms shows its own progress bar instead.
            swipeRefreshLayout.setRefreshing(false);
            callGetPrograms();
        });
        listView.setOnItemClickListener((parent, view, position, id) ->
                ProgramMethods.callGetProgramDetailsByUserId(this, programs.get(position).getProgramId()));

        // Dates first: the list is asked for once they are known.
        ProgramMethods.callProgramDates(this, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> dateList, ArrayList<String> displayDateList) {
                dates = dateList;
                displayDates = displayDateList;
                callGetPrograms();
            }

            @Override
            public void onError(String error) {
            }
        });
        // Cleared after the first requests start, so a flag left by another screen does not make
        // onResume start a second load before the dates arrive.
        hasDataChange = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasDataChange) {
            // Cleared before the reload so one change causes one reload.
            hasDataChange = false;
            callGetPrograms();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    void callGetPrograms() {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        Utils.showProgessBar(this, true);
        // A builder with only query parameters renders as "?conferenceId=…&userId=…",
        // percent-encoded, which is appended straight to the path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("userId", UservaluesModel.getLoginUserValues().getUserId());
        // Before the dates load, or when the index is past the end, an empty date is sent: with 3
        // dates and selDatePos 3 the value is "".
        builder.appendQueryParameter("date", dates.size() > selDatePos ? dates.get(selDatePos) : "");
        builder.appendQueryParameter("categoryId", advSrchSelValues.getSelCategoryId());
        builder.appendQueryParameter("member", advSrchSelValues.getAdvMember());
        builder.appendQueryParameter("host", advSrchSelValues.getAdvHost());
        builder.appendQueryParameter("location", advSrchSelValues.getAdvLocation());
        builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
        RESTServiceCall.callGETMethod(this, "Program/GetProgramsByUserId" + builder.toString(), null, (error, json) -> {
            Utils.showProgessBar(this, false);
            // On error the previous rows stay on screen.
            if (error != null) {
                Utils.showAlertDialog(this, error);
                return;
            }
            // Cleared on every non-error reply, so a reply without Programs shows an empty list
            // and the no-data layout.
            programs.clear();
            if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Programs");
                if (array != null) {
                    Gson gson = new Gson();
                    for (int i = 0; i < array.length(); i++) {
                        // Entries that are not JSON objects are skipped.
                        if (array.optJSONObject(i) != null) {
                            Program_BO bo = gson.fromJson(array.optJSONObject(i).toString(), Program_BO.class);
                            // As in the details: the answer goes with the member's invitation.
                            bo.setInvitationId(bo.getMemberInvitationId());
                            programs.add(bo);
                        }
                    }
                }
            }
            noDataLay.setVisibility(programs.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
    }

    // ProgramOptionsListener, for the options of a row
    @Override
    public void callRSVP() {
        // The program and origin go to RSVPActivity through its static fields; hasDataChange makes
        // this list reload when it shows again.
        RSVPActivity.program_BO = selProgram;
        RSVPActivity.comingFrom = "list";
        hasDataChange = true;
        startActivity(new Intent(this, RSVPActivity.class));
    }

    @Override
    public void onCalendar() {
        // When Utils.hasMarshmallow is true and write access is missing, both calendar permissions
        // are requested and the toggle waits for onRequestPermissionsResult; otherwise it runs
        // now.
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDCALENDAR);
        } else {
            callAddOrRemoveCalendar();
        }
    }

    @Override
    public void onSuccess(String message) {
        // Any successful row option reloads the whole list.
        callGetPrograms();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMI_CAL_ADDCALENDAR) {
            // Only the first result, WRITE_CALENDAR, decides whether the toggle runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callAddOrRemoveCalendar();
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CALENDAR);
            }
        }
    }

    /**
     * Same toggle as the program details: the entry is removed when it exists, else added.
     */
    void callAddOrRemoveCalendar() {
        try {
            AddOrRemoveCalUtils calUtils = new AddOrRemoveCalUtils(this, selProgram.getProgramId(), AddOrRemoveCalUtils.PROGRAM, true);
            if (calUtils.isEventExists()) {
                calUtils.removeFromCalendar();
            } else {
                // The start date goes through MyDateUtils.changeDateFormatwithOutSeconds and is
                // then parsed as MM/dd/yyyy; a ParseException ends in the catch below.
                calUtils.addOrUpdateToCalenderAndReminder(selProgram.getStartTime(), selProgram.getEndTime(),
                        new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(MyDateUtils.changeDateFormatwithOutSeconds(selProgram.getStartDate())),
                        selProgram.getCategoryName(), selProgram.getDescription(), selProgram.getLocation());
            }
        } catch (Exception e) {
            // Any failure, such as an unparseable date, is only logged; the user sees no message.
            e.printStackTrace();
        }
    }

    class ProgramsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return programs.size();
        }

        @Override
        public Object getItem(int position) {
            return programs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows have no other stable key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ProgramsListActivity.this).inflate(R.layout.agenda_list_row, parent, false);
            }
            Program_BO bo = programs.get(position);
            ((TextView) convertView.findViewById(R.id.title_text)).setText(Utils.convertHTMLTEXT(bo.getCategoryName()));
            TextView dateTxt = convertView.findViewById(R.id.separator);
            // A date heading starts each day's programs.
            if (position == 0 || !programs.get(position - 1).getDisplayProgramDate().equals(bo.getDisplayProgramDate())) {
                dateTxt.setText(bo.getDisplayProgramDate());
                dateTxt.setVisibility(View.VISIBLE);
            } else {
                dateTxt.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.stTimeTxt)).setText(bo.getStartTime());
            ((TextView) convertView.findViewById(R.id.timeText)).setText(bo.getEndTime() != null && bo.getEndTime().length() > 0 ?
                    bo.getStartTime() + " - " + bo.getEndTime() : bo.getStartTime());
            TextView locTxt = convertView.findViewById(R.id.locTxt);
            locTxt.setText(bo.getLocation());
            locTxt.setVisibility(bo.getLocation() != null && bo.getLocation().trim().length() > 0 ? View.VISIBLE : View.GONE);
            TextView statusTxt = convertView.findViewById(R.id.descText);
            statusTxt.setText(bo.getMemberStatus());
            // The status shows only when IsMember is 1 and the status is not empty.
            statusTxt.setVisibility(bo.getIsMember() == 1 && bo.getMemberStatus() != null && bo.getMemberStatus().length() > 0 ? View.VISIBLE : View.GONE);
            // Hidden on every bind because recycled views may carry another layout state.
            convertView.findViewById(R.id.trackText).setVisibility(View.GONE);
            convertView.findViewById(R.id.add_to_schView).setVisibility(View.GONE);
            // The options are those of a member of the program, as in its details.
            View more = convertView.findViewById(R.id.more);
            more.setVisibility(bo.getIsMember() == 1 ? View.VISIBLE : View.GONE);
            more.setOnClickListener(v -> {
                // The program is read from the list at tap time, using the position this view was
                // last bound to.
                selProgram = programs.get(position);
                ProgramOptionsDialog.getInstance(ProgramsListActivity.this, selProgram, ProgramsListActivity.this)
                        .show(getSupportFragmentManager(), "Program Options");
            });
            return convertView;
        }
    }
}
