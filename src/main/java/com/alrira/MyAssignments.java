/*
 * Shows the signed-in user's assignments for the current conference as name/value rows in a
 * RecyclerView, inside the menu-drawer layout. onCreate sets the title from a tab display name and
 * configures the list. If the network check passes, it calls callGetPersonAssignments, which
 * clears the list, fetches the "Table" array, then attaches a new MyAdapter or shows the
 * empty-state layout. startActivity is overridden so that view intents whose URL Utils accepts
 * open inside FloorPlan, using this screen's title as the header.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.Assignment_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAssignments extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * Cleared at the start of each load and filled only in the response callback; MyAdapter reads
     * it directly.
     */
    private ArrayList<Assignment_BO> assignments = new ArrayList<Assignment_BO>();

    /**
     * Display name returned for tab 40, or null. It sets the title and is reused as the FloorPlan
     * header.
     */
    private String menuDpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            new MenudrawerSupport().intializeMenudrawer(MyAssignments.this, R.layout.myassignments);
            menuDpName = Utils.getTabDPNameById(40);
            // When no display name comes back, the fixed English title is used.
            if (menuDpName != null) {
                setTitle(menuDpName);
            } else {
                setTitle("My Assignments");
            }
            new TrackDetails(MyAssignments.this, "My Assignments");

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,
                    getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin)));
            TextView nodatatv = ((TextView) findViewById(R.id.nodataTextView));
            nodatatv.setText(StringsModel.getValue(StringsModel.nodatafound));

            // When offline, no request is made and only the offline alert is shown.
            if (NetworkCheck.CheckNetwork(MyAssignments.this)) {
                callGetPersonAssignments();
            } else {
                Utils.showNetworkOfFAlert(MyAssignments.this);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        Utils.onBackPressedFromFirstLevelScreens(MyAssignments.this);

    }

    void callGetPersonAssignments() {
        // The list is cleared before the request, so a failed or malformed response leaves it
        // empty and the empty-state layout shows.
        assignments.clear();

        final String methodName = "People/GetPersonAssignments?personId="
                + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId();


        Utils.showProgessBar(MyAssignments.this, true);
        RESTServiceCall.callGETMethod(MyAssignments.this, methodName, null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String onFailure,
                                           JSONObject resultJson) {
                        // The progress bar hides first, on every outcome.
                        Utils.showProgessBar(MyAssignments.this, false);

                        // Parsing runs only if there is no failure string and every level down to
                        // ResultData.Data.Table is present.
                        if (onFailure == null && resultJson != null && resultJson.optJSONObject("ResultData") != null &&
                                resultJson.optJSONObject("ResultData").optJSONObject("Data") != null && resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                            JSONArray assigns = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            for (int i = 0; i < assigns.length(); i++) {
                                JSONObject object = assigns.optJSONObject(i);
                                // Non-object entries are skipped. optString turns a missing
                                // FieldName or FieldValue into an empty string rather than null.
                                if (object != null) {
                                    Assignment_BO bo = new Assignment_BO();
                                    bo.setFieldName(object.optString("FieldName"));
                                    bo.setFieldValue(object.optString("FieldValue"));
                                    assignments.add(bo);
                                }

                            }
                        }
                        if (assignments.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            // Each successful load attaches a fresh adapter instead of notifying
                            // the old one.
                            MyAdapter myadapter = new MyAdapter();
                            recyclerView.setAdapter(myadapter);
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        }
                    }


                });
    }


    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        // Provide a reference to the views for each data item
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView value;

            public MyViewHolder(View view) {
                super(view);
                // get the reference of item view's
                name = (TextView) view.findViewById(R.id.name);
                value = (TextView) view.findViewById(R.id.value);

                name.setTypeface(StaticData.typeface_regular);
                value.setTypeface(StaticData.typeface_regular);


            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.myassaign_row, parent, false);
            MyViewHolder vh = new MyViewHolder(itemLayoutView);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final MyViewHolder holder,
                                     final int position) {
            holder.name.setText(assignments.get(position).getFieldName());
            // The value passes through HTML conversion, while the name is shown as received.
            holder.value.setText(Utils.convertHTMLTEXT(assignments.get(position).getFieldValue()));

        }


        @Override
        public int getItemCount() {
            return assignments.size();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data URL that Utils.canOverrideIntent accepts are
        // redirected; all others go to the normal launch.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            // FloorPlan is configured through static fields set before the launch. The URL is
            // first rewritten by Utils.getExtnBasedCustomUrl.
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            if (menuDpName != null) {
                FloorPlan.headerString = menuDpName;
            } else {
                FloorPlan.headerString = "My Assignments";
            }
            FloorPlan.isShowHome = true;
            // This nested call comes back through this override, but an explicit intent has no
            // ACTION_VIEW action, so it falls through to super.startActivity.
            startActivity(new Intent(MyAssignments.this, FloorPlan.class)
                    .putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }
}
