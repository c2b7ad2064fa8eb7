/*
 * Shows a full-screen, searchable list of country names and reports the one the user taps through
 * CountrySelectedListener. The full id and name lists live in static fields shared by every
 * instance, so once one dialog has loaded them through SupportMethods.callGetAllCountries, later
 * dialogs reuse them without a network call. The instance lists hold only the rows currently
 * shown, and CountryAdapter reads from them. searchInCountries rebuilds those rows from the static
 * lists on each edit of the search box. Tapping a row reports the name and dismisses the dialog,
 * while the back key reports cancelled instead.
 */
package com.alrira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.SupportMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class SelectCountryDialog extends Dialog {

    private ListView listView;
    private CountryAdapter countryAdapter;
    private Context context;
    private  CountrySelectedListener listener;
    private String selCountry;

    /**
     * Process-wide cache of every loaded country, with ids and names kept index-aligned; the
     * callback in callGetAllCountries replaces both together.
     */
    static ArrayList<String> mCountry_Ids=new ArrayList<String>();
    static ArrayList<String> mCountry_names=new ArrayList<String>();
    /**
     * Rows currently displayed, a filtered copy of the static cache; CountryAdapter indexes
     * countryNames by list position, so both lists must stay the same length.
     */
    private ArrayList<String> countryIds= new ArrayList<>();
    private ArrayList<String> countryNames=new ArrayList<>();
    public SelectCountryDialog(Context context, String selCountry,CountrySelectedListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        // A blank value or "All" becomes the localized "all" string, so getView can highlight the
        // "all" row by plain name comparison; a click on that row maps it back to "All".
        if (selCountry.trim().length()>0&&!selCountry.equalsIgnoreCase("All"))
            this.selCountry = selCountry;
        else
            this.selCountry=StringsModel.getStrings().optString(StringsModel.all);
        this.listener=listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.addmorepeople);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

            listView = (ListView) findViewById(R.id.list);
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);

            countryIds.clear();
            countryNames.clear();

            // The cache is reused only when it holds two or more entries; with one entry or none
            // the countries are fetched again.
            if (mCountry_Ids.size()>1) {
                countryIds.addAll(mCountry_Ids);
                countryNames.addAll(mCountry_names);
                // When the adapter is still attached from an earlier onCreate it only needs a
                // refresh; otherwise a new one is bound to the freshly copied rows.
                if (countryAdapter!=null&&listView.getAdapter()!=null)

                    countryAdapter.notifyDataSetChanged();
                else{
                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                }

            } else {
                // Without a connection no fetch starts and the list stays empty until the dialog
                // is opened again.
                if (NetworkCheck.CheckNetwork(context)) {
                    callGetAllCountries();
                } else  Utils.showNetworkOfFAlert(context);

            }



            EditText searchitemedittext= (EditText) findViewById(R.id.searchkeyword);
            // The search field is hidden from the keyboard on open so the list, not the input, has
            // the screen.
            InputMethodManager inputManager = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(),
                    0);
            searchitemedittext.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_country));
            searchitemedittext.setTypeface(StaticData.typeface_italic);

            searchitemedittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is trimmed first, so "  ind " filters the same as "ind".
                    searchInCountries(s.toString().trim());
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {}
            });

            // The shared layout also has invite and cancel buttons that this picker does not use.
            findViewById(R.id.addtoinvitelist).setVisibility(View.GONE);
            findViewById(R.id.cancel).setVisibility(View.GONE);

            CustomFont customFont=new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callGetAllCountries( ) {
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> countryIds, ArrayList<String> countries) {
                mCountry_Ids=countryIds;
                mCountry_names=countries;
                // An empty result leaves the adapter null, so the list stays blank and
                // searchInCountries skips its refresh.
                if (mCountry_Ids.size()>0) {
                    SelectCountryDialog.this.countryIds.addAll(mCountry_Ids);
                    SelectCountryDialog.this.countryNames.addAll(mCountry_names);
                    countryAdapter = new CountryAdapter();
                    listView.setAdapter(countryAdapter);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Rebuilds the displayed rows from the static cache using a case-insensitive substring match
     * in the default locale. Empty text matches every name because every string contains "". For
     * example, "ind" keeps names such as "India" and "Indonesia" with their ids, in cache order.
     */
    void  searchInCountries(String enteredText){
        countryIds.clear();
        countryNames.clear();

        for (int i=0;i<mCountry_Ids.size();i++){
            // Matching is on names only; ids are copied alongside so the two displayed lists stay
            // index-aligned.
            if(mCountry_names.get(i).toLowerCase(Locale.getDefault()).contains(enteredText.toLowerCase(Locale.getDefault()))) {
                countryIds.add(mCountry_Ids.get(i));
                countryNames.add(mCountry_names.get(i));
            }
        }
        // the adapter is only created once the countries have been loaded
        if (countryAdapter != null)
            countryAdapter.notifyDataSetChanged();
    }


    class  CountryAdapter extends BaseAdapter{
        LayoutInflater mInflater;
        ViewHolder holder;
        public CountryAdapter() {
            mInflater =LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return countryIds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView( int position,  View convertView,  ViewGroup parent) {
            // Rows are recycled: a new row hides the unused parts of the shared list-row layout
            // once and stores its TextView in a ViewHolder tag for reuse.
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder=new ViewHolder();

                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.dashtext).setVisibility(View.GONE);
                convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);

                holder.name=(TextView)convertView.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // Both colours are set on every bind because a recycled row keeps whatever colour
                // its previous country had.
                if (selCountry.equalsIgnoreCase(countryNames.get(position)))
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                holder.name.setText(countryNames.get(position));


                // The listener is replaced on every bind, so a recycled row reports the country
                // now at its position rather than the one it first showed.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(SelectCountryDialog.this.findViewById(R.id.searchkeyword).getWindowToken(), 0);
                        // The localized "all" entry is reported as the literal "All", the same
                        // value the constructor accepts as meaning no country.
                        if(countryNames.get(position).equals(StringsModel.getStrings().optString(StringsModel.all))){
                            listener.selectedCountry("All");
                        }else {
                            listener.selectedCountry(countryNames.get(position));
                        }
                        // dismiss does not run onBackPressed, so a selection never also triggers
                        // cancelled.
                        dismiss();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder{
            TextView name;
        }

    }


    public interface CountrySelectedListener{
       void selectedCountry(String country);
       void cancelled();
    }



    @Override
    public void onBackPressed() {
        // Only the back key reaches cancelled; closing through a row selection reports the choice
        // instead.
        super.onBackPressed();
        listener.cancelled();
    }


}
