/*
 * Fetches group data from the conference server: the filter options for the groups list, and one
 * group's details, which then drive navigation. Filter options go back through an
 * AsyncDoneListListner as two parallel lists. Group details are stored in GroupDetails' static
 * fields and then used in one of three ways, chosen by isOpen and the caller tag cmgFrom: opening
 * the details screen, adding a discussions fragment, or restarting the groups list. Exceptions
 * inside the callbacks are printed and otherwise dropped, so the listener call or the navigation
 * simply does not happen.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMethods {

    /**
     * Loads the filter choices. Index i of the two lists passed to onCompleted describes the same
     * option, with Value first and Name second. A missing or empty Data array still calls
     * onCompleted with two empty lists, while a non-empty error goes to onError instead.
     */
    public static void callGetFilterByOptions(final Context context, final AsyncDoneListListner listner) {
        RESTServiceCall.callGETMethod(context, "Group/GetFilterByOptions?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                // A null or empty error string counts as success.
                if (error != null && error.length() > 0)
                    listner.onError(error);
                else {
                    try {
                        ArrayList<String> filterby = new ArrayList<>();
                        ArrayList<String> name = new ArrayList<>();
                        JSONArray array = null;
                        if (response != null && response.optJSONObject("ResultData") != null) {
                            array = response.optJSONObject("ResultData").optJSONArray("Data");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    // array.get returns any element, and the cast fails if it is
                                    // not an object. The catch then drops the whole result, and
                                    // neither listener method runs.
                                    filterby.add(((JSONObject) array.get(i)).optString("Value"));
                                    name.add(((JSONObject) array.get(i)).optString("Name"));
                                }
                            }
                        }
                        listner.onCompleted(filterby, name);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Shorthand with an empty caller tag. When isOpen is false, that tag leads to the groups-list
     * restart branch.
     */
    public static void callGetGroupById(final Context context, String GroupId, final boolean isOpen) {
        callGetGroupById(context, GroupId, isOpen,"");
    }


    /**
     * Fetches one group by id for the logged-in person and routes on the result. With isOpen true
     * it opens GroupDetails, or alerts "No data found." when no group was parsed. Otherwise,
     * cmgFrom "MyActivity" or "Notification comments" (any case) shows the group's discussions.
     * Any other tag finishes the current activity and restarts GroupsMain from its first page.
     */
    public static void callGetGroupById(final Context context, String GroupId, final boolean isOpen, final String cmgFrom) {
        RESTServiceCall.callGETMethod(context, "Group/GetGroupById?PersonID=" + UservaluesModel.getLoginUserValues().getUserId() + "&GroupID=" + GroupId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject response) {
                if(error != null && error.length() > 0){
                    Utils.showAlertDialog(context, error);
                }
                else{
                    // Stays null when no object is parsed. If the array holds several objects, the
                    // last one wins.
                    Groups_BO bo = null;
                    try{
                        JSONArray array = null;
                        if(response != null && response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null){
                            array = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("GroupDetails");
                            if(array != null){
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject object = array.optJSONObject(i);
                                    if(object != null){
                                        bo = new Groups_BO();
                                        bo.setGroupID(object.optString("PKGroupId"));
                                        bo.setLogo(object.optString("Logo"));
                                        bo.setGroupName(object.optString("GroupName").trim());
                                        bo.setDescription(object.optString("Description").trim());
                                        bo.setCreatedDate(object.optString("CreatedDate"));
                                        bo.setOwnerID(object.optString("FKOwnerID"));
                                        bo.setMemeberCount(object.optString("MemberCount").trim());
                                        bo.setAutoJoin(object.optBoolean("IsAutoJoin"));
                                        bo.setPersonStatus(object.optString("PersonStatus").trim());
                                        bo.setGroupType(object.optString("GroupType").trim());
                                        bo.setStatus(object.optString("Status").trim());
                                        bo.setOwnerName(object.optString("OwnerName").trim());
                                        bo.setMemeberCount(object.optString("MemberCount").trim());
                                        // A JSON null count becomes 0.
                                        bo.setDiscussionsCount(object.isNull("DiscussionsCount") ? 0 : object.optInt("DiscussionsCount"));
                                        // A blank EditedBy or FKGroupPrivacyId is stored as the
                                        // string "0" rather than as "".
                                        if (object.optString("EditedBy").trim().length() == 0) {
                                            bo.setEditedBy("0");
                                        }
                                        else {
                                            bo.setEditedBy(object.optString("EditedBy"));
                                        }
                                        if (object.optString("FKGroupPrivacyId").trim().length() == 0) {
                                            bo.setGroupPrivacyId("0");
                                        }
                                        else {
                                            bo.setGroupPrivacyId(object.optString("FKGroupPrivacyId").trim());
                                        }
                                        // DisplayCreatedDate is left unset when it is null.
                                        if(!object.isNull("DisplayCreatedDate")){
                                            bo.setDisplyCreatedDate(object.optString("DisplayCreatedDate"));
                                        }
                                    }
                                }
                            }
                        }


                        if (isOpen) {
                            if(bo != null) {
                                // Handed over through statics, so these must be set before the
                                // activity starts.
                                GroupDetails.groups_BO = bo;
                                GroupDetails.cmgFrm = cmgFrom;
                                context.startActivity(new Intent(context, GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                            else{
                                Utils.showAlertDialog(context, "No data found.");
                            }

                        }
                        else {
                            if(cmgFrom.equalsIgnoreCase("MyActivity") || cmgFrom.equalsIgnoreCase("Notification comments")){
                                // If no group was parsed, this branch does nothing at all.
                                if (bo != null) {
                                    GroupDetails.groups_BO = bo;
                                    GroupDetails.cmgFrm = cmgFrom;
                                    // If the current screen has a dialogContainer, the discussions
                                    // open there as a fragment on the back stack under
                                    // "GroupDiscCommentsTAG"; otherwise the full GroupDetails
                                    // screen opens. This branch requires the context to be an
                                    // AppCompatActivity.
                                    if(((Activity) context).findViewById(R.id.dialogContainer) != null){
                                        GroupDiscussionsFragment fragment = GroupDiscussionsFragment.newInstance(GroupDetails.groups_BO.getGroupID(), true);
                                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.add(R.id.dialogContainer, fragment, "GroupDiscCommentsTAG");
                                        transaction.addToBackStack("GroupDiscCommentsTAG");
                                        transaction.commit();
                                    }
                                    else{
                                        context.startActivity(new Intent(context, GroupDetails.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }

                                }
                            }
                            else{
                                ((Activity) context).finish();
                                // Resets GroupsMain's static selection and paging to the 0..15
                                // window and empties its cached list before relaunching. The new
                                // screen therefore starts from scratch, and
                                // overridePendingTransition(0, 0) makes the swap without
                                // animation.
                                GroupsMain.selBtn = 0;
                                GroupsMain.selTab = 0;
                                GroupsMain.firstindex = 0;
                                GroupsMain.lastindex = 15;
                                GroupsMain.groups.clear();
                                context.startActivity(new Intent(context, GroupsMain.class));
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

}
