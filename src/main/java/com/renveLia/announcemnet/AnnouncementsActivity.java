/*
 * Lists the event's announcements from the local Room table, showing each one's title, HTML
 * description and post date. onCreate shows the stored rows first, then, when online, downloads
 * new ones; the download callback reloads the list from the table. The screen therefore shows only
 * what is in the database, never the response itself. Pull-to-refresh and the refresh item both go
 * through callAnnouncements. loadAnnouncements replaces the shared announcements field, which the
 * inner adapter reads live.
 */
package com.renveLia.announcemnet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.BaseActivity;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * The event's announcements (menu "Alerts"), newest list from the server when online, else the
 * ones stored on the device. Pull-to-refresh and the refresh item download them again.
 */
public class AnnouncementsActivity extends BaseActivity {

    /**
     * Replaced as a whole on each load; the adapter reads this field directly, so a new adapter is
     * set after every replacement.
     */
    private List<AnouncementRT> announcements = new ArrayList<>();
    private ListView lv;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Only the refresh item is shown; the home and back items are hidden.
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refreshButton) {
            callAnnouncements();
        } else if (item.getItemId() == R.id.homeButton) {
            startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.surveyhome_offline);
        // The title is the display name set up for the "Alerts" menu entry.
        setTitle(new DatabaseHandler(this, null).getMenuDPNameByTitle("Alerts"));

        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        lv = (ListView) findViewById(R.id.list);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once, without waiting for the download; the list updates later,
            // when the callback reloads it.
            swipeRefreshLayout.setRefreshing(false);
            callAnnouncements();
        });

        // The stored rows are shown first, so the screen has content before the download and
        // without a network.
        loadAnnouncements();
        // The first download is silent when offline, while callAnnouncements shows a no-network
        // dialog.
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
            OfflineMethods.callGetAnnouncements(this, this::loadAnnouncements);
    }

    private void callAnnouncements() {
        if (NetworkCheck.CheckNetwork(this))
            OfflineMethods.callGetAnnouncements(this, this::loadAnnouncements);
        else
            com.renveLia.Utils.showNoNetworkDialog(this);
    }

    private void loadAnnouncements() {
        // Row order comes from the query string built by RoomQueryConstan; nothing here sorts the
        // rows.
        announcements = JRepository.getInstance().getAnouncementDao()
                .getAllAnouncements(new SimpleSQLiteQuery(RoomQueryConstan.getallannouncements()));
        // An empty result shows the no-data layout and hides the list; the previous adapter stays
        // set but is not visible.
        if (announcements.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(new AnnouncementsAdapter());
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the shared handler in BaseActivity.
        onBackPressedFn(this);
    }

    private class AnnouncementsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return announcements.size();
        }

        @Override
        public Object getItem(int position) {
            return announcements.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, because the rows have no stable ids here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated only when there is no convertView, and every
            // field is then set again, so a reused row never shows old data.
            if (convertView == null)
                convertView = LayoutInflater.from(AnnouncementsActivity.this).inflate(R.layout.alertslist_offline, parent, false);
            AnouncementRT announcement = announcements.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            TextView postedOn = (TextView) convertView.findViewById(R.id.postedOn);
            // The row icon is always hidden in this list.
            convertView.findViewById(R.id.imageView1).setVisibility(View.GONE);
            title.setText(announcement.KEY_TITLE);
            title.setTypeface(StaticData.typeface_bold);
            // The description is stored as HTML and shown as styled text.
            description.setText(Html.fromHtml(announcement.KEY_DESC));
            description.setTypeface(StaticData.typeface_regular);
            // The date is shown as stored, with no formatting.
            postedOn.setText(announcement.KEY_CREATED_AT);
            return convertView;
        }
    }
}
