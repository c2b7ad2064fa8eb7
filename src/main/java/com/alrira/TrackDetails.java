/*
 * Sends usage-tracking events as JSON to the TrackMobileUser/TrackMobileUserData endpoint. Each
 * event holds the logged-in user, conference, device details, a page name and a local timestamp.
 * Constructing an instance with a page name posts a page visit at once, tagged with the static
 * tabName. The media methods post start and end events through one shared builder, which sends the
 * event name as tabName. getCountry fills the static country separately, and responses to every
 * post are ignored.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.alrira.model.HeaderValuesModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.renveLia.endpoints.RESTServiceCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TrackDetails {

    /**
     * Filled asynchronously by getCountry and empty until then; nothing in this class reads it.
     */
    public static String country = "";
    private Context activity;

    /**
     * Each visit-posting constructor overwrites personId. Callers must set tabName before
     * constructing, because each visit reports its current value.
     */
    public static String personId, tabName = "";
    static String conf_id;
    private String pageName;

    /**
     * Sends nothing, so an instance made this way can call getCountry or the media methods without
     * posting a page visit.
     */
    public TrackDetails() {
        super();
    }

    public TrackDetails(Context act, String pageName) {
        // Posts a visit with an empty label, so sessionId is sent as an empty string.
        this(act, pageName, "");
    }

    /**
     * Records a visit of pageName (label: the item viewed on it, if any) under the current tab.
     */
    public TrackDetails(Context act, String pageName, String label) {
        // The label is sent in the sessionId field. conf_id keeps the conference id as text, while
        // the payload carries it unconverted.
        this.activity = act;
        this.pageName = pageName;
        try {
            personId = UservaluesModel.getLoginUserValues().getUserId();
            conf_id = String.valueOf(UservaluesModel.getLoginUserValues().getConfId());
            Calendar c = Calendar.getInstance();
            // The timestamp is device local time with milliseconds and no zone offset.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

            JSONObject obj = new JSONObject();
            obj.put("personId", personId);
            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getConfId());
            obj.put("pageName", pageName);
            obj.put("deviceId", HeaderValuesModel.getInstance().getDEVICEID(act));
            obj.put("deviceType", "Android");
            obj.put("oSVersion", Build.VERSION.RELEASE);
            obj.put("sessionId", label);
            obj.put("location", HeaderValuesModel.getInstance().getLOCATION(act));
            obj.put("visitedMomentOnMobile", df.format(c.getTime()));
            obj.put("deviceName", HeaderValuesModel.getInstance().getDeviceName());
            obj.put("tabName", tabName);
            // The callback ignores success and result, so a failed post is neither retried nor
            // reported.
            RESTServiceCall.callPostMethod(act, "TrackMobileUser/TrackMobileUserData", obj, (success, result) -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCountry(final Context context) {
        // Below Marshmallow, the network country ISO code is read synchronously. From Marshmallow
        // on, the location path runs only if fine location is already granted; otherwise country
        // stays unchanged. The two paths store different forms: an ISO code or a full country
        // name.
        if (!Utils.hasMarshmallow()) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = manager.getNetworkCountryIso();

        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            new MyLocation().getLocation(context, new MyLocation.LocationResult() {
                @Override
                public void gotLocation(Location location) {
                    if (location != null) {
                        //Got the location!
                        try {
                            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                            // Only one address is requested. An empty result or a geocoder
                            // exception leaves country unchanged.
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses.size() > 0) {
                                String countryName = addresses.get(0).getCountryName();
                                country = countryName;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /*media tracking*/

    public void callTrackingForStreamVideo_Start(Context context, String label) {
        // Each wrapper fixes the event name that is sent as both pageName and tabName, and passes
        // label on as sessionId.
        callTrackVideoMeetings(context, "RecordedVideo - Start", label);
    }

    public void callTrackingForStreamVideo_End(Context context, String label) {
        callTrackVideoMeetings(context, "RecordedVideo - End", label);
    }

    public void callTrackingForContentVideo_Start(Context context, String label) {
        callTrackVideoMeetings(context, "ContentVideo - Start", label);
    }

    public void callTrackingForContentVideo_End(Context context, String label) {
        callTrackVideoMeetings(context, "ContentVideo - End", label);
    }

    public void callTrackingForAgendaVirtualSession(Context context, String label) {
        callTrackVideoMeetings(context, "VideoStream", label);
    }

    public void callTrackingForAgendaVirtualSession_End(Context context, String label) {
        callTrackVideoMeetings(context, "VideoStream - End", label);
    }

    public void callTrackingForVideoMeeting(Context context, String label) {
        callTrackVideoMeetings(context, "VideoMeeting", label);
    }

    public void callTrackingForVideoMeeting_End(Context context, String label) {
        callTrackVideoMeetings(context, "VideoMeeting - End", label);
    }

    /**
     * Builds the same payload as the visit constructor, except that tabName repeats pageName
     * instead of the static tabName. personId and the conference id are read fresh without
     * touching the static fields.
     */
    private void callTrackVideoMeetings(Context context, String pageName, String sessionId) {
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            String formattedDate = df.format(c.getTime());

            JSONObject obj = new JSONObject();
            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getConfId());
            obj.put("pageName", pageName);
            obj.put("deviceId", HeaderValuesModel.getInstance().getDEVICEID(context));
            obj.put("deviceType", "Android");
            obj.put("oSVersion", Build.VERSION.RELEASE);
            obj.put("sessionId", sessionId);
            obj.put("location", HeaderValuesModel.getInstance().getLOCATION(context));
            obj.put("visitedMomentOnMobile", formattedDate);
            obj.put("deviceName", HeaderValuesModel.getInstance().getDeviceName());
            obj.put("tabName", pageName);
            RESTServiceCall.callPostMethod(context, "TrackMobileUser/TrackMobileUserData", obj, (success, result) -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
