package com.lanteza.gocoder.sdk.api.status;

/**
 * Interface notifying the caller of events associated with a <b>WOWZPlayer</b> instance
 * 
 */
public interface WOWZPlayerStatusCallback 
{
	/**
	 * Prototype for the <b>WOWZPlayerStatusCallback</b> callback method called when an
	 * unexpected error occurs in a <b>WOWZPlayer</b> instance
	 * 
	 * @param status The status object describing details of the error or state
	 */
	public abstract void onWZError(final WOWZPlayerStatus status);
	
	/**
	 * Prototype for the <b>WOWZPlayerStatusCallback</b> callback method called when the state
	 * of the <b>WOWZPlayer</b> instance changes
	 * 
	 * @param status The status object describing the current state
	 */
	public abstract void onWZStatus(final WOWZPlayerStatus status);
}
