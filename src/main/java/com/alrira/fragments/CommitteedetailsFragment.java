/*
 * Shows the details of one committee and its member list. onCreateView looks up the views, takes
 * the committee from a static field of CommitteeDetailsDialog, and then calls initViews,
 * actionListeners and loadAttendees in that order. These three rely on the view fields and on
 * committeBo being set. loadAttendees fetches the attendees over REST into peopleBos. Both its
 * callback and the see-more toggle draw that list through Utils.bindMembers with the showMore
 * flag.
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

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Committe_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitteedetailsFragment extends BaseFragment {

    ImageView icon,arrow;
    LinearLayout aboutLayout,membersList,memberLayout;
    TextView title, desc,aboutLabel,readMore,membersLabel;

    private Committe_BO committeBo;
    TextView seeMoreMembers;


    /**
     * Filter values for the attendee request. They are not changed anywhere in this class, so each
     * request sends them as they are declared.
     */
    private String advRoleId = "0";
    private String advPartId = "0";
    private String advPersonName = "";
    private String advCompanyName = "";

    /**
     * Filled by the request callback and reused by the see-more click, so toggling redraws the
     * list without a new request.
     */
    private ArrayList<People_BO> peopleBos = new ArrayList<>();
    /**
     * Starts as true. It is flipped by each click on see_more_members and passed to every
     * bindMembers call.
     */
    private boolean showMore = true;



    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.committee_details, container, false);

        // Any exception during setup is printed, and the view is returned anyway.
        try {

            intializationOfViews(rootView);
            // Reads the committee from a static field, so it must be set before this view is
            // created. If it is null, a message is shown and the screen is closed.
            committeBo = CommitteeDetailsDialog.committeBo;
            if (committeBo == null) {
                Utils.showToast(getActivity(), StringsModel.getValue(StringsModel.unable_to_get_details));
                // Returning early keeps initViews and the later steps from running without a
                // committee.
                getActivity().finish();
                return rootView;
            }
            initViews();
            actionListeners();
            loadAttendees();

        } catch (Exception e) {
            e.printStackTrace();
       }

        return rootView;
    }



    /**
     * Must run first, because initViews, actionListeners and loadAttendees all use these fields.
     */
    private void intializationOfViews(View rootView){
            icon = (ImageView) rootView.findViewById(R.id.listrow_icon);
            title = (TextView) rootView.findViewById(R.id.txt_row);
            desc = (TextView) rootView.findViewById(R.id.desc);
            aboutLabel = (TextView) rootView.findViewById(R.id.about_label);
            readMore=(TextView) rootView.findViewById(R.id.read_more);
            aboutLayout  = (LinearLayout) rootView.findViewById(R.id.about_layout);
            memberLayout = (LinearLayout) rootView.findViewById(R.id.memberLayout);
            membersList = (LinearLayout) rootView.findViewById(R.id.member_list);
            membersLabel  = (TextView) rootView.findViewById(R.id.members_label);
            seeMoreMembers = (TextView) rootView.findViewById(R.id.see_more_members);
            arrow  =  (ImageView) rootView.findViewById(R.id.arrow);
    }

     void initViews(){

        arrow.setVisibility(View.GONE);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(Utils.convertHTMLTEXT(committeBo.getCommitteName()));

        // A null or blank badge shows nologo2 directly. Otherwise the badge is loaded, with
        // nologo2 also passed to the loader.
        if(committeBo.getBadge()!=null && committeBo.getBadge().trim().length()>0){

            MyImageUtils.loadImage(getActivity(),committeBo.getBadge(),R.drawable.nologo2,icon);

        }else {
            icon.setImageResource(R.drawable.nologo2);
        }

        aboutLabel.setText("About this Committee");
        aboutLabel.setTypeface(StaticData.typeface_bold);
         // A missing or blank description hides the whole about section. Otherwise the trimmed
         // text is converted from HTML, and the read-more check runs only after that text is in
         // desc.
         if (committeBo.getDescription() != null && committeBo.getDescription().trim().length() > 0) {

             desc.setText(Utils.convertHTMLDescriptions(committeBo.getDescription().trim(), getActivity(), desc));
             aboutLayout.setVisibility(View.VISIBLE);
             Utils.checkAndDisplayReadMore(getActivity(),readMore,desc);
         } else {
             aboutLayout.setVisibility(View.GONE);
         }

         membersLabel.setText("Members");
         membersLabel.setTypeface(StaticData.typeface_bold);

    }

         void actionListeners(){

           // Each click flips showMore and redraws the same peopleBos with the new flag.
           seeMoreMembers.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(showMore)
                       showMore = false;
                   else
                       showMore = true;
                   Utils.bindMembers(getActivity(),membersList,peopleBos,seeMoreMembers,showMore);
               }
           });

        }

       void  loadAttendees(){



           // When offline, only an alert is shown. The progress bar never appears, and the member
           // section stays as the layout left it.
           if(NetworkCheck.CheckNetwork(getActivity())){

               Utils.showProgessBar(getActivity(),true);


               // Cleared before the request, so a repeated call does not keep earlier attendees.
               peopleBos.clear();

               // A builder holding only query parameters produces an encoded query string starting
               // with "?", which is appended to the relative endpoint path.
               final Uri.Builder builder = new Uri.Builder();
               builder.appendQueryParameter("conferenceId",  UservaluesModel.getLoginUserValues().getFkConferenceId());
               builder.appendQueryParameter("committeeId",  committeBo.getId());
               builder.appendQueryParameter("roleId", advRoleId);
               builder.appendQueryParameter("participationtypeId",  advPartId);
               builder.appendQueryParameter("personName",  advPersonName);
               builder.appendQueryParameter("companyName",  advCompanyName);
               builder.appendQueryParameter("startIndex", "0");
               builder.appendQueryParameter("endIndex", "0");

               RESTServiceCall.callGETMethod(getActivity(), "Committee/GetAllAttendeesByCommitteeId" + builder.toString(), null, new AsyncJsonDoneListener() {
                   @Override
                   public void resultJson(String error,JSONObject jsonObject) {


                       try{

                           // An error, a null response or a missing ResultData.Data leaves
                           // peopleBos empty, and the finally block then hides the member section.
                           if (error==null && jsonObject != null) {


                               if(jsonObject.optJSONObject("ResultData") !=null &&  jsonObject.optJSONObject("ResultData").optJSONObject("Data") !=null ) {

                                   JSONArray feeds = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CommitteeDetails");
                                   JSONArray dataarry = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AttendeesList");
                                   if(dataarry!=null) {


                                       if (dataarry != null && dataarry.length() > 0)  {
                                           for (int i = 0; i < dataarry.length(); i++) {

                                               JSONObject data = dataarry.optJSONObject(i);

                                               // Entries that are not JSON objects are skipped.
                                               if(data!=null) {


                                                   People_BO people_BO = new People_BO();

                                                   people_BO.setPersonId(data.optString("PersonId"));
                                                   people_BO.setPersonName(data.optString("Personname"));
                                                   // Null company, role and photo fields become empty
                                                   // strings. PersonId and Personname are read with
                                                   // optString without that check.
                                                   people_BO.setCompanyName(data.isNull("Companyname") ? "" : data.optString("Companyname"));
                                                   people_BO.setJobTitle(data.isNull("RoleName") ? "" : data.optString("RoleName"));
                                                   people_BO.setPhotoGuid(data.isNull("PhotoGuid") ? "" : data.optString("PhotoGuid"));
                                                   people_BO.setPhotoGUIDText(data.isNull("PhotoGuidText") ? "" : data.optString("PhotoGuidText"));


                                                   peopleBos.add(people_BO);

                                               }
                                           }
                                       }
                                   }


                               }

                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       } finally {

                           // This block runs after success, error or a parse exception alike, so
                           // the progress bar is always hidden. The section's visibility follows
                           // what was parsed: for example, three attendees show the section bound
                           // with the current showMore, and zero hide it.
                           Utils.showProgessBar(getActivity(), false);

                           if( peopleBos.size()>0){
                               memberLayout.setVisibility(View.VISIBLE);
                               Utils.bindMembers(getActivity(),membersList,peopleBos,seeMoreMembers,showMore);

                           }else {

                               memberLayout.setVisibility(View.GONE);
                           }


                       }

                   }
               });


           }else {

               Utils.showNetworkOfFAlert(getActivity());

           }


       }




}
