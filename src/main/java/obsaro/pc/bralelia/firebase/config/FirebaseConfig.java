/*
 * Shared string and int constants used to name database tables, tag message and call types, and
 * track message status and voice-message playback. The constants are compile-time values, so code
 * that uses them copies them at build time.
 */
package obsaro.pc.bralelia.firebase.config;

public class FirebaseConfig {
    /**
     * Table names: the chats, users and three recent-activity tables.
     */
    public static final String FIREBASE_CHATS_TABLE = "Chats";
    public static final String FIREBASE_USERS_TABLE = "Users";
    public static final String FIREBASE_RECENT_CHATS_TABLE = "RecentChat";
    public static final String FIREBASE_RECENT_VIDEO_TABLE = "RecentVideo";
    public static final String FIREBASE_RECENT_VOICE_TABLE = "RecentVoice";
    /**
     * TYPE_CHAT and TYPE_PLAIN_TEXT hold the same value, so a type check against either one also
     * matches the other.
     */
    public static final String TYPE_CHAT = "plain/text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_PLAIN_TEXT = "plain/text";

    /**
     * Message status strings, compared as plain text.
     */
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_SEEN = "seen";

    public static final String TYPE_VIDEO_CALL = "video/call";
    public static final String TYPE_VOICE_CALL = "voice/call";
    public static final String TYPE_VOICE_MESSAGE = "voice/message";

    /**
     * Info-type markers for opening, closing and cancelling a chat question.
     */
    public static final String QUESTION_CLOSE = "info/close";
    public static final String QUESTION_INIT = "info/init";

    public static final String TYPE_CANCEL_CHAT_QUESTION = "info/cancel";

    /**
     * Three distinct int markers for voice-message playback states.
     */
    public static final int VOICE_MESSAGE_PLAYING = 111111;
    public static final int VOICE_MESSAGE_PAUSED = 101010;
    public static final int VOICE_MESSAGE_INITIAL = -1000;
}
