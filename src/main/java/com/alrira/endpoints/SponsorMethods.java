/*
 * Loads one sponsor's details from the Sponsor endpoint and maps the first entry into a Sponsor_BO
 * with Gson. It stores the result in SponserDetails' static field and opens that screen, or shows
 * a no-data toast. The progress bar appears either inside a given view or across the activity, and
 * the same choice is used when hiding it.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.alrira.SponserDetails;
import com.alrira.bo.Sponsor_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponsorMethods {

    public static void GetSponsorDetailsById(final Context context, String sponserId) {
        GetSponsorDetailsById(context, sponserId, null);
    }

    // Loads sponsor details and opens SponserDetails; the progress bar is shown in btnView when given
    public static void GetSponsorDetailsById(final Context context, String sponserId, final ViewGroup btnView) {
        if (btnView != null)
            Utils.showProgessBar((Activity) context, true, btnView);
        else
            Utils.showProgessBar((Activity) context, true);
        String endpoint = "Sponsor/GetSposorDetailsById?sponsorId=" + sponserId;
        RESTServiceCall.callGETMethod(context, endpoint, null, (result, resJson) -> {
            try {
                if (btnView != null)
                    Utils.showProgessBar((Activity) context, false, btnView);
                else
                    Utils.showProgessBar((Activity) context, false);

                // Error text is shown as a dialog and nothing opens. A reply without
                // ResultData.Data does nothing further and shows no toast.
                if (result != null && result.trim().length() > 0) {
                    Utils.showAlertDialog(context, result);
                } else if (resJson != null && resJson.optJSONObject("ResultData") != null
                        && resJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    Sponsor_BO sponsor = null;
                    JSONArray jArray = resJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("SponsorDetails");
                    if (jArray != null && jArray.length() > 0) {
                        JSONObject jObj = jArray.optJSONObject(0);
                        Gson gson = new Gson();
                        // Only the first SponsorDetails entry is used. A null first entry becomes
                        // the string "null", which Gson turns into null, so the no-data toast is
                        // shown.
                        sponsor = gson.fromJson(jObj + "", Sponsor_BO.class);

                    }
                    if (sponsor != null) {
                        // SponserDetails reads the static sponsor, so it is set before the
                        // activity starts.
                        SponserDetails.sponsor = sponsor;
                        context.startActivity(new Intent(context, SponserDetails.class));
                    } else {
                        Utils.showToast(context, StringsModel.getValue(StringsModel.no_data_found));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
