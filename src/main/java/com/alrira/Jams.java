package com.alrira;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jamsdependices.JamsListDataFormService;
import com.alrira.Jamsdependices.JamsViesAdapterMaintanance;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.UpdateJamsListListner;
import com.alrira.bo.SocialFeedBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The older feed screen ("Jams"): posts of the event in pages of 15, filtered by status, keyword
 * or hashtag, with the "What's new" bar to post. Its state is kept in static fields that the list
 * adapter, the loaders and the comment screens read and write; callers reset them before opening
 * it.
 */
public class Jams extends BaseActivity implements UpdateJamsListListner {

    public static ArrayList<SocialFeedBO> feeds = new ArrayList<>();
    public static int selectedPosition = -1;
    public static int firstindex = 0;
    public static int lastindex = 15;
    public static int jamstotal_count = 0;
    public static String statusId = "";
    public static String comingfrom = "";
    public static String status = "All";
    public static String keyword = "";
    public static String CLICKED_HASTAG = "";
    public static boolean scrollList = false;
    public static boolean isIdleState = true;
    public static boolean isjams = true;
    public static boolean linkedIn_seleted_video = false;
    public static boolean twitter_seleted_video = false;
    public static boolean wentforsocialMediaCheck = false;

    private JamsViesAdapterMaintanance adapterMaintanance;
    private JamsListDataFormService dataService;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String pageTitle;

    /**
     * True when the word is a web address (used to fetch a link preview while typing a post).
     */
    public static boolean checkURL(String url) {
        return url != null && url.length() > 0 && Patterns.WEB_URL.matcher(url).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.jams_feed);
        pageTitle = Utils.getTabDPNameById(4);
        if (pageTitle == null) {
            pageTitle = StringsModel.getValue(StringsModel.socialfeed_title);
        }
        setTitle(pageTitle);
        ((TextView) findViewById(R.id.whatsnewText)).setText(StringsModel.getValue(StringsModel.whats_new));

        dataService = new JamsListDataFormService(this, this);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        adapterMaintanance = new JamsViesAdapterMaintanance();
        adapterMaintanance.initAdapter(this, list, dataService, null);
        adapterMaintanance.setAdaptre();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isIdleState = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        new JamsWhatsNew().initJamsWhatsLay(this, R.id.actionslayout1, () -> reload(true));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (NetworkCheck.CheckNetwork(this)) {
                dataService.isRefreshing(false);
                reload(false);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Utils.showNetworkOfFAlert(this);
            }
        });
        if (NetworkCheck.CheckNetwork(this)) {
            reload(true);
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Loads the first page again.
     */
    private void reload(boolean showDialog) {
        firstindex = 0;
        lastindex = 15;
        selectedPosition = -1;
        dataService.callGetAllStatus_V2(showDialog);
    }

    /**
     * A page arrived: the list shows the posts loaded so far, or the no-data text.
     */
    @Override
    public void updateData() {
        swipeRefreshLayout.setRefreshing(false);
        adapterMaintanance.setLoad();
        adapterMaintanance.notifyDataChanged();
        View nodata = findViewById(R.id.nodataLayout);
        if (feeds.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_activity), pageTitle) + ".");
            findViewById(R.id.layout_tip).setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.GONE);
        }
    }
}
