/*
 * Lists, page by page, the people returned for the logged-in user with attendeesHaving set to
 * "follow". onCreateView sets up a RecyclerView and loads the first 15-row window through
 * getPeople. A scroll listener requests each following window once the last row is visible.
 * getPeople sends a GET request and parses the PeopleList rows into People_BO objects appended to
 * peoples. In its finally block it hides the progress indicator, creates the adapter once, hands
 * it the list and reopens paging through scrollList.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeopleIamFollowingFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MyLinearlayManager linearLayoutManager;
    private PeopleViewAdapter peopleViewAdapter;
    /**
     * Total count of people, read from the first row of the latest non-empty response. The scroll
     * listener asks for another page only while this total is greater than lastindex.
     */
    private int totalCount;
    /**
     * 1-based request window, always 15 wide. It moves forward by 15 for each load-more and steps
     * back by 15 when a load-more adds nothing.
     */
    private int firstindex = 1, lastindex = 15;
    /**
     * False while a request is in flight, so scroll callbacks cannot start a second request for
     * the same window.
     */
    private boolean scrollList=false;
    /**
     * Owned by the fragment and handed to the adapter after each response. A request for the first
     * window clears it, and later windows append to it.
     */
    private ArrayList<People_BO> peoples = new ArrayList<People_BO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview_layout, container,false);
        ((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.not_yet_follow));

        // The no-data, footer and search areas are hidden; this screen shows only the list.
        view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
        view.findViewById(R.id.searchlayout).setVisibility(View.GONE);
        recyclerView =  view.findViewById(R.id.recycler_view);
        linearLayoutManager = new MyLinearlayManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first page shows the full progress bar. When offline, only an alert is shown, so no
        // request is sent and no adapter is created.
        if(NetworkCheck.CheckNetwork(getActivity())){
            getPeople(true);
        }else{
            Utils.showNetworkOfFAlert(getActivity());
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Despite its name, this holds the total number of items the layout manager knows
                // of, not only the visible ones.
                int visibleItemCount = linearLayoutManager.getItemCount();

                // When offline, every scroll callback shows the network alert and no page is
                // requested.
                if (NetworkCheck.CheckNetwork(getActivity())) {


                    if (recyclerView.getAdapter() != null) {

                        // The next page loads when the last row is visible, the loaded count
                        // equals lastindex, totalCount exceeds it and no request is pending.
                        // Example: with 15 rows and a total of 42 the window becomes 16–30, then
                        // 31–45; at 42 rows, 42 ≠ 45, so paging stops.
                        if ((linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= visibleItemCount) {
                            if (visibleItemCount==lastindex) {
                                if (totalCount>lastindex && scrollList) {
                                    firstindex = lastindex + 1;
                                    lastindex = lastindex + 15;
                                    getPeople(false);
                                }
                            }
                        }
                    }
                }else{
                    Utils.showNetworkOfFAlert(getActivity());
                }

            }
        });

        return view;
    }

    /**
     * Requests the current window and, when it returns, parses and appends the rows. showDialog
     * chooses the full progress bar for the first load or the smaller load-more indicator for
     * later pages. It does nothing when no login user values exist.
     */
    private void getPeople(boolean showDialog){
        if (UservaluesModel.getLoginUserValues() != null ) {


            // Only the person, conference and participation ids and the window vary. Every other
            // filter is fixed, attendeesHaving is "follow" and the order is by last name, then
            // first name.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("personId",UservaluesModel.getLoginUserValues().getUserId())
                    .appendQueryParameter("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId())
                    .appendQueryParameter("currentUserParticipationId",UservaluesModel.getLoginUserValues().getPkParticipationId())
                    .appendQueryParameter("personName","")
                    .appendQueryParameter("companyName","")
                    .appendQueryParameter("keyword","")
                    .appendQueryParameter("participationType","All")
                    .appendQueryParameter("updatesFrom","")
                    .appendQueryParameter("contextParam","")
                    .appendQueryParameter("tagId","-1")
                    .appendQueryParameter("companyId","0")
                    .appendQueryParameter("startIndex",String.valueOf(firstindex))
                    .appendQueryParameter("endIndex",String.valueOf(lastindex))
                    .appendQueryParameter("attendeesHaving","follow")
                    .appendQueryParameter("orderBy","Lastname,Firstname")
                    .appendQueryParameter("alphabet","")
                    .appendQueryParameter("subConference","0")
                    .appendQueryParameter("interests","")
                    .appendQueryParameter("profileInterests","")
                    .appendQueryParameter("Country","");

            // Only the first window (1–15) replaces the list. Later windows append after the rows
            // already held.
            if(firstindex==1&&lastindex==15){
                peoples.clear();
            }

            scrollList=false;
            // Taken after any clear, so the finally block can tell whether this response added
            // rows.
            final int countBefore = peoples.size();
            if(showDialog){
                Utils.showProgessBar(getActivity(),true);
            }else{
                Utils.progressLoadMore(getActivity(),true);
            }
            // The path is the endpoint name followed by the builder's encoded query string, which
            // starts with "?" because the builder has no scheme or path.
            RESTServiceCall.callGETMethod(getActivity(), "People/GetAllPeople_Mobile"+builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    try {
                        // The list is made visible for every response, including errors.
                        recyclerView.setVisibility(View.VISIBLE);
                        if(error!=null){
                            Utils.showAlertDialog(getActivity(), error);
                        } else {

                            // Rows are read only when the whole ResultData.Data.PeopleList path
                            // exists. A missing level is treated like an empty page.
                            if(json!=null&&json.optJSONObject("ResultData")!=null&&json.optJSONObject("ResultData").optJSONObject("Data")!=null&&json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList")!=null) {
                                JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                                    if(jsonobject!=null) {
                                        if(i==0){
                                            // Only the first row carries the count that is used,
                                            // so an empty page leaves totalCount unchanged.
                                            totalCount = jsonobject.optInt("Totalcount");
                                        }
                                        People_BO people_bo = new People_BO();

                                        String city =jsonobject.optString("City");
                                        String state=jsonobject.optString("State");
                                        String country=jsonobject.optString("Country");

                                        people_bo.setMobileUser(jsonobject.optBoolean("IsMobileUser"));
                                        people_bo.setCanSendMeeting(jsonobject.optBoolean("CanSendMeeting"));
                                        people_bo.setCanSendMessage(jsonobject.optBoolean("CanSendMessage"));
                                        people_bo.setPersonId(jsonobject.optString("PKPersonId"));
                                        people_bo.setCompanyId(jsonobject.optString("FKCompanyId"));
                                        people_bo.setPhotoGuid(jsonobject.optString("PhotoGuid"));
                                        people_bo.setPhotoGUIDText(jsonobject.optString("PhotoGUIDText"));
                                        people_bo.setPersonName(jsonobject.optString("PersonName"));
                                        people_bo.setRating(jsonobject.optInt("Rating"));
                                        people_bo.setCompanyName(jsonobject.optString("CompanyName"));
                                        people_bo.setJobTitle(jsonobject.optString("JobTitle"));
                                        people_bo.setSentAlready(jsonobject.optString("SentAlready"));
                                        people_bo.setProfileInterests(jsonobject.optString("ProfileInterests"));
                                        people_bo.setEmail(jsonobject.optString("Email"));
                                        people_bo.setFirstName(jsonobject.optString("FirstName"));


                                        // The cell number is used only when its text is non-blank
                                        // and the key is not JSON null. Otherwise Phone is used,
                                        // or an empty string when Phone is JSON null.
                                        if(jsonobject.optString("CellPhone").trim().length()>0&&!jsonobject.isNull("CellPhone")){
                                            people_bo.setPhone(jsonobject.optString("CellPhone"));
                                        }else {
                                            people_bo.setPhone(jsonobject.isNull("Phone")?"":jsonobject.optString("Phone"));
                                        }

                                        // Example: city "Leeds", state empty and country "UK"
                                        // first give "Leeds, ". Trimming the trailing comma leaves
                                        // "Leeds", and the country is then added on a new line,
                                        // giving "Leeds\nUK". With city and state both present the
                                        // result is "City, State\nCountry".
                                        String address = "";
                                        if (city.trim().length() > 0) {
                                            address = city + ", ";
                                        }

                                        if (state.trim().length() > 0) {
                                            address = address + state;
                                        }

                                        if (address.trim().endsWith(",")) {
                                            address = address.trim().substring(0, address.trim().length() - 1);
                                        }

                                        if (country.trim().length() > 0) {
                                            if (address.trim().length() > 0) {
                                                address = address + "\n" + country;
                                            } else {
                                                address = country;
                                            }
                                        }

                                        people_bo.setAddress(address.trim());

                                        peoples.add(people_bo);
                                    }

                                }

                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        // A parse failure shows a toast, and rows added before the failure stay in
                        // the list.
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }finally {
                        // The finally block runs after success, error and parse failure, so the
                        // progress indicator is always hidden and paging is always reopened.
                        if(showDialog){
                            Utils.showProgessBar(getActivity(),false);
                        }else{
                            Utils.progressLoadMore(getActivity(),false);
                        }


                        // The adapter is created and attached on the first response. Later
                        // responses reuse it.
                        if(peopleViewAdapter==null){
                            peopleViewAdapter =new PeopleViewAdapter((AppCompatActivity)getActivity(), "myaccount", "", null);
                            recyclerView.setAdapter(peopleViewAdapter);
                        }

                        // The same list object is passed each time, so the adapter shows every row
                        // loaded so far.
                        peopleViewAdapter.setArrayListValues(peoples);
                        // A load-more that added no rows steps the window back so a later scroll asks again.
                        if(!showDialog && peoples.size()==countBefore){
                            firstindex = firstindex - 15;
                            lastindex = lastindex - 15;
                        }
                        scrollList=true;
                    }
                }
            });
        }
    }

    /**
     * Redraws the adapter's current rows without a new request. It does nothing until the first
     * response has created the adapter.
     */
    private RefreshList refreshList = new RefreshList() {
        @Override
        public void refreshView() {
            if(peopleViewAdapter!=null) {
                peopleViewAdapter.notifyDataSetChanged();
            }
        }
    };

}
