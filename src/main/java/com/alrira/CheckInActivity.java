/*
 * Shows check-in progress for the logged-in user's conference: registered and checked-in counts
 * for attendees and sessions, plus a two-row list that opens the detail screens. onCreate builds
 * the views and the fixed rows. onResume fetches the counts again each time the screen comes to
 * the front. The response fills four count labels and turns the two ratios into percentage
 * progress. The row labels in items also act as the keys the adapter's click handler uses to pick
 * a destination.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class CheckInActivity extends BaseActivity {

    private ListView listView;
    /**
     * items and icons are parallel lists, so index i in each describes the same row. Any new row
     * must be added to both in the same order, or getView pairs the wrong icon or runs past the
     * end of icons.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<Integer> icons = new ArrayList<>();

    private TextView checkinAttendeeCount, checkinSessionCount, attendeeCount, sessionCount;
    private ProgressBar progressBar, progressBar2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this,R.layout.checkin_layout);
        // The current menu's display name takes priority for the title. If it is missing, the
        // localized check-in title is used.
        if(Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null) {
            setTitle(Utils.CURRENT_MENU.getDpName());
        }else {
            setTitle(StringsModel.getValue(StringsModel.checkin_title));
        }
        // initUI has to run before setAdapter because it assigns listView. The rows are loaded
        // first so the adapter's first getCount sees both entries.
        initUI();
        loadListItems();
        listView.setAdapter(new ViewAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request URL is built from the login user's id and conference id, so the counts are
        // only fetched once those values exist.
        if(UservaluesModel.getLoginUserValues() != null){
            callGetCheckInCounts();
        }
    }

    void callGetCheckInCounts() {
        if (NetworkCheck.CheckNetwork(this)) {
            // A GET to People/GetCheckInCounts with personId and conferenceId as query parameters.
            // The listener runs when the call finishes.
            RESTServiceCall.callGETMethod(CheckInActivity.this, "People/GetCheckInCounts?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // Fields are read only from ResultData.Data. On an error, a null result or a
                    // different shape, the labels and bars keep whatever they showed before.
                    if (error == null && result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONObject jsonObject =  result.optJSONObject("ResultData").optJSONObject("Data");
                            // org.json's optInt returns 0 for a missing or non-numeric key, so
                            // absent counts show as "0".
                            checkinAttendeeCount.setText(jsonObject.optInt("PeopleCheckInCount") + "");
                            attendeeCount.setText(jsonObject.optInt("PeopleCount") + "");
                            checkinSessionCount.setText(jsonObject.optInt("SessionCheckInCount") + "");
                            sessionCount.setText(jsonObject.optInt("SessionCount") + "");

                            // The zero check guards the division. Multiplying before dividing
                            // keeps the integer percentage from collapsing to 0: 45 checked in out
                            // of 120 gives 4500 / 120 = 37, while 45 / 120 * 100 would give 0.
                            if (jsonObject.optInt("PeopleCount") != 0) {
                                int tot1 = jsonObject.optInt("PeopleCheckInCount");
                                int tot2 = jsonObject.optInt("PeopleCount");
                                int count = (tot1 * 100) / tot2;
                                progressBar.setProgress(count);
                            }
                            if (jsonObject.optInt("SessionCount") != 0) {
                                // Sessions use the same whole-number percentage. For example, 3 of
                                // 8 gives 300 / 8 = 37. The bar is left as it is when the session
                                // count is zero.
                                progressBar2.setProgress((jsonObject.optInt("SessionCheckInCount") * 100) / jsonObject.optInt("SessionCount"));
                            }
                    }
                }
            });
        } else {
            // With no network, an alert is shown and the counts keep their earlier values.
            Utils.showNetworkOfFAlert(CheckInActivity.this);
        }
    }

    /**
     * Clearing first means a repeat call rebuilds the same two rows instead of adding duplicates.
     */
    void loadListItems(){
        items.clear();
        icons.clear();

        // These labels are shown in the list and also matched case-insensitively in the row click
        // handler, so renaming one means changing both places.
        items.add("Attendees");
        icons.add(R.drawable.strip_people);
        items.add("Sessions");
        icons.add(R.drawable.strip_agenda);
    }

    void initUI(){
        listView = (ListView) findViewById(R.id.list);

        ((TextView) findViewById(R.id.reg_label)).setText(StringsModel.getValue(StringsModel.registered));
        ((TextView) findViewById(R.id.checkin_label)).setText(StringsModel.getValue(StringsModel.checked_in));

        ((TextView)findViewById(R.id.confnameText)).setTypeface(StaticData.typeface_bold);

        // The conference name and start date are filled only when login values exist. The start
        // date is parsed with the "MM/dd/yyyy HH:mm:ss aa" pattern before reformatting.
        if(UservaluesModel.getLoginUserValues() != null) {
            ((TextView) findViewById(R.id.confnameText)).setText(UservaluesModel.getLoginUserValues().getConfDisplayName());
            ((TextView) findViewById(R.id.date)).setText(MyDateUtils.changeDateFormatwithOutSecondsAsMonthName
                    (UservaluesModel.getLoginUserValues().getStartDate(), "MM/dd/yyyy HH:mm:ss aa"));
        }
        checkinAttendeeCount = (TextView) findViewById(R.id.checkin_count);
        checkinSessionCount = (TextView) findViewById(R.id.checkin_count_session);
        attendeeCount = (TextView) findViewById(R.id.reg_count);
        sessionCount = (TextView) findViewById(R.id.reg_count_session);

        checkinAttendeeCount.setTypeface(StaticData.typeface_bold);
        checkinSessionCount.setTypeface(StaticData.typeface_bold);
        attendeeCount.setTypeface(StaticData.typeface_bold);
        sessionCount.setTypeface(StaticData.typeface_bold);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar_session);

        // Both bars get the same drawable resource, tinted with the configured top color. SRC_IN
        // keeps the drawable's shape and alpha and replaces its color.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
        progressBar.getProgressDrawable().setColorFilter(
                Color.parseColor(ConfPrefData.getTopColor(CheckInActivity.this)), PorterDuff.Mode.SRC_IN);

        progressBar2.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progressbar_horz));
        progressBar2.getProgressDrawable().setColorFilter(
                Color.parseColor(ConfPrefData.getTopColor(CheckInActivity.this)), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onBackPressed() {
        // Back uses the shared first-level behavior instead of just closing the activity.
        Utils.onBackPressedFromFirstLevelScreens(CheckInActivity.this);
    }

    /**
     * An inner adapter that reads the activity's items and icons lists directly, so getCount
     * follows their current size.
     */
    public class ViewAdapter  extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * The holder is a field, reassigned on each getView call to the holder of the row being
         * bound.
         */
        ViewHolder holder;

        public ViewAdapter() {
            // Cache the LayoutInflater to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(CheckInActivity.this);
        }

        /**
         * The number of items in the list is determined by the number of items
         * in our array.
         *
         * @see android.widget.ListAdapter#getCount()
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Since the data comes from an array, just returning the index of the
         * array is sufficient to get at the data.
         *
         * @see android.widget.ListAdapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the label. Callers wanting the text should read
            // items at that index.
            return position;
        }

        /**
         * Use the array index as a unique id.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         *      android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls
            // to findViewById() on each row.

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the
            // convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // A new row is inflated only when ListView has no recycled view to pass in.
                convertView = mInflater.inflate(R.layout.listrow, null);

                // Creates a ViewHolder and store references to the two children
                // views
                // we want to bind data to.
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                holder.text.setTypeface(StaticData.typeface_bold);

                // Storing the holder as the view's tag is what lets the else branch recover the
                // child views of a recycled row.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }
            // A failure while binding a row is only printed, and the row is still returned,
            // possibly showing old content.
            try {
                // Bind the data efficiently with the holder.

                holder.icon.setImageResource(icons.get(position));
                holder.text.setText(items.get(position));
                // A fresh listener is attached on every bind. It captures the final position, so a
                // recycled row navigates by its current index.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The destination is picked by comparing the row label, not the position.
                        if(items.get(position).equalsIgnoreCase("Attendees")){
                            // agendaBo is reset to null before opening the attendee status screen.
                            // The sessions branch leaves it unchanged.
                            CheckInStatusActivity.agendaBo = null;
                            Intent intent = new Intent(CheckInActivity.this, CheckInStatusActivity.class);
                            startActivity(intent);
                        } else if(items.get(position).equalsIgnoreCase("Sessions")){
                            Intent intent = new Intent(CheckInActivity.this, CheckInSessionsActivity.class);
                            startActivity(intent);
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches a row's label and icon views so a recycled row is rebound without calling
         * findViewById again.
         */
        class ViewHolder {
            TextView text;
            ImageView icon;
        }
    }
}
