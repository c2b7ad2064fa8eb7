/*
 * Shows the server's check-in status for attendees and filters it as the user types. onCreate
 * loads the list once when the network is up, keeping every person in people. filter() rebuilds
 * filtered from the keyword after each load and each edit, then redraws the list. StatusAdapter
 * reads only filtered. agendaBo must be set before the activity starts, since both the title and
 * the request read it.
 */
package com.alrira;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Check-in status of the registered attendees: of the event when agendaBo is null (from the
 * check-in counts), else of that session. Each row tells whether and when the person checked in;
 * the keyword box filters the list by name, title or company.
 */
public class CheckInStatusActivity extends BaseActivity {

    /**
     * Static, so the value stays for later launches until a caller changes it.
     */
    public static Agenda_BO agendaBo;

    /**
     * people holds every row from the last load; filtered is the subset the adapter shows, in the
     * same order.
     */
    private final ArrayList<JSONObject> people = new ArrayList<>(), filtered = new ArrayList<>();
    private RecyclerView recyclerView;
    private EditText keywordEdit;
    private View noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeNoMenu(this, R.layout.recyclerview_layout);
        // A session title arrives as HTML and is shown as plain text; without a session the
        // localized check-in title is used.
        setTitle(agendaBo != null ? Utils.convertHTMLTEXT(agendaBo.getTitle()).toString() : StringsModel.getValue(StringsModel.checkin_title));

        findViewById(R.id.footer_profiles).setVisibility(View.GONE);
        noDataLayout = findViewById(R.id.nodataLayout);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_attenndee_found));
        keywordEdit = findViewById(R.id.searchkeyword);
        keywordEdit.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rebuilds the list.
                filter();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new MyLinearlayManager(this));
        recyclerView.setAdapter(new StatusAdapter());

        if (NetworkCheck.CheckNetwork(this)) {
            callGetCheckInStatus();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
            // Set in onStart so the back arrow replaces the drawer icon each time the screen
            // becomes visible.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    void callGetCheckInStatus() {
        Utils.showProgessBar(this, true);
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .appendQueryParameter("sessionId", agendaBo != null ? agendaBo.getPkNewsAndEventsId() : "0");
        RESTServiceCall.callGETMethod(this, "People/GetCheckInStatus" + builder.toString(), null, (error, json) -> {
            Utils.showProgessBar(this, false);
            if (error != null) {
                // On error the previous list stays on screen.
                Utils.showAlertDialog(this, error);
                return;
            }
            // Cleared before parsing so a reload replaces the rows instead of adding to them.
            people.clear();
            // A missing ResultData, Data or People gives an empty list, which filter() shows as
            // the no-data layout.
            JSONObject data = json != null && json.optJSONObject("ResultData") != null ? json.optJSONObject("ResultData").optJSONObject("Data") : null;
            JSONArray array = data != null ? data.optJSONArray("People") : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not JSON objects are skipped.
                    if (array.optJSONObject(i) != null) people.add(array.optJSONObject(i));
                }
            }
            filter();
        });
    }

    void filter() {
        filtered.clear();
        // Example: "  Ann " becomes "ann" and matches "Joanna Smith"; an empty keyword keeps every
        // person.
        String keyword = keywordEdit.getText().toString().trim().toLowerCase();
        for (JSONObject person : people) {
            if (keyword.length() == 0 || person.optString("PersonName").toLowerCase().contains(keyword)
                    || person.optString("JobTitle").toLowerCase().contains(keyword)
                    || person.optString("CompanyName").toLowerCase().contains(keyword)) {
                filtered.add(person);
            }
        }
        noDataLayout.setVisibility(filtered.size() > 0 ? View.GONE : View.VISIBLE);
        // The whole list is redrawn; the adapter has no per-item change tracking.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the sponsor list row and hides the parts this screen does not fill.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponserslist, parent, false);
            row.findViewById(R.id.separator).setVisibility(View.GONE);
            row.findViewById(R.id.viewedimage).setVisibility(View.GONE);
            row.findViewById(R.id.moreIcon).setVisibility(View.GONE);
            row.findViewById(R.id.arrowicon).setVisibility(View.GONE);
            // A bare holder is enough because views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject person = filtered.get(position);
            ((TextView) holder.itemView.findViewById(R.id.viewedname)).setText(person.optString("PersonName"));
            // isNull is checked because optString returns the text "null" for a JSON null.
            String title = person.isNull("JobTitle") ? "" : person.optString("JobTitle");
            String company = person.isNull("CompanyName") ? "" : person.optString("CompanyName");
            ((TextView) holder.itemView.findViewById(R.id.viewednameandstate)).setText(title.length() > 0 && company.length() > 0 ? title + ", " + company : title + company);
            TextView statusView = holder.itemView.findViewById(R.id.viewednext);
            // A missing IsCheckedIn reads as false, so the row shows "registered" in dark gray. A
            // checked-in row shows the label and the server's CheckInTime text in green.
            if (person.optBoolean("IsCheckedIn")) {
                statusView.setText(StringsModel.getValue(StringsModel.checked_in) + " " + person.optString("CheckInTime"));
                statusView.setTextColor(ContextCompat.getColor(CheckInStatusActivity.this, R.color.green));
            } else {
                statusView.setText(StringsModel.getValue(StringsModel.registered));
                statusView.setTextColor(Color.DKGRAY);
            }
        }

        @Override
        public int getItemCount() {
            return filtered.size();
        }
    }
}
