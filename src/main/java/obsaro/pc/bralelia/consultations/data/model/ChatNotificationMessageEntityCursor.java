/*
 * Stores ChatNotificationMessageEntity objects, the type a notification's messages relation links
 * to. put sends the seven string fields, the date and isMine to the native cursor in two ordered
 * calls. The first opens the record with four strings. The second adds three strings and the
 * numbers, completes the write and returns the key, which is then set on the object.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatNotificationMessageEntityCursor extends Cursor<ChatNotificationMessageEntity> {

    private static final ChatNotificationMessageEntity_.ChatNotificationMessageEntityIdGetter ID_GETTER = ChatNotificationMessageEntity_.idGetter;

    private static final int __ID_conversationId = ChatNotificationMessageEntity_.conversationId.id;
    private static final int __ID_msgId = ChatNotificationMessageEntity_.msgId.id;
    private static final int __ID_message = ChatNotificationMessageEntity_.message.id;
    private static final int __ID_date = ChatNotificationMessageEntity_.date.id;
    private static final int __ID_userImage = ChatNotificationMessageEntity_.userImage.id;
    private static final int __ID_userFullName = ChatNotificationMessageEntity_.userFullName.id;
    private static final int __ID_userId = ChatNotificationMessageEntity_.userId.id;
    private static final int __ID_type = ChatNotificationMessageEntity_.type.id;
    private static final int __ID_isMine = ChatNotificationMessageEntity_.isMine.id;

    public ChatNotificationMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatNotificationMessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ChatNotificationMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ChatNotificationMessageEntity entity) {
        String conversationId = entity.getConversationId();
        // A null string is paired with id 0, so its slot is skipped and nothing is written for
        // that property.
        int __id1 = conversationId != null ? __ID_conversationId : 0;
        String msgId = entity.getMsgId();
        int __id2 = msgId != null ? __ID_msgId : 0;
        String message = entity.getMessage();
        int __id3 = message != null ? __ID_message : 0;
        String userImage = entity.getUserImage();
        int __id4 = userImage != null ? __ID_userImage : 0;

        // Key 0 here; the object's key is passed only on the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, conversationId, __id2, msgId, __id3, message, __id4, userImage);

        String userFullName = entity.getUserFullName();
        int __id5 = userFullName != null ? __ID_userFullName : 0;
        String userId = entity.getUserId();
        int __id9 = userId != null ? __ID_userId : 0;
        String type = entity.getType();
        int __id10 = type != null ? __ID_type : 0;

        // Closes the write: type is the third string, the byte-array slot is unused, date fills
        // the first numeric slot and isMine the second as 1 or 0. An objectBoxId of 0 gets a newly
        // assigned key.
        long id11 = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_COMPLETE, __id5, userFullName, __id9, userId, __id10, type,
                0, null, __ID_date, entity.getDate(), __ID_isMine, entity.isMine() ? 1 : 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Keeping the returned key on the object makes a later put update this record rather than
        // add a copy.
        entity.setObjectBoxId(id11);
        return id11;
    }

    /**
     * Lets the store build this cursor inside a transaction from the native cursor handle it
     * supplies.
     */
    @Internal
    public static final class Factory implements CursorFactory<ChatNotificationMessageEntity> {
        @Override
        public Cursor<ChatNotificationMessageEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatNotificationMessageEntityCursor(tx, cursor, boxStore);
        }
    }
}
