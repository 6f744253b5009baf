/*
 * Receives either an error text or a result parsed as a JSON array.
 */
package com.lanteza.gocoder.sdk.api.player.rest;

import org.json.JSONArray;

public interface JSONArrayResultCallback {
	public void onError(String theError);
	public void onSuccess(JSONArray theResult);
}
