/*
 * Shows Facebook statuses stored in the local database as a tappable list, without fetching
 * anything itself. onCreate reads the statuses once into statusList, styles the ListView, and then
 * either attaches ViewAdapter or shows the no-data layout. The adapter reads statusList directly
 * for both its row count and its row text. Tapping a row, when the network check passes, writes
 * the status link and flags into FloorPlan's static fields and then starts FloorPlan. Back and the
 * menu's home item start other activities rather than finishing this one.
 */
package com.renveLia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

public class FacebookActivity extends AppCompatActivity {

    ProgressDialog dialog;

    ListView lv;

    /**
     * Filled once in onCreate from the database. The adapter's count and rows index straight into
     * it, so it must be set before the adapter is attached.
     */
    ArrayList<Twitt> statusList;

    static int am_count;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both handled items still fall through to the superclass call, so the return value always
        // comes from super.
        switch (id) {
            // Routed through onBackPressed, so the menu back item opens Sociamedia the same way
            // the hardware back key does.
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.homeButton:

                startActivity(new Intent(getApplicationContext(),
                        AlriRaDemoActivity.class));

                break;

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, which can leave the screen partly built.
        try {
            // Window features are requested before setContentView, since Android rejects feature
            // requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setProgressBarVisibility(true);
            getWindow().requestFeature(Window.FEATURE_PROGRESS);
            setContentView(R.layout.surveyhome_offline);
            DatabaseHandler dbh = new DatabaseHandler(FacebookActivity.this,null);

            // The list is read only here; the screen never reloads it, and the reload button is
            // hidden just below.
            statusList = dbh.getFBStatusesResponse();
            this.setTitle("Facebook");
            final ImageView reload = (ImageView) findViewById(R.id.refreshButton);
            reload.setVisibility(View.GONE);

            lv = (ListView) findViewById(R.id.list);
            // Two transparent views of 1px minimum height serve as header and footer. This
            // gives the list equal spacing at the top and bottom.
            View view = new View(this);
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundColor with the same transparent color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.transp)));
            } else {
                view.setBackgroundColor((getResources().getColor(R.color.transp)));
            }
            view.setMinimumHeight(1);
            lv.addHeaderView(view);
            View footer = new View(this);
            footer.setBackgroundColor(getResources().getColor(R.color.transp));
            footer.setMinimumHeight(1);
            lv.addFooterView(footer);
            // A cache color hint of 0 (transparent) stops the list from painting a solid color
            // behind rows while it scrolls over the gray background.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setPadding(3, 3, 3, 3);
            lv.setDivider(new ColorDrawable(getResources().getColor(
                    R.color.transp)));
            lv.setDividerHeight(3);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));

            // With zero statuses no adapter is set and only the no-data layout is shown.
            if (statusList.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                ViewAdapter adapter = new ViewAdapter(this);
                lv.setAdapter(adapter);
            } else
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public File getCacheDir() {

        return getApplicationContext().getCacheDir();
    }

    /**
     * Starts Sociamedia without calling super or finish, so this activity stays in the back stack
     * beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Sociamedia.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Binds each entry of statusList to a recycled row. It keeps no copy of the data and reads the
     * activity's list on every call.
     */
    private class ViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * A single field shared across getView calls. It is reassigned on every call before use,
         * so it only ever refers to the row being bound.
         */
        private ViewHolder holder;

        public ViewAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The number of items in the list is determined by the number of statuses in our list.
         *
         * @see android.widget.ListAdapter#getCount()
         */
        public int getCount() {
            return statusList.size();
        }

        /**
         * Items are not exposed through the adapter.
         *
         * @see android.widget.ListAdapter#getItem(int)
         */
        public Object getItem(int position) {
            return null;
        }

        /**
         * All rows share the id 0.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls
            // to findViewById() on each row.


            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to re-inflate it. We only inflate a new View when the
            // convertView supplied
            // by ListView is null.
            if (convertView == null) {

                // Inflated with a null parent, so the row root's layout attributes are not
                // resolved against the ListView.
                convertView = mInflater.inflate(R.layout.alertslist_offline,
                        null);

                // Creates a ViewHolder and store references to the
                // views we want to bind data to.
                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title.setTextColor(Color.BLACK);
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.postedOn = (TextView) convertView
                        .findViewById(R.id.postedOn);
                holder.desc = (TextView) convertView
                        .findViewById(R.id.description);
                holder.desc.setMaxLines(2);
                holder.title.setMaxLines(2);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.imageView1);

                // The icon and description are hidden once, when the row is created. Recycled rows
                // keep these settings, so only the title and date are ever shown.
                holder.icon.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is parsed as HTML on every bind, so tags in stored titles render as styled
            // text.
            holder.title.setText(Html
                    .fromHtml(statusList.get(position).getTitle().toString()));
            holder.postedOn.setText(statusList.get(position).getPostedOn());

            // A new listener is set on every bind, replacing the one left over from the row's
            // previous position. The final position ties each click to the status this row
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkCheck.CheckNetwork(FacebookActivity.this)) {

                        // FloorPlan receives its inputs through static fields, so they are all set
                        // before startActivity. am_count 3 is the value this screen passes, and
                        // floorplan is cleared so no earlier value carries over.
                        FloorPlan.pdf = statusList.get(position)
                                .getLink();

                        FloorPlan.am_count = 3;
                        FloorPlan.floorplan = null;
                        FloorPlan.isRefresh = false;
                        startActivity(new Intent(FacebookActivity.this,
                                FloorPlan.class));

                    } else {
                        Utils.showNoNetworkDialog(FacebookActivity.this);
                    }
                }
            });
            return convertView;

        }


        /**
         * Child views of one row, kept as the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView title;
            TextView postedOn;
            TextView desc;
            ImageView icon;
        }
    }
}
