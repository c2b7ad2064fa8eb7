/*
 * Feeds a multi-autocomplete text view with tag suggestions fetched from the server as the user
 * types after '@'. The filter looks at the field's text and the isMatchbleString flag to decide
 * whether a typed constraint sends a request. getUrl builds that request from the typed text, the
 * logged-in conference and the IDs of items already posted. Response rows fill two parallel lists:
 * Item objects in animalList and names in dataListAllItems. publishResults then swaps the names
 * into data, which getCount and getItem read, while getView draws each row from the Item at the
 * same position.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Base list for filter results: a copy of data taken on the first filter run or when an empty
     * constraint resets the flag, or else the names from the latest server response.
     */
    private List<String> dataListAllItems;
    private final Context mcontext;
    private CustomMultiAutopTextView edittextData;
    /**
     * Names currently shown; replaced on each publishResults and read by getCount and getItem,
     * which treat null as an empty list.
     */
    public List<String> data = null;
    /**
     * Items parallel to the names: after a server result is published, index i here describes the
     * name at index i of data, and getView relies on that match.
     */
    public ArrayList<Item> animalList = new ArrayList<Item>();
    private int layoutResourceId;
    /**
     * Gate for server lookups: a non-empty constraint sends a request only while this is true. It
     * is set when the field is empty or ends with '@', and empty constraints in performFiltering
     * toggle it.
     */
    public boolean isMatchbleString = false;
    /**
     * Items already tagged; getUrl sends their IDs grouped by tag type.
     */
    private ArrayList<Item> postedArray;
    /**
     * Layout mode; only "BOTTOM_TOP" makes publishResults move and resize the dropdown.
     */
    private String TYPE_;


    public AutocompleteCustomArrayAdapter(Context context, int layoutResourceId,
                                          List<String> autocompleteArrayList,
                                          CustomMultiAutopTextView edittextData,
                                          boolean isMatchbleString, ArrayList<Item> postedArray, String TYPE) {
        super(context, layoutResourceId, autocompleteArrayList);
        this.layoutResourceId = layoutResourceId;
        this.mcontext = context;
        this.edittextData = edittextData;
        this.data = autocompleteArrayList;
        this.isMatchbleString = isMatchbleString;
        this.postedArray = postedArray;
        this.TYPE_ = TYPE;
    }

    /**
     * Falls back to an empty string when data is null; otherwise a position outside data throws
     * from the list.
     */
    @Override
    public String getItem(int position) {
        if (data != null)
            return data.get(position);
        else

            return "";
    }



    @Override
    public int getCount() {

        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public Filter getFilter() {

        // The same ListFilter instance is returned on every call, so the flag and lists it touches
        // carry over between filter runs.
        return listFilter;
    }

    private ListFilter listFilter = new ListFilter();

    /**
     * <p>Filter that fetches matching tags from the server for the typed text
     * and publishes the returned names.</p>
     */
    public class ListFilter extends Filter {

        /**
         * An empty constraint either passes the full name list through or returns no results,
         * alternating via isMatchbleString. A non-empty constraint only starts a server request,
         * and the FilterResults returned here stay empty, so names reach the list only through the
         * direct publishResults call in the callback.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Copies data once so filtering has a base list even before any server reply.
            if (dataListAllItems == null) {
                dataListAllItems = new ArrayList<String>(data);
            }

            if (edittextData.getText().toString().length() == 0) {
                isMatchbleString = true;
            }

            if (constraint == null || constraint.length() == 0) {
                results.values = dataListAllItems;
                results.count = dataListAllItems.size();
                // Toggle example: with the flag false, an empty constraint shows every name and
                // sets the flag. The next empty constraint finds it true, rebuilds
                // dataListAllItems from data, returns no results and clears the flag again.
                if (!isMatchbleString) {
                    isMatchbleString = true;
                } else {
                    dataListAllItems = null;
                    dataListAllItems = new ArrayList<String>(data);
                    results.values = new ArrayList<>();
                    results.count = new ArrayList<>().size();
                    isMatchbleString = false;
                }

                if (edittextData.getText().toString().length() > 0) {
                    String text = edittextData.getText().toString();
                    // Reads the last character; text ending in '@' re-arms the flag so the next
                    // typed token triggers a search.
                    String last_string = text.substring(text.length() - 1, text.length()).toString();
                    if ((last_string.equals("@"))) {
                        isMatchbleString = true;

                    }

                }


            } else {

                if (isMatchbleString) {
                    // The constraint is percent-encoded before it goes into the query. The second
                    // encode lists '%' among the allowed characters, so those escapes survive:
                    // "Ann Lee" becomes "Ann%20Lee" after both passes, while '&', '=', '?' and '/'
                    // are kept.
                    String url = getUrl(Uri.encode(constraint.toString()));

                    RESTServiceCall.callJamsService(mcontext, Uri.encode(url, "@#&=*+-_.,:!?()/~'%"), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String webServiceName, JSONObject j) {
                            if (j != null) {
                                if (j.optJSONObject("ResultData") != null) {
                                    if (j.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                        ArrayList<Item> newList = new ArrayList<>();
                                        List<String> newListItems = new ArrayList<>();
                                        // The old names are replaced only when Table has rows;
                                        // if Table is missing or empty, nothing is published.
                                        JSONArray jsonArray = j.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                JSONObject jroom = jsonArray.optJSONObject(i);
                                                // Each row becomes an Item, and its PersonName joins
                                                // the name list in the same iteration, keeping both
                                                // lists the same length and order; optString gives
                                                // an empty string for a missing key.
                                                newList.add(new Item(getdatafromEvntJson(jroom, "FKPersonId"), getdatafromEvntJson(jroom, "PersonName"), getdatafromEvntJson(jroom, "PhotoGuid"), getdatafromEvntJson(jroom, "TagType"),
                                                        getdatafromEvntJson(jroom, "TagType"), getdatafromEvntJson(jroom, "CompanyName"),
                                                        getdatafromEvntJson(jroom, "AdditionalInfo")));
                                                newListItems.add(getdatafromEvntJson(jroom, "PersonName"));


                                            }
                                            // Both lists are replaced together so positions in
                                            // animalList keep matching the names published next.
                                            animalList = newList;
                                            dataListAllItems = newListItems;
                                            notifyDataSetChanged();
                                            results.values = dataListAllItems;
                                            results.count = dataListAllItems.size();
                                            // Publishes straight from the callback; the value
                                            // performFiltering returns does not carry these names.
                                            publishResults(constraint, results);
                                        }


                                    }
                                }
                            }

                        }
                    });

                }


            }
            return results;
        }

        /**
         * Null values, as in the empty FilterResults left by a non-empty constraint, give an empty
         * data list.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            if (results.values != null) {
                data = (ArrayList<String>) results.values;
            } else {
                data = new ArrayList<String>();
            }

            // In BOTTOM_TOP mode a single suggestion anchors the dropdown to topview_ at 100dp
            // high; any other count, zero included, uses topview at 300dp. TYPE_ must not be null
            // here.
            if (TYPE_.equals("BOTTOM_TOP")) {
                if (data != null && data.size() == 1) {
                    edittextData.setDropDownAnchor(R.id.topview_);
                    edittextData.setDropDownHeight((int) Utils.convertDpToPixel(100, mcontext));


                } else {
                    edittextData.setDropDownAnchor(R.id.topview);
                    edittextData.setDropDownHeight((int) Utils.convertDpToPixel(300, mcontext));
                }
            }

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    /**
     * Reuses convertView when given; otherwise it inflates layoutResourceId through the context
     * cast to Activity, so mcontext must be an Activity. Row data comes from animalList at the
     * same position, or from a blank Item when that list is empty. Any exception is printed and
     * the row is returned as it stands.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        try {


            if (row == null) {
                LayoutInflater inflater = ((Activity) mcontext).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

            }

            Item objectItem;
            if (!animalList.isEmpty()) {
                objectItem = animalList.get(position);
            } else {
                objectItem = new Item();
            }


            TextView textViewItem = (TextView) row.findViewById(R.id.name);
            TextView textViewItem_ = (TextView) row.findViewById(R.id.tagtype);
            TextView textViewItem_company = (TextView) row.findViewById(R.id.companyname);
            ImageView logoPhoto = (ImageView) row.findViewById(R.id.imageView);

            textViewItem.setTypeface(StaticData.typeface_bold);
            textViewItem_.setTypeface(StaticData.typeface_italic);
            textViewItem_company.setTypeface(StaticData.typeface_regular);

            // Name, company and tag type are parsed as HTML; the company and tag-type views are
            // hidden when their text is null or empty.
            textViewItem.setText((Html.fromHtml(objectItem.getName())));

            if ((objectItem.getCompanyName() != null && objectItem.getCompanyName().length() > 0)) {

                textViewItem_company.setVisibility(View.VISIBLE);
                textViewItem_company.setText((Html.fromHtml(objectItem.getCompanyName())));
            } else {
                textViewItem_company.setVisibility(View.GONE);
            }
            if (objectItem.getTagType() != null && objectItem.getTagType().length() > 0) {
                textViewItem_.setVisibility(View.VISIBLE);
                textViewItem_.setText(Html.fromHtml(objectItem.getTagType()));
            } else {
                textViewItem_.setVisibility(View.GONE);
            }

            // A photo reference counts as present unless it is null, empty or the literal text
            // "null"; it then loads with a tag-type placeholder shown while loading and on error.
            // Tag types other than Person, Session, Company and Floorplan leave the ImageView
            // unchanged in both branches.
            if (objectItem.getImage() != null && !objectItem.getImage().equals("") && !objectItem.getImage().equals("null")) {

                if (objectItem.getTagType().equals("Person")) {
                    Picasso.with(mcontext)
                            .load(objectItem.getImage())
                            .placeholder(R.drawable.nophoto)
                            .error(R.drawable.nophoto)
                            .into(logoPhoto);

                } else if (objectItem.getTagType().equals("Session")) {

                    Picasso.with(mcontext)
                            .load(objectItem.getImage())
                            .placeholder(R.drawable.f_t_agenda)
                            .error(R.drawable.f_t_agenda)
                            .into(logoPhoto);

                } else if (objectItem.getTagType().equals("Company")) {
                    Picasso.with(mcontext)
                            .load(objectItem.getImage())
                            .placeholder(R.drawable.no_company)
                            .error(R.drawable.no_company)
                            .into(logoPhoto);
                } else if (objectItem.getTagType().equals("Floorplan")) {
                    Picasso.with(mcontext)
                            .load(objectItem.getImage())
                            .placeholder(R.drawable.floorplandeflt)
                            .error(R.drawable.floorplandeflt)
                            .into(logoPhoto);
                }

            } else {
                // Without a photo, the placeholder drawable for the tag type is loaded directly.
                if (objectItem.getTagType().equals("Person")) {
                    Picasso.with(mcontext)
                            .load(R.drawable.nophoto)
                            .into(logoPhoto);

                } else if (objectItem.getTagType().equals("Session")) {

                    Picasso.with(mcontext)
                            .load(R.drawable.f_t_agenda)
                            .into(logoPhoto);

                } else if (objectItem.getTagType().equals("Company")) {
                    Picasso.with(mcontext)
                            .load(R.drawable.no_company)
                            .into(logoPhoto);
                } else if (objectItem.getTagType().equals("Floorplan")) {
                    Picasso.with(mcontext)
                            .load(R.drawable.floorplandeflt)
                            .into(logoPhoto);
                }

            }


        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception n) {
            n.printStackTrace();
        }

        return row;
    }

    /**
     * Same lookup getView uses: the Item at position, or a blank Item when animalList is empty.
     */
    private Item getItems(int position) {

        if (!animalList.isEmpty()) {
            return animalList.get(position);

        } else {
            return new Item();
        }


    }


    private String getdatafromEvntJson(JSONObject jroom, String key) {
        return jroom.optString(key);
    }

    /**
     * Groups the IDs of postedArray into comma-separated lists by tag type. Example: posted Person
     * 12, Person 15 and Company 7 give personIds=12,15 and companyids=7, while sessionids and
     * floorplanIds stay empty but are still sent. filter_value must already be encoded.
     */
    private String getUrl(String filter_value) {

        ArrayList<Item> postarray = postedArray;
        List<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();

        for (Item loc : postarray) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Items with any other tag type add no map and are left out of the query.
            switch (loc.getTagType()) {
                case "Person":
                    map.put("&personIds", loc.getPersonID());
                    maps.add(map);
                    break;
                case "Session":
                    map.put("&sessionids", loc.getPersonID());
                    maps.add(map);
                    break;
                case "Company":
                    map.put("&companyids", loc.getPersonID());
                    maps.add(map);
                    break;
                case "Floorplan":
                    map.put("&floorplanIds", loc.getPersonID());
                    maps.add(map);
                    break;
            }


        }

        String finalPersonIds = "";
        String finalSessionIds = "";
        String finalcompanyids = "";
        String finalfloorplanIds = "";


        // Each map holds one entry, so IDs are appended in the order their items appear in
        // postedArray.
        for (HashMap<String, String> map : maps) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                switch (entry.getKey()) {
                    case "&personIds":
                        if (finalPersonIds.length() > 0)
                            finalPersonIds = finalPersonIds + "," + entry.getValue();
                        else
                            finalPersonIds = entry.getValue();
                        break;
                    case "&sessionids":
                        if (finalSessionIds.length() > 0)
                            finalSessionIds = finalSessionIds + "," + entry.getValue();
                        else
                            finalSessionIds = entry.getValue();
                        break;
                    case "&companyids":
                        if (finalcompanyids.length() > 0)
                            finalcompanyids = finalcompanyids + "," + entry.getValue();
                        else
                            finalcompanyids = entry.getValue();
                        break;
                    case "&floorplanIds":
                        if (finalfloorplanIds.length() > 0)
                            finalfloorplanIds = finalfloorplanIds + "," + entry.getValue();
                        else
                            finalfloorplanIds = entry.getValue();
                        break;
                }
            }


        }

        // Every ID parameter appears even when empty; the conference ID comes from the logged-in
        // user's values.
        String url = "Jams/GetAllForStatusTag?personName=" + filter_value + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personIds=" + finalPersonIds + "&companyids=" + finalcompanyids + "&sessionids=" + finalSessionIds + "&floorplanIds=" + finalfloorplanIds;

        return url;

    }
}
