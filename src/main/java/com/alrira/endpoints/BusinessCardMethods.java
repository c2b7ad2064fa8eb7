/*
 * Wraps the business-card web calls. Each call shows the progress bar, builds its request from the
 * logged-in user's conference and person ids held in UservaluesModel, and hides the bar again in
 * the async callback. Profile and card rows are read from ResultData.Data.Table, while the manage
 * and upload calls read ResultMessage and DisplayMessage from ResultData. Results go back either
 * by launching CreateBusinessCardActivity or through the supplied listener. Every method casts the
 * context to Activity, so a plain Context throws ClassCastException.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.CreateBusinessCardActivity;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All web service calls related to Business Cards
 */
public class BusinessCardMethods {

    /**
     * Call for getting user information(profile info)
     *
     * @param context
     */
    public static void callGetBasicDetailsByPersonId(final Context context) {

       // A request code of 0 makes the overload below use startActivity, so no result comes back
       // to the caller.
       callGetBasicDetailsByPersonId(context,0);
    }

    /**
     * Fetches the user's basic profile and opens CreateBusinessCardActivity with it; a requestCode
     * above 0 opens it with startActivityForResult, so the calling Activity receives the result
     * under that code.
     */
    public static void callGetBasicDetailsByPersonId(final Context context,final int requestCode) {

        Utils.showProgessBar((Activity) context, true);

        RESTServiceCall.callGETMethod(context, "BusinessCard/GetBasicDetailsByPersonId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {

                // On a transport or server error only an alert is shown, and the card screen is
                // not opened.
                if (error != null) {

                    Utils.showProgessBar((Activity) context, false);
                    Utils.showAlertDialog(context, error);
                } else {
                    Utils.showProgessBar((Activity) context, false);

                    Profile_BO profile_BO = null;
                    JSONObject resultDataJsonObject = json.optJSONObject("ResultData");
                    if (resultDataJsonObject != null && resultDataJsonObject.optJSONObject("Data") != null) {
                        JSONArray basicDataTable = resultDataJsonObject.optJSONObject("Data").optJSONArray("Table");
                        // Only the first row of Table is used; any further rows are ignored.
                        if(basicDataTable != null && basicDataTable.length() > 0 && basicDataTable.optJSONObject(0) != null){
                           JSONObject obj = basicDataTable.optJSONObject(0);
                            profile_BO = new Profile_BO();
                            profile_BO.setPkPersonId(obj.optString("PKPersonId"));
                            profile_BO.setFirstname(obj.optString("FirstName"));
                            profile_BO.setLastname(obj.optString("LastName"));
                            profile_BO.setJobTitle(obj.optString("JobTitle"));
                            // isNull is true both for a missing key and for a JSON null, so either
                            // case yields an empty address.
                            profile_BO.setAddress(obj.isNull("Address") ? "" :obj.optString("Address"));
                            profile_BO.setPhone(obj.optString("Phone"));
                            profile_BO.setCellPhone(obj.optString("CellPhone"));
                            profile_BO.setEmail(obj.optString("Email"));
                            profile_BO.setWebsite(obj.optString("Website"));
                            profile_BO.setTwitter(obj.optString("Twitter"));
                            profile_BO.setLinkedIn(obj.optString("LinkedIn"));
                            profile_BO.setFacebook(obj.optString("Facebook"));
                            profile_BO.setPhotoGuid(obj.optString("PhotoGuid"));
                            profile_BO.setCompanyName(obj.optString("CompanyName"));
                            profile_BO.setFkCompanyId(obj.optString("PKCompanyId"));
                        }
                    }

                    // With no usable row the screen still opens, with an empty profile rather than
                    // null.
                    if (profile_BO == null) {
                        profile_BO = new Profile_BO();
                    }

                    // The profile is passed through static fields of CreateBusinessCardActivity
                    // rather than Intent extras, so they are assigned before either start call
                    // below; isManageNotes is reset to false on every call.
                    CreateBusinessCardActivity.profile_BO = profile_BO;
                    CreateBusinessCardActivity.isManageNotes = false;

                    // A requestCode of 0 or below falls through to a plain startActivity.
                    if (requestCode > 0) {
                        Intent intent = new Intent(context, CreateBusinessCardActivity.class);
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(new Intent(context, CreateBusinessCardActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Loads every business card of the logged-in user and hands them to the listener as a list of
     * Businesscard_BO. On error an alert is shown and the listener is not called; a successful
     * reply without Table yields an empty list.
     */
    public static void callGetAllBusinessCardsByPersonId(final Context context,final BusinessCardsListener listener){

        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "BusinessCard/GetAllBusinessCardsByPersonId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {

                // The list is created before the branch, so on success the listener always
                // receives a list and never null.
                ArrayList<Businesscard_BO> businesscardBOs = new ArrayList<Businesscard_BO>();
                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    Utils.showAlertDialog(context, error);
                } else {
                    Utils.showProgessBar((Activity) context, false);

                    JSONObject resultDataJsonObject = json.optJSONObject("ResultData");
                    if (resultDataJsonObject != null && resultDataJsonObject.optJSONObject("Data") != null) {

                        JSONArray tableArray = resultDataJsonObject.optJSONObject("Data").optJSONArray("Table");

                        if(tableArray != null){
                            for (int i = 0; i < tableArray.length(); i++) {

                                JSONObject jsonObject = tableArray.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if(jsonObject != null) {

                                    Businesscard_BO businesscard_bo = new Businesscard_BO();
                                    businesscard_bo.setBusinessCardId(jsonObject.optString("Id"));
                                    businesscard_bo.setCardTitle(jsonObject.optString("CardTitle"));
                                    businesscard_bo.setPersonId(jsonObject.optString("PersonId"));
                                    businesscard_bo.setConferenceId(jsonObject.optString("ConferenceId"));
                                    businesscard_bo.setFirstName(jsonObject.optString("FirstName"));
                                    businesscard_bo.setLastName(jsonObject.optString("LastName"));
                                    // Fields read through isNull become empty strings when the key
                                    // is missing or null; fields read with optString alone take
                                    // whatever optString returns in those cases.
                                    businesscard_bo.setJobTitle(jsonObject.isNull("JobTitle") ? "" : jsonObject.optString("JobTitle"));
                                    businesscard_bo.setCompanyName(jsonObject.optString("CompanyName"));
                                    businesscard_bo.setPhoto(jsonObject.isNull("Photo") ? "" : jsonObject.optString("Photo"));
                                    businesscard_bo.setAddress(jsonObject.isNull("Address") ? "" : jsonObject.optString("Address"));
                                    businesscard_bo.setPrimaryEmail(jsonObject.optString("PrimaryEmail"));
                                    businesscard_bo.setSecondaryEmail(jsonObject.isNull("SecondaryEmail") ? "" : jsonObject.optString("SecondaryEmail"));
                                    businesscard_bo.setOfficePhone(jsonObject.isNull("OfficePhone") ? "" : jsonObject.optString("OfficePhone"));
                                    businesscard_bo.setMobilePhone(jsonObject.isNull("MobilePhone") ? "" : jsonObject.optString("MobilePhone"));
                                    businesscard_bo.setWebsite(jsonObject.isNull("Website") ? "" : jsonObject.optString("Website"));
                                    businesscard_bo.setLinkedIn(jsonObject.isNull("LinkedIn") ? "" : jsonObject.optString("LinkedIn"));
                                    businesscard_bo.setFacebook(jsonObject.isNull("Facebook") ? "" : jsonObject.optString("Facebook"));
                                    businesscard_bo.setTwitter(jsonObject.isNull("Twitter") ? "" : jsonObject.optString("Twitter"));
                                    businesscard_bo.setCreationMoment(jsonObject.optString("CreationMoment"));
                                    businesscard_bo.setRevisionMoment(jsonObject.optString("RevisionMoment"));
                                    businesscard_bo.setCOUNT(jsonObject.optString("COUNT"));
                                    businesscard_bo.setQrCodeUrl(jsonObject.optString("QRCode"));
                                    businesscard_bo.setPhotoText(jsonObject.optString("PhotoText"));
                                    businesscardBOs.add(businesscard_bo);

                                }
                            }
                        }
                    }

                    // The listener may be null, in which case the parsed cards are discarded.
                    if (listener != null) {
                        listener.onComplete(businesscardBOs);
                    }
                }
            }
        });
    }

    /**
     *  call for request/accept connection,email business cards
     *
     * @param context
     * @param bizCardId
     * @param senderId
     * @param receiverIds
     * @param listener
     */
    public static void callManagePersonBusinessCard_V2(final Context context, final String bizCardId, final String senderId, final String receiverIds, final AsyncDoneListener listener){


        // Any exception while building the request body, such as a JSONException from put, is
        // caught at the end and only printed.
        try {

        Utils.showProgessBar((Activity) context, true);
        JSONObject jsonObject = new JSONObject();
            // The body carries the card id, the conference id and the sender and receiver ids;
            // receiverIds goes as one string, exactly as the caller formatted it.
            jsonObject.put("cardId", bizCardId);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("senderId", senderId);
            jsonObject.put("receiverIds", receiverIds);

        RESTServiceCall.callPostMethod(context, "BusinessCard/ManagePersonBusinessCard_V2", jsonObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                if (error != null) {

                    Utils.showProgessBar((Activity) context, false);
                    Utils.showAlertDialog(context, error);
                } else {
                    Utils.showProgessBar((Activity) context, false);

                    if (json != null) {
                        JSONObject resultDataObject = json.optJSONObject("ResultData");
                        String result = "";
                        if (resultDataObject != null) {

                            result = resultDataObject.optString("ResultMessage");

                            // A non-empty GamificationMessage is appended after an "@@" separator.
                            // A ResultMessage "Success" with GamificationMessage "You earned 10
                            // points" reaches the listener as "Success@@You earned 10 points", so
                            // a listener can split on "@@" to separate the two.
                            String gamificationMessage = resultDataObject.optString("GamificationMessage");
                            if(gamificationMessage.length() > 0){
                                result += "@@"+gamificationMessage;
                            }

                            // The DisplayMessage toast is shown only when a listener is present;
                            // without ResultData neither the toast nor the callback happens.
                            if (listener != null) {

                                Utils.showToast(context, resultDataObject.optString("DisplayMessage"));
                                listener.onComplete(result);
                            }
                        }
                    }
                }
            }
        });
        } catch (Exception e) {
        e.printStackTrace();
    }
}

    /***
     * Call for uploading scanned cards
     *
     * @param context
     * @param extension
     * @param tittle
     * @param imageTitle
     * @param filePath
     * @param remark
     * @param actionType
     * @param listener
     */
    public static void callManageScannedBusinessCards(final Context context, final String extension, String tittle, String imageTitle, byte[] filePath, String remark, String actionType, final AsyncDoneListener listener) {

        // The image bytes and the "ScannedCopy" field name go to MultiPartImageUploadAsync
        // together with the image-upload headers, and the metadata map is passed to execute.
        try {
            Utils.showProgessBar((Activity) context, true);

            Map<String, String> params = new HashMap<String, String>();

            // The tittle argument fills the Id field, and imageTitle fills Title.
            params.put("Id", tittle);
            params.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            params.put("Title", imageTitle);
            params.put("extension", extension);
            params.put("Remarks", remark);
            params.put("actionType", actionType);

            // The full upload URL is resolved through BackendHost.url, and the relative endpoint
            // path is passed alongside it.
            new MultiPartImageUploadAsync(BackendHost.url("https://api.example/api/BusinessCard/ManageScannedBusinessCards_V2"), "BusinessCard/ManageScannedBusinessCards_V2", filePath, null, HeaderValuesModel.getInstance().generateHeadersImageUpload(context), "ScannedCopy", new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    if (error != null) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    } else {
                        Utils.showProgessBar((Activity) context, false);

                        if (jsonObject != null) {
                            if (jsonObject.optJSONObject("ResultData") != null) {

                                // Success is judged by a case-insensitive substring test, so a
                                // ResultMessage such as "Record Successfully Saved" lowercases to
                                // text containing "success" and counts as success.
                                if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    // The toast is skipped when DisplayMessage is empty.
                                    if(jsonObject.optJSONObject("ResultData").optString("DisplayMessage").length()>0) {
                                        Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }
                                    listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));

                                } else {
                                    // For a non-success message the DisplayMessage is shown as an
                                    // alert, and the listener is not called.
                                    Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }
                    }
                }
            }).execute(params);

        } catch (Exception e) {
            // If setup fails, the listener still receives an empty string. That value never occurs
            // on the success path, because there the message must contain "success".
            e.printStackTrace();
            listener.onComplete("");
        }
    }
}
