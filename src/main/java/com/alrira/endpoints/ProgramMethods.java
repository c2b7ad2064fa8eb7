/*
 * Wraps the server's Program endpoints: each public call checks connectivity, sends a GET or POST
 * through RESTServiceCall while a progress bar is shown, and handles the JSON reply in a callback.
 * Detail lookups parse the reply into a ProgramDetail_BO, store it in ProgramDetailsDialog's
 * static fields, and then either notify a listener or open that screen. Invitation replies map
 * Yes/Maybe/No to the server's action words and route the outcome to the listener's RSVP or
 * success callback. The date and category loaders build two index-aligned lists, each starting
 * with an "all" entry, and hand them to an AsyncDoneListListner once the reply arrives. Each
 * public call casts the Context to Activity for the progress bar, so callers must pass an
 * Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.People_BO;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramMethods {

    /**
     * Call to get Program Details By Program Id
     */
    public static void callGetProgramDetailsByUserId(final Context context, String programId) {
       // A null listener makes a successful reply open ProgramDetailsDialog instead of calling
       // back.
       callGetProgramDetailsByUserId(context, programId, null);
    }

    /**
     * Fetches one program's details for the logged-in user. The result is stored, and the listener
     * is called or the dialog opened, only when the reply yields a Program_BO; otherwise a toast
     * reports that the details could not be loaded. With no network, only the offline alert is
     * shown and no request is made.
     */
    public static void callGetProgramDetailsByUserId(final Context context, String programId, final AsyncDoneListener asyncDoneListener) {
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);
            // The user id is read from the login values, so a user must be logged in before this
            // runs; programId is appended to the query as given.
            String endpoint = "Program/GetProgramDetailsByUserId?ProgramId=" + programId + "&userId=" + UservaluesModel.getLoginUserValues().getUserId();
            // Created before the request and filled by the callback. It is published only when
            // the reply carries program details.
            final ProgramDetail_BO detailBo = new ProgramDetail_BO();
            RESTServiceCall.callGETMethod(context, endpoint, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    try {
                        // A non-null result string marks a failed call. Only a null result with a
                        // JSON body is parsed; anything else falls through to the toast below.
                        if (result == null && resJson != null) {
                            if (resJson.optJSONObject("ResultData") != null && resJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray detailsArr = resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProgramDetails");
                                if (detailsArr != null && detailsArr.length() > 0) {
                                    if (detailsArr.optJSONObject(0) != null) {
                                        Gson gson = new Gson();
                                        // Only the first ProgramDetails entry is used, and Gson
                                        // maps its fields onto Program_BO; any later entries are
                                        // ignored.
                                        detailBo.setProgram_BO(gson.fromJson(String.valueOf(detailsArr.optJSONObject(0)), Program_BO.class));
                                        // Copies the member invitation id into the general
                                        // invitation id, so both getters return the same value.
                                        detailBo.getProgram_BO().setInvitationId(detailBo.getProgram_BO().getMemberInvitationId());
                                    }
                                }
                                // Members, hosts and speakers are parsed even when no program
                                // entry was found; a missing array gives an empty list, never
                                // null.
                                detailBo.setMembers(parsePeopleArray(resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Members")));
                                detailBo.setHosts(parsePeopleArray(resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Hosts")));
                                detailBo.setSpeakers(parsePeopleArray(resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Speakers")));
                            }
                        }
                        // The bar is hidden only after parsing finishes, and before the dialog
                        // opens or the toast appears.
                        Utils.showProgessBar((Activity) context, false);
                        // ProgramDetailsDialog reads the static detailsBo, so it must be set
                        // before the listener runs or the activity starts. isWentPayment is reset
                        // for each newly loaded program.
                        if (detailBo.getProgram_BO() != null) {
                            ProgramDetailsDialog.isWentPayment = false;
                            ProgramDetailsDialog.detailsBo = detailBo;
                            if (asyncDoneListener != null)
                                asyncDoneListener.onComplete();
                            else
                            context.startActivity(new Intent(context, ProgramDetailsDialog.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            Utils.showToast(context, StringsModel.getValue(StringsModel.unable_to_get_details));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Turns a people array into People_BO objects and skips entries that are not objects; null or
     * empty input returns an empty list. optString gives "" for a missing key but the text "null"
     * for a JSON null, so the four optional fields check isNull first. Example:
     * {"PKPersonId":7,"JobTitle":null} gives personId "7" and jobTitle "", where a bare optString
     * would give "null".
     */
    static ArrayList<People_BO> parsePeopleArray(JSONArray jsonArray) {
        ArrayList<People_BO> peopleList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.optJSONObject(i);
                if (jObj != null) {
                    People_BO bo = new People_BO();
                    bo.setPersonId(jObj.optString("PKPersonId"));
                    bo.setCompanyId(jObj.optString("PKCompanyId"));
                    bo.setPersonName(jObj.optString("PersonName"));
                    bo.setJobTitle(jObj.isNull("JobTitle") ? "" : jObj.optString("JobTitle"));
                    bo.setCompanyName(jObj.isNull("CompanyName") ? "" : jObj.optString("CompanyName"));
                    bo.setPhotoGuid(jObj.isNull("PhotoGuid") ? "" : jObj.optString("PhotoGuid"));
                    bo.setPhotoGUIDText(jObj.isNull("PhotoGuidText") ? "" : jObj.optString("PhotoGuidText"));
                    peopleList.add(bo);
                }
            }
        }
        return peopleList;
    }

    /**
     * Sends the user's answer to one invitation. Yes, Maybe or No, in any case, become Accepted,
     * Maybe or Declined; any other value leaves the action key out of the body. The progress bar
     * appears only after the body is built, so an exception while building goes to the empty catch
     * before anything is shown.
     */
    public static void callRespondToProgramInvitation(final Context context, String invitationId, final String action, final ProgramOptionsListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                JSONObject jObj = new JSONObject();
                jObj.put("InvitationId", invitationId);
                if (action.equalsIgnoreCase("Yes")) {
                    jObj.put("action", "Accepted");
                } else if (action.equalsIgnoreCase("Maybe")) {
                    jObj.put("action", "Maybe");
                } else if (action.equalsIgnoreCase("No")) {
                    jObj.put("action", "Declined");
                }
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "Program/RespondToProgramInvitation", jObj, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject resJson) {
                        Utils.showProgessBar((Activity) context, false);
                        // A non-null result is error text and is not shown here; the bar has
                        // already been hidden above.
                        if (result == null && resJson != null) {
                            if(resJson.optJSONObject("ResultData")!=null){
                                JSONObject jObj = resJson.optJSONObject("ResultData");
                                boolean isSuccess = jObj.optBoolean("IsSuccess");
                                boolean isPayOpt = jObj.optBoolean("IsPaymentOption");
                                String returnValue = jObj.optString("returnValue");
                                // An accepted invitation that needs payment goes only to callRSVP,
                                // with no success callback and no message. Example: IsSuccess
                                // true, IsPaymentOption true and action "yes" lead to callRSVP;
                                // the same flags with action "Maybe" lead to onSuccess("Maybe")
                                // plus the returnValue alert.
                                if (isSuccess && isPayOpt && action.equalsIgnoreCase("Yes")) {
                                    listener.callRSVP();
                                } else {
                                    if (isSuccess)
                                        listener.onSuccess(action);
                                    // The server message is shown after both success and failure.
                                    // The success icon is passed only on success, and 0 is passed
                                    // otherwise.
                                    if (returnValue != null && returnValue.trim().length() > 0) {
                                        MyAlertUtils.showInfoAlert(context, returnValue, isSuccess ? R.drawable.success_alert : 0, null);
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Loads the conference's program dates for a picker. dateList holds the raw StartDate values
     * and displayDateList the matching labels. Index 0 is always the "" / all pair, so position i
     * in one list matches position i in the other.
     */
    public static void callProgramDates(final Context context, final AsyncDoneListListner listner) {
        final ArrayList<String> dateList = new ArrayList<>();                                   // date list arraylist
        final ArrayList<String> displayDateList = new ArrayList<>();
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);
            // The empty date is paired with the localized "all" label at index 0.
            dateList.add("");
            displayDateList.add(StringsModel.getValue(StringsModel.all));
            String endpoint = "Program/GetProgramDatesByConferenceId?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                    "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
            RESTServiceCall.callGETMethod(context, endpoint, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    try {
                        // Non-empty error text is shown as an alert. The finally block still hands
                        // back the lists, which then hold only the all entry.
                        if (result != null) {
                            if (result.trim().length() > 0)
                                MyAlertUtils.showInfoAlert(context, result, null);
                        } else if (resJson != null && resJson.optJSONObject("ResultData") != null) {

                            JSONArray jArray = resJson.optJSONObject("ResultData").optJSONArray("Data");
                            if (jArray != null && jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObj = jArray.optJSONObject(i);
                                    if (jObj != null) {
                                        // Both lists grow together, so a missing StartDate becomes
                                        // "" and the two lists stay aligned.
                                        dateList.add(jObj.optString("StartDate"));
                                        displayDateList.add(jObj.optString("DisplayDate"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // Runs after success, error text or a parse exception, so the caller gets
                        // a callback whenever a reply arrives.
                        Utils.showProgessBar((Activity) context, false);
                        listner.onCompleted(dateList, displayDateList);
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    // Call for Get Program Categories
    public static void callProgramCategories(final Context context, final AsyncDoneListListner listner) {
        // Follows the same pattern as callProgramDates: category ids with "0" as the all entry,
        // and names with the localized all label, kept index-aligned.
        final ArrayList<String> categoryList = new ArrayList<>();
        final ArrayList<String> categoryNameList = new ArrayList<>();
        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);
            categoryList.add("0");
            categoryNameList.add(StringsModel.getValue(StringsModel.all));
            String endpoint = "Program/GetAllProgramCategoriesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
            RESTServiceCall.callGETMethod(context, endpoint, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject resJson) {
                    try {
                        if (result != null) {
                            if (result.trim().length() > 0)
                                MyAlertUtils.showInfoAlert(context, result, null);
                        } else if (resJson != null
                                && resJson.optJSONObject("ResultData") != null
                                && resJson.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            // Categories sit one level deeper, under ResultData.Data, whereas the
                            // dates array is directly under ResultData.
                            JSONArray jArray = resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Categories");
                            if (jArray != null && jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObj = jArray.optJSONObject(i);
                                    if (jObj != null) {
                                        // Example: [{"Id":4,"Name":"Keynotes"}] gives ids
                                        // ["0","4"] and names [all, "Keynotes"].
                                        categoryList.add(jObj.optString("Id"));
                                        categoryNameList.add(jObj.optString("Name"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        Utils.showProgessBar((Activity) context, false);
                        listner.onCompleted(categoryList, categoryNameList);
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }
}
