/*
 * Callback for a JSON request that carries either an error message or a JSON result.
 */
package com.renveLia.endpoints;

import org.json.JSONObject;

public interface AsyncJsonDoneListener {
	public void resultJson(String errorMessage, JSONObject result);
}
