/*
 * Lists the sub-conferences of one kind and routes a tap on a row to the screen for that kind. The
 * static COMING_FOR string, set by the caller before launch, picks the fallback page title and the
 * query type. onCreate loads the matching SubConfBoRT rows from the Room repository into
 * mSubConfList, and the inner adapter reads that list to draw rows and handle taps. On LTW builds
 * the header model's SUB_CONF_ID_LTW follows the chosen sub-conference and row icons are hidden.
 * Target screens receive the choice through intent extras or static fields.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SubConfListActivity  extends BaseActivity
{
    /**
     * Shared, mutable screen mode read in onCreate and again on every row click. It must be
     * non-null before the activity is created, because the string switch and the equals calls
     * dereference it. The recognised values are AGENDA, SOCIAL, SPONSOR, PROFILE, EXHIBITOR and
     * SPEAKER.
     */
    public static String COMING_FOR;
    public static final String SUB_CONFID="SUB_CONFID";
    public static final String PAGE_TITLE="PAGE_TITLE";
    /**
     * Filled once in onCreate and then read by the adapter for count, logo, name and id, so it
     * must be set before the list asks for rows.
     */
    private ArrayList<SubConfBoRT> mSubConfList;
    private String pageTitle;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Only the back item stays visible: home and search are hidden after inflation, and back
        // is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.h_menu, menu);

        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private ListView lv;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            new MenudrawerSupport().intializeMenudrawer(this,R.layout.profiles);

            // On LTW builds with a selected sub-conference, the header value carries its id. In
            // every other case it is reset to an empty string.
            if (BuildConfig.BUILDTYPE == BuildType.LTW &&
                    SelectedSubconfModel_LTW.getSelSubConfBo()!=null)
                HeaderValuesModel.getInstance().SUB_CONF_ID_LTW=SelectedSubconfModel_LTW.
                        getSelSubConfBo().subConfId;
            else
                HeaderValuesModel.getInstance().SUB_CONF_ID_LTW="";

            // A non-empty display name on the current menu entry takes priority. Otherwise the
            // title comes from a tab name looked up by a fixed id for each mode, and a mode not
            // listed leaves pageTitle null.
            if (Utils.CURRENT_MENU!=null && Utils.CURRENT_MENU.getDpName().length()>0)
                pageTitle=Utils.CURRENT_MENU.getDpName();
            else
                switch (COMING_FOR)
                {
                    case "AGENDA":
                        pageTitle=Utils.getTabDPNameById(3);
                        break;
                    case "SOCIAL":
                        pageTitle=Utils.getTabDPNameById(15);
                        break;
                    case "SPONSOR":
                        pageTitle=Utils.getTabDPNameById(9);
                        break;
                    case "PROFILE":
                        pageTitle=Utils.getTabDPNameById(1);
                        break;
                    case "EXHIBITOR":
                        pageTitle=Utils.getTabDPNameById(19);
                        break;
                    case "SPEAKER":
                        pageTitle=Utils.getTabDPNameById(18);
                        break;
                }

            this.setTitle(pageTitle);
            // Exhibitors and speakers are listed under the profile sub-conference type
            mSubConfList= (ArrayList<SubConfBoRT>) JRepository.getInstance(). 
                    getSubConfDao().
                    getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.
                            getsubConfListType(COMING_FOR.equals("EXHIBITOR")||COMING_FOR.equals("SPEAKER") ?"PROFILE":COMING_FOR)));
            lv=(ListView)findViewById(R.id.list);
            lv.setAdapter(new MySubConfAdapter(this));

        }
        catch (Exception e)
        {
            // Failures anywhere in setup are only logged. If one happens before setAdapter, the
            // list is left without an adapter.
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed()
    {
        // Back, from either the toolbar item or the device key, goes to the shared first-level
        // handling instead of the default finish.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    /**
     * Adapter over mSubConfList with one row per sub-conference. The click action is chosen from
     * COMING_FOR when the row is tapped.
     */
    public class MySubConfAdapter extends BaseAdapter
    {

        private LayoutInflater mInflater;
        /**
         * Holds the holder of the row bound most recently. It is reassigned at the start of each
         * getView call before use.
         */
        ViewHolder holder;
        String separatorValue="";
        public MySubConfAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }
        public int getCount()
        {
            return mSubConfList.size();
        }

        public Object getItem(int position)
        {
            // Returns the position itself rather than the SubConfBoRT. Code that needs the record
            // indexes mSubConfList directly.
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // New rows are inflated and given a holder once. Recycled rows reuse the holder stored
            // as the view's tag, so the lookups and the icon visibility setup happen only at
            // inflation.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                if (BuildConfig.BUILDTYPE == BuildType.LTW)
                    holder.icon.setVisibility(View.GONE);
                else
                {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setAdjustViewBounds(true);
                }
                holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            try
            {
                // LTW rows skip all image work, because their icon was set to GONE at inflation.
                if (BuildConfig.BUILDTYPE == BuildType.LTW);
                else
                {
                    if (mSubConfList.get(position).getLogo() != null &&
                            mSubConfList.get(position).getLogo().trim().length() > 0) {
                        Picasso.with(SubConfListActivity.this).
                                load(mSubConfList.get(position).getLogo()).
                                placeholder(R.drawable.empty_photo).
                                error(R.drawable.empty_photo).into(holder.icon);
                    }
                    else {
                        // Cancelling matters on a recycled row. A load still pending from the
                        // row's previous position could otherwise finish later and replace the
                        // placeholder with another sub-conference's logo.
                        Picasso.with(SubConfListActivity.this).cancelRequest(holder.icon);
                        holder.icon.setImageResource(R.drawable.empty_photo);
                    }
                }
                holder.text.setText(mSubConfList.get(position).getName());

                // The listener is replaced on every bind so it captures the current position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (BuildConfig.BUILDTYPE == BuildType.LTW)
                            HeaderValuesModel.getInstance().SUB_CONF_ID_LTW=
                                    mSubConfList.get(position).getSubConfId();
                        switch (COMING_FOR)
                        {
                            case "SOCIAL":
                                // SocialMediaActivity takes its input through static fields, which
                                // must be set before startActivity.
                                SocialMediaActivity.subConfId = mSubConfList.get(position).
                                        getSubConfId();
                                SocialMediaActivity.pageTitle = mSubConfList.get(position).getName
                                        ();
                                startActivity(new Intent(SubConfListActivity.this, SocialMediaActivity.class));
                                break;
                            case "SPONSOR":
                                startActivity(new Intent(SubConfListActivity.this, SponsorsActivity.class).
                                        putExtra(SUB_CONFID, mSubConfList.get(position).getSubConfId()).
                                        putExtra(PAGE_TITLE, mSubConfList.get(position).getName()));
                                break;
                            case "EXHIBITOR":
                                // clearStaticValues runs first so that values from an earlier
                                // People visit are wiped before this screen's values are set;
                                // reversing the order would erase them. The exhibitor and speaker
                                // modes also set totalCount to 1000, which the profile mode leaves
                                // to the reset.
                                People.clearStaticValues();
                                People.totalCount = 1000;
                                People.titleName = mSubConfList.get(position).getName();
                                People.comingfrom = "exhibitors";
                                People.isInPeople = false;
                                startActivity(new Intent(SubConfListActivity.this, People.class));
                                break;
                            case "SPEAKER":
                                People.clearStaticValues();
                                People.totalCount = 1000;
                                People.titleName = mSubConfList.get(position).getName();
                                People.comingfrom = "people";
                                People.contextParam = "speaker";
                                People.isInPeople = true;
                                startActivity(new Intent(SubConfListActivity.this, People.class));
                                break;
                            case "PROFILE":
                                People.clearStaticValues();
                                People.isInPeople = true;
                                People.titleName = mSubConfList.get(position).getName();
                                People.comingfrom = "people";
                                startActivity(new Intent(SubConfListActivity.this, People.class));
                                break;
                            case "AGENDA":
                                // The agenda screen receives the sub-conference id and title as
                                // extras, with position 0 and an origin tag of subconflist.
                                Intent in = new Intent(SubConfListActivity.this, AgendaNewActivity.class);
                                in.putExtra("position", 0);
                                in.putExtra("Cmgfrm", "subconflist");
                                in.putExtra("subconfid", mSubConfList.get(position).getSubConfId());
                                in.putExtra("pagetitle", mSubConfList.get(position).getName());
                                startActivity(in);
                                break;
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * This adapter assigns only text and icon; the other fields stay null.
         */
        class ViewHolder
        {
            TextView text;
            TextView type;
            TextView number;
            TextView separator;
            ImageView icon;
            ImageView arrow;
            RelativeLayout rLayout;
        }

    }
}
