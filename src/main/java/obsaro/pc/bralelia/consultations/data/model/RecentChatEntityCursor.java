/*
 * Stores RecentChatEntity objects, each linked one-to-one to a FirebaseUser. put first saves a
 * related user that still needs storing. It then writes the entity's seven strings and its numeric
 * and boolean fields in two native collect calls, and afterwards stores the assigned key and the
 * BoxStore on the entity. The Factory builds a cursor for a given transaction. getId reads the key
 * through the id getter held by RecentChatEntity_.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser;

/**
 * Cursor implementation for "RecentChatEntity".
 */
public final class RecentChatEntityCursor extends Cursor<RecentChatEntity> {
    private final static RecentChatEntity_.RecentChatEntityIdGetter ID_GETTER = RecentChatEntity_.recentChatIdGetter;

    /**
     * These property ids come from RecentChatEntity_ once and are passed next to each value in
     * put.
     */
    private final static int __ID_id = RecentChatEntity_.id.id;
    private final static int __ID_date = RecentChatEntity_.date.id;
    private final static int __ID_visible = RecentChatEntity_.visible.id;
    private final static int __ID_type = RecentChatEntity_.type.id;
    private final static int __ID_otherUserId = RecentChatEntity_.otherUserId.id;
    private final static int __ID_unreadMessages = RecentChatEntity_.unreadMessages.id;
    private final static int __ID_lastMessage = RecentChatEntity_.lastMessage.id;
    private final static int __ID_lastMessageSender = RecentChatEntity_.lastMessageSender.id;
    private final static int __ID_lastMessageStatus = RecentChatEntity_.lastMessageStatus.id;
    private final static int __ID_lastMessageType = RecentChatEntity_.lastMessageType.id;
    private final static int __ID_lastDeletedDate = RecentChatEntity_.lastDeletedDate.id;
    private final static int __ID_initAmount = RecentChatEntity_.initAmount.id;
    private final static int __ID_userId = RecentChatEntity_.userId.id;

    @Internal
    public static final class Factory implements CursorFactory<RecentChatEntity> {
        @Override
        public Cursor<RecentChatEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new RecentChatEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    @Override
    public long getId(RecentChatEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public RecentChatEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, RecentChatEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(RecentChatEntity entity) {
        // A ToOne target that still requires a put is saved first, so getTargetId below returns
        // its id. The target cursor is closed in the finally block even if that save fails.
        ToOne<FirebaseUser> myUser = entity.user;
        if (myUser != null && myUser.internalRequiresPutTarget()) {
            Cursor<FirebaseUser> targetCursor = getRelationTargetCursor(FirebaseUser.class);
            try {
                myUser.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String id = entity.getId();
        // A null string is paired with id 0 so its slot is skipped. The same rule applies to each
        // string read in put.
        int __id = id != null ? __ID_id : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        String otherUserId = entity.getOtherUserId();
        int __id5 = otherUserId != null ? __ID_otherUserId : 0;
        String lastMessage = entity.getLastMessage();
        int __id7 = lastMessage != null ? __ID_lastMessage : 0;

        // The first call fills all four of its string slots and sends only PUT_FLAG_FIRST with key
        // 0. The row is not finished until the second call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id, id, __id4, type, __id5, otherUserId, __id7, lastMessage);

        // The other three strings go into the second call's three string slots, because this
        // entity has seven strings and the first call holds only four.
        String lastMessageSender = entity.getLastMessageSender();
        int __id8 = lastMessageSender != null ? __ID_lastMessageSender : 0;
        String lastMessageStatus = entity.getLastMessageStatus();
        int __id9 = lastMessageStatus != null ? __ID_lastMessageStatus : 0;
        String lastMessageType = entity.getLastMessageType();
        int __id10 = lastMessageType != null ? __ID_lastMessageType : 0;

        // The second call carries the real key and PUT_FLAG_COMPLETE. It takes three strings and
        // an empty byte-array slot, then three longs (date, lastDeletedDate and the user
        // relation's target id). Next come the ints unreadMessages and visible (1 or 0) plus one
        // unused int pair, and finally initAmount in the float slot and an unused double slot.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_COMPLETE,
                __id8, lastMessageSender, __id9, lastMessageStatus, __id10, lastMessageType, 0, null,
                __ID_date, entity.getDate(), __ID_lastDeletedDate, entity.getLastDeletedDate(),
                __ID_userId, entity.user.getTargetId(),
                __ID_unreadMessages, entity.getUnreadMessages(),
                __ID_visible, entity.getVisible() ? 1 : 0, 0, 0,
                __ID_initAmount, entity.getInitAmount(), 0, 0);
        // The id the store assigned is written back so that a later put of this object updates the
        // same row.
        entity.setObjectBoxId(__assignedId);

        // This stores the cursor's BoxStore in the entity's __boxStore field.
        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(RecentChatEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
