package com.lanteza.gocoder.sdk.api.status;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;

/**
 * Class providing current state information of the <b>WOWZBroadcast</b> instance
 * 
 */
public class WOWZBroadcastStatus 
{
	/**
	 * Enum describing the state of the <b>WOWZBroadcast</b> instance
	 * 
	 */
	public enum BroadcastState 
	{
		IDLE("IDLE"),
		READY("READY"),
		BROADCASTING("BROADCASTING");
		
		private String name;
		private BroadcastState(String n) {name=n;}
	};
	
	/**
	 * New instances start IDLE. waitForState treats IDLE as a state that ends any wait.
	 */
	private BroadcastState mBroadcastState = BroadcastState.IDLE;
	private WOWZError mLastError;
	
	/**
	 * Default constructor
	 * <p>
	 * Create an <b>WOWZBroadcastStatus</b> object set to the default
	 * <b>IDLE</b> state
	 * <p>
	 * Equivalent to WOWZBroadcastStatus(BroadcastState.IDLE)
	 * 
	 */
	public WOWZBroadcastStatus()
	{
		this(BroadcastState.IDLE);
	}
	
	/**
	 * State constructor
	 * <p>
	 * Create an <b>WOWZBroadcastStatus</b> object set to the 
	 * specified <i>state</i>
	 * 
	 * @param state <b>BroadcastState</b> value
	 */
	public WOWZBroadcastStatus(BroadcastState state)
	{
		this(state,null);
	}
	
	/**
	 * Constructor to initialize the <b>WOWZBroadcastStatus</b> 
	 * object to the specified <i>state</i>, <i>error</i>
	 * 
	 * @param state <b>BroadcastState</b> enum value to set
	 * @param error <b>WOWZError</b> object to set
	 */
	public WOWZBroadcastStatus(BroadcastState state, WOWZError error)
	{
		// The error is stored as passed. setError and set(status) keep their own copy instead.
		this.mBroadcastState = state;
		this.mLastError = error;
	}
	
	/**
	 * Clear any <b>WOWZError</b> object stored in the WOWZBroadcastStatus instance
	 * and return a copy of the stored <b>WOWZError</b> object
	 * 
	 * @return <b>WOWZError</b> object or <b>null</b> if no object exists
	 */
	public WOWZError clearLastError()
	{
		// Returns a copy and then drops the stored error, so a second call returns null.
		WOWZError error = null;
		if (mLastError != null)
			error = new WOWZError(mLastError);	// return a copy of the error
		this.mLastError = null;
		return error;
	}
	
	/**
	 * Get the last <b>WOWZError</b> object stored in the WOWZBroadcastStatus instance
	 * without clearing it
	 * <p>
	 * Equivalent to getLastError(false)
	 * 
	 * @return <b>WOWZError</b> object or <b>null</b> if no object exists
	 */
	public WOWZError getLastError() 
	{ 
		return getLastError(false); 
	}
	
	/**
	 * Get and optionally clear the last <b>WOWZError</b> object stored in
	 * the WOWZBroadcastStatus instance
	 * 
	 * @param clear If <b>true</b>, clear the stored <b>WOWZError</b> from the WOWZBroadcastStatus
	 * 
	 * @return <b>WOWZError</b> object or <b>null</b> if no object exists
	 */
	public WOWZError getLastError(boolean clear) 
	{
		if (mLastError == null)
			return null;
		else
		{
			// Both branches return a copy, so changing the result never alters the stored error.
			return (clear ? clearLastError() : new WOWZError(mLastError));
		}
	}
	
	/**
	 * Get the current broadcast state
	 * 
	 * @return <b>BroadcastState</b> enum value for the current broadcast state
	 */
	public synchronized BroadcastState getState() 
	{ 
		return mBroadcastState; 
	}
	
	/**
	 * Get the current broadcasting state
	 * 
	 * @return <b>true</b> if broadcasting, otherwise <b>false</b>
	 */
	public synchronized boolean isBroadcasting() 
	{ 
		return mBroadcastState == BroadcastState.BROADCASTING; 
	}
	
	/**
	 * Get the current idle state
	 * 
	 * @return <b>true</b> if idle, otherwise <b>false</b>
	 */
	public synchronized boolean isIdle() 
	{ 
		return mBroadcastState == BroadcastState.IDLE; 						
	}
	
	/**
	 * Get the current ready state
	 * 
	 * @return <b>true</b> if ready, otherwise <b>false</b>
	 */
	public synchronized boolean isReady() 
	{ 
		return mBroadcastState == BroadcastState.READY; 						
	}
	
	/**
	 * Set the status state and error in one call
	 * 
	 * @param state <b>BroadcastState</b> enum describing the current state
	 * @param error <b>WOWZError</b> object describing the error, if any.
	 */
	public void set(BroadcastState state, WOWZError error)
	{
		setState(state);
		setError(error);
	}
	
	/**
	 * Set the status state and wait for another state in one call
	 * 
	 * @param newState <b>BroadcastState</b> enum describing the current state
	 * @param waitState <b>BroadcastState</b> wait for this state and return it
	 * 
	 * @return <b>BroadcastState</b> enum describing the current state
	 */
	public BroadcastState setAndWaitForState(BroadcastState newState, BroadcastState waitState)
	{
		// The new state is set and waiters are woken before this thread starts waiting. If
		// newState equals waitState or is IDLE, the wait returns at once.
		setState(newState);
		return waitForState(waitState);
	}
	
	/**
	 * Set the error for this status object
	 * 
	 * @param error <b>WOWZError</b> object describing the error, if any.
	 */
	public void setError(WOWZError error)
	{
		// A non-null error is copied, so later changes to the caller's object do not affect this
		// status.
		if (error == null)
			mLastError = null;
		else
			mLastError = new WOWZError(error);
	}
	
	/**
	 * Set the broadcast state for this status object
	 * 
	 * @param state <b>BroadcastState</b> enum describing the current state
	 */
	public synchronized void setState(BroadcastState state) 
	{ 
		mBroadcastState = state;
		notifyAll();	// wake threads blocked in waitForState
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Broadcast state                     : " + (mBroadcastState == null ? null : mBroadcastState.toString()));
		if (mLastError != null)
			sb.append("\n" + mLastError.toString());
		return sb.toString();
	}
	
	/**
	 * Wait for the broadcast state to match the supplied state, or become idle
	 * 
	 * @param reqState <b>BroadcastState</b> enum describing the broadcast state to wait for
	 * 
	 * @return <b>BroadcastState</b> enum describing the state reached (the required state or idle)
	 */
	public synchronized BroadcastState waitForState(BroadcastState reqState)
	{
		// Reaching IDLE ends the wait as well as reqState. The loop re-tests after every wake-up,
		// because notifyAll fires for every state change, not just the awaited one. Example:
		// waiting for BROADCASTING while the state goes READY then IDLE returns IDLE.
		while(mBroadcastState != reqState && mBroadcastState != BroadcastState.IDLE)
		{
			// An interrupt is swallowed and the thread keeps waiting until the condition holds.
			try { wait(); } catch(InterruptedException e) {}
		}
		
		// Callers must compare this with reqState to tell reaching it apart from falling back to
		// IDLE.
		return mBroadcastState;
	}
	
	/**
	 * Set the state and error properties of this WOWZBroadcastsTatus object to match the specified object
	 * 
	 * @param status <b>WOWZBroadcastStatus</b> object describing the broadcast state
	 */
	public void set(WOWZBroadcastStatus status)
	{
		if (status == null)
			return;
		
		// Cleared first, so a source with no error also clears the error stored here.
		this.mLastError = null;
		if (status.mLastError != null)
			this.mLastError = new WOWZError(status.mLastError);
		
		// The error is copied before setState. A thread woken by the state change reacquires the
		// monitor released there, so it sees the new error.
		setState(status.getState());
	}
	
	/**
	 * Return a copy of the current <b>WOWZError</b> object if it exists and clear it while setting the state
	 * in one call
	 * 
	 * @param state <b>BroadcastState</b> enum describing the broadcast state
	 * 
	 * @return <b>WOWZError</b> if one exists, otherwise <b>null</b>
	 */
	public WOWZError clearLastError(BroadcastState state)
	{
		WOWZError error = new WOWZError(mLastError);
		error = clearLastError();
		// The error is cleared before the state change, so a waiter woken by it finds no stored
		// error.
		setState(state);
		return error;
	}
}
