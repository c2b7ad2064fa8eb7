/*
 * Shows the people who viewed one content item, as a vertical list of rows built by hand inside a
 * LinearLayout. newInstance puts the item in a static field, and onCreateView then either fetches
 * the viewers from the server or, when no item is set, just renders the current list. The request
 * callback parses the JSON reply into People_BO objects in mViewers, writes the count back onto
 * the item, and calls bindViewersView to rebuild the rows. Tapping a row opens that person's
 * details. onResume sets the host activity's title.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentViewersFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; bindViewersView switches between these two, so it must not run
     * before they are set.
     */
    private LinearLayout nodataLayout, listLayout;

    /**
     * Static, so every instance shares it: each newInstance call overwrites it, and the request
     * callback reads whatever value it holds when the reply arrives.
     */
    private static Videos_BO video;
    public static ContentViewersFragment newInstance(Videos_BO video1) {
        video = video1;
        return new ContentViewersFragment();
    }

    /**
     * Cleared and refilled by each server reply; the row click listeners read it by index when the
     * row is tapped.
     */
    private ArrayList<People_BO> mViewers = new ArrayList<People_BO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);

        TextView nodata = (TextView)view.findViewById(R.id.nodataTextView);
        nodata.setText(StringsModel.getValue(StringsModel.no_data_found));

        nodataLayout = (LinearLayout)view.findViewById(R.id.nodataLayout);
        listLayout = (LinearLayout)view.findViewById(R.id.list);
        // With no item there is no request, so on a fresh instance the empty list makes
        // bindViewersView show the no-data layout.
        if (video == null) {
            bindViewersView(listLayout);
        }
        else if(NetworkCheck.CheckNetwork(getActivity())){
            callGetAllVideoViewedPeople();
        }
        else{

            // Offline, neither layout's visibility is changed here; only the alert is shown.
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }
    /**
     * Shows the progress bar before the GET; the callback hides it before handling either an error
     * or a result.
     */
    void callGetAllVideoViewedPeople() {
        Utils.showProgessBar(getActivity(), true);
        // Type names are matched without regard to case; any other type leaves this empty, and it
        // is still sent as an empty contentType parameter.
        String contentType = "";
        if(video.getType().equalsIgnoreCase("Document") || video.getType().equalsIgnoreCase("User Documents") || video.getType().equalsIgnoreCase("Admin Documents")) {
            contentType = "document";
        }
        else if(video.getType().equalsIgnoreCase("Video") || video.getType().equalsIgnoreCase("User Videos") || video.getType().equalsIgnoreCase("Admin Videos")) {
            contentType = "video";
        }
        // The builder has no scheme or path, so toString gives only an encoded query such as
        // "?videoId=...&conferenceId=...", which is appended to the relative endpoint below.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("videoId", video.getVideoId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        // The name and company filters are sent empty, and the remaining numeric parameters are
        // fixed at "0".
        builder.appendQueryParameter("personName", "");
        builder.appendQueryParameter("companyName", "");
        builder.appendQueryParameter("participationType", "0");
        builder.appendQueryParameter("startIndex", "0");
        builder.appendQueryParameter("endIndex", "0");
        builder.appendQueryParameter("contentType", contentType);

        RESTServiceCall.callGETMethod(getActivity(), "Video/GetAllVideoViewedPeople" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonResponse) {
                try {
                    // Clearing first keeps repeated replies from stacking duplicates, and on an
                    // error reply the list stays empty.
                    mViewers.clear();
                    Utils.showProgessBar(getActivity(), false);
                    // A blank error shows no dialog but still falls through, so the count becomes
                    // 0 and the no-data layout appears.
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(getActivity(), error);
                    } else {
                        // Each level is checked in turn, so a reply missing ResultData, Data or
                        // ViewedPeople simply leaves the list empty.
                        if (jsonResponse != null && jsonResponse.optJSONObject("ResultData") != null && jsonResponse.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray mViewed = jsonResponse.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ViewedPeople");
                            if (mViewed != null && mViewed.length() > 0) {
                                for (int j = 0; j < mViewed.length(); j++) {
                                    JSONObject obj = mViewed.optJSONObject(j);
                                    // Array entries that are not JSON objects are skipped.
                                    if (obj != null) {
                                        People_BO bo = new People_BO();
                                        bo.setPersonId(obj.optString("FkPersonId"));
                                        bo.setCompanyId(obj.optString("PKCompanyId"));
                                        bo.setPhotoGuid(obj.optString("PhotoGuid"));
                                        bo.setPersonName(obj.optString("PersonName"));
                                        bo.setCompanyName(obj.optString("CompanyName"));
                                        bo.setJobTitle(obj.optString("JobTitle"));
                                        bo.setPhotoGUIDText(obj.optString("PhotoGuidText"));
                                        String alriraCurrCity = obj.optString("City");
                                        String alriraCurrState = obj.optString("State");
                                        String alriraCurrCountry = obj.optString("Country");

                                        String kDelimiter = "";
                                        String kCityDelimiter = "";
                                        String kAddress = "";

                                        kDelimiter = ", ";
                                        kCityDelimiter = ", ";

                                        //Formatting the Address into City, State, Country format
                                        if (alriraCurrCity.trim().length() > 0) {
                                            kAddress = kAddress + alriraCurrCity + kCityDelimiter;
                                        }

                                        if (alriraCurrState.trim().length() > 0)
                                            kAddress = kAddress + alriraCurrState;

                                        // Drops the trailing comma left when a city has no state
                                        // after it: "Pune" plus ", " becomes "Pune". The trim also
                                        // removes the trailing space.
                                        if (kAddress.trim().endsWith(","))
                                            kAddress = kAddress.trim().substring(0,kAddress.trim().length()-1);

                                        // The country is joined with ", " only when something
                                        // comes before it. City "Pune" with country "India" gives
                                        // "Pune, India"; country alone gives "India"; city and
                                        // state give "Pune, MH".
                                        if (alriraCurrCountry.trim().length() > 0) {
                                            if (kAddress.trim().length() > 0)
                                                kAddress = kAddress + kDelimiter + alriraCurrCountry;
                                            else
                                                kAddress = alriraCurrCountry;
                                        }

                                        if (kAddress.trim().length() > 0)
                                            bo.setAddress(kAddress);
                                        else
                                            bo.setAddress("");

                                        mViewers.add(bo);
                                    }
                                }

                            }
                        }
                    }
                    // Runs on success and on error alike, so the item's viewer count always
                    // matches the list just built, which is 0 after an error.
                    video.setViewersCount(mViewers.size());
                    bindViewersView(listLayout);
                } catch (Exception ex) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }
            }
        });
    }

    protected void bindViewersView(LinearLayout inflateLayout) {
        // Removing old children first lets this method be called again without duplicating rows.
        inflateLayout.removeAllViews();
        if (mViewers.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            inflateLayout.setVisibility(View.VISIBLE);

            final LayoutInflater inflater = LayoutInflater.from(getActivity());

            for (int i = 0; i < mViewers.size(); i++) {
                final View view = inflater.inflate(R.layout.peoplelist_row, null);

                TextView viewedName = (TextView)view.findViewById(R.id.viewedname);
                TextView jobTitle = (TextView)view.findViewById(R.id.jobtitle);
                TextView viewedCompname = (TextView)view.findViewById(R.id.viewednameandstate);
                TextView viewedAddress = (TextView)view.findViewById(R.id.viewednext);
                TextView nophotoText = (TextView)view.findViewById(R.id.nophoto_label);
                ImageView viewedImage = (ImageView)view.findViewById(R.id.viewedimage);
                ImageView arrairov = (ImageView)view.findViewById(R.id.arrowicon);
                arrairov.setImageResource(R.drawable.arrow);
                viewedName.setTextColor(ContextCompat.getColor(getActivity(),R.color.slate));
                jobTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.slate));
                viewedCompname.setTextColor(ContextCompat.getColor(getActivity(),R.color.slate));
                viewedAddress.setTextColor(ContextCompat.getColor(getActivity(),R.color.slate));

                viewedName.setTypeface(StaticData.typeface_bold);
                jobTitle.setTypeface(StaticData.typeface_italic);
                viewedCompname.setTypeface(StaticData.typeface_regular);
                viewedAddress.setTypeface(StaticData.typeface_regular);
                nophotoText.setTypeface(StaticData.typeface_bold);

                // A blank photo id shows the placeholder image with the text label; otherwise the
                // circular photo loads with the same placeholder as fallback, and the label is
                // hidden.
                if (!(mViewers.get(i).getPhotoGuid().trim().length() > 0)) {

                    viewedImage.setImageResource(R.drawable.nophoto);
                    nophotoText.setText(mViewers.get(i).getPhotoGUIDText());
                    nophotoText.setVisibility(View.VISIBLE);
                    Utils.setBackgroundColor(nophotoText);
                } else {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), mViewers.get(i).getPhotoGuid(),R.drawable.nophoto,viewedImage);

                    nophotoText.setVisibility(View.GONE);
                }

                // If anything here throws, the rest of the setup is skipped, but the row is still
                // added below.
                try {
                    viewedName.setText(mViewers.get(i).getPersonName());

                    // Job title, company and address rows are hidden rather than left blank when
                    // their trimmed text is empty.
                    if (mViewers.get(i).getJobTitle().trim().length() > 0) {
                        jobTitle.setText(mViewers.get(i).getJobTitle());
                        jobTitle.setVisibility(View.VISIBLE);
                    } else
                        jobTitle.setVisibility(View.GONE);

                    if (mViewers.get(i).getCompanyName().trim().length() > 0) {
                        viewedCompname.setText(mViewers.get(i).getCompanyName());
                        viewedCompname.setVisibility(View.VISIBLE);
                    } else
                        viewedCompname.setVisibility(View.GONE);

                    if (mViewers.get(i).getAddress().trim().length() > 0) {
                        viewedAddress.setText(mViewers.get(i).getAddress());
                        viewedAddress.setVisibility(View.VISIBLE);
                    } else
                        viewedAddress.setVisibility(View.GONE);
                    // The index is captured for the listener, which looks the person up in
                    // mViewers at tap time; a refresh in between means the index points into the
                    // new list.
                    final int position = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(NetworkCheck.CheckNetwork(getActivity())) {
                                // Only a non-empty person id other than "0" opens the details
                                // screen; otherwise the tap does nothing.
                                if (mViewers.get(position).getPersonId() != null && mViewers.get(position).getPersonId().trim().length() > 0 && !mViewers.get(position).getPersonId().equals("0"))
                                    PeopleMethods.callPersonDetails(getActivity(), mViewers.get(position).getPersonId(), mViewers.get(position).getCompanyId(), 31, null, false);
                            }
                            else {
                                // Offline taps get a toast here, while an offline load in
                                // onCreateView gets an alert.
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each row is followed by a full-width gray divider of divider_height, including
                // the last row.
                inflateLayout.addView(view);
                View lineView = new View(getActivity());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.divider_height));
                lineView.setLayoutParams(lp);
                lineView.setBackgroundColor(getResources().getColor(R.color.gray));
                inflateLayout.addView(lineView);
            }
        } else {
            // An empty list hides the list container and shows the no-data message.
            nodataLayout.setVisibility(View.VISIBLE);
            inflateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view is looked up in the host activity's layout, so the hosting activity must
        // contain a view with this id.
        TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
    }
}
