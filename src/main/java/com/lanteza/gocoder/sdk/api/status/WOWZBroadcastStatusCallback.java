package com.lanteza.gocoder.sdk.api.status;

/**
 * Interface notifying the caller of events associated with a <b>WOWZBroadcast</b> instance
 * 
 */
public interface WOWZBroadcastStatusCallback 
{
	/**
	 * Prototype for the <b>WOWZBroadcastStatusCallback</b> callback method called when an
	 * unexpected user error or internal server error occurs in a 
	 * <b>WOWZBroadCast</b> instance
	 * 
	 * @param status <b>WOWZBroadcastStatus</b> object describing the broadcast state
	 */
	public abstract void onWZError(final WOWZBroadcastStatus status);
	
	/**
	 * Prototype for the <b>WOWZBroadcastStatusCallback</b> callback method called when internal
	 * state changes occur in a <b>WOWZBroadcast</b> instance
	 * 
	 * @param status <b>WOWZBroadcastStatus</b> object describing the broadcast state
	 */
	public abstract void onWZStatus(final WOWZBroadcastStatus status);
}
