/*
 * Fetches every photo of one album in the logged-in user's conference and publishes them as a list
 * of Album_Images_Bo through LiveData. callGetAllPhotosByConferenceId builds a query string and
 * issues a GET through RESTServiceCall. In the callback it parses ResultData.Data.Gallery into
 * objects, passing each thumbnail and original path to Utils.checkAndDownloadGif with a gifimages
 * folder. The list is then posted with setValue. Observers get a new list after each call whose
 * callback runs without an exception, and the list is empty when the server reported an error or
 * sent no gallery.
 */
package com.alrira.gallery;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryViewModel extends ViewModel {

    /**
     * Package-private and mutable, but outside callers only see it as read-only LiveData through
     * getImagesData.
     */
    MutableLiveData<ArrayList<Album_Images_Bo>> imagesData = new MutableLiveData<>();

    public LiveData<ArrayList<Album_Images_Bo>> getImagesData() {
        return imagesData;
    }

    /**
     * Does nothing at all, with no progress bar, no request and no LiveData update, when no login
     * user values exist.
     */
    public void callGetAllPhotosByConferenceId(final Activity activity,
                                               final String personId, final String albumId,
                                               final String personType, final String personName,
                                               final String type) {
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(activity, true);
            Uri.Builder builder = new Uri.Builder();
            // The conference id always comes from the logged-in user, not from a parameter.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", personId);
            builder.appendQueryParameter("startIndex", "0");
            builder.appendQueryParameter("endIndex", "10000");
            builder.appendQueryParameter("personName", "");
            builder.appendQueryParameter("keyword", "");
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("group", "All");
            builder.appendQueryParameter("albumId", albumId);
            // With only query parameters set, the builder's string starts with "?", so it is
            // appended directly after the endpoint path.
            RESTServiceCall.callGETMethod(activity, "Photo/GetAllPhotosByType" + builder.toString(), null, (error, response) -> {
                try {
                    ArrayList<Album_Images_Bo> images = new ArrayList<>();
                    JSONObject object;
                    // The folder is created before parsing so the download calls have a target;
                    // mkdirs also creates any missing parent folders.
                    File myFile = new File(NetworkCheck.getRootDirectory(activity) + "gifimages/");
                    if (!myFile.exists()) {
                        myFile.mkdirs();
                    }
                    // The progress bar is hidden before branching, so it closes on both the error
                    // and the success path.
                    Utils.showProgessBar(activity, false);
                    // An error string that is only whitespace counts as no error.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(activity, error);
                    } else if (response != null && response.optJSONObject("ResultData") != null && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray dataArray = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Gallery");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                Album_Images_Bo bo = new Album_Images_Bo();
                                object = dataArray.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if (object != null) {
                                    bo.setImageId(object.optString("PKImageId"));
                                    bo.setAlbumId(object.optString("AlbumId"));
                                    // isNull maps a JSON null Message, Location or GeoLocation to
                                    // "", where optString would return the text "null"; the other
                                    // fields become "" only when absent.
                                    bo.setCaption(object.isNull("Message") ? "" : object.optString("Message"));
                                    bo.setPersonId(object.optString("PKPersonId"));
                                    bo.setCompanyId(object.optString("FKCompanyId"));
                                    bo.setThumbnail(object.optString("ThumbnailPath"));
                                    Utils.checkAndDownloadGif(myFile, object.optString("ThumbnailPath"));
                                    bo.setOriginal(object.optString("OriginalPath"));
                                    Utils.checkAndDownloadGif(myFile, object.optString("OriginalPath"));
                                    bo.setPersonName(object.optString("PersonName"));
                                    bo.setCompanyName(object.optString("CompanyName"));
                                    bo.setLocation(object.isNull("Location") ? "" : object.optString("Location"));
                                    bo.setGeoLocation(object.isNull("GeoLocation") ? "" : object.optString("GeoLocation"));
                                    bo.setPostedOn(object.optString("DisplayDate"));
                                    images.add(bo);
                                }
                            }
                        }
                    }
                    // This runs after both branches, so the error path also publishes an empty
                    // list.
                    imagesData.setValue(images);
                } catch (Exception e) {
                    // Exceptions are only printed, and imagesData keeps its previous value.
                    e.printStackTrace();
                }
            });
        }

    }
}
