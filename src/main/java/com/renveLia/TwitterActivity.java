/*
 * Shows tweets saved in the local database as a list and opens a tapped tweet's link in the
 * FloorPlan screen. onCreate sets up a fullscreen window and the drawer layout, then styles the
 * ListView. It reads all stored tweets through DatabaseHandler and attaches TwittListAdapter only
 * when at least one exists; otherwise it shows the no-data view. The adapter formats each row's
 * posted-on text and uses one profile image file shared by every row. Leaving by back or home
 * clears the list and starts another activity before finishing this one.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;

import alrira.com.R;

public class TwitterActivity extends AppCompatActivity {
    /**
     * Starts empty and is replaced by the database result in onCreate. The adapter reads it
     * directly, so clearing it empties the list.
     */
    ArrayList<Twitt> twitts = new ArrayList<>();
    ListView lv;
    LinearLayout menulayout;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, menu);
        return true;
    }

    /**
     * Back and home are handled here, but both cases still go on to return the superclass result
     * at the end.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.homeButton:
                twitts.clear();
                // CLEAR_TOP brings an existing instance of the main screen to the front and
                // removes the activities above it in the task.
                startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before any content is set, so these calls come
        // ahead of the drawer setup that is given the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            MenudrawerSupport obj = new MenudrawerSupport();
            obj.intializeMenudrawer(this, R.layout.surveyhome_offline);
            setTitle("Twitter");
            lv = (ListView) findViewById(R.id.list);
            // A 1px transparent view is used as header and another as footer to add spacing at the
            // ends of the list. Positions passed to the adapter still start at 0 for the first tweet.
            View empty = new View(TwitterActivity.this);
            // setBackground exists from API 16 (JELLY_BEAN); older devices take the equivalent
            // setBackgroundColor path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                empty.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.transp)));

            } else {
                empty.setBackgroundColor(getResources().getColor(
                        R.color.transp));

            }
            empty.setMinimumHeight(1);

            lv.addHeaderView(empty);
            View emptyFooter = new View(TwitterActivity.this);
            emptyFooter.setBackgroundColor(getResources().getColor(
                    R.color.transp));
            emptyFooter.setMinimumHeight(1);
            lv.addFooterView(emptyFooter);

            // A zero cache color hint makes scrolling redraw over the gray background instead of
            // filling with a solid cache color.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            lv.setPadding(3, 3, 3, 3);

            // Transparent 3px dividers over the gray list background make the rows appear as
            // separate cards.
            ColorDrawable divcolor = new ColorDrawable(getResources().getColor(
                    R.color.transp));
            lv.setDivider(divcolor);
            lv.setDividerHeight(3);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));
            DatabaseHandler dbHandler = new DatabaseHandler(TwitterActivity.this, null);
            twitts = dbHandler.getTwitterResponse();
            // The adapter is attached only when rows exist. With no tweets the list stays unbound
            // and the no-data layout is shown instead.
            if (twitts.size() > 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                lv.setAdapter(new TwittListAdapter(this));
            }
            else
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always goes to the social media screen rather than returning through the task's
        // history.
        twitts.clear();
        startActivity(new Intent(TwitterActivity.this, Sociamedia.class));
        finish();

    }

    private class TwittListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ViewHolder holder;
        private String postedText;
        private Bitmap bitmap;

        public TwittListAdapter(TwitterActivity theme) {
            mInflater = LayoutInflater.from(theme);
        }

        @Override
        public int getCount() {
            return twitts.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Rows are looked up by position from twitts, so no item or id is needed here.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.alertslist_offline, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title.setTextColor(Color.BLACK);
                holder.title.setLines(2);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
                holder.desc = (TextView) convertView.findViewById(R.id.description);
                holder.desc.setMaxLines(2);
                holder.title.setMaxLines(2);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.icon.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Title and description are limited to two lines each; the title also ends with an
            // ellipsis when it is longer.
            holder.title.setText(twitts.get(position).getTitle().toString());
            holder.desc.setText(twitts.get(position).getDesc().toString());
            postedText = twitts.get(position).getPostedOn().trim();
            // With at least three space-separated words, the second and third are shown, followed
            // by the last word. For example, "w1 w2 w3 w4" becomes "w2 w3,  w4" with two spaces,
            // because the substring starts at the last space. Text with fewer words is shown
            // unchanged.
            String[] postedParts = postedText.split(" ");
            if (postedParts.length >= 3) {
                holder.postedOn.setText(postedParts[1] + " " + postedParts[2] + ", " + postedText.substring(postedText.lastIndexOf(" ")));
            } else {
                holder.postedOn.setText(postedText);
            }
            // The same stored profile image file is decoded for every row. When it is missing or
            // cannot be decoded, decodeFile returns null and the bundled logo is used.
            bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "twitter/profile_image_url.png");

            if (bitmap != null)
                holder.icon.setImageBitmap(bitmap);
            else
                holder.icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nologo2));

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = twitts.get(position).getLink();
                    // The link needs a connection, so without one only the no-network dialog is
                    // shown.
                    if (NetworkCheck.CheckNetwork(TwitterActivity.this)) {
                        // FloorPlan's static fields are filled before startActivity: the link goes
                        // into pdf, floorplan is cleared and isRefresh is set to false.
                        FloorPlan.am_count = 2;
                        FloorPlan.pdf = url;

                        FloorPlan.floorplan = null;
                        FloorPlan.isRefresh = false;
                        startActivity(new Intent(TwitterActivity.this, FloorPlan.class));

                    } else {
                        Utils.showNoNetworkDialog(TwitterActivity.this);
                    }
                }
            });
            return convertView;

        }

        class ViewHolder {
            TextView title;
            TextView postedOn;
            TextView desc;
            ImageView icon;
        }

    }
}
