/*
 * Sends image bytes and form fields as one multipart POST through Volley on the app's shared
 * request queue. The constructor stores two byte arrays, the form map and an optional key name;
 * UploadImage builds a VolleyMultipartRequest whose overrides supply upload headers from
 * HeaderValuesModel, the stored form fields and the file parts. The method name passed to
 * UploadImage decides which part names the bytes go under. Success and failure both reach the
 * caller through AsyncJsonDoneListener.resultJson.
 */
package com.alrira.endpoints;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alrira.StaticData;
import com.alrira.model.HeaderValuesModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyImageUpload {

	private final byte[] orginaml_image, thumb;
	private final Context context;
	private Map<String, String> jsonParams;
	/**
	 * Stays blank unless the five-argument constructor is used; only the BusinessCard and
	 * UploadDocument branch of getByteData reads it.
	 */
	private String KeyName = "";

	public VolleyImageUpload(Context context, String KeyName,
			byte[] imageActularPath, byte[] imageUrl, Map<String, String> jsonParams) {
		this.orginaml_image = imageActularPath;
		this.thumb = imageUrl;
		this.context = context;
		this.jsonParams = jsonParams;
		this.KeyName = KeyName;
	}

	/**
	 * Leaves KeyName at its blank default.
	 */
	public VolleyImageUpload(Context context, byte[] imageActularPath, byte[] imageUrl, Map<String, String> jsonParams) {
		this.orginaml_image = imageActularPath;
		this.thumb = imageUrl;
		this.context = context;
		this.jsonParams = jsonParams;
	}
	
	
	

	/**
	 * 
	 * @param url
	 *            - Service url
	 * @param methodName
	 *            - endpont name
	 * @param asyncDoneListener
	 *            - success and failure callback
	 */
	public void UploadImage(String url, final String methodName,
			final AsyncJsonDoneListener asyncDoneListener) {

		VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
				Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
					@Override
					public void onResponse(NetworkResponse response) {
						// The body is decoded with the platform default charset; a non-JSON body
						// is only logged and the listener is not called.
						String resultResponse = new String(response.data);

						try {
							JSONObject result = new JSONObject(resultResponse);
							asyncDoneListener.resultJson(null, result);

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error body is parsed, but its status and message are not used. The
						// listener gets the text from getErrorMessage as its error.
						NetworkResponse errorResponse = error.networkResponse;
						if (errorResponse != null) {
							String jsonError = new String(errorResponse.data);
							try {
								JSONObject obj = new JSONObject(jsonError);
								obj.getString("status");
								obj.getString("message");
							} catch (Exception another) {

								another.printStackTrace();
							}

						}
						error.printStackTrace();
						try {
							// The listener is called even when the error carries no network
							// response, as with a Volley timeout.
							asyncDoneListener.resultJson(RESTServiceCall.getErrorMessage(error), null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return HeaderValuesModel.getInstance().generateHeadersImageUpload(context);
			}

			@Override
			protected Map<String, String> getParams() {
				return jsonParams;
			}

			@Override
			protected Map<String, DataPart> getByteData() {

				Map<String, DataPart> params = new HashMap<String, VolleyMultipartRequest.DataPart>();
				
				// For these three method names only the original bytes are sent, under KeyName and
				// only when non-empty; thumb is not sent.
				if(methodName.equals("BusinessCard/ManageBusinessCard_V2")
					|| methodName.equals("BusinessCard/ManageScannedBusinessCards_V2")
					|| methodName.equals("Group/UploadDocument_V2")){
					if (orginaml_image != null && orginaml_image.length > 0)
					params.put(KeyName, new DataPart("image", orginaml_image));
				}else if (methodName.equals("Group/UploadPhoto_V2")) {
					// Here an empty array passes the null check and is still sent, unlike the
					// KeyName branch.
					if (orginaml_image != null)
					params.put("originalImage",
							new DataPart("image", orginaml_image));

					if (thumb != null)
					params.put("thumbnailImage", new DataPart("image", thumb));
				}else {
					// Any other method name uses actualImageORdocpath for the original and
					// thumbnailImage for the thumbnail; each part is added only when its array is
					// non-null, so the map can end up empty.
					if (orginaml_image != null)
					params.put("actualImageORdocpath",
							new DataPart("image", orginaml_image));
					
					if (thumb != null)
					params.put("thumbnailImage", new DataPart("image", thumb));
				}

				return params;

			}

		};
		StaticData.getInstance().addToRequestQueue(multipartRequest, "", -1);
	}

}
