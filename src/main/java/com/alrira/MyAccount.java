/*
 * Builds the account menu as two parallel lists, keys and names, which addItem fills in display
 * order during onCreate. The list view shows names, and a tap passes the key at the same position
 * to open, which maps it to a screen, a dialog or a server call. Rows for following, schedule,
 * messages and LinkedIn appear only when app settings, the tab list or stored preferences allow
 * them. Each label takes the localized string and falls back to English text when that string is
 * null or blank.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The user's own pages in one list: profile, people followed, activity, posts followed and
 * information gathered, schedule, messages and their settings, stats, exams, and the app's
 * details. The screens it opens come back here on Back (they start it again with CLEAR_TOP).
 */
public class MyAccount extends BaseActivity {

    /**
     * Row keys switched on in open; a key added through addItem that has no case there does
     * nothing when tapped.
     */
    static final String PROFILE = "profile", FOLLOWING = "following", ACTIVITY = "activity",
            SCHEDULE = "schedule", MESSAGES = "messages", MESSAGE_SETTINGS = "message_settings", STATS = "stats",
            EXAMS = "exams", LINKEDIN = "linkedin", ABOUT = "about", POSTS = "posts", INFO = "info";

    /**
     * keys and names always grow together through addItem, so the same index gives a row's key and
     * its shown label.
     */
    private final ArrayList<String> keys = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_account);
            new TrackDetails(this, "MyAccount");
            String title = getIntent().getStringExtra("title");
            // A missing or blank title extra falls back to the English default.
            setTitle(title != null && title.trim().length() > 0 ? title : "My Account");

            addItem(PROFILE, textOr(StringsModel.getValue(StringsModel.edit_my_profile_title), "My Profile"));
            // With no app settings object at all the row still shows; only settings that report
            // following as off hide it.
            if (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isFollowEnabled())
                addItem(FOLLOWING, textOr(StringsModel.getValue(StringsModel.people_i_follow), "People I Follow"));
            addItem(ACTIVITY, textOr(StringsModel.getValue(StringsModel.my_activity), "My Activity"));
            addItem(POSTS, textOr(StringsModel.getValue(StringsModel.posts_following), "Posts I Follow"));
            addItem(INFO, textOr(StringsModel.getValue(StringsModel.info_gathering), "Information I Gather"));
            // The schedule row shows only when Utils finds a tab with id 3.
            if (Utils.checkTabExistsById(3) != null)
                addItem(SCHEDULE, textOr(StringsModel.getValue(StringsModel.my_schedule_title), "My Schedule"));
            // Messages and message settings are added or left out together, under the same rule as
            // the following row: null settings count as enabled.
            if (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isMessagesEnabled()) {
                // The messages label is that tab's own display name when Utils returns one,
                // otherwise the English default.
                String messages = Utils.getTabDPNameById(5);
                addItem(MESSAGES, messages != null ? messages : "Messages");
                addItem(MESSAGE_SETTINGS, textOr(StringsModel.getValue(StringsModel.message_settings_title), "Message Settings"));
            }
            addItem(STATS, textOr(StringsModel.getValue(StringsModel.my_stats), "My Stats"));
            addItem(EXAMS, "My Exams");
            if (ConfPrefData.isUsersCanEditPersonalProfile(this))
                addItem(LINKEDIN, textOr(StringsModel.getValue(StringsModel.linkedin), "LinkedIn"));
            addItem(ABOUT, textOr(StringsModel.getValue(StringsModel.abt_the_app), "About the App"));

            ListView listView = (ListView) findViewById(R.id.list);
            // Backed by names; the override only sets the shared regular typeface on each row's
            // text view.
            listView.setAdapter(new ArrayAdapter<String>(this, R.layout.my_account_row, R.id.listname, names) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTypeface(StaticData.typeface_regular);
                    return view;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list has no header rows, so the clicked position indexes keys directly.
                    open(keys.get(position));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: textOr("  ", "My Stats") returns "My Stats"; a non-blank text is returned as given,
     * untrimmed.
     */
    private static String textOr(String text, String fallback) {
        return text != null && text.trim().length() > 0 ? text : fallback;
    }

    private void addItem(String key, String name) {
        keys.add(key);
        names.add(name);
    }

    /**
     * Only the profile and LinkedIn rows check the network first and show the offline alert
     * instead; every other row starts its screen or dialog directly.
     */
    void open(String key) {
        switch (key) {
            case PROFILE:
                // am_count 26 opens the profile editor (when editing is allowed), whose Back
                // returns here.
                if (NetworkCheck.CheckNetwork(this))
                    PeopleMethods.callPersonDetails(this, UservaluesModel.getLoginUserValues().getUserId(),
                            UservaluesModel.getLoginUserValues().getFkCompanyId(), 26, null);
                else
                    Utils.showNetworkOfFAlert(this);
                break;
            case FOLLOWING:
                startActivity(new Intent(this, PeopleIamFollowing.class));
                break;
            case ACTIVITY:
                startActivity(new Intent(this, MyActivity.class));
                break;
            case POSTS:
            case INFO:
                // GatheredInfiActivity lists the posts followed ("myaccount") or the information gathered.
                Jams.comingfrom = POSTS.equals(key) ? "myaccount" : "myaccountInfo";
                startActivity(new Intent(this, com.alrira.Jamsdependices.GatheredInfiActivity.class));
                break;
            case SCHEDULE:
                // The Cmgfrm extra tells the agenda screen it was opened from this menu.
                startActivity(new Intent(this, AgendaNewActivity.class).putExtra("Cmgfrm", "myaccount"));
                break;
            case MESSAGES:
                startActivity(new Intent(this, MyMessagesActivity.class));
                break;
            case MESSAGE_SETTINGS:
                startActivity(new Intent(this, MessageSettings.class));
                break;
            case STATS:
                startActivity(new Intent(this, MyStatsWebView.class));
                break;
            case EXAMS:
                startActivity(new Intent(this, ExamsList.class));
                break;
            case ABOUT:
                new com.alrira.dialog.AbtAppDialog(this).show();
                break;
            // Uses the callPersonDetails overload with an extra true flag, with the same user,
            // company and am_count 26 as the profile row.
            case LINKEDIN:
                // Fills the profile from LinkedIn (PullLinkedInData) instead of opening it.
                if (NetworkCheck.CheckNetwork(this))
                    PeopleMethods.callPersonDetails(this, true, UservaluesModel.getLoginUserValues().getUserId(),
                            UservaluesModel.getLoginUserValues().getFkCompanyId(), 26, null);
                else
                    Utils.showNetworkOfFAlert(this);
                break;
        }
    }
}
