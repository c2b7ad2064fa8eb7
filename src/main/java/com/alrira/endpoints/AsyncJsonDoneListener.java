/*
 * Callback that receives either an error string or the parsed JSON reply.
 */
package com.alrira.endpoints;

import org.json.JSONException;
import org.json.JSONObject;

public interface AsyncJsonDoneListener
{
	public void resultJson(String error,JSONObject json)throws JSONException;
}
