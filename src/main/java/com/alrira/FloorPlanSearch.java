/*
 * Searches exhibitors by company name and booth number and lists the matches. The two terms live
 * in static fields, so the edits show the last search when the screen is rebuilt. The search
 * button saves the trimmed terms, hides the keyboard and calls callSearch when online. callSearch
 * asks CompanyMethods only for companies matching the name, then keeps those whose booth number
 * contains the booth term. A fresh ResultsAdapter shows them, and tapping a result asks
 * CompanyMethods for that company's details.
 */
package com.alrira;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * The floor plan list's "Search BoothNumbers/Exhibitors" entry: finds exhibitors by company name
 * and booth number, and opens a found company. The caller clears the two search terms before it
 * starts this screen.
 */
public class FloorPlanSearch extends BaseActivity {

    /**
     * Kept across screen instances; written only by the search button here and copied into the
     * edits on create.
     */
    public static String companySearch = "", boothSearch = "";

    /**
     * Results after booth filtering, rebuilt by each search and read by the adapter.
     */
    private final ArrayList<Company_BO> found = new ArrayList<Company_BO>();
    private EditText companyEdit, boothEdit;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.floorplan_search);
            setTitle("Search BoothNumbers/Exhibitors");
            new TrackDetails(this, "FloorPlanSearch");
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            companyEdit = (EditText) findViewById(R.id.companyedit);
            // Each label falls back to fixed English text when the strings table has no value for
            // it.
            companyEdit.setHint(StringsModel.getValue(StringsModel.company_name).length() > 0
                    ? StringsModel.getValue(StringsModel.company_name) : "Company name");
            companyEdit.setText(companySearch);
            boothEdit = (EditText) findViewById(R.id.boothedit);
            boothEdit.setHint(StringsModel.getValue(StringsModel.booth_number).length() > 0
                    ? StringsModel.getValue(StringsModel.booth_number) : "Booth number");
            boothEdit.setText(boothSearch);
            lv = (ListView) findViewById(R.id.list);

            Button search = (Button) findViewById(R.id.searchbtn);
            search.setText(StringsModel.getValue(StringsModel.search_btn).length() > 0
                    ? StringsModel.getValue(StringsModel.search_btn) : "Search");
            search.setTypeface(StaticData.typeface_bold);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The terms are saved before the network check, so they are kept even when the
                    // search cannot run.
                    companySearch = companyEdit.getText().toString().trim();
                    boothSearch = boothEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the booth field's window token, which both
                    // edits share.
                    imm.hideSoftInputFromWindow(boothEdit.getWindowToken(), 0);
                    if (NetworkCheck.CheckNetwork(FloorPlanSearch.this)) {
                        callSearch();
                    } else {
                        Utils.showNetworkOfFAlert(FloorPlanSearch.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The exhibitors whose name contains the company term; of those, the ones whose booth number
     * contains the booth term (ignoring case).
     */
    void callSearch() {
        // Only the company name goes to the server, with the country set to "All"; the booth term
        // is applied to the reply instead.
        AdvSrchSelValues_BO searchValues = new AdvSrchSelValues_BO();
        searchValues.setAdvCompanyName(companySearch);
        searchValues.setCountry("All");
        CompanyMethods.getAllCompanies(this, searchValues, "", 1, 500, "All", true, null, "All",
                new CompaniesAsyncDoneListner() {
                    @Override
                    public void onCompleted(ArrayList<Company_BO> list, String total_cnt, int ERROR_CODE) {
                        found.clear();
                        // Example: the booth term "a1" keeps "Hall A12" and "A1" but drops "B10".
                        // Companies with no booth number are dropped unless the booth term is
                        // empty, in which case every company returned is kept.
                        String booth = boothSearch.toLowerCase(Locale.getDefault());
                        for (Company_BO company : list) {
                            if (booth.length() == 0 || (company.getBoothNumber() != null
                                    && company.getBoothNumber().toLowerCase(Locale.getDefault()).contains(booth))) {
                                found.add(company);
                            }
                        }
                        // The no-data layout is shown when nothing matched. The list is replaced
                        // even when empty, so old results disappear.
                        findViewById(R.id.nodataLayout).setVisibility(found.size() > 0 ? View.GONE : View.VISIBLE);
                        lv.setAdapter(new ResultsAdapter(FloorPlanSearch.this));
                    }
                });
    }

    private class ResultsAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        ResultsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return found.size();
        }

        @Override
        public Object getItem(int position) {
            return found.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.companylist, parent, false);
                // The image and arrow are hidden and the bold font set only at inflation, since
                // recycled rows keep them.
                convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
                convertView.findViewById(R.id.viewednext).setVisibility(View.GONE);
                ((TextView) convertView.findViewById(R.id.viewedname)).setTypeface(StaticData.typeface_bold);
            }
            final Company_BO company = found.get(position);
            ((TextView) convertView.findViewById(R.id.viewedname)).setText(Utils.convertHTMLTEXT(company.getCompanyName()));
            TextView booth = (TextView) convertView.findViewById(R.id.viewednameandstate);
            // The label is the strings-table booth label or "Booth", giving for example "Booth:
            // A12"; a blank booth number shows nothing.
            booth.setText(company.getBoothNumber() != null && company.getBoothNumber().trim().length() > 0
                    ? (StringsModel.getValue(StringsModel.booth_number).length() > 0 ? StringsModel.getValue(StringsModel.booth_number) : "Booth")
                    + ": " + company.getBoothNumber() : "");
            // Set on every bind so a recycled row opens the company it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(FloorPlanSearch.this)) {
                        CompanyMethods.callCompanyDetails(FloorPlanSearch.this, company.getCompanyId(), 10, null);
                    } else {
                        Utils.showNetworkOfFAlert(FloorPlanSearch.this);
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of going through the first-level back handling
        // that the other list screens use.
        finish();
    }
}
