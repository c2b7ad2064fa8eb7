/*
 * Lists the event's groups in pages of 15, for either the all-groups or my-groups tab, loading
 * more as the user scrolls to the end. The list, the tab, the last opened row and the paging
 * window are static fields shared between instances. onCreate loads the first page only when the
 * list is empty; otherwise it reuses the rows and scrolls back to the last opened one. loadGroups
 * builds the request from the window and tab, and its callback appends rows, updates the total
 * count and re-enables paging through scrollList. Tapping a row hands the group id to
 * GroupMethods, which opens the group.
 */
package com.alrira;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Groups_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The event's groups: all of them, or the ones the user belongs to or is invited to (the tab
 * chosen by selBtn). A row opens the group (GroupDetails). The list and its paging window are
 * static, so the screen restarted after leaving a group starts from what GroupMethods reset.
 */
public class GroupsMain extends BaseActivity {
    /** The tab: 0 all groups, 1 my groups. */
    public static int selBtn = 0;
    /** The row opened last, shown again on return. */
    public static int selTab = 0;
    /**
     * Start and end indexes of the page being requested, sent as startIndex and endIndex; each
     * step moves both by 15.
     */
    public static int firstindex = 0;
    public static int lastindex = 15;
    /**
     * Rows of all pages loaded so far; its size equals lastindex only when every requested page
     * came back full.
     */
    public static ArrayList<Groups_BO> groups = new ArrayList<>();

    private ListView listView;
    private GroupsAdapter adapter;
    private TextView allGroupsBtn, myGroupsBtn;
    /**
     * The TotalRecords value of the last row read; paging stops once lastindex reaches it.
     */
    private static int totalCount;
    /**
     * False while a request is in flight, so onScroll cannot ask for the same page twice.
     */
    private boolean scrollList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.groups_main);
            new TrackDetails(this, "Groups");
            String title = getIntent().getStringExtra("title");
            // A title passed in the intent takes precedence over the group title string.
            setTitle(title != null ? title : StringsModel.getValue(StringsModel.grp_detail_title));
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            allGroupsBtn = (TextView) findViewById(R.id.allGroupsBtn);
            myGroupsBtn = (TextView) findViewById(R.id.myGroupsBtn);
            allGroupsBtn.setOnClickListener(v -> selectTab(0));
            myGroupsBtn.setOnClickListener(v -> selectTab(1));

            listView = (ListView) findViewById(R.id.list);
            adapter = new GroupsAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (NetworkCheck.CheckNetwork(this)) {
                    // Saved so that, when this screen is rebuilt with the static list, it scrolls
                    // back to this row.
                    selTab = position;
                    GroupMethods.callGetGroupById(this, groups.get(position).getGroupID(), true, "GroupsMain");
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Another page is asked for only when the last one came back full.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && groups.size() == lastindex
                            && totalCount > lastindex && scrollList && NetworkCheck.CheckNetwork(GroupsMain.this)) {
                        // Example: after the first page 15 rows are held and TotalRecords is 40,
                        // so the window moves to 15-30, then to 30-45. After that page 40 rows are
                        // held, not 45, so paging stops.
                        firstindex = lastindex;
                        lastindex = lastindex + 15;
                        loadGroups();
                    }
                }
            });
            showTabs();
            // A non-empty static list is reused without a request; the selection is restored only
            // when the saved row still exists.
            if (groups.size() == 0) {
                firstindex = 0;
                lastindex = 15;
                if (NetworkCheck.CheckNetwork(this))
                    loadGroups();
                else
                    Utils.showNetworkOfFAlert(this);
            } else if (selTab < groups.size()) {
                listView.setSelection(selTab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTabs() {
        // The left and right halves of the tab switch use separate selected and unselected
        // backgrounds.
        allGroupsBtn.setBackgroundResource(selBtn == 0 ? R.drawable.selected_left : R.drawable.unselected_left);
        myGroupsBtn.setBackgroundResource(selBtn == 1 ? R.drawable.selected_right : R.drawable.unselected_right);
    }

    void selectTab(int tab) {
        // Tapping the current tab does nothing, so its rows and scroll position stay.
        if (tab == selBtn)
            return;
        selBtn = tab;
        selTab = 0;
        showTabs();
        // The old tab's rows are cleared and the adapter is told at once, so they do not show
        // while the new tab loads.
        groups.clear();
        adapter.notifyDataSetChanged();
        firstindex = 0;
        lastindex = 15;
        if (NetworkCheck.CheckNetwork(this))
            loadGroups();
        else
            Utils.showNetworkOfFAlert(this);
    }

    void loadGroups() {
        // Blocks further page requests until the callback sets this back to true.
        scrollList = false;
        Utils.showProgessBar(this, true);
        // Uri.Builder encodes the parameters into a query string that is appended to the endpoint
        // path.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("PersonID", UservaluesModel.getLoginUserValues().getUserId())
                .appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId())
                .appendQueryParameter("type", selBtn == 1 ? "My" : "All")
                .appendQueryParameter("startIndex", String.valueOf(firstindex))
                .appendQueryParameter("endIndex", String.valueOf(lastindex));
        RESTServiceCall.callGETMethod(this, "Group/GetAllGroups" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                Utils.showProgessBar(GroupsMain.this, false);
                // Any non-null error is a failure; a blank one is not shown but is handled the
                // same way.
                if (error != null) {
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(GroupsMain.this, error);
                    // A failed later page steps the window back and keeps the rows, so the next
                    // scroll to the end asks again.
                    if (firstindex > 0) {
                        // Example: if the window 15-30 fails, it returns to 0-15. With 15 rows
                        // held and lastindex 15, the next scroll to the end asks for 15-30 again.
                        lastindex = firstindex;
                        firstindex = Math.max(0, firstindex - 15);
                        scrollList = true;
                        return;
                    }
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    // A first page replaces the rows instead of being appended to them.
                    if (firstindex == 0)
                        groups.clear();
                    JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Groups");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject row = array.optJSONObject(i);
                        if (row == null)
                            continue;
                        // Each row carries the total, so the value from the last row of the page
                        // is the one kept.
                        totalCount = row.optInt("TotalRecords");
                        Groups_BO bo = new Groups_BO();
                        bo.setGroupID(row.optString("PKGroupId"));
                        // Text fields are trimmed before they are stored; the id and logo are kept
                        // as received.
                        bo.setGroupName(row.optString("GroupName").trim());
                        bo.setLogo(row.optString("Logo"));
                        bo.setDescription(row.optString("Description").trim());
                        bo.setMemeberCount(row.optString("MemberCount").trim());
                        bo.setPersonStatus(row.optString("PersonStatus").trim());
                        bo.setOwnerName(row.optString("OwnerName").trim());
                        groups.add(bo);
                    }
                }
                adapter.notifyDataSetChanged();
                // Reached on success and on a failed first page; a failed first page leaves the
                // rows as they were and still re-enables paging.
                findViewById(R.id.nodataLayout).setVisibility(groups.size() == 0 ? View.VISIBLE : View.GONE);
                scrollList = true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the shared first-level back handling returns true.
        if (Utils.onBackPressedFromFirstLevelScreens(this))
            finish();
    }

    private class GroupsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(GroupsMain.this).inflate(R.layout.group_row, parent, false);
            Groups_BO group = groups.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            name.setText(group.getGroupName());
            name.setTypeface(StaticData.typeface_bold);
            ((TextView) convertView.findViewById(R.id.members)).setText(
                    group.getMemeberCount() + " " + StringsModel.getValue(StringsModel.tab_members));
            ((TextView) convertView.findViewById(R.id.status)).setText(group.getPersonStatus());
            ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
            // The placeholder is set first so a recycled row does not show the previous group's
            // logo while the new one loads, or when the group has none.
            logo.setImageResource(R.drawable.no_groups);
            if (group.getLogo() != null && group.getLogo().trim().length() > 0)
                MyImageUtils.loadImage(GroupsMain.this, group.getLogo(), R.drawable.no_groups, logo);
            return convertView;
        }
    }
}
