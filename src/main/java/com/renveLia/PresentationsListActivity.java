/*
 * Lists the presentation files stored under the key "Presentation files" and opens the chosen one.
 * onCreate builds the drawer layout, title and swipe refresh, then calls checkUpdatesAndLoadData.
 * That method fetches the "Presentations" data when the table is not flagged as updated and a
 * connection exists, and otherwise loads directly from the database. loadData branches on the
 * count: none shows the check-back message, exactly one opens directly, and two or more fill the
 * list. Menu refresh and swipe both run RefreshBuilder, whose completion repeats the
 * check-and-load.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;

import alrira.com.R;

/**
 * This class is used to list the presentations.
 */
public class PresentationsListActivity extends BaseActivity {

    private SwipeRefreshLayout swipe_refresh_layout;
    private ListView lv;
    private PresentationsAdapter adapter;
    private ArrayList<KeyValues> presentationsList;
    private DatabaseHandler dbHandler;

    /**
     * isRefresh is true for a swipe and false for the menu button. On completion, the
     * network-or-local choice runs again.
     */
    private void callRefreshUpdates(boolean isRefresh) {
        new RefreshBuilder.Builder(this)
                .checkUpdate(isRefresh, dbHandler, "Presentations", "Presentations").onCompleteListener(new RefreshBuilder.OnCompleted() {
            @Override
            public void onComplete() {
                checkUpdatesAndLoadData();
            }
        });
    }


    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.h_menu, paramMenu);
        // The back button is hidden and refresh is shown; other items keep their state from the
        // menu resource.
        paramMenu.findItem(R.id.backButton).setVisible(false);
        paramMenu.findItem(R.id.refreshButton).setVisible(true);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            default:
                break;
            // The switch matches by value, so listing default first does not change which case
            // runs.
            case R.id.refreshButton:
                callRefreshUpdates(false);
                break;
            case R.id.homeButton:
                // An existing AlriRaDemoActivity is brought forward and the activities above it
                // are closed.
                startActivity(new Intent(getApplicationContext(),
                        AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // This screen is finished after the home activity is brought forward.
                finish();
                break;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final MenudrawerSupport menudrawersupport = new MenudrawerSupport();
            menudrawersupport.intializeMenudrawer(this,
                    R.layout.surveyhome_offline);
            dbHandler = new DatabaseHandler(PresentationsListActivity.this, null);
            setTitle(dbHandler.getMenuDPNameByTitle("Presentations"));
            this.lv = ((ListView) findViewById(R.id.list));
            this.swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            this.lv.setCacheColorHint(0);
            this.lv.setTextFilterEnabled(true);
            this.lv.setDrawSelectorOnTop(true);
            this.swipe_refresh_layout
                    .setOnRefreshListener(() -> {
                        // The swipe spinner is stopped at once instead of waiting for the refresh.
                        swipe_refresh_layout.setRefreshing(false);
                        callRefreshUpdates(true);
                    });
            checkUpdatesAndLoadData();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkUpdatesAndLoadData() {
        if (!dbHandler.isDataUpdatedByTabName("Presentations")
                && NetworkCheck.CheckNetwork(getApplicationContext())) {
            callPresentations();
        } else {
            loadData();
        }
    }

    private void callPresentations() {
        // After the "Presentations" data is fetched, the callback reads it back from the database.
        OfflineMethods.callGetMiscData(PresentationsListActivity.this, "Presentations", () -> {
            loadData();
        });
    }

    void loadData() {
        try {
            // The list field is replaced on each call. The adapter reads this field, so
            // notifyDataSetChanged is enough to show the new rows.
            presentationsList = dbHandler.getFloorplansList("Presentation files");
            if (presentationsList.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
                this.lv.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_presentations));

            } else if (presentationsList.size() == 1) {
                // The URL is trimmed, and the ".pdf" check is case-sensitive, so "a.PDF" takes the
                // non-PDF path.
                String url = presentationsList.get(0).getValues().trim();
                if (url.endsWith(".pdf")) {
                    new LaunchWithKeyName().openFile(presentationsList.get(0), this, 6, false, true, "Presentation files", true, true,1);
                } else {
                    if (NetworkCheck.CheckNetwork(this)) {
                        // The file is handed to FloorPlan through its static fields, which are set
                        // before the activity is started with showDialog set to true.
                        FloorPlan.am_count = 6;
                        FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
                        FloorPlan.floorplan = presentationsList.get(0);
                        FloorPlan.sptitle = presentationsList.get(0).getTitle();
                        FloorPlan.isRefresh = true;
                        FloorPlan.keyName = "Presentation files";
                        Intent intent = new Intent(this, FloorPlan.class);
                        intent.putExtra("showDialog", true);
                        startActivity(intent);
                        // This activity finishes, so it is not left behind FloorPlan.
                        finish();
                    } else {
                        // Offline, a non-PDF file goes through openFile with the same arguments as
                        // above but without the final one.
                        new LaunchWithKeyName().openFile(presentationsList.get(0), this, 6, false, true, "Presentation files", true, true);
                    }
                }

            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                findViewById(R.id.nodatalay).setVisibility(View.GONE);
                this.lv.setVisibility(View.VISIBLE);
                // The existing adapter is reused when present, because it reads the replaced list
                // field directly.
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                } else {
                    this.adapter = new PresentationsAdapter(this);
                    this.lv.setAdapter(this.adapter);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    private class PresentationsAdapter extends BaseAdapter {
        ViewHolder holder;
        private LayoutInflater mInflater;

        public PresentationsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the outer field, so the count follows the latest loadData result.
            return presentationsList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the KeyValues row.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.presentationrow_offline, null);
                holder = new ViewHolder();
                holder.text = ((TextView) convertView
                        .findViewById(R.id.listname));
                holder.icon = ((ImageView) convertView
                        .findViewById(R.id.listicon));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            try {
                KeyValues values = presentationsList.get(position);
                holder.text.setText(values.getTitle());
                // The icon is chosen by case-sensitive suffix of the trimmed value: pdf, ppt/pptx,
                // xls/xlsx and txt each have their own icon, and anything else gets the Word icon.
                // For example, "notes.TXT" shows the Word icon.
                if (values.getValues().trim().endsWith(".pdf")) {
                    holder.icon.setBackgroundResource(R.drawable.presentation_pdf);
                } else if (values.getValues().trim().endsWith(".pptx") || values.getValues().trim().endsWith(".ppt")) {
                    holder.icon.setBackgroundResource(R.drawable.presentation_ppt);
                } else if (values.getValues().trim().endsWith(".xls") || values.getValues().trim().endsWith(".xlsx")) {
                    holder.icon.setBackgroundResource(R.drawable.presentation_excel);
                } else if (values.getValues().trim().endsWith(".txt")) {
                    holder.icon.setBackgroundResource(R.drawable.presentation_text);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.presentation_word);
                }

                convertView.setOnClickListener(view -> {
                    // A blank value shows "No data found." instead of trying to open the file.
                    if (presentationsList.get(position).getValues().trim().trim()
                            .length() > 0) {
                        // List taps pass a null key name and false for both trailing flags, unlike
                        // the single-item launch in loadData.
                        new LaunchWithKeyName().openFile(presentationsList.get(position), PresentationsListActivity.this, 6, false, true, null, false, false);
                    } else {
                        Utils.showAlertDialog(PresentationsListActivity.this, "No data found.");
                    }
                });

            } catch (Exception e) {
                // A binding failure is printed, and the row keeps whatever it already showed.
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
        }
    }
}
