/*
 * Receives either an error text or a string result; each AjaxRequest request calls exactly one of
 * the two.
 */
package com.lanteza.gocoder.sdk.api.player.rest;

public interface StringResultCallback {
	public void onError(String theError);
	public void onSuccess(String theResult);
}
