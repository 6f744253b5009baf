/*
 * Stores ChatNotificationEntity objects along with their messages relation. put writes title,
 * conversationId and notificationId in one step and sets the returned key on the object. It then
 * attaches the store and writes pending changes to the messages list, which needs that key to link
 * each message.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatNotificationEntityCursor extends Cursor<ChatNotificationEntity> {

    private static final ChatNotificationEntity_.ChatNotificationEntityIdGetter ID_GETTER = ChatNotificationEntity_.idGetter;

    private static final int __ID_title = ChatNotificationEntity_.title.id;
    private static final int __ID_conversationId = ChatNotificationEntity_.conversationId.id;
    private static final int __ID_notificationId = ChatNotificationEntity_.notificationId.id;

    public ChatNotificationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatNotificationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ChatNotificationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ChatNotificationEntity entity) {
        String title = entity.getTitle();
        int __id1 = title != null ? __ID_title : 0;
        String conversationId = entity.getConversationId();
        int __id2 = conversationId != null ? __ID_conversationId : 0;

        // Both flags in one call open and complete the write, because two strings and one number
        // fit a single call; notificationId fills the first numeric slot.
        long id3 = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, title, __id2, conversationId,
                0, null, 0, null, __ID_notificationId, entity.getNotificationId(), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0f, 0, 0);
        entity.setObjectBoxId(id3);

        // The store reference set here lets the object's messages list reach the database later.
        attachEntity(entity);
        // Writes additions and removals made to messages as ChatNotificationMessageEntity records;
        // this runs after the key is set so the links point to this record.
        checkApplyToManyToDb(entity.messages, ChatNotificationMessageEntity.class);
        return id3;
    }

    private void attachEntity(ChatNotificationEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    public static final class Factory implements CursorFactory<ChatNotificationEntity> {
        @Override
        public Cursor<ChatNotificationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatNotificationEntityCursor(tx, cursor, boxStore);
        }
    }
}
