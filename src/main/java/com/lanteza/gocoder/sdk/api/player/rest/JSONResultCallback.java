/*
 * Receives either an error text or a result parsed as a JSON object.
 */
package com.lanteza.gocoder.sdk.api.player.rest;

import org.json.JSONObject;

public interface JSONResultCallback {
	public void onError(String theError);
	public void onSuccess(JSONObject theResult);
}
