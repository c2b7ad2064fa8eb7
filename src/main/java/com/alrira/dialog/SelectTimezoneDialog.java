/*
 * Shows a full-screen, searchable list of time zones and hands the tapped Timezone_Bo to an
 * AsyncObjListener. The caller supplies the full list, and the dialog keeps a second reference to
 * the rows currently shown. Typing in the search box runs TimezoneAdapter's Filter, which builds a
 * matching subset from the full list and swaps it into that reference before refreshing the list.
 * The previously selected zone, matched by id, is drawn in blue. A tap reports the zone and
 * dismisses the dialog.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.Timezone_Bo;
import com.alrira.listener.AsyncObjListener;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class SelectTimezoneDialog extends AppCompatDialog {

    private ListView listView;
    private TimezoneAdapter timezoneAdapter;
    private Context context;
    private AsyncObjListener listener;
    private Timezone_Bo selTimezone;

    /**
     * The caller's full list, which the filter always searches and which is never modified here.
     */
    List<Timezone_Bo> mTimezones;
    /**
     * Rows the adapter shows; it starts as the same list object as mTimezones, and publishResults
     * replaces the reference with either the full list or a new subset.
     */
    private List<Timezone_Bo> timezoneBoFilteredList;

    public SelectTimezoneDialog(Context context, Timezone_Bo selTimezone,List<Timezone_Bo> mTimezones,  AsyncObjListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.selTimezone=selTimezone;
        this.mTimezones=mTimezones;
        this.timezoneBoFilteredList=mTimezones;
        this.listener=listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.addmorepeople);
            // Applied after setContentView so the window fills the screen regardless of how big
            // the layout would wrap to.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            // The shared layout's bottom action bar has no role in this picker.
            findViewById(R.id.b_a_lay).setVisibility(View.GONE);
            listView = (ListView) findViewById(R.id.list);
            listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.gray)));
            listView.setDividerHeight(1);

            // The adapter is bound straight away because the zones are already in memory, unlike
            // the country picker, which may have to fetch first.
            timezoneAdapter = new TimezoneAdapter();
            listView.setAdapter(timezoneAdapter);

            EditText searchitemedittext= (EditText) findViewById(R.id.searchkeyword);
            InputMethodManager inputManager = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(findViewById(R.id.searchkeyword).getWindowToken(),
                    0);
            searchitemedittext.setHint("Search time zone");
            searchitemedittext.setTypeface(StaticData.typeface_italic);

            searchitemedittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Filter runs performFiltering off the UI thread and publishResults on it.
                    // Every keystroke goes through the same Filter from getFilter.
                    timezoneAdapter.getFilter().filter(s);

                }
            });


            CustomFont customFont=new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class  TimezoneAdapter extends BaseAdapter implements Filterable {
        LayoutInflater mInflater;
        ViewHolder holder;
        Filter filter;
        public TimezoneAdapter() {
            mInflater =LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // Counts the filtered rows, so after a search with no matches the list is empty.
            return timezoneBoFilteredList.size();
        }

        @Override
        public Object getItem(int position) {
            return timezoneBoFilteredList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the Timezone_Bo ids, which are also what the highlight compares.
            return  timezoneBoFilteredList.get(position).getId();
        }

        @Override
        public View getView( int position,  View convertView,  ViewGroup parent) {
            // A new row hides the parts of the shared list-row layout that this list does not use,
            // and keeps its TextView in a ViewHolder tag; recycled rows reuse it.
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder=new ViewHolder();

                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.dashtext).setVisibility(View.GONE);
                convertView.findViewById(R.id.listcount).setVisibility(View.GONE);
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);

                holder.name=(TextView)convertView.findViewById(R.id.listname);
                holder.name.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // The comparison is by id, not object identity, so a selection passed in from
                // another list instance still highlights. Both colours are set because recycled
                // rows keep their last colour.
                if (selTimezone!=null&&selTimezone.getId()==timezoneBoFilteredList.get(position).getId())
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                else
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                holder.name.setText(timezoneBoFilteredList.get(position).getStandardName());


                // Set on every bind, so a recycled row reports whatever zone is now at its
                // position in the filtered list.
                convertView.setOnClickListener(view -> {

                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SelectTimezoneDialog.this.findViewById(R.id.searchkeyword).getWindowToken(), 0);
                    // The zone is read from the filtered list at click time, so a tap on row 0
                    // after filtering returns the first match, not the first zone overall.
                    selTimezone=timezoneBoFilteredList.get(position);
                    listener.onCompleted(selTimezone);
                    dismiss();
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        class ViewHolder{
            TextView name;
        }

        @Override
        public Filter getFilter() {
            // Created lazily on first use and then returned on every later call.
            if (filter != null) return filter;
            return filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results=new FilterResults();
                    // Empty text resets to the full list object itself rather than a copy, so the
                    // display goes back to showing every zone.
                    if (constraint == null || constraint.length() == 0) {
                        results.count=mTimezones.size();
                        results.values=mTimezones;

                    } else {
                        List<Timezone_Bo> filterOffersByName=new ArrayList<>();
                        // Both the standard and display names are compared in lower case, so "pac"
                        // keeps any zone with "Pacific" in either name.
                        String searchString = constraint.toString().toLowerCase();
                        for (Timezone_Bo timezoneBo : mTimezones) {
                            if (timezoneBo.getStandardName().toLowerCase().contains(searchString)||timezoneBo.getDisplayName().toLowerCase().contains(searchString)) {
                                filterOffersByName.add(timezoneBo);
                            }
                        }
                        results.count=filterOffersByName.size();
                        results.values=filterOffersByName;
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast matches performFiltering, which only ever stores a List of
                    // Timezone_Bo in values.
                    timezoneBoFilteredList=(List<Timezone_Bo>)results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
