/*
 * Holds one recent-chat record as the Firebase mapper reads it: chat and participant ids, an
 * unread counter, details of the last message, a visibility flag and timestamps. It is filled
 * either by the no-argument constructor plus setters or by the full constructor, and the record
 * key goes to RecentFireBase. toRecentChatCellEntity turns it into a RecentChatEntity, and
 * getLastMessage(Context) gives a text preview of the last message.
 */
package obsaro.pc.bralelia.consultations.domain.model;

import android.content.Context;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity;

public class RecentChatFireBase extends RecentFireBase {

    private float initAmount;
    private int counter;
    private String chatId;
    private String initializatorId;
    private String lastMessage;
    private String otherUserId;
    private String userId;
    private String country;
    private String lastMessageSender;
    private String lastMessageType;
    private String lastMessageStatus;

    private boolean visible;
    private long negativeTimestamp;
    private long lastMessageDate;
    private long lastDeletedDate;

    /**
     * Passes an empty key to RecentFireBase; all fields keep their defaults until setters fill
     * them.
     */
    public RecentChatFireBase() {
        super("");
    }

    /**
     * The parameter order differs from the field order: userId comes before otherUserId, and key,
     * lastDeletedDate, initAmount and country come last. Call sites must follow the signature.
     */
    public RecentChatFireBase(String chatId, String userId, String otherUserId, int counter, String lastMessage,
                              long lastMessageDate, long negativeTimestamp, String lastMessageSender,
                              String lastMessageType, String lastMessageStatus,
                              boolean visible, String initializatorId, String key, long lastDeletedDate,
                              float initAmount, String country) {
        super(key);
        this.chatId = chatId;
        this.otherUserId = otherUserId;
        this.userId = userId;
        this.lastMessage = lastMessage;
        this.lastMessageDate = lastMessageDate;
        this.lastMessageSender = lastMessageSender;
        this.counter = counter;
        this.lastMessageType = lastMessageType;
        this.lastMessageStatus = lastMessageStatus;
        this.visible = visible;
        this.initializatorId = initializatorId;
        this.negativeTimestamp = negativeTimestamp;
        this.lastDeletedDate = lastDeletedDate;
        this.initAmount = initAmount;
        this.country = country;
    }

    public String getChatId() {
        return chatId;
    }

    public int getCounter() {
        return counter;
    }

    public String getCountry() {
        return country;
    }

    public float getInitAmount() {
        return initAmount;
    }

    public String getInitializatorId() {
        return initializatorId;
    }

    public long getLastDeletedDate() {
        return lastDeletedDate;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getLastMessageDate() {
        return lastMessageDate;
    }

    public String getLastMessageSender() {
        return lastMessageSender;
    }

    public String getLastMessageStatus() {
        return lastMessageStatus;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public long getNegativeTimestamp() {
        return negativeTimestamp;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setInitAmount(float initAmount) {
        this.initAmount = initAmount;
    }

    public void setInitializatorId(String initializatorId) {
        this.initializatorId = initializatorId;
    }

    public void setLastDeletedDate(long lastDeletedDate) {
        this.lastDeletedDate = lastDeletedDate;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageDate(long lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public void setLastMessageSender(String lastMessageSender) {
        this.lastMessageSender = lastMessageSender;
    }

    public void setLastMessageStatus(String lastMessageStatus) {
        this.lastMessageStatus = lastMessageStatus;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public void setNegativeTimestamp(long negativeTimestamp) {
        this.negativeTimestamp = negativeTimestamp;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Tags the entity with the fixed type "chat" and uses otherUserId as its user. lastMessageDate
     * fills both date positions, the second argument and the eleventh. userId, initializatorId,
     * country, negativeTimestamp and lastDeletedDate are not carried over.
     */
    public RecentChatEntity toRecentChatCellEntity() {
        return new RecentChatEntity(
                chatId,
                lastMessageDate,
                visible,
                "chat",
                otherUserId,
                counter,
                lastMessage,
                lastMessageSender,
                lastMessageStatus,
                lastMessageType,
                lastMessageDate,
                initAmount
        );
    }

    /**
     * Returns "" when c is null and does not look at the type then. Otherwise "image" and
     * "voice/message" give localized labels from resources, while "plain/text" and any other type
     * give the raw lastMessage. With a non-null c, lastMessageType must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public String getLastMessage(Context c) {
        String result = "";
        if (c != null) {
            switch (getLastMessageType()) {
                case "plain/text":
                    result = lastMessage;
                    break;
                case "image":
                    result = c.getString(R.string.image);
                    break;
                case "voice/message":
                    result = c.getString(R.string.voice_message);
                    break;
                default:
                    result = lastMessage;
                    break;
            }
        }
        return result;
    }

    /**
     * Sets only the key; counter, timestamps and initAmount are 0, strings are null and visible is
     * false.
     */
    public RecentChatFireBase(String key) {
        super(key);
    }
}
