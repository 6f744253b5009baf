/*
 * Drives a cloud stream target over REST. It can validate an ID to obtain an access token, read
 * the target's state or configuration, send control commands, and start the stream and wait until
 * it runs. Each call builds an AjaxRequest to a URL under mApiEndPoint, adds the same three
 * headers, and parses the JSON reply; an "error" key or unparseable text goes to onError. The
 * access token comes from the constructor or a successful getAccessToken, and getState, getConfig,
 * control and autoStartStream throw IllegalStateException while it is null. Polling runs on its
 * own Looper thread and reports back through PollingHandler.
 */
package com.lanteza.gocoder.sdk.api.player.rest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lanteza.gocoder.sdk.api.logging.WOWZLog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WowzaCloudTranscoderAPI {
	// STREAM STATES:
	final public static String STATE_STOPPED = "stopped";
	final public static String STATE_RESETTING = "resetting";
	final public static String STATE_STARTING = "starting";
	/**
	 * Only STARTED and STOPPED are compared in this class. Any other reported state, such as
	 * starting or resetting, sends autoStartStream straight to polling.
	 */
	final public static String STATE_STARTED = "started";
	
	//CONTROL CALLS:
	final public static String CONTROL_RESET = "reset";
	/**
	 * control() appends these names as the last path segment, so CONTROL_START targets
	 * {endpoint}/{token}/start.
	 */
	final public static String CONTROL_START = "start";
	final public static String CONTROL_STOP = "stop";
	
	// AutoStart polling settings:
	private final static int POLLING_TIMEOUT = 30000;
	/**
	 * Polls every 2000 ms and gives up once more than 30000 ms have passed since polling began.
	 * The timeout is checked only after a reply that is not started.
	 */
	private final static int POLLING_INTERVAL = 2000;
	
	private String mAccessToken = null;
	/**
	 * Replaced on every pollUntilStreamStarted call. Poll callbacks read this field when they
	 * fire, so messages from an earlier, still-running poll go to the newest handler.
	 */
	private Handler mPollingHandler;
	
	
	private final static String mApiEndPoint = "https://api.cloud.lanteza.com/api/v2/token/stream_targets"; 
	
	private final static String mApiKey = "YOUR_WSC_API_KEY";

	private final static boolean useKeanuEndpoint = true;
	
	public WowzaCloudTranscoderAPI(String theAccessToken) {
		this.mAccessToken = theAccessToken;
	}
	
	/**
	 * Must run before get() or post(), because the background task reads the header map when it
	 * connects.
	 */
	private void setRequestHeaders(AjaxRequest theRequest, String theKey) {
		theRequest.setHeader("Accept","application/json");
		theRequest.setHeader("Content-type","application/json");
		theRequest.setHeader("wsc-api-key",theKey);
	}
	
	// get the current state of the Wowza Cloud Transcoder
	public void getState(final StringResultCallback theCallback) {
		final StringResultCallback _listener = theCallback;
		
		// an access token needs to be set
		if(this.mAccessToken == null) 
			throw new IllegalStateException("The Wowza Cloud transcoder API access token has not been initialized.");
		
		// call get transcoder state
		AjaxRequest api = new AjaxRequest(WowzaCloudTranscoderAPI.mApiEndPoint+"/"+mAccessToken+"/state", new StringResultCallback() {
			public void onError(String theError) {
				_listener.onError(theError);
			}
		
			public void onSuccess(String theResult) {
				try {
					// AjaxRequest's trailing newlines are only whitespace to the parser.
					// {"state":"started"} yields onSuccess("started") and {"error":"x"} yields
					// onError("x"); a reply with neither key is reported as unexpected.
					JSONObject result = new JSONObject(theResult);
					
					// parse the state
					if(result.has("error")) 
						_listener.onError(result.getString("error"));
					else 
						if(result.has("state")) {
							String state = result.getString("state");
							_listener.onSuccess(state);
						}
						else 
							_listener.onError("An unexpected result was received from the Wowza Cloud transcoder state API");
				} 
				catch (JSONException e) {
					_listener.onError("A JSON exception occurred parsing the Wowza Cloud transcoder state API result: "+e.getMessage());
				}
			}
		});
		
		setRequestHeaders(api, WowzaCloudTranscoderAPI.mApiKey);
		api.get();
	}
	
	
	/**
	 * Fetches the configuration from the bare {endpoint}/{token} URL and passes on only the nested
	 * stream_target object, not the outer reply.
	 */
	public void getConfig(final JSONResultCallback theCallback) {
		final JSONResultCallback _listener = theCallback;
		
		// an access token needs to be set
		if(this.mAccessToken == null) 
			throw new IllegalStateException("The Wowza Cloud transcoder API access token has not been initialized.");
		
		// call get transcoder config
		final AjaxRequest api = new AjaxRequest(WowzaCloudTranscoderAPI.mApiEndPoint+"/"+mAccessToken, new StringResultCallback() {
			public void onError(String theError) {
				_listener.onError(theError);
			}
		
			public void onSuccess(String theResult) {
				
				try {
					JSONObject result = new JSONObject(theResult);
					
					// parse the transcoder info
					if(result.has("error")) 
						_listener.onError(result.getString("error"));
					else 
						if(result.has("stream_target")) 
							_listener.onSuccess(result.getJSONObject("stream_target"));
						else 
							_listener.onError("An unexpected result was received from the Wowza Cloud transcoder getTranscoder API");
				} 
				catch (JSONException e) {
					WOWZLog.debug("Error config callback "+theResult);
					_listener.onError("A JSON exception occurred parsing the Wowza Cloud getTranscoder API result: "+e.getMessage());
				}
			}
		});
		
		setRequestHeaders(api, WowzaCloudTranscoderAPI.mApiKey);
		api.get();					
	}
	
	/**
	 * POSTs an empty body to {endpoint}/{token}/{theControl} and reports the reply's state field,
	 * parsed the same way as in getState. theControl is inserted without URL encoding.
	 */
	public void control(String theControl, final StringResultCallback theCallback) {
		final StringResultCallback _listener = theCallback;
		
		// an access token needs to be set
		if(this.mAccessToken == null) 
			throw new IllegalStateException("The Wowza Cloud transcoder API access token has not been initialized.");
				
		// Start calling the control stream
		AjaxRequest api = new AjaxRequest(WowzaCloudTranscoderAPI.mApiEndPoint+"/"+this.mAccessToken+"/"+theControl, new StringResultCallback() {
			public void onError(String theError) {
				_listener.onError(theError);
			}
		
			public void onSuccess(String theResult) {
				try {
					JSONObject result = new JSONObject(theResult);
					
					// parse the state
					if(result.has("error")) 
						_listener.onError(result.getString("error"));
					else 
						if(result.has("state")) {
							String state = result.getString("state");
							_listener.onSuccess(state);
						}
						else 
							_listener.onError("An unexpected result was received from the Wowza Cloud transcoder control API");
				} 
				catch (JSONException e) {
						_listener.onError("A JSON exception occurred parsing the Wowza Cloud transcoder API result: "+e.getMessage());
				}
			}
		});
			
		setRequestHeaders(api, WowzaCloudTranscoderAPI.mApiKey);
		api.post();		
	}
	
	/**
	 * Reads the state once and branches. A started state finishes at once with
	 * onSuccess("started"). A stopped state sends CONTROL_START and starts polling once that call
	 * succeeds. Any other state starts polling straight away. While polling, each waiting reply
	 * also arrives as onSuccess("starting"), so the callback can receive onSuccess several times
	 * and must check the value. The outcome ends with "started" or an onError.
	 */
	public void autoStartStream(final StringResultCallback theCallback) {
		// an access token needs to be set
		if(this.mAccessToken == null) 
			throw new IllegalStateException("The Wowza Cloud transcoder API access token has not been initialized.");
		
		// Start polling for the transcoder state
		final WowzaCloudTranscoderAPI _cloudAPI = this;
		final StringResultCallback _listener = theCallback;
		
		this.getState(new StringResultCallback() {
					public void onError(String theError) {
						_listener.onError(theError);
					}
							
					public void onSuccess(String theResult) {
						// if we are started we are done
						if(theResult.equals(STATE_STARTED)) {
							_listener.onSuccess(STATE_STARTED);
						}
						else
							// if the transcoder is stopped then call start
							if(theResult.equals(STATE_STOPPED)){
								_cloudAPI.control(WowzaCloudTranscoderAPI.CONTROL_START, new StringResultCallback() {
											public void onError(String theError) {
												_listener.onError(theError);
											}
										
											// The state returned by the start call is ignored;
											// polling decides the outcome.
											public void onSuccess(String theResult) {
												// start polling until we are started			
												_cloudAPI.pollUntilStreamStarted(_listener);
											}
										});
							} 
							else
								// poll until we are started						
								_cloudAPI.pollUntilStreamStarted(_listener);
					}
				});
	}
	
	/**
	 * Needs no prior access token. It POSTs to {endpoint}/{theID}/validate and, when the reply
	 * holds stream_target.access_token, stores that token so later calls on this object can
	 * proceed. A null or empty ID sends nothing and never calls the callback.
	 */
	public void getAccessToken(String theID, StringResultCallback theCallback) {
		final StringResultCallback listener = theCallback;
		
		// validate the ID and fetch its access token
		if(theID != null && theID.length() > 0) {
			AjaxRequest api = new AjaxRequest(WowzaCloudTranscoderAPI.mApiEndPoint+"/"+theID+"/validate", new StringResultCallback() {
				public void onError(String theError) {
					WOWZLog.debug("API Result [error]: "+theError);
					listener.onError(theError);
				}
			
				public void onSuccess(String theResult) {
					try {
						JSONObject result = new JSONObject(theResult);
						
						// parse the access token and return
						if(result.has("error")) 
							listener.onError(result.getString("error"));
						else 
							if(result.has("stream_target")) {
								JSONObject streamTarget = result.getJSONObject("stream_target");
								
								if(streamTarget.has("access_token")) {
									// The token is stored before the listener is notified, so the
									// listener can call getState or control right away.
									mAccessToken = streamTarget.getString("access_token");
									listener.onSuccess(mAccessToken);
								}
								else 
									listener.onError("An unexpected json result was received from the Wowza Cloud transcoder validate API");		
							}
							else 
								listener.onError("An unexpected result was received from the Wowza Cloud transcoder validate API");
					} 
					catch (JSONException e) {
						listener.onError("A JSON exception occurred parsing the Wowza Cloud transcoder validate API result: "+e.getMessage());
					}
				}
			});
			
			setRequestHeaders(api, WowzaCloudTranscoderAPI.mApiKey);
			api.post();			
		}
	}

	
	// helper function handle state calls and timeouts
	public void pollUntilStreamStarted(StringResultCallback theCallback){
	    final StringResultCallback listener = theCallback;
	    final WowzaCloudTranscoderAPI api = this;
	    // A Handler built without a Looper argument binds to the calling thread's Looper. This
	    // method must therefore run on a thread that has a Looper, such as the main thread, and
	    // results are delivered on that thread.
	    mPollingHandler = new PollingHandler(this);

	    // The thread runs its own message loop so that delayed retries can be posted to it. The
	    // loop stays alive until a terminal branch quits it.
	    Thread pollingThread = new Thread() {
	      @Override
	      public void run() {
	        Looper.prepare();

	        final long startTime = System.currentTimeMillis();
	        final Handler handler = new Handler();

	        handler.post(new Runnable() {
	          @Override
	          public void run() {
	            // Keeps a handle to this Runnable so the retry branch can repost the same poll.
	            final Runnable pollTask = this;
	            api.getState(new StringResultCallback() {

	              @Override
	              public void onError(String theError) {
	                // The detailed error text is dropped; the listener gets a fixed message chosen
	                // in PollingHandler instead.
	                mPollingHandler.sendMessage(
	                    mPollingHandler.obtainMessage(
	                        PollingHandler.CLOUD_STREAM_ERROR,
	                        listener));
	                // Quitting lets Looper.loop() return, which ends the polling thread; each
	                // terminal branch does this.
	                handler.getLooper().quit();
	              }

	              @Override
	              public void onSuccess(String theResult) {
	                // Inform main thread that the stream has entered a started state
	                if (theResult.equals(WowzaCloudTranscoderAPI.STATE_STARTED)) {
	                  mPollingHandler.sendMessage(
	                      mPollingHandler.obtainMessage(
	                          PollingHandler.CLOUD_STREAM_STARTED,
	                          listener));
	                  handler.getLooper().quit();
	                }
	                // Inform main thread that the stream start timed out
	                else if (System.currentTimeMillis() - startTime > POLLING_TIMEOUT) {
	                  // A non-started reply at 30001 ms elapsed takes this branch. At exactly
	                  // 30000 ms the check is not yet true, so another poll is scheduled.
	                  mPollingHandler.sendMessage(
	                      mPollingHandler.obtainMessage(
	                          PollingHandler.CLOUD_STREAM_TIMEOUT,
	                          listener));
	                  handler.getLooper().quit();
	                }
	                // If the stream has entered a state other than "started", update the main thread
	                // and check again in POLLING_INTERVAL milliseconds
	                else {
	                  // Reports "starting" for this reply, then schedules the same poll 2000 ms
	                  // after the reply arrived, not 2000 ms after the previous poll began.
	                  mPollingHandler.sendMessage(
	                      mPollingHandler.obtainMessage(
	                          PollingHandler.CLOUD_STREAM_WAITING,
	                          listener));
	                  handler.postDelayed(pollTask, POLLING_INTERVAL);
	                }
	              }
	            });
	          }
	        });

	        // Blocks here, running the first poll and any retries, until a terminal branch quits
	        // the loop.
	        Looper.loop();
	      }
	    };

	    pollingThread.start();
	  }

	public void handleStreamStarted(StringResultCallback theCallback) {
		theCallback.onSuccess("started");
	}
	
	public void handlePollingWaiting(StringResultCallback theCallback) {
		theCallback.onSuccess("starting");
	}
	
	/**
	 * Receives both the timeout and the error case, each with its fixed message from
	 * PollingHandler.
	 */
	public void handlePollingError(StringResultCallback theCallback, String theMessage) {
		theCallback.onError(theMessage);		
	}
	
	
  /**
   * Static and holding the API only through a WeakReference, so queued messages do not keep the
   * API object reachable. If that object has been collected, the message is dropped and the
   * listener never hears back.
   */
  public static class PollingHandler extends Handler {
    /**
     * These codes go in msg.what, and each message carries its listener in msg.obj.
     */
    private static final int CLOUD_STREAM_STARTED = 1;
    private static final int CLOUD_STREAM_TIMEOUT = 2;
    private static final int CLOUD_STREAM_ERROR = 3;
    private static final int CLOUD_STREAM_WAITING = 4;

    private final String TAG = this.getClass().getName();

    private WeakReference<WowzaCloudTranscoderAPI> mWeakCloudAPI;

    public PollingHandler(WowzaCloudTranscoderAPI cloudAPI) {
      mWeakCloudAPI = new WeakReference<>(cloudAPI);
    }

    @Override
    public void handleMessage(Message msg) {
      int what = msg.what;
      StringResultCallback listener = (StringResultCallback)msg.obj;
      WowzaCloudTranscoderAPI cloudAPI = null;
  			
      // make sure the cloud API object is still available
      if((cloudAPI = mWeakCloudAPI.get()) == null) {
          Log.w(TAG, "PollingHandler.handleMessage: activity is null");
          return;
      }
          	
      switch (what) {
        case CLOUD_STREAM_STARTED:
          cloudAPI.handleStreamStarted(listener);
          break;
        case CLOUD_STREAM_WAITING:
          cloudAPI.handlePollingWaiting(listener);
          break;
        case CLOUD_STREAM_TIMEOUT:
          cloudAPI.handlePollingError(listener,
              "A timeout occurred attempting to start the Wowza Cloud live stream.");
          break;
        case CLOUD_STREAM_ERROR:
          cloudAPI.handlePollingError(listener,
              "An error occurred attempting to start the Wowza Cloud live stream.");
          break;
      }
    }
  }
}
