/*
 * Wraps one native playback session of the Lib library. It opens the session from a broadcast
 * config, turns the library's callbacks into state changes and receiver calls, and sends and
 * receives JSON data requests. The static LibWowza instance installs the single global
 * Lib.callback and keeps a name-to-client map, so each native message or buffer is looked up by
 * session name and handed to that client's dispatchMessage or dispatchBuffer. Callers open with
 * openSession and then call playerLoop repeatedly; it sleeps, reads the volatile status written on
 * the callback thread, and reopens up to RECONNECT_ATTEMPTS times when a reconnect is requested.
 * Request callbacks are stored by the id the library returns and matched in handleResult. Pushed
 * data events go to listeners keyed by a top-level key of the payload, and disconnect ends the
 * session and drops it from the shared map.
 */
package com.lanteza.gocoder.sdk.support.wse;

import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.data.WOWZData;
import com.lanteza.gocoder.sdk.api.data.WOWZDataEvent;
import com.lanteza.gocoder.sdk.api.data.WOWZDataItem;
import com.lanteza.gocoder.sdk.api.data.WOWZDataList;
import com.lanteza.gocoder.sdk.api.data.WOWZDataMap;
import com.lanteza.gocoder.sdk.api.data.WOWZDataScope;
import com.lanteza.gocoder.sdk.api.errors.WOWZError;
import com.lanteza.gocoder.sdk.api.errors.WOWZStreamingError;
import com.lanteza.gocoder.sdk.api.logging.WOWZLog;
import com.lanteza.gocoder.sdk.api.player.WOWZPlayerAPI;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wowza.Lib;

/**
 * Wraps a native wowza.Lib playback session.
 * 
 */
final public class WOWZClient2
{
    final private static String TAG                    = WOWZClient2.class.getSimpleName();

    /**
     * Limit on the extra open() calls playerLoop makes after RESULT_NEED_RECONNECT. Each
     * openSession resets reconnectCount to 0, so every explicit open gets two reopenings before
     * playerLoop returns RESULT_FAILURE.
     */
    final private static int    RECONNECT_ATTEMPTS     = 2;

    final public static int     SESSION_TYPE_PUBLISHER = 0;
    final public static int     SESSION_TYPE_PLAYER    = 1;

    /**
     * Codes returned by open, openSession and playerLoop and also stored in status. Only
     * dispatchMessage sets RESULT_NEED_RECONNECT, and only playerLoop acts on it.
     */
    final public static int     RESULT_OK              = 0;
    final public static int     RESULT_FAILURE         = 1;
    final public static int     RESULT_NEED_RECONNECT  = 2;

    private boolean             audEnabled;
    /**
     * Written by dispatchMessage on the native callback thread and read by playerLoop on the
     * caller's thread; volatile makes the write visible there without a lock.
     */
    public volatile int         status;
    private boolean             vidEnabled;
    private boolean             sessionActive;
    /**
     * Set in open just before Lib.sessionStart; getDuration measures from it only while
     * sessionActive is true.
     */
    public long                 sessionStartTime;
    private WOWZBroadcastConfig sessionConfig;
    /**
     * 0 means no error; getLastError wraps any other value in a WOWZStreamingError. A successful
     * open does not reset it, and only getLastError(true) sets it back to 0.
     */
    public int                  lastErrorCode;
    /**
     * Starts at 300 and is changed only by dispatchMessage on publish, play, stop and denial
     * events. It is volatile because playerLoop reads it from another thread.
     */
    public volatile int         streamState;
    /**
     * Reset to 0 by each open, so handleAudio logs the header of the first audio packet after
     * every connect and reconnect.
     */
    public long                 audioSampleCount;
    public int                  reconnectCount;
    /**
     * Replaced as a whole on each play-metadata message; stays null until the first one arrives.
     */
    public WOWZDataMap          streamMetadata;
    /**
     * Built at class initialization. Its constructor overwrites Lib.callback, so every WOWZClient2
     * instance shares one native callback that routes by session name.
     */
    final public static LibWowza libWowza = new LibWowza();

    /**
     * Registry of live native sessions. The lock on map guards lookups from the callback thread
     * against inserts and removals from caller threads.
     */
    final public static class LibWowza
    {
        private HashMap<String, WOWZClient2> map         = new HashMap<>();

        /**
         * Advances under the map lock and is never reused, so names run "pla-000", "pla-001" and
         * so on. Past 999 the %03d width simply grows, giving e.g. "pla-1000".
         */
        public int                           sessionCounter;
        /**
         * Level last applied by setLogLevel. It is process-wide because libWowza is static, so one
         * client's call changes logging for all of them.
         */
        public int                           logLevel;

        public LibWowza()
        {
            this.sessionCounter = 0;
            this.logLevel = 0;
            // The client is looked up under the lock, but dispatch runs outside it, so a slow
            // handler doesn't block createSession, destroySession or callbacks for other sessions.
            Lib.callback = new Lib.Callback()
            {
                @Override
                public void onMessage(String name, int msg, int code, String value)
                {
                    WOWZClient2 client;
                    synchronized( LibWowza.this.map )
                    {
                        client = LibWowza.this.map.get(name);
                    }
                    // Events for a name not in the map are dropped. This covers sessions already
                    // removed by destroySession and callbacks that arrive after Lib.create but
                    // before createSession's put.
                    if( client == null )
                    {
                        WOWZLog.debug("map does not contain key:" + name);
                        return ;
                    }
                    client.dispatchMessage(msg, code, value);
                }

                @Override
                public void onBuffer(String name, int type, long ts, byte[] buf)
                {
                    WOWZClient2 client;
                    synchronized( LibWowza.this.map )
                    {
                        client = LibWowza.this.map.get(name);
                    }
                    if( client == null )
                    {
                        WOWZLog.debug("map does not contain key:" + name);
                        return ;
                    }
                    client.dispatchBuffer(type, ts, buf);
                }
            };
        }

        /**
         * Reserves a unique name under the lock, creates the native session outside it, then
         * registers the client. It returns null on failure, and the counter still advances, so a
         * failed name is never handed out again. open passes the stream name as wz_scheme.
         */
        public String createSession(String wz_product, String wz_scheme, WOWZClient2 wowzaStream)
        {
            String name;
            synchronized( this.map )
            {
                // The counter is read and then incremented: a counter of 6 yields "pla-006" and
                // leaves 7 for the next call.
                name = String.format("%s-%03d", new Object[] {
                        "pla", this.sessionCounter++
                });
                if( this.map.containsKey(name) )
                {
                    WOWZLog.error("map already contains key:" + name + ", should never happen!");
                    return null;
                }
            }

            // If native creation fails, the name is never put in the map, so a later
            // destroySession with it returns without calling Lib.destroy.
            if( Lib.create(name, false, wz_product, wz_scheme) == false )
            {
                WOWZLog.error("Lib.create failed, could happen if max session count of 16 active?");
                return null;
            }
            synchronized( this.map )
            {
                this.map.put(name, wowzaStream);
            }
            return name;
        }

        /**
         * Removes the entry under the lock and calls Lib.destroy only if the name was present.
         * Repeated calls, or a null name from a failed createSession, therefore reach Lib.destroy
         * at most once per session.
         */
        public void destroySession(String name)
        {
            synchronized( this.map )
            {
                if( this.map.containsKey(name) )
                {
                    this.map.remove(name);
                } else
                {
                    return ;
                }
            }
            Lib.destroy(name);
        }
    }

    /**
     * Indexed by the 2-bit profile field taken from header byte 2 in handleAudio; used only in its
     * first-packet log line.
     */
    final public static String[] aacProfiles = new String[] {
            "Main", "Low", "Scalable", "Reserved"
    };

    /**
     * Indexed by the 4-bit sampling-frequency index from the ADTS header. Entries from 13 onward
     * hold 0.
     */
    final public static int[] aacSampleRates = new int[] {
            96000, 88200, 64000, 48000,
            44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000,
            7350, 0, 0, 0
    };

    /**
     * Set by the four-argument openSession or replaced by playerLoop. handleVideo,
     * handleVideoConfig, the seek messages and the audio handlers call them without null checks,
     * so they must be set before media arrives.
     */
    public WOWZPlayerAPI.WZVideoStreamReceiver videoReceiver;
    public WOWZPlayerAPI.WZAudioStreamReceiver audioReceiver;

    /**
     * Keyed by a top-level key of an incoming data payload; synchronized on itself because
     * registration and lookup run on different threads.
     */
    private HashMap<String, WOWZDataEvent.EventListener> mapNameToEventListener  = new HashMap<>();
    /**
     * Keyed by the positive request id returned by Lib.sendPing or Lib.callServerModule. Entries
     * remain until clearFunctionCallbacks empties the map.
     */
    private HashMap<Integer, WOWZDataEvent.ResultCallback> mapIdToResultCallback = new HashMap<>();

    /**
     * Session name from createSession. It is null before the first open and after a failed
     * createSession, and disconnect leaves it set.
     */
    private String libKey;

    /**
     * Runs on the native callback thread and turns message codes into status, lastErrorCode,
     * sessionActive and streamState changes, plus receiver and data callbacks. Catching Throwable
     * keeps any exception from propagating back into the native caller.
     */
    public void dispatchMessage(int msg, int code, String value)
    {
        WOWZLog.debug(TAG, "onMessage msg:" + msg + " code" + code + " value:" + value);
        try
        {
            // Negative codes are errors. Those that set RESULT_NEED_RECONNECT (send timeout and
            // the auth cases) make playerLoop reopen; those that set RESULT_FAILURE make
            // playerLoop return failure.
            switch( msg )
            {
                /*
                 * Connection and session errors
                 */
                case -202:
                    WOWZLog.debug(TAG, "SESSION_ERR_SEND_TIMEOUT");
                    this.lastErrorCode = 49;
                    this.status = RESULT_NEED_RECONNECT;
                    break;

                // The start timeout changes status but not lastErrorCode, so getLastError
                // afterwards returns whatever code was stored before, or null.
                case -201:
                    WOWZLog.debug(TAG, "SESSION_ERR_START_TIMEOUT");
                    this.status = RESULT_FAILURE;
                    break;

                case -105:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_CHALLENGE");
                    this.lastErrorCode = 50;
                    this.status = RESULT_NEED_RECONNECT;
                    break;
                case -104:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_PWD");
                    this.lastErrorCode = 57;
                    this.status = RESULT_NEED_RECONNECT;
                    break;
                case -103:
                    WOWZLog.debug(TAG, "SESSION_ERR_AUTH_USER");
                    this.lastErrorCode = 57;
                    this.status = RESULT_NEED_RECONNECT;
                    break;
                case -106:
                    WOWZLog.debug(TAG, "SESSION_ERR_PUBLISH");
                    this.lastErrorCode = 67;
                    this.status = RESULT_FAILURE;
                    break;
                case -107:
                    WOWZLog.debug(TAG, "SESSION_ERR_PLAY");
                    this.lastErrorCode = 66;
                    this.status = RESULT_FAILURE;
                    break;
                case -102:
                    WOWZLog.debug(TAG, "SESSION_ERR_STREAM_FAILED");
                    this.lastErrorCode = 3;
                    this.status = RESULT_FAILURE;
                    break;
                case -101:
                    WOWZLog.debug(TAG, "SESSION_ERR_PUBLISH_DENIED");
                    this.lastErrorCode = 67;
                    this.status = RESULT_FAILURE;
                    // Only this case assigns 230 to streamState.
                    this.streamState = 230;
                    break;
                case -100:
                    WOWZLog.debug(TAG, "SESSION_ERR_REJECTED");
                    this.lastErrorCode = 3;
                    this.status = RESULT_FAILURE;
                    break;
                /*
                 * Normal session events
                 */
                case 9:
                    // Marks the session active so sendNalWithTimecode and sendAACWithTimecode
                    // accept data; streamState is left unchanged.
                    WOWZLog.debug(TAG, "SESSION_START");
                    this.sessionActive = true;
                    break;
                case 1:
                    WOWZLog.debug(TAG, "SESSION_CONNECTED");
                    break;
                case 20:
                    WOWZLog.debug(TAG, "SESSION_PUBLISHED");
                    this.sessionActive = true;
                    this.streamState = 200;
                    break;
                case 10:
                    WOWZLog.debug(TAG, "SESSION_PLAY");
                    this.sessionActive = true;
                    this.streamState = 400;
                    break;
                case 21:
                    WOWZLog.debug(TAG, "SESSION_UNPUBLISHED");
                    this.sessionActive = false;
                    this.streamState = 300;
                    break;
                case 11:
                    WOWZLog.debug(TAG, "SESSION_PLAY_STOP");
                    this.sessionActive = false;
                    this.streamState = 402;
                    break;
                case 12:
                    // Play failure clears sessionActive and records code 3 but leaves status as it
                    // was, so playerLoop keeps returning RESULT_OK.
                    WOWZLog.debug(TAG, "SESSION_PLAY_FAILED");
                    this.sessionActive = false;
                    this.lastErrorCode = 3;
                    break;
                case 2:
                    WOWZLog.debug(TAG, "SESSION_DISCONNECTED");
                    this.sessionActive = false;
                    break;
                /*
                 * Server events
                 */
                case 3:
                    // A redirect requests a reconnect without an error code; the reopen reads the
                    // same sessionConfig as before.
                    WOWZLog.debug(TAG, "SESSION_REDIRECT");
                    this.status = RESULT_NEED_RECONNECT;
                    break;
                case 15:
                    // The payload is read as a flat JSON object. Only string, boolean, Integer and
                    // Double values are kept; nested objects, arrays and any other type are logged
                    // and skipped, unlike jsonToDataMap. Bad JSON leaves the previous
                    // streamMetadata in place.
                    WOWZLog.debug(TAG, "SESSION_PLAY_META_DATA");
                    try
                    {
                        WOWZDataMap dataMap = new WOWZDataMap();

                        JSONObject json = new JSONObject(value);
                        Iterator<String> keys = json.keys();
                        while( keys.hasNext() )
                        {
                            String k = keys.next();
                            Object v = json.get(k);

                            if( v instanceof String )
                                dataMap.put(k, (String)v);
                            else
                                if( v instanceof Boolean )
                                    dataMap.put(k, (Boolean)v);
                                else
                                    if( v instanceof Integer )
                                        dataMap.put(k, (int)v);
                                    else
                                        if( v instanceof Double )
                                            dataMap.put(k, (double)v);
                                        else
                                            WOWZLog.debug(TAG, "not handled key:" + k + " = " + v);
                        }
                        // The map is assigned only after the loop finishes, so readers of
                        // streamMetadata never see a half-filled map.
                        this.streamMetadata = dataMap;
                    } catch( JSONException e )
                    {
                        WOWZLog.error(TAG, "Exception", e);
                    }

                    break;
                case 100:
                    WOWZLog.debug(TAG, "SESSION_VIDEO_SEEK_START");
                    this.videoReceiver.onEnhancedSeekStart();
                    break;
                case 101:
                    WOWZLog.debug(TAG, "SESSION_VIDEO_SEEK_STOP");
                    this.videoReceiver.onEnhancedSeekEnd();
                    break;
                /*
                 * Data request response
                 */
                case 200:
                    // Ping replies (200) and server-module replies (201) share handleResult, where
                    // code carries the request id that was returned when the request was sent.
                    WOWZLog.debug(TAG, "SESSION_PING");
                    handleResult(code, value);
                    break;
                case 201:
                    WOWZLog.debug(TAG, "SESSION_SERVER_MODULE");
                    handleResult(code, value);
                    break;
                /*
                 * Data event
                 */
                case 202:
                    WOWZLog.debug(TAG, "SESSION_DATA_EVENT");
                    // Pushed data events carry no timestamp in the message, so 0 is passed.
                    handleData(0, value);
                    break;
                default:
                    WOWZLog.debug(TAG, "UNKNOWN_MESSAGE)");
                    // An unrecognized message records code 59 but leaves status and sessionActive
                    // unchanged.
                    this.lastErrorCode = 59;
                    break;
            }
        } catch( Throwable t )
        {
            WOWZLog.error("Exception", t);
        }
    }

    /**
     * Routes native buffers by type: 0 is a data payload, 1 an audio sample, 2 a video NAL unit, 3
     * the audio config and 4 the video config. Handler exceptions are logged here, not passed back
     * to the native caller.
     */
    public void dispatchBuffer(int type, long ts, byte[] buf)
    {
        try
        {
            if( type == 0 )
            {
                handleData(ts, buf);
            } else
                if( type == 1 )
                {
                    handleAudio(ts, buf);
                } else
                    if( type == 2 )
                    {
                        handleVideo(ts, buf);
                    } else
                        if( type == 3 )
                        {
                            handleAudioConfig(ts, buf);
                        } else
                            if( type == 4 )
                            {
                                handleVideoConfig(ts, buf);
                            } else
                            {
                                WOWZLog.error("onBuffer not handled type:" + type);
                            }
        } catch( Throwable t )
        {
            WOWZLog.error("Exception", t);
        }
    }

    /**
     * Sets the defaults and creates this client's own WOWZBroadcastConfig, so sessionConfig is
     * never null; the public constructor chains here first.
     */
    private WOWZClient2()
    {
        this.audEnabled = true;
        this.vidEnabled = true;

        this.sessionConfig = new WOWZBroadcastConfig();

        this.videoReceiver = null;
        this.audioReceiver = null;

        this.status = RESULT_OK;

        this.sessionActive = false;
        this.streamState = 300;

        this.libKey = null;

        this.reconnectCount = 0;
        this.streamMetadata = null;
        this.audioSampleCount = 0;
    }

    public WOWZClient2(WOWZBroadcastConfig config)
    {
        this();

        // The caller's config is passed to set on the client's own instance rather than stored by
        // reference.
        this.sessionConfig.set(config);
    }

    public void setSessionConfig(WOWZBroadcastConfig config)
    {
        // Takes effect at the next open, which includes a reconnect triggered from playerLoop.
        this.sessionConfig.set(config);
    }

    public boolean isSessionActive()
    {
        return this.sessionActive;
    }

    public long getDuration()
    {
        // Milliseconds since open started the session, or 0 when inactive: started at 1000 and
        // read at 4500, it returns 3500.
        if( this.sessionActive == false )
            return 0;
        else
        {
            return System.currentTimeMillis() - this.sessionStartTime;
        }
    }

    public int getStreamState()
    {
        return this.streamState;
    }

    public WOWZDataMap getStreamMetadata()
    {
        return this.streamMetadata;
    }

    public WOWZError getLastError()
    {
        return getLastError(false);
    }

    public WOWZError getLastError(boolean clear)
    {
        // The code is read once into a local, so clearing the field can't lose the value being
        // returned. A code of 0 yields null.
        int lastErrorCodeX = this.lastErrorCode;
        if( clear == true )
        {
            this.lastErrorCode = 0;
        }
        if( lastErrorCodeX != 0 )
        {
            WOWZLog.debug("getLastError err:" + lastErrorCodeX);

            WOWZStreamingError streamingError = new WOWZStreamingError(lastErrorCodeX);
            return new WOWZError(streamingError);
        } else
        {
            return null;
        }
    }

    public void setAudioEnabled(boolean enabled)
    {
        WOWZLog.debug("setAudioEnabled:" + enabled);
        this.audEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled)
    {
        WOWZLog.debug("setVideoEnabled:" + enabled);
        this.vidEnabled = enabled;
    }

    // --- LOG_LEVEL ---

    public void setLogLevel(int level)
    {
        // The native library is reconfigured only when the level changes. Level 2 selects native
        // level 99 and console port 5150, level 1 selects level 1 with port 0, and any other value
        // selects level 0 with port 0 but is cached as given.
        if( level != libWowza.logLevel )
        {
            libWowza.logLevel = level;
            switch( libWowza.logLevel )
            {
                case 2:
                    Lib.setLogLevel(99);
                    Lib.setConsolePort(5150);
                    break;
                case 1:
                    Lib.setLogLevel(1);
                    Lib.setConsolePort(0);
                    break;
                default:
                    Lib.setLogLevel(0);
                    Lib.setConsolePort(0);
                    break;
            }
        }
    }

    public int getLogLevel()
    {
        return libWowza.logLevel;
    }

    /**
     * Checks host, URL and port in that order and stores the code of the first failing check (48,
     * 60 or 9). On success it replaces the native session, applies credentials, connects and
     * starts the session. It serves both openSession and playerLoop reconnects.
     */
    private int open()
    {
        WOWZLog.debug(TAG, "open PLAY");

        String host = this.sessionConfig.getHostAddress();
        String url = this.sessionConfig.getConnectionURL();
        int port = this.sessionConfig.getPortNumber();
        WOWZLog.debug(TAG, "open host:" + host + " port:" + port + " url:" + url);

        if( host == null || host.length() <= 0 )
        {
            WOWZLog.debug(TAG, "open invalid host:" + host);
            this.lastErrorCode = 48;
            return RESULT_FAILURE;
        } else
            if( url == null || url.length() <= 0 )
            {
                WOWZLog.debug(TAG, "open invalid url:" + url);
                this.lastErrorCode = 60;
                return RESULT_FAILURE;
            } else
                if( port <= 0 )
                {
                    WOWZLog.debug(TAG, "open invalid port:" + port);
                    this.lastErrorCode = 9;
                    return RESULT_FAILURE;
                }
        // Clearing status before the new session stops a leftover RESULT_NEED_RECONNECT from
        // triggering another reconnect on the next playerLoop.
        this.status = RESULT_OK;
        this.audioSampleCount = 0;

        String wz_product = "Playback Wowza GoCoder SDK/" + WowzaGoCoder.SDK_VERSION + ":" + WowzaGoCoder.SDK_BUILD_NUMBER;
        // The previous native session is destroyed first, so a reconnect leaves no old session
        // behind. The new name from createSession means late callbacks under the old name no
        // longer reach this client.
        if( this.libKey != null )
            libWowza.destroySession(this.libKey);
        this.libKey = libWowza.createSession(wz_product, this.sessionConfig.getStreamName(), this);
        if( this.libKey == null )
        {
            WOWZLog.debug("createSession failed");
            return RESULT_FAILURE;
        }

        String userName = this.sessionConfig.getUsername();
        String userPassword = this.sessionConfig.getPassword();
        // Credentials are applied when either value is set; the other may be passed as null.
        if( userName != null || userPassword != null )
            Lib.setAuthCredentials(this.libKey, this.sessionConfig.getUsername(), this.sessionConfig.getPassword());

        try
        {
            if( Lib.connectWOWZ(this.libKey, host, port, url) == false )
            {
                WOWZLog.debug("connect failed");
                this.lastErrorCode = 48;
                return RESULT_FAILURE;
            }
            // The start time is taken before sessionStart, but sessionActive becomes true only
            // when a start, play or publish message arrives.
            this.sessionStartTime = System.currentTimeMillis();
            Lib.sessionStart(this.libKey);
            return RESULT_OK;
        } catch( Throwable t )
        {
            WOWZLog.error("Exception", t);
            WOWZLog.debug("connect failed");
            return RESULT_FAILURE;
        }
    }

    public int openSession(int sessionType)
    {
        WOWZLog.debug(TAG, "openSession PLAY");

        // Each explicit open gets a fresh reconnect budget. This overload keeps the receivers
        // already set.
        this.reconnectCount = 0;

        return open();
    }

    public int openSession(int sessionType, long pts, WOWZPlayerAPI.WZVideoStreamReceiver videoFrameReceiver, WOWZPlayerAPI.WZAudioStreamReceiver audioFrameReceiver)
    {
        WOWZLog.debug(TAG, "openSession PLAY");

        this.videoReceiver = videoFrameReceiver;
        this.audioReceiver = audioFrameReceiver;

        this.reconnectCount = 0;

        return open();
    }

    /**
     * Meant to be called repeatedly; each call waits about 300 ms. Trace with reconnects: the
     * first request raises reconnectCount to 1 and reopens, the second raises it to 2 and reopens,
     * and the third returns RESULT_FAILURE.
     */
    public int playerLoop(WOWZPlayerAPI.WZVideoStreamReceiver videoFrameReceiver, WOWZPlayerAPI.WZAudioStreamReceiver audioFrameReceiver)
    {
        if( this.videoReceiver != videoFrameReceiver || this.audioReceiver != audioFrameReceiver )
        {
            WOWZLog.debug(TAG, "frame receiver changed, should never happen, right???");
            this.videoReceiver = videoFrameReceiver;
            this.audioReceiver = audioFrameReceiver;
        }
        // A status that is already non-OK when the call starts is returned at once. A reconnect
        // request pending on entry therefore comes back as RESULT_NEED_RECONNECT without a reopen;
        // only one set by dispatchMessage during the sleep below reaches the reconnect branch.
        if( this.status != RESULT_OK )
        {
            WOWZLog.debug(TAG, "playerLoop not RESULT_OK");
            return this.status;
        }
        // The snapshot only lets a state change made during the sleep be logged.
        int state = this.streamState;
        try
        {
            Thread.sleep(300);
        } catch( InterruptedException e )
        {
            // Restores the interrupt flag so the caller can still see it. The rest of the wait is
            // skipped and the checks run at once.
            Thread.currentThread().interrupt();
        }
        if( state != this.streamState )
        {
            WOWZLog.debug(TAG, "playerLoop stream state change:" + state + " ==> " + this.streamState);
        }
        if( RESULT_NEED_RECONNECT == this.status )
        {
            if( this.reconnectCount >= RECONNECT_ATTEMPTS )
            {
                WOWZLog.debug(TAG, "playerLoop no more reconnect attempts");
                return RESULT_FAILURE;
            } else
            {
                this.reconnectCount++;
                WOWZLog.debug(TAG, "playerLoop reconnect attempt:" + this.reconnectCount);
                return open();
            }
        }
        return this.status;
    }

    /**
     * Sends SPS and then PPS, each prefixed by the 4-byte start code 00 00 00 01 and with
     * timestamp 0. One buffer sized for the larger of the two is reused: with a 10-byte SPS and a
     * 4-byte PPS, buf holds 14 bytes, the first send passes 14 and the second passes 8. These
     * calls do not check sessionActive.
     */
    public void prepareNALSPS(byte sps[], byte pps[])
    {
        WOWZLog.debug(TAG, "prepareNALSPS");
        StringBuilder stringBuilder = new StringBuilder();

        for( int i = 0; i < sps.length; i++ )
        {
            stringBuilder.append(String.format("%02X ", sps[i]));
        }
        WOWZLog.debug(TAG, "sps " + stringBuilder.toString());

        stringBuilder = new StringBuilder();
        for( int i = 0; i < pps.length; i++ )
        {
            stringBuilder.append(String.format("%02X ", pps[i]));
        }
        WOWZLog.debug(TAG, "pps " + stringBuilder.toString());

        // Only the first len bytes are passed to each send, so bytes of the SPS left past the PPS
        // in the second send are never included.
        byte[] buf = new byte[Math.max(sps.length, pps.length) + 4];

        buf[0] = 0;
        buf[1] = 0;
        buf[2] = 0;
        buf[3] = 1;

        System.arraycopy(sps, 0, buf, 4, sps.length);
        Lib.sendVideo(this.libKey, 0, sps.length + 4, buf);

        System.arraycopy(pps, 0, buf, 4, pps.length);
        Lib.sendVideo(this.libKey, 0, pps.length + 4, buf);
    }

    public int sendNalWithTimecode(long timecode, byte[] source, int len, int flags)
    {
        // Video is rejected until a start, play or publish message has marked the session active;
        // len bytes of source are handed to Lib.sendVideo as given.
        if( this.sessionActive == false )
        {
            WOWZLog.debug(TAG, "session is not active");
            return RESULT_FAILURE;
        }

        Lib.sendVideo(this.libKey, timecode, len, source);
        return RESULT_OK;
    }

    public int sendAACWithTimecode(long timecode, byte[] packet, int len, int flags)
    {
        // Same gate as for video: audio is accepted only while sessionActive is true.
        if( this.sessionActive == false )
        {
            WOWZLog.debug(TAG, "session is not active");
            return RESULT_FAILURE;
        }
        Lib.sendAudio(this.libKey, timecode, len, packet);
        return RESULT_OK;
    }

    /*
     * Converts the data map to a JSON object:
     * 
     * { key:value, arraykey:[value1, value2, ...], ... }
     */
    public static JSONObject toJson(WOWZDataMap data)
    {
        // Recurses into nested maps and turns dates into their toString form. Lists are converted
        // one level deep: a list element that is itself a list, or any other unhandled type, is
        // logged and skipped. A JSONException, for example from a NaN or infinite double, makes it
        // return null instead of a partial object.
        try
        {
            JSONObject json = new JSONObject();

            Set<String> set = data.keySet();
            for( String key : set )
            {
                WOWZData wzD = data.get(key);

                switch( wzD.getDataType() )
                {
                    case INTEGER:
                        json.put(key, ((WOWZDataItem)wzD).intValue());
                        break;
                    case LONG:
                        json.put(key, ((WOWZDataItem)wzD).longValue());
                        break;
                    case SHORT:
                        json.put(key, ((WOWZDataItem)wzD).shortValue());
                        break;
                    case BOOLEAN:
                        json.put(key, ((WOWZDataItem)wzD).booleanValue());
                        break;
                    case DOUBLE:
                        json.put(key, ((WOWZDataItem)wzD).doubleValue());
                        break;
                    case FLOAT:
                        json.put(key, ((WOWZDataItem)wzD).floatValue());
                        break;
                    case STRING:
                        json.put(key, ((WOWZDataItem)wzD).stringValue());
                        break;
                    case DATE:
                        json.put(key, ((WOWZDataItem)wzD).dateValue().toString());
                        break;
                    case DATA_MAP:
                        json.put(key, WOWZClient2.toJson((WOWZDataMap)wzD));
                        break;
                    case DATA_LIST:
                        JSONArray jA = new JSONArray();
                        WOWZDataList list = (WOWZDataList)wzD;
                        for( int i = 0; i < list.size(); i++ )
                        {
                            WOWZData wzMD = list.get(i);
                            switch( wzMD.getDataType() )
                            {
                                case INTEGER:
                                    jA.put(((WOWZDataItem)wzMD).intValue());
                                    break;
                                case LONG:
                                    jA.put(((WOWZDataItem)wzMD).longValue());
                                    break;
                                case SHORT:
                                    jA.put(((WOWZDataItem)wzMD).shortValue());
                                    break;
                                case BOOLEAN:
                                    jA.put(((WOWZDataItem)wzMD).booleanValue());
                                    break;
                                case DOUBLE:
                                    jA.put(((WOWZDataItem)wzMD).doubleValue());
                                    break;
                                case FLOAT:
                                    jA.put(((WOWZDataItem)wzMD).floatValue());
                                    break;
                                case STRING:
                                    jA.put(((WOWZDataItem)wzMD).stringValue());
                                    break;
                                case DATE:
                                    jA.put(((WOWZDataItem)wzMD).dateValue().toString());
                                    break;
                                case DATA_MAP:
                                    jA.put(WOWZClient2.toJson((WOWZDataMap)wzMD));
                                    break;
                                default:
                                    WOWZLog.debug(TAG, "not handled list type:" + wzMD);
                                    break;
                            }
                        }
                        json.put(key, jA);
                        break;
                    default:
                        WOWZLog.debug(TAG, "not handled type:" + wzD);
                        break;
                }
            }
            return json;
        } catch( JSONException e )
        {
            WOWZLog.debug(TAG, "Exception:" + e);
        }
        return null;
    }

    /**
     * Never returns null: bad JSON gives an empty map, which handleData and handleResult treat as
     * a payload with no key.
     */
    public static WOWZDataMap parseDataMap(String value)
    {
        try
        {
            return jsonToDataMap(new JSONObject(value));
        } catch( JSONException e )
        {
            WOWZLog.debug(TAG, "Exception:" + e);
        }
        return new WOWZDataMap();
    }

    /**
     * The reverse of toJson, with the same value types plus nested objects and arrays. A
     * JSONException partway through returns the keys converted so far.
     */
    public static WOWZDataMap jsonToDataMap(JSONObject json)
    {
        WOWZDataMap wzDataMap = new WOWZDataMap();
        try
        {
            Iterator<String> keys = json.keys();
            while( keys.hasNext() )
            {
                String k = keys.next();
                Object v = json.get(k);

                if( v instanceof String )
                    wzDataMap.put(k, (String)v);
                else
                    if( v instanceof Boolean )
                        wzDataMap.put(k, (Boolean)v);
                    else
                        if( v instanceof Integer )
                            wzDataMap.put(k, (int)v);
                        else
                            if( v instanceof Double )
                                wzDataMap.put(k, (double)v);
                            else
                                if( v instanceof JSONObject )
                                    wzDataMap.put(k, WOWZClient2.jsonToDataMap((JSONObject)v));
                                else
                                    if( v instanceof JSONArray )
                                    {
                                        JSONArray jArr = (JSONArray)v;
                                        WOWZDataList wzDataList = new WOWZDataList();
                                        for( int i = 0; i < jArr.length(); i++ )
                                        {
                                            // Array items that are not a string, boolean, Integer
                                            // or Double are dropped without logging, so the list
                                            // can come out shorter than the JSON array.
                                            Object item = jArr.opt(i);
                                            if( item instanceof String )
                                                wzDataList.add((String)item);
                                            else
                                                if( item instanceof Boolean )
                                                    wzDataList.add((Boolean)item);
                                                else
                                                    if( item instanceof Integer )
                                                        wzDataList.add((int)item);
                                                    else
                                                        if( item instanceof Double )
                                                            wzDataList.add((double)item);
                                        }
                                        wzDataMap.put(k, wzDataList);
                                    } else
                                        WOWZLog.debug(TAG, "not handled key:" + k + " = " + v);
            }
        } catch( JSONException e )
        {
            WOWZLog.debug(TAG, "Exception:" + e);
        }
        return wzDataMap;
    }

    /**
     * Decodes the payload as UTF-8 and hands it to the string overload; ts is used only for
     * logging.
     */
    private void handleData(long ts, byte[] bytes)
    {
        WOWZLog.debug(TAG, "handleData len:" + bytes.length + " pts:" + ts);
        String toString;
        try
        {
            toString = new String(bytes, "UTF8");
            this.handleData(ts, toString);
        } catch( UnsupportedEncodingException e )
        {
            WOWZLog.debug(TAG, "Exception: " + e);
            return ;
        }
    }

    /**
     * The whole parsed map goes to the listener registered for keys()[0]. A payload with several
     * top-level keys therefore reaches only the listener for whichever key keys() returns first,
     * and payloads with no matching listener are dropped.
     */
    private void handleData(long ts, String str)
    {
        WOWZLog.debug(TAG, "handleData len:" + str + " pts:" + ts);

        WOWZDataMap dataMap = parseDataMap(str);

        WOWZDataEvent.EventListener eventListener;

        String[] keys = dataMap.keys();
        if( keys.length == 0 )
        {
            WOWZLog.debug(TAG, "handleData with no key");
            return ;
        }
        String key = keys[0];
        WOWZLog.debug(TAG, "handleData key:" + key);
        synchronized( this.mapNameToEventListener )
        {
            eventListener = this.mapNameToEventListener.get(key);
        }
        if( eventListener == null )
        {
            WOWZLog.debug(TAG, "mapNameToEventListener did not contain:" + key);
            return ;
        }
        eventListener.onWZDataEvent(key, dataMap);
    }

    /**
     * code is the request id from sendPingRequest or sendFunctionCallRequest. An unknown id, or a
     * reply that parses to an empty map, returns without calling the callback. The listener lookup
     * here only affects logging, and the callback stays registered afterwards.
     */
    private void handleResult(int code, String value)
    {
        WOWZLog.debug(TAG, "SESSION_DATA_EVENT");

        WOWZDataEvent.ResultCallback resultCallback;
        synchronized( this.mapIdToResultCallback )
        {
            resultCallback = this.mapIdToResultCallback.get(code);
        }

        if( resultCallback == null )
        {
            WOWZLog.debug(TAG, "mapIdToResultCallback did not contain code:" + code);
            return ;
        }

        WOWZDataMap dataMap = parseDataMap(value);

        WOWZDataEvent.EventListener eventListener;

        String[] keys = dataMap.keys();
        if( keys.length == 0 )
        {
            WOWZLog.debug(TAG, "handleResult with no key");
            return ;
        }
        String key = keys[0];
        WOWZLog.debug(TAG, "handleResult key:" + key);
        synchronized( this.mapNameToEventListener )
        {
            eventListener = this.mapNameToEventListener.get(key);
        }
        if( eventListener == null )
        {
            WOWZLog.debug(TAG, "mapNameToEventListener did not contain:" + key);
        }
        resultCallback.onWZDataEventResult(dataMap, false);
    }

    public void sendFunctionCallRequest(WOWZDataScope scope, String key, WOWZDataMap dataMap, WOWZDataEvent.ResultCallback resultCallback)
    {
        // For the MODULE scope, the positive id returned by Lib.callServerModule keys the callback
        // so handleResult can find it. STREAM data goes out through Lib.sendData with timestamp 0
        // and its callback is not stored. Any other scope sends nothing.
        String jObj = WOWZClient2.toJson(dataMap).toString();

        switch( scope )
        {
            case MODULE:
                WOWZLog.debug(TAG, "callServerModule " + key + " " + dataMap.toString());
                WOWZLog.debug(TAG, "callServerModule " + jObj);
                int r = Lib.callServerModule(this.libKey, key, jObj);
                if( r <= 0 )
                {
                    WOWZLog.error(TAG, "callServerModule failed r:" + r);
                    return ;
                }
                synchronized( this.mapIdToResultCallback )
                {
                    this.mapIdToResultCallback.put(r, resultCallback);
                }
                break;
            case STREAM:
                WOWZLog.debug(TAG, "sendData " + dataMap.toString());
                WOWZLog.debug(TAG, "sendData " + jObj);
                Lib.sendData(this.libKey, 0, jObj);
                break;
            default:
                break;
        }
    }

    /**
     * Disconnects, logs the native stats as JSON indented by 2, then destroys the session. libKey
     * keeps its value, so a later open's destroySession finds no entry and skips Lib.destroy.
     */
    public void disconnect()
    {
        WOWZLog.debug(TAG, "disconnect");
        try
        {
            Lib.disconnect(this.libKey);
            String stats = Lib.getStats(this.libKey);
            try
            {
                WOWZLog.debug(TAG, "stats: " + new JSONObject(stats).toString(2));
            } catch( JSONException e )
            {
                WOWZLog.error(TAG, "Exception", e);
            }
            libWowza.destroySession(this.libKey);
        } catch( Throwable t )
        {
            WOWZLog.error("Exception", t);
        }
    }

    /**
     * Logs the config bytes in hex and passes the whole buffer to the video receiver as frame type
     * 4.
     */
    private void handleVideoConfig(long ts, byte[] bytes)
    {
        WOWZLog.debug(TAG, "handleVideoConfig");

        StringBuilder stringBuilder = new StringBuilder();
        for( int i = 0; i < bytes.length; i++ )
        {
            stringBuilder.append(String.format("%02X ", bytes[i]));
        }
        WOWZLog.debug(TAG, "buffer " + stringBuilder.toString());

        this.videoReceiver.onVideoFrameReceived(4, ts, bytes, 0);
    }

    private void handleVideo(long ts, byte[] bytes)
    {
        // A valid buffer needs at least six bytes: a 4-byte prefix, the NAL header at index 4, and
        // at least one byte of payload.
        if( 5 >= bytes.length )
        {
            WOWZLog.debug(TAG, "handleVideo has buffer length error size:" + bytes.length + ", should never happen!!!");
            return ;
        }

        // The low 5 bits of the NAL header give the unit type. A header byte of 0x65 gives 5 and
        // is delivered as frame type 1; 0x41 gives 1 and is delivered as type 2. All other unit
        // types are dropped here.
        int packet_type = bytes[4] & 0x1f;

        switch( packet_type )
        {
            case 1:
            case 5:
                this.videoReceiver.onVideoFrameReceived((1 == packet_type) ? 2 : 1, ts, bytes, 0);
                break;
            default:
                return ;
        }
    }

    private void handleAudioConfig(long ts, byte[] bytes)
    {
        WOWZLog.debug(TAG, "handleAudioConfig");
        StringBuilder stringBuilder = new StringBuilder();
        for( int i = 0; i < bytes.length; i++ )
        {
            stringBuilder.append(String.format("%02X ", bytes[i]));
        }
        WOWZLog.debug(TAG, "buffer " + stringBuilder.toString());
        // The audio config buffer is passed unchanged to the audio receiver as sample type 6.
        this.audioReceiver.onAudioSampleReceived(6, ts, bytes);
    }

    private void handleAudio(long ts, byte[] bytes)
    {
        // The post-increment makes the branch true only when the count was 0, that is, on the
        // first packet after each open.
        if( this.audioSampleCount++ == 0 )
        {
            // log the header fields of the first audio packet
            int aacType = (((bytes[1] & 8) == 0) ? 1 : 0);
            int channels = ((bytes[2] & 2) + (bytes[3] >>> 6)) & 3;
            int profile = ((bytes[2] >>> 6) & 3);
            // The sampling-frequency index is 4 bits, 0 to 15, and always fits aacSampleRates. A
            // header byte 2 of 0x50 gives (0x50 >>> 2) & 0xF = 4, which is 44100, and a profile of
            // (0x50 >>> 6) & 3 = 1, which is "Low".
            int frequency = ((bytes[2] >>> 2) & 0xf);
            WOWZLog.debug(TAG, "handleAudio aac type:" + ((aacType != 0) ? "mpeg4" : "mpeg2") + " profile:" + aacProfiles[profile] + " layer:" + ((bytes[1] >>> 1) & 3) + " rate:" + aacSampleRates[frequency] + " channels:" + channels);
            WOWZLog.debug(TAG, String.format("handleAudio hdr %02X %02X %02X", bytes[0], bytes[1], bytes[2]));
        }

        // Every sample, including the first, is passed on to the audio receiver as type 5.
        this.audioReceiver.onAudioSampleReceived(5, ts, bytes);
    }

    public void sendPingRequest(WOWZDataEvent.ResultCallback resultCallback)
    {
        WOWZLog.debug(TAG, "sendPingRequest");
        // The positive id returned here keys the callback; the reply comes back as message 200
        // carrying the same id in code. A result of 0 or less stores nothing.
        int r = Lib.sendPing(this.libKey);
        if( r <= 0 )
        {
            WOWZLog.debug(TAG, "sendPing failed r:" + r);
            return ;
        }
        synchronized( this.mapIdToResultCallback )
        {
            this.mapIdToResultCallback.put(r, resultCallback);
        }
    }

    public void registerFunctionCallRequestListener(String key, WOWZDataEvent.EventListener eventListener)
    {
        WOWZLog.debug(TAG, "registerFunctionCallRequestListener " + key);
        synchronized( this.mapNameToEventListener )
        {
            // Registering again under the same key replaces the earlier listener.
            this.mapNameToEventListener.put(key, eventListener);
        }
    }

    public void unregisterFunctionCallRequestListener(String key, WOWZDataEvent.EventListener eventListener)
    {
        WOWZLog.debug(TAG, "unregisterFunctionCallRequestListener " + key);
        synchronized( this.mapNameToEventListener )
        {
            // Removal is by key alone, so the listener passed in does not need to match the one
            // registered.
            this.mapNameToEventListener.remove(key);
        }
    }

    public void clearFunctionCallbacks()
    {
        WOWZLog.debug(TAG, "clearFunctionCallbacks");
        // Both maps are emptied under their own locks, so any later replies or data events find no
        // callback and are only logged.
        synchronized( this.mapNameToEventListener )
        {
            this.mapNameToEventListener.clear();
        }
        synchronized( this.mapIdToResultCallback )
        {
            this.mapIdToResultCallback.clear();
        }
    }
}
