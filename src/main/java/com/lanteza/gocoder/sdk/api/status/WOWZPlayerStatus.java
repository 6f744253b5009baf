package com.lanteza.gocoder.sdk.api.status;

import com.lanteza.gocoder.sdk.api.errors.WOWZError;

/**
 * Class providing current state information of the <b>WOWZPlayer</b> instance
 * 
 */
public class WOWZPlayerStatus
{
	/**
	 * Enum describing the state of the <b>WOWZPlayer</b> instance
	 * 
	 */
	public enum PlayerState 
	{
		IDLE("IDLE"),
		CONNECTING("CONNECTING"),
		BUFFERING("BUFFERING"),
		STOPPING("STOPPING"),
		PLAYING("PLAYING"),
		PAUSING("PAUSING");
		
		private String name;
		PlayerState(String n)
		{
			name=n;
		}
	};
	
	/**
	 * New instances start IDLE. waitForState treats IDLE as a state that ends any wait.
	 */
	private PlayerState mPlayerState = PlayerState.IDLE;
	private WOWZError mLastError;
	
	/**
	 * Default constructor 
	 * <p>
	 * Set the WOWZPlayerStatus to the IDLE state
	 * <p>
	 * Equivalent to <b>WOWZPlayerStatus(PlayerState.IDLE)</b>
	 */
	public WOWZPlayerStatus() 
	{ 
		this(PlayerState.IDLE); 
	}

	/**
	 * State constructor 
	 * <p>
	 * Set the WOWZPlayerStatus to the specified <i>state</i>
	 * with no error information
	 */
	public WOWZPlayerStatus(PlayerState state) 
	{ 
		this(state,null); 
	}
	
	/**
	 * Constructor to initialize the <b>WOWZPlayerStatus</b> 
	 * object to the specified <i>state</i>, <i>error</i>
	 * 
	 * @param state <b>PlayerState</b> enum value to set
	 * @param error <b>WOWZError</b> object to set
	 */
	public WOWZPlayerStatus(PlayerState state, WOWZError error)
	{
		// The error is stored as passed. setError and set(status) keep their own copy instead.
		this.mPlayerState = state;
		this.mLastError = error;
	}
	
	/**
	 * Clear any <b>WOWZError</b> object stored in the WOWZPlayerStatus instance
	 * and return a copy of the stored <b>WOWZError</b> object
	 * 
	 * @return <b>WOWZError</b> object or <b>null</b> if no object exists
	 */
	public WOWZError clearLastError()
	{
		// Returns a copy and then drops the stored error, so a second call returns null.
		WOWZError error = null;
		if (mLastError != null)
			error = new WOWZError(mLastError);
		mLastError = null;
		return error;
	}

	/**
	 * Get the last <b>WOWZError</b> object stored in the WOWZPlayerStatus instance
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
	 * the WOWZPlayerStatus instance
	 * 
	 * @param clear If <b>true</b>, clear the stored <b>WOWZError</b> from the WOWZPlayerStatus
	 * 
	 * @return <b>WOWZError</b> object or <b>null</b> if no object exists
	 */
	public WOWZError getLastError(boolean clear) 
	{
		// Both branches return a copy, so changing the result never alters the stored error.
		if (mLastError == null)
			return null;
		else
			return (clear ? clearLastError() : new WOWZError(mLastError));
	}
	
	/**
	 * Get the current player state
	 * 
	 * @return <b>PlayerState</b> enum value for the current <b>WOWZPlayer</b> state
	 */
	public synchronized PlayerState getState() 
	{ 
		return mPlayerState; 
	}
	
	/**
	 * Get the current buffering state
	 * 
	 * @return <b>true</b> if buffering, otherwise <b>false</b>
	 */
	public synchronized boolean isBuffering() 
	{ 
		return mPlayerState == PlayerState.BUFFERING; 						
	}

	/**
	 * Get the current connecting state
	 * 
	 * @return <b>true</b> if connecting, otherwise <b>false</b>
	 */
	public synchronized boolean isConnecting() 
	{ 
		return mPlayerState == PlayerState.CONNECTING; 						
	}
	
	/**
	 * Get the current idle state
	 * 
	 * @return <b>true</b> if idle, otherwise <b>false</b>
	 */
	public synchronized boolean isIdle() 
	{ 
		return mPlayerState == PlayerState.IDLE; 						
	}
	
	/**
	 * Get the current playing state
	 * 
	 * @return <b>true</b> if playing, otherwise <b>false</b>
	 */
	public synchronized boolean isPlaying() 
	{ 
		return mPlayerState == PlayerState.PLAYING; 						
	}
	
	/**
	 * Get the current stopping state
	 * 
	 * @return <b>true</b> if stopping, otherwise <b>false</b>
	 */
	public synchronized boolean isStopping() 
	{ 
		return mPlayerState == PlayerState.STOPPING; 						
	}
	
	/**
	 * Set the status state and error in one call
	 * 
	 * @param state <b>PlayerState</b> enum describing the 
	 * 			current player state
	 * @param error <b>WOWZError</b> object describing the error, if any.
	 */
	public void set(PlayerState state, WOWZError error)
	{
		setState(state);
		setError(error);
	}
	
	/**
	 * Set the status state and wait for another state in one call
	 * 
	 * @param newState <b>PlayerState</b> enum describing the current state
	 * @param waitState <b>PlayerState</b> wait for this state and return it
	 * 
	 * @return <b>PlayerState</b> enum describing the current state
	 */
	public PlayerState setAndWaitForState(PlayerState newState, PlayerState waitState)
	{
		// The new state is set and waiters are woken before this thread starts waiting. If
		// newState equals waitState or is IDLE, the wait returns at once.
		setState(newState);
		return waitForState(waitState);
	}
	
	/**
	 * Set the error for the WOWZPlayerStatus
	 * 
	 * @param error <b>WOWZError</b> object describing ther error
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
	 * Set the state for the WOWZPlayerStatus
	 * 
	 * @param state <b>PlayerState</b> enum describing the current state
	 */
	public synchronized void setState(PlayerState state) 
	{ 
		mPlayerState = state;						
		notifyAll();	// wake threads blocked in waitForState
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("decoder state                     : " + mPlayerState.toString());
		if (mLastError != null)
			sb.append("\n" + mLastError.toString());
		return sb.toString();
	}
	
	/**
	 * Wait for the player state to match the supplied state, or become idle
	 * 
	 * @param reqState <b>PlayerState</b> enum describing the player state to wait for
	 * 
	 * @return <b>PlayerState</b> enum describing the state reached (the required state or idle)
	 */
	public synchronized PlayerState waitForState(PlayerState reqState)
	{
		// Reaching IDLE ends the wait as well as reqState. The loop re-tests after every wake-up,
		// because notifyAll fires for every state change. Example: waiting for PLAYING while the
		// state goes CONNECTING, BUFFERING, then IDLE returns IDLE.
		while(mPlayerState != reqState && mPlayerState != PlayerState.IDLE)
		{
			// An interrupt is swallowed and the thread keeps waiting until the condition holds.
			try { wait(); } catch(InterruptedException e) {}
		}
		
		// Callers must compare this with reqState to tell reaching it apart from falling back to
		// IDLE.
		return mPlayerState;
	}

	/**
	 * Set the state and error properties of this WOWZPlayerStatus object to match the specified object
	 * 
	 * @param status <b>WOWZPlayerStatus</b> object describing the player state
	 */
	public void set(WOWZPlayerStatus status)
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
	 * @param state <b>PlayerState</b> enum describing the player state
	 * 
	 * @return <b>WOWZError</b> if one exists, otherwise <b>null</b>
	 */
	public WOWZError clearLastError(PlayerState state)
	{
		WOWZError error = new WOWZError(mLastError);
		error = clearLastError();
		// The error is cleared before the state change, so a waiter woken by it finds no stored
		// error.
		setState(state);
		return error;
	}
}
