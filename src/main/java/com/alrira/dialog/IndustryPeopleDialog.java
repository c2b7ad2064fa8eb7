/*
 * Shows a full-screen, paged list of the participants in one industry, opened from an
 * IndustryCounts_Bo row. It reuses the industry_additions layout and switches on the industry
 * label, the back button and a second close button. It then fetches pages from
 * People/GetAllPeople_SUSA_Mobile, filtered by that row's id and lastlogindate. Pages of 15 are
 * set by firstindex and lastindex, and the scroll listener advances them and calls
 * callGetAllPeople again. scrollList stops a new page from being requested while one is still
 * loading. Each response is appended to peoples and passed to a single PeopleViewAdapter created
 * on the first response.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.IndustryCounts_Bo;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndustryPeopleDialog extends AppCompatDialog {


    private Context context;


    private RecyclerView recyclerView;
    private PeopleViewAdapter peopleViewAdapter;
    private MyLinearlayManager linearlayManager;
    /**
     * Grows across pages and is never cleared; after each response the whole list is handed to the
     * adapter.
     */
    private ArrayList<People_BO> peoples = new ArrayList<>();

    private Button backBtn;
    private Button closeBtn;

    /**
     * Consecutive pages cover 1–15, then 16–30 and so on, since each next start is the previous
     * end plus one.
     */
    private int firstindex = 1;
    private int lastindex= 15;
    /**
     * False while a request is pending and set true once it ends either way, so the scroll
     * listener cannot issue overlapping requests; it starts false until the first response.
     */
    private boolean scrollList = false;
    /**
     * Refreshed from the Totalcount of each page's first person, then compared with lastindex to
     * decide whether another page exists.
     */
    private int totalCount;
    private TextView industryLabel;
    private IndustryCounts_Bo industryCountBo;
    private TextView newCount;

    /**
     * context must be an AppCompatActivity, as the progress bar and PeopleViewAdapter casts
     * require; industryCountBo supplies the label, the new count and the request filters.
     */
    public IndustryPeopleDialog(Context context,IndustryCounts_Bo industryCountBo) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.industryCountBo = industryCountBo;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.industry_additions);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // initViews must run before callListeners, which needs backBtn, closeBtn and
            // recyclerView assigned.
            initViews();

            callListeners();

            callGetAllPeople();

            new CustomFont().overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void initViews() {

        setHeaderTitle();

        findViewById(R.id.industry_label_layout).setVisibility(View.VISIBLE);
        industryLabel = findViewById(R.id.industry_name);
        newCount = findViewById(R.id.count);
        industryLabel.setTypeface(StaticData.typeface_bold);
        newCount.setTypeface(StaticData.typeface_bold);
        industryLabel.setText(industryCountBo.name);
        // With no new participants the count view keeps the layout's own text;
        // IndustryAdditionsDialog opens this dialog only for rows above zero.
        if(industryCountBo.newIndustryCount>0){
            newCount.setText(industryCountBo.newIndustryCount+" New");
        }
        closeBtn = findViewById(R.id.closeBtn2);
        closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
        closeBtn.setTypeface(StaticData.typeface_bold);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setText(StringsModel.getValue(StringsModel.back));
        backBtn.setTypeface(StaticData.typeface_regular);
        backBtn.setVisibility(View.VISIBLE);

        // closeBtn2 is shown and the layout's own closeBtn hidden, so this dialog shows its own
        // pair of back and close buttons.
        closeBtn.setVisibility(View.VISIBLE);
        findViewById(R.id.closeBtn).setVisibility(View.GONE);


        recyclerView = findViewById(R.id.recycler_view);

        linearlayManager = new MyLinearlayManager(context);
        recyclerView.setLayoutManager(linearlayManager);

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));

    }


    void setHeaderTitle(){
        TextView headertitle = findViewById(R.id.jujamatitle);
        // Shrinks from the current size, so each call removes another 9 pixels; it runs once, from
        // initViews.
        headertitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                headertitle.getTextSize()-9f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headertitle.getLayoutParams();
        params.leftMargin = params.leftMargin-context.getResources().getDimensionPixelSize(R.dimen.padding_double);
        params.rightMargin = 0;
        headertitle.setLayoutParams(params);

        View closeView = findViewById(R.id.closeView);
        closeView.setPadding(0,0,context.getResources().getDimensionPixelSize(R.dimen.padding_double),context.getResources().getDimensionPixelSize(R.dimen.padding));

        headertitle.setText("New Summit Participants by Industry");
    }


    /**
     * Back, close and the header close view all just dismiss this dialog, which leaves the counts
     * dialog beneath it.
     */
    void callListeners() {

        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());

        backBtn.setOnClickListener(v -> dismiss());

        closeBtn.setOnClickListener(v -> dismiss());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    // Load the next page once the end of the current page is visible
                    int lastItemPosition = linearlayManager.getItemCount()-1;
                    // All five conditions must hold: an adapter is attached, the visible range
                    // reaches the last position, that position equals lastindex, the server
                    // reported more than lastindex people, and no request is pending. Example:
                    // with lastindex 15, the layout manager must report 16 items and totalCount
                    // must exceed 15.
                    if (recyclerView.getAdapter() != null && (linearlayManager.findFirstVisibleItemPosition() + linearlayManager.getChildCount()) >= lastItemPosition && lastindex == lastItemPosition && totalCount >lastindex && scrollList) {

                        if (NetworkCheck.CheckNetwork(context)) {
                            // Example: 1–15 becomes 16–30. The indices change only when online, so
                            // an offline scroll can ask for the same page again later.
                            firstindex = lastindex + 1;
                            lastindex = lastindex + 15;
                            callGetAllPeople();

                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }


                    }
                }
            }
        });
    }



    void callGetAllPeople(){
        if (NetworkCheck.CheckNetwork(context)) {

            Uri.Builder builderOrg = new Uri.Builder();
            builderOrg.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builderOrg.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builderOrg.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
            // The search and filter parameters are sent empty or fixed on every page; only
            // startIndex and endIndex change between calls, and industryId and lastloginIndustry
            // come from the tapped row.
            builderOrg.appendQueryParameter("personName", "");
            builderOrg.appendQueryParameter("companyName", "");
            builderOrg.appendQueryParameter("keyword", "");


            builderOrg.appendQueryParameter("participationType", "All");
            builderOrg.appendQueryParameter("updatesFrom", "");
            builderOrg.appendQueryParameter("contextParam", "");
            builderOrg.appendQueryParameter("tagId", "-1");
            builderOrg.appendQueryParameter("startIndex", firstindex + "");
            builderOrg.appendQueryParameter("endIndex", lastindex + "");
            builderOrg.appendQueryParameter("orderBy", "Lastname,Firstname");
            builderOrg.appendQueryParameter("attendeesHaving", "");
            builderOrg.appendQueryParameter("companyId", "0");
            builderOrg.appendQueryParameter("subConference", "0");
            builderOrg.appendQueryParameter("interests", "");
            builderOrg.appendQueryParameter("profileInterests", "");
            builderOrg.appendQueryParameter("industry", "");
            builderOrg.appendQueryParameter("sigments", "");
            builderOrg.appendQueryParameter("regions", "");
            builderOrg.appendQueryParameter("practices", "");
            builderOrg.appendQueryParameter("alphabet", "");
            builderOrg.appendQueryParameter("Country", "");
            builderOrg.appendQueryParameter("industryId", industryCountBo.id+"");
            builderOrg.appendQueryParameter("lastloginIndustry", industryCountBo.lastlogindate);

            // Cleared before the request is sent, so scrolling while it is pending cannot start
            // another page.
            scrollList = false;
            Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));
            RESTServiceCall.callGETMethod(context, "People/GetAllPeople_SUSA_Mobile" + builderOrg.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject resultJson) {

                    try {
                        Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));

                        if (errorMsg != null) {
                            if (errorMsg.trim().length() > 0) {
                                Utils.showAlertDialog(context, errorMsg);
                            }

                        } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null &&
                                resultJson.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray peopeArray = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");

                            // Each element is parsed with People.getParsedPeopleBo and appended,
                            // so pages build up in the order they are requested.
                            for (int i = 0; i < peopeArray.length(); i++) {
                                JSONObject peopleObj = (JSONObject) peopeArray.get(i);
                                if (peopleObj != null) {

                                    // Only the first element of each page is read for the total.
                                    if (i == 0)
                                        totalCount = peopleObj.optInt("Totalcount");

                                    peoples.add(People.getParsedPeopleBo(peopleObj));

                                }

                            }

                            // The adapter is created and attached only once; later pages only push
                            // the longer list into it.
                            if(peopleViewAdapter==null) {
                                peopleViewAdapter = new PeopleViewAdapter((AppCompatActivity) context, "industries", "", (ViewGroup) findViewById(R.id.root));
                                recyclerView.setAdapter(peopleViewAdapter);
                            }
                            peopleViewAdapter.setArrayListValues(peoples);

                        }
                    }catch(Exception e){
                    }finally {
                        // Runs even when the response carries an error or parsing throws, so the
                        // scroll listener is armed again after every response.
                        scrollList = true;
                    }
                }
            });


        } else {
            Utils.showNetworkOfFAlert(context);
        }



    }


}
