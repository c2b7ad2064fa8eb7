/*
 * Shows a full-screen dialog listing the app version, build date, device type, OS version, device
 * model and connection type, and lets the user send the same details to the server. onCreate fills
 * the labels and caches the package info and formatted release date in fields.
 * callSendAppDiagnostics reuses those fields in its request, so it depends on onCreate having run
 * first. The version name is also pushed into shared header values and app data.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class AbtAppDialog extends AppCompatDialog {
    TextView app_ver_txt, rel_date_txt, dev_type_txt, os_version_txt, dev_model_txt, wifi_txt, headerTxt, diagnize_btn;

    /**
     * Set in onCreate and read again when diagnostics are sent.
     */
    private PackageInfo pInfo;
    private Context context;
    /**
     * Formatted build time; stays null when the build has no time recorded.
     */
    private String relDate;

    public AbtAppDialog(Context context) {
        super(context);

        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_abt_app_lay);
            app_ver_txt = (TextView) findViewById(R.id.app_ver_txt);
            rel_date_txt = (TextView) findViewById(R.id.rel_date_txt);
            dev_type_txt = (TextView) findViewById(R.id.dev_type_txt);
            os_version_txt = (TextView) findViewById(R.id.os_version_txt);
            dev_model_txt = (TextView) findViewById(R.id.dev_model_txt);
            wifi_txt = (TextView) findViewById(R.id.wifi_txt);
            headerTxt = (TextView) findViewById(R.id.jujamatitle);
            diagnize_btn = (TextView) findViewById(R.id.diagnize_btn);

            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // Reads the running package's info; if the lookup throws, the outer catch absorbs it.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Stores the version name in shared places so other code can read it.
            HeaderValuesModel.getInstance().VERSION_NAME = pInfo.versionName;
            AppData.setVersionName(context, pInfo.versionName);

            headerTxt.setText(StringsModel.getValue(StringsModel.abt_the_app));

            app_ver_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.app_ver_name) + ":</b> " + pInfo.versionName));
            dev_type_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.dev_type) + ":</b> Android"));
            os_version_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.dev_os_ver) + ":</b> " + Build.VERSION.RELEASE));
            dev_model_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.dev_model) + ":</b> " + HeaderValuesModel.getInstance().getDeviceName()));
            wifi_txt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.wifi_or_cell) + ":</b> " + NetworkCheck.getDeviceDataType(context)));

            Date buildTime = BuildConfig.BUILD_TIME;
            if (buildTime != null) {
                try {
                    // Uses the app's configured date pattern; if the settings are unavailable or
                    // the pattern is invalid, the fallback below formats as month/day/four-digit
                    // year.
                    relDate = new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(buildTime);
                } catch (Exception e) {
                    relDate = new SimpleDateFormat("MM/dd/yyyy").format(buildTime);
                }

                // Uses "App Release Date" as the label when the localized string is empty.
                rel_date_txt.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.rel_date).length() > 0 ? StringsModel.getValue(StringsModel.rel_date) : "App Release Date") + ":</b> " + relDate));
            } else {
                // With no build time, the release date row is hidden.
                rel_date_txt.setVisibility(View.GONE);
            }

            // The localized text is a format pattern whose placeholder takes the app name.
            diagnize_btn.setText(String.format(StringsModel.getValue(StringsModel.send_diag_alrira), context.getResources().getString(R.string.app_name)));
            diagnize_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSendAppDiagnostics();
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            CustomFont cf = new CustomFont();
            // Applies the app's font override across the whole content tree after all views are
            // set up.
            cf.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the device and user details to the support endpoint, or shows an offline alert when
     * there is no network.
     */
    void callSendAppDiagnostics() {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                // Casts the context to Activity, so the dialog must be built from one.
                Utils.showProgessBar((Activity) context, true);

                JSONObject requestObject = new JSONObject();
                requestObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                requestObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                requestObject.put("appVersion", pInfo.versionName);
                // When relDate is null, org.json's put removes the key, so the request then
                // carries no release date.
                requestObject.put("appReleaseDate", relDate);
                requestObject.put("deviceType", "Android");
                requestObject.put("oSVersion", Build.VERSION.RELEASE);
                requestObject.put("deviceModel", HeaderValuesModel.getInstance().getDeviceName());
                requestObject.put("deviceData", NetworkCheck.getDeviceDataType(context));
                requestObject.put("personEmail", UservaluesModel.getLoginUserValues().getEmail());
                requestObject.put("personName", UservaluesModel.getLoginUserValues().getName());
                requestObject.put("company", UservaluesModel.getLoginUserValues().getCompanyName());

                RESTServiceCall.callPostMethod(context, "Support/SendAppDiagnostics", requestObject, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error_message, JSONObject json_object) {
                        // The progress bar is hidden on every callback, before the result is
                        // inspected.
                        Utils.showProgessBar((Activity) context, false);

                        // Errors are not shown; only a success with a non-blank
                        // ResultData.DisplayMessage produces a toast.
                        if (error_message == null) {
                            if (json_object != null && json_object.optJSONObject("ResultData") != null) {
                                String displayMessage = json_object.optJSONObject("ResultData").optString("DisplayMessage");
                                if (displayMessage != null && displayMessage.trim().length() > 0) {
                                    Utils.showToast(context, displayMessage);
                                }
                            }
                        }
                    }
                });
            } catch (final Exception e) {
                e.printStackTrace();
                // Any failure while building or sending the request hides the progress bar and
                // shows a generic error toast.
                Utils.showProgessBar((Activity) context, false);
                Utils.showToast(context, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }
}
