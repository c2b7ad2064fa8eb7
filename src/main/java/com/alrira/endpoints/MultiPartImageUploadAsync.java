/*
 * Uploads form fields and up to two image byte arrays as one multipart request on a background
 * thread, then hands the parsed JSON reply to an AsyncJsonDoneListener. doInBackground opens a
 * multipart HttpClient, adds every entry of the first map given to execute as a form part, picks
 * the file parts from methodName, closes the body and reads the response as a string.
 * onPostExecute turns that string into a JSONObject, or null, for the listener.
 */
package com.alrira.endpoints;

import com.alrira.gallery.util.AsyncTask;
import com.alrira.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiPartImageUploadAsync extends AsyncTask<Map<String, String>, Void, String> {
    private String url = "";
    private String methodName = "";
    private String KeyName = "";
    private byte[] orginaml_image = null;
    private byte[] thumb = null;
    private final Map<String, String> map;
    private final AsyncJsonDoneListener asyncJsonDoneListener;


    /**
     * Leaves KeyName empty, so for the three methods that send their file under KeyName the part
     * goes out with an empty field name.
     */
    public MultiPartImageUploadAsync(String url, String methodName, byte[] orginaml_image, byte[] thumb, Map<String, String> map, AsyncJsonDoneListener asyncJsonDoneListener) {
        this.url = url;
        this.methodName = methodName;
        this.KeyName = "";
        this.orginaml_image = orginaml_image;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncJsonDoneListener;
    }

    public MultiPartImageUploadAsync(String url, String methodName, byte[] orginaml_image, byte[] thumb, Map<String, String> map, String keyName, AsyncJsonDoneListener asyncJsonDoneListener) {
        this.url = url;
        this.methodName = methodName;
        this.KeyName = keyName;
        this.orginaml_image = orginaml_image;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncJsonDoneListener;
    }

    @Override
    protected String doInBackground(Map<String, String>... maps) {
        try {
            HttpClient httpClient = new HttpClient(url, map);
            httpClient.connectForMultipart();
            // Form fields come from the execute argument, not from the map field; calling execute
            // with no map makes maps[0] throw, which the catch turns into a null result.
            for (Map.Entry<String, String> me : maps[0].entrySet()) {
                httpClient.addFormPart(me.getKey(), me.getValue());
            }

            // These three methods send only the original bytes, under the caller's key, and skip a
            // zero-length array; thumb is ignored here.
            if (methodName.equals("BusinessCard/ManageBusinessCard_V2") || methodName.equals("BusinessCard/ManageScannedBusinessCards_V2") || methodName.equals("Group/UploadDocument_V2")) {
                if (orginaml_image != null && orginaml_image.length > 0) {
                    httpClient.addFilePart(KeyName, "alrira", orginaml_image);
                }
            } else if (methodName.equals("Group/UploadPhoto_V2")) {
                // Unlike the branch above, a zero-length array is still added here because only
                // null is checked.
                if (orginaml_image != null) {
                    httpClient.addFilePart("originalImage", "alrira", orginaml_image);
                }
                if (thumb != null) {
                    httpClient.addFilePart("thumbnailImage", "alrira", thumb);
                }
            } else {
                if (orginaml_image != null) {
                    httpClient.addFilePart("actualImageORdocpath", "alrira", orginaml_image);
                }
                if (thumb != null) {
                    httpClient.addFilePart("thumbnailImage", "alrira", thumb);
                }
            }
            httpClient.finishMultipart();
            return httpClient.getResponse();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // If a response body is not valid JSON, the listener gets (null, null). The error
        // argument is always null from this task.
        if (!Utils.checkNUll(s)) {
            try {
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                asyncJsonDoneListener.resultJson(null, json);
            } catch (Exception e) {

            }
        } else {
            try {
                asyncJsonDoneListener.resultJson(null,null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
