/*
 * Shows the sponsors of the current sub-conference from a LiveData list in SponsorViewModel. It
 * fetches from the server when online and either no local data exists or a timestamp check says a
 * refresh is due. Tapping a row or the sticky heading opens company details, a description screen
 * or the sponsor website in FloorPlan, in that order of preference, through static fields set
 * before each intent. In LTW builds a filter menu item opens a sub-conference picker that updates
 * a shared header id and the title, then reloads. Back navigation depends on the selected
 * sub-conference id and the build type.
 */
package com.alrira.sponsors;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.SubConfListActivity;
import com.alrira.adapter.SponsersListAdapter;
import com.alrira.adapter.SubConferenceAdapter;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.ltw.LTWMultiSubConfDialog;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SponsorsActivity extends BaseActivity implements SponsersListAdapter.ClickListener, SubConferenceAdapter.SubConfClickListener {

    SponsorViewModel sponsorViewModel;

    RecyclerView sponsorsRecyclerView;
    SponsersListAdapter sponsersListAdapter;
    LinearLayoutManager linearLayoutManager;

    TextView nodataTextView;
    LinearLayout nodataLayout;
    private TextView firstVisibleHeading;
    /**
     * Written by the scroll listener and read by the sticky heading's click handler; it is 0 until
     * the first scroll.
     */
    int firstVisibleItemPosition;
    private String sponsorDpName;
    private SwipeRefreshLayout swipeRefreshLayout;
    SubConferenceAdapter subConferenceAdapter;
    /**
     * Filled by showTechXLRSubConfs from one of two queries and then handed to the picker dialog,
     * whose selection indexes into it.
     */
    ArrayList<SubConfBoRT> techXLRSubConfBos;

public    String TAG = "SponsorsActivity";



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.h_menu, menu);
        // The filter icon appears only in LTW builds, under one of two conditions. Either no
        // sub-conference is selected and SPONSOR-type sub-conferences exist. Or the selected name
        // contains "techxlr" ignoring case and the "true" variant of the query returns rows. These
        // queries run on the UI thread.
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {

            if(SelectedSubconfModel_LTW.getSelSubConfBo()==null&& JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size()>0)
            {
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setVisible(true);

            }
            else
            if(SelectedSubconfModel_LTW.getSelSubConfBo()!=null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr")&&JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR","true"))).size()>0)
            {
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setVisible(true);

            }

        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        if (i == R.id.backButton) {

            onBackPressed();

            return true;
        } else if (i == R.id.homeButton) {

            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);

            return true;
        } else if (i == R.id.searchButton) {

            // In non-LTW builds the search item does nothing but is still reported as handled.
            if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                showTechXLRSubConfs();
            }

            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
    void showTechXLRSubConfs()
    {

        // Uses the same two conditions as onCreateOptionsMenu, then reruns the matching query to
        // fill the list, cast to ArrayList.
        if(SelectedSubconfModel_LTW.getSelSubConfBo()==null&&JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size()>0)
        {
            techXLRSubConfBos =(ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR")));

        }
        else
        if(SelectedSubconfModel_LTW.getSelSubConfBo()!=null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr")&&JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR","true"))).size()>0)
        {
            techXLRSubConfBos =(ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR","true")));

        }
        LTWMultiSubConfDialog ltwMultiSubConfDialog = new LTWMultiSubConfDialog(SponsorsActivity.this,sponsorViewModel.getSubConfId(), techXLRSubConfBos, new LTWMultiSubConfDialog.SelTypeListener() {
            @Override
            public void selectedPos(int position) {
                // The chosen entry sets the shared LTW header id and the screen title, then
                // loadSponsors decides whether to fetch.
                HeaderValuesModel.getInstance().SUB_CONF_ID_LTW = techXLRSubConfBos.get(position).subConfId;
                setTitle(techXLRSubConfBos.get(position).name);
                if (action_bar_title != null)
                    action_bar_title.setText((techXLRSubConfBos.get(position).name));

                loadSponsors();

            }
        });
        ltwMultiSubConfDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is attached through MenudrawerSupport, which must happen before the
        // findViewById calls below.
        new MenudrawerSupport().intializeMenudrawer(this,R.layout.activity_sponsors);

        // The intent extra replaces the view model's sub-conference id only when present;
        // otherwise the id stays as already held, "0" by default.
        sponsorViewModel=ViewModelProviders.of(this).get(SponsorViewModel.class);
        if(getIntent().getStringExtra("SUB_CONFID") !=null)
            sponsorViewModel.setSubConfId(getIntent().getStringExtra("SUB_CONFID"));

        // The title prefers the display name for tab id 9, then the localized sponsors string; a
        // PAGE_TITLE extra overrides both.
        String name = Utils.getTabDPNameById(9);
        if (name != null) {
            sponsorDpName = name;
        } else {
            sponsorDpName = StringsModel.getStrings().optString(StringsModel.sponsors_title);
        }
        if(getIntent().getStringExtra("PAGE_TITLE") !=null)
            setTitle(getIntent().getStringExtra("PAGE_TITLE"));
        else
            setTitle(sponsorDpName);

        sponsorsRecyclerView=findViewById(R.id.recycler_view);
        firstVisibleHeading = findViewById(R.id.separator);
        firstVisibleHeading.setTypeface(StaticData.typeface_bold);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nodataTextView = findViewById(R.id.nodataTextView);
        nodataLayout = findViewById(R.id.nodataLayout);

        linearLayoutManager = new LinearLayoutManager(this);
        sponsorsRecyclerView.setLayoutManager(linearLayoutManager);
        sponsersListAdapter = new SponsersListAdapter(this);
        sponsersListAdapter.setClickListener(this);
        sponsorsRecyclerView.setAdapter( sponsersListAdapter);

        // In MILKEN builds the help text is picked by sub-conference id, three ids to each string
        // resource, so "248" shows the strategic-partners text. Any other id clears and hides it,
        // and the sticky heading starts hidden.
        if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {

            TextView helpText = findViewById(R.id.help_text);
            helpText.setVisibility(View.VISIBLE);
            helpText.setText("We thank the Milken Institute Strategic Partners for their year-round support of our work around the world.");

            firstVisibleHeading.setVisibility(View.GONE);

            String subConfId=sponsorViewModel.getSubConfId();
            if (subConfId.equals("247")|| subConfId.equals("254") || subConfId.equals("252")) {
                helpText.setText(R.string.milken_sponsors_help_txt);
            } else if (subConfId.equals("248") || subConfId.equals("255") || subConfId.equals("253")) {
                helpText.setText(R.string.milken_strategic_partners_help_txt);
            } else if (subConfId.equals("249") || subConfId.equals("257") || subConfId.equals("258")) {
                helpText.setText(R.string.milken_supporters_help_txt);
            } else {
                helpText.setText("");
                helpText.setVisibility(View.GONE);
            }
        }


        firstVisibleHeading.setOnClickListener(v->
        {
            headerImageClick(firstVisibleItemPosition);
        });
        // Each emission of a non-empty list fills the adapter and shows the sticky heading; a null
        // or empty list hides the heading and shows the no-data message.
        sponsorViewModel.getSponsorsList().observe(this,sponsor_bos ->{

            if(sponsor_bos!=null&&sponsor_bos.size()>0)
            {
                sponsersListAdapter.setSponsorsList(sponsor_bos);
                nodataLayout.setVisibility(View.GONE);
                firstVisibleHeading.setVisibility(View.VISIBLE);

            }
            else
            {
                firstVisibleHeading.setVisibility(View.GONE);
                nodataLayout.setVisibility(View.VISIBLE);
                nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_sponsors));

            }
        });

        sponsorsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Keep the sticky heading in sync with the first visible sponsor's type
                firstVisibleItemPosition=linearLayoutManager.findFirstVisibleItemPosition();
                // The first visible position is NO_POSITION when nothing is laid out, so the
                // heading updates only for a real row and shows that sponsor's type.
                if(firstVisibleItemPosition!=RecyclerView.NO_POSITION && sponsersListAdapter!=null)
                {

                    firstVisibleHeading.setText(sponsersListAdapter.getItem(firstVisibleItemPosition).getType());
                }
            }
        });

        // Decides on the first load whether to fetch; the list on screen always comes from the
        // observer above.
        loadSponsors();

        swipeRefreshLayout.setOnRefreshListener(() -> {

            // The spinner stops at once and the fetch runs without it. Unlike loadSponsors, a
            // swipe fetches whenever online, whatever the timestamp says.
            swipeRefreshLayout.setRefreshing(false);
            if (NetworkCheck.CheckNetwork(SponsorsActivity.this)) {
                sponsorViewModel.getDataFromServer(SponsorsActivity.this);
            } else {
                Utils.showNetworkOfFAlert(SponsorsActivity.this);
            }
        });
    }
    private void loadSponsors() {
        // Online and either no local data or a refresh due triggers a fetch. Offline with no data
        // shows the offline alert. In any other case nothing happens: online with fresh data and
        // no refresh due, or offline with data. Short-circuiting means the timestamp check runs
        // only when data already exists.
        if(NetworkCheck.CheckNetwork(getApplicationContext())&&(!sponsorViewModel.isSponsorDataExists() ||
                new TimeStampUpdates().isRefreshSponsors(getApplicationContext(),sponsorViewModel.getSubConfId())))
            sponsorViewModel.getDataFromServer(this);
        else if(!sponsorViewModel.isSponsorDataExists())
            Utils.showNetworkOfFAlert(this);

    }

    /**
     * Uses the same priority as itemClicked. A positive company id opens company details when
     * online, or shows the offline alert. Otherwise a non-blank description without "anyType{}"
     * opens SponserDetails. Otherwise a non-blank website opens FloorPlan.
     */
    private void headerImageClick(int pos) {

        Sponsor_BO sponsor_bo = sponsersListAdapter.getItem(pos);
        if (sponsor_bo.getCompanyId() > 0) {

            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                CompanyMethods.callCompanyDetails(this, sponsor_bo.getCompanyId() + "", 10, null);

            else
                Utils.showNetworkOfFAlert(this);
        } else if (sponsor_bo.getDescription() != null && sponsor_bo.getDescription().trim().length() > 0 && !sponsor_bo.getDescription().trim().contains("anyType{}")) {
            // The sponsor travels in a static field, so it must be set before startActivity
            // because the intent carries no extras.
            SponserDetails.sponsor = sponsor_bo;
            Intent intent = new Intent(this, SponserDetails.class);
            startActivity(intent);
        } else if (sponsor_bo.getWebsite() != null && sponsor_bo.getWebsite().trim().length() > 0) {

            FloorPlan.am_count = 1;
            FloorPlan.headerString = sponsor_bo.getName();
            if (!sponsor_bo.getWebsite().contains("http://") && !sponsor_bo.getWebsite().contains("https://")) {
                FloorPlan.pdf = "http://" + sponsor_bo.getWebsite();
            } else {
                FloorPlan.pdf = sponsor_bo.getWebsite();
            }
            FloorPlan.isShowHome = true;
            Intent intent = new Intent(this, FloorPlan.class).putExtra("showDialog", true);
            startActivity(intent);
        }
    }

    @Override
    public void itemClicked(View view, int position) {

        // A positive company id takes precedence even when a description or website is also
        // present.
        Sponsor_BO sponsor_bo = sponsersListAdapter.getItem(position);
        if (sponsor_bo.getCompanyId() > 0) {

            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                CompanyMethods.callCompanyDetails(this, sponsor_bo.getCompanyId() + "", 10, null);

            else
                Utils.showNetworkOfFAlert(this);
        } else if (sponsor_bo.getDescription() != null && sponsor_bo.getDescription().trim().length() > 0 && !sponsor_bo.getDescription().trim().contains("anyType{}")) {
            SponserDetails.sponsor = sponsor_bo;
            Intent intent = new Intent(this, SponserDetails.class);
            startActivity(intent);
        } else if (sponsor_bo.getWebsite() != null && sponsor_bo.getWebsite().trim().length() > 0) {

            FloorPlan.am_count = 1;
            FloorPlan.headerString = sponsor_bo.getName();
            if (!sponsor_bo.getWebsite().contains("http://") && !sponsor_bo.getWebsite().contains("https://")) {
                FloorPlan.pdf = "http://" + sponsor_bo.getWebsite();
            } else {
                FloorPlan.pdf = sponsor_bo.getWebsite();
            }
            FloorPlan.isShowHome = true;
            Intent intent = new Intent(this, FloorPlan.class).putExtra("showDialog", true);
            startActivity(intent);
        }
    }

    @Override
    public void imageItemClick(View view, int position) {
        // An image tap goes straight to the website and skips company details and description; a
        // blank or null website does nothing.
        Sponsor_BO sponsor_bo = sponsersListAdapter.getItem(position);
        if (sponsor_bo.getWebsite() != null && sponsor_bo.getWebsite().trim().length() > 0) {
            FloorPlan.am_count = 1;
            FloorPlan.headerString = sponsor_bo.getName();
            if (!sponsor_bo.getWebsite().contains("http://") && !sponsor_bo.getWebsite().contains("https://")) {
                FloorPlan.pdf = "http://" + sponsor_bo.getWebsite();
            } else {
                FloorPlan.pdf = sponsor_bo.getWebsite();
            }
            FloorPlan.isShowHome = true;
            Intent intent = new Intent(this, FloorPlan.class).putExtra("showDialog", true);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Outside LTW builds, any sub-conference id other than "0" (compared ignoring case)
        // returns to the sub-conference list; in LTW builds and for "0" the shared first-level
        // back handling runs.
        if (!sponsorViewModel.getSubConfId().equalsIgnoreCase("0") && BuildConfig.BUILDTYPE != BuildType.LTW) {
            SubConfListActivity.COMING_FOR = "SPONSOR";
            // COMING_FOR is set statically before launch. CLEAR_TOP removes activities above an
            // existing SubConfListActivity in the task instead of stacking a new one.
            Intent intent = new Intent(getApplicationContext(), SubConfListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }
    @Override
    public void subConfClick(View view, int position, String subConfId, String confName) {

        // The new id is stored first so the data-exists check, the refresh timestamp and the
        // server fetch in loadSponsors all use it.
        sponsorViewModel.setSubConfId(subConfId);
        loadSponsors();
    }
}
