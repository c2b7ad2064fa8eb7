/*
 * Shows a full-screen dialog that lists, for each industry, how many summit participants are new
 * out of the total. onCreate fills the header and close button, prepares the RecyclerView and
 * registers dismiss listeners before it requests the counts, because the response callback
 * attaches the adapter to that RecyclerView. The counts come from People/GetIndustryCounts_SUSA
 * for the logged-in user's conference. The Table array in the response is parsed with Gson into
 * industryCountsBos, which the inner adapter reads directly. Tapping a row that has new
 * participants opens IndustryPeopleDialog for that industry on top of this one.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.IndustryCounts_Bo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndustryAdditionsDialog extends AppCompatDialog {
    private Context context;


    private RecyclerView recyclerView;
    private MyLinearlayManager linearlayManager;

    /**
     * Starts empty and is replaced as a whole by the Gson result; the adapter reads this field
     * directly instead of holding its own copy.
     */
    private List<IndustryCounts_Bo> industryCountsBos = new ArrayList<>();

    private Button closeBtn;
    private TextView noDataTextView;

    public IndustryAdditionsDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is caught and printed, so the dialog still shows, possibly only
        // partly built.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.industry_additions);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Runs after setContentView because it looks up header views in the inflated layout.
            setHeaderTitle();

            closeBtn = findViewById(R.id.closeBtn);
            closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
            closeBtn.setTypeface(StaticData.typeface_bold);

            recyclerView = findViewById(R.id.recycler_view);

            linearlayManager = new MyLinearlayManager(context);
            recyclerView.setLayoutManager(linearlayManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));

            noDataTextView = findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

            // Must come after closeBtn is assigned, since callListeners attaches a listener to it.
            callListeners();

            // Called once the RecyclerView and its layout manager exist, because the response
            // callback sets the adapter on recyclerView.
            callIndustryCounts();

            new CustomFont().overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setHeaderTitle(){
        TextView headertitle = findViewById(R.id.jujamatitle);
        // The new size is computed from the current one, so each call takes another 9 pixels off;
        // onCreate calls this once.
        headertitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                headertitle.getTextSize()-9f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headertitle.getLayoutParams();
        // Moves the title left by the padding_double dimension and clears its right margin.
        params.leftMargin = params.leftMargin-context.getResources().getDimensionPixelSize(R.dimen.padding_double);
        params.rightMargin = 0;
        headertitle.setLayoutParams(params);

        View closeView = findViewById(R.id.closeView);
        closeView.setPadding(0,0,context.getResources().getDimensionPixelSize(R.dimen.padding_double),context.getResources().getDimensionPixelSize(R.dimen.padding));

        headertitle.setText("New Summit Participants by Industry");

    }



    /**
     * Both the header close view and the bottom close button only dismiss the dialog.
     */
    void callListeners(){

        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());

        closeBtn.setOnClickListener(v -> dismiss());

    }


    void callIndustryCounts() {

        // When offline, no request or progress bar is started and only the network alert appears.
        if (NetworkCheck.CheckNetwork(context)) {

            // The casts here and in the callback need the dialog to have been built with an
            // Activity context.
            Utils.showProgessBar((Activity) context, true, (ViewGroup) findViewById(R.id.root));

            Uri.Builder builder = new Uri.Builder();
            // A Uri.Builder with only query parameters prints as
            // "?conferenceId=..&currentUserId=..", which is appended straight onto the endpoint
            // path.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

            RESTServiceCall.callGETMethod(context, "People/GetIndustryCounts_SUSA" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMsg, JSONObject resultJson) {

                    Utils.showProgessBar((Activity) context, false, (ViewGroup) findViewById(R.id.root));

                    // A non-null error message leaves the list untouched; a blank one shows no
                    // alert either.
                    if (errorMsg != null) {
                        if (errorMsg.trim().length() > 0) {
                            Utils.showAlertDialog(context, errorMsg);
                        }

                    } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null &&
                            resultJson.optJSONObject("ResultData").optJSONObject("Data") != null) {


                        JSONArray peopleArray = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                        // If Table is missing or empty, industryCountsBos keeps its earlier list,
                        // which starts empty and so leads to the no-data layout below.
                        if (peopleArray != null && peopleArray.length() > 0) {
                            industryCountsBos = new Gson().fromJson(peopleArray.toString(), new TypeToken<ArrayList<IndustryCounts_Bo>>() {
                            }.getType());
                        }

                        // Example: three parsed rows attach an adapter with three items; zero rows
                        // show nodataLayout instead.
                        if (industryCountsBos.size()>0) {

                            recyclerView.setAdapter(new IndustryCountsAdapter());
                        }else{
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        }



                    }


                }
            });


        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Binds rows straight from the outer industryCountsBos list, so it shows whatever that field
     * holds when RecyclerView asks for a row.
     */
    class IndustryCountsAdapter extends RecyclerView.Adapter<IndustryCountsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =  LayoutInflater.from(context).inflate(R.layout.industrycounts_row,parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                final IndustryCounts_Bo industryCountBo = industryCountsBos.get(position);
                holder.name.setText(industryCountBo.name);
                // Both branches set the typeface, texts and visibilities, because a recycled row
                // keeps what its last binding set. Example: newIndustryCount 3 and
                // totalIndustryCount 10 show "3" next to " of 10"; 0 and 10 show "0 of 10" with
                // the new count gone.
                if(industryCountBo.newIndustryCount>0){
                    holder.name.setTypeface(StaticData.typeface_bold);
                    holder.newCount.setText(industryCountBo.newIndustryCount+"");
                    holder.toatlCount.setText(" of "+industryCountBo.totalIndustryCount);
                    holder.newCount.setVisibility(View.VISIBLE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                } else{
                    holder.name.setTypeface(StaticData.typeface_regular);
                    holder.toatlCount.setText("0 of "+industryCountBo.totalIndustryCount);
                    holder.newCount.setVisibility(View.GONE);
                    // INVISIBLE hides the arrow but keeps its space in the row, unlike the GONE
                    // used for the new count.
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                }

                // Only industries with new participants open the people list
                holder.listrow.setOnClickListener(v -> {
                    if (industryCountBo.newIndustryCount>0) {
                        // The new dialog opens over this one, which is not dismissed and stays
                        // showing underneath.
                        IndustryPeopleDialog industryPeopleDialog = new IndustryPeopleDialog(context, industryCountBo);
                        industryPeopleDialog.show();
                    }
                });


            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return industryCountsBos.size();
        }

        /**
         * Looks up the row views once for each inflated row and sets their fixed typefaces there,
         * so binding only has to switch the name's typeface.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView name, toatlCount, newCount;
            LinearLayout listrow;
            ImageView arrowIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                toatlCount = itemView.findViewById(R.id.totalcount);
                newCount = itemView.findViewById(R.id.new_ind_count);
                listrow = itemView.findViewById(R.id.listrow);
                arrowIcon = itemView.findViewById(R.id.icon);

                newCount.setTypeface(StaticData.typeface_bold);
                toatlCount.setTypeface(StaticData.typeface_italic);

            }

        }

    }


}
