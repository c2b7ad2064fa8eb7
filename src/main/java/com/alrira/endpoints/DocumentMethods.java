/*
 * Posts document actions, deleting a document and emailing a presentation, as JSON bodies and
 * reports the outcome to the user. Both calls hide the progress bar as soon as the callback runs
 * and show an alert on a non-blank error. A ResultMessage containing "success" in any letter case
 * counts as success, and then DisplayMessage is shown as a toast; otherwise it is shown as an
 * alert.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

/**
 * All Web Services Related to Document module
 *
 */
public class DocumentMethods {


    /**
     * call for deleting document by its id
     *
     * @param context
     * @param documentId
     * @param listener
     */
    public static void callDeleteDocumentById(final Context context, String documentId, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);

        // Exceptions while building or sending the request are printed, and nothing else is
        // reported to the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("documentId", documentId);

            RESTServiceCall.callPostMethod(context, "Document/DeleteDocumentById", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {

                    // The bar is hidden before any branch, so every callback outcome clears it,
                    // including a null reply.
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null) {
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    } else {
                        if (json != null && json.optJSONObject("ResultData") != null) {

                            // The test is a lowercase substring match: "Document Deleted
                            // Successfully" becomes "document deleted successfully", which
                            // contains "success".
                            if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                // Only the success path calls the listener, passing the raw
                                // ResultMessage; failures and errors end with the alert alone.
                                listener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"));

                            } else {
                                Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * call to emailed the document
     *
     * @param context
     * @param presentationId
     */
    public static void callSendEmailPresentation(final Context context, String presentationId) {

        Utils.showProgessBar((Activity) context, true);

        try {
            JSONObject jsonObject = new JSONObject();

            // The presentation is identified by PresentationId, sent with the logged-in user's
            // conference and user ids from UservaluesModel.
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("userId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("PresentationId", presentationId);

            // No listener is taken, so the caller learns the outcome only through the toast or
            // alert shown here.
            RESTServiceCall.callPostMethod(context, "Document/SendEmailPresentation", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    Utils.showProgessBar((Activity) context, false);

                    if (error != null) {
                        if (error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        }
                    } else {
                        // A reply without ResultData ends the call silently once the progress bar
                        // is hidden.
                        if (json != null && json.optJSONObject("ResultData") != null) {

                            if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));

                            } else {
                                Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
