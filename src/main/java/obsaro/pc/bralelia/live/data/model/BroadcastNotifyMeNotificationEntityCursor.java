/*
 * Writes BroadcastNotifyMeNotificationEntity objects into ObjectBox, using the property ids and id
 * getter declared in BroadcastNotifyMeNotificationEntity_. The store builds cursors through the
 * nested Factory. put packs every field into one native collect call and writes the id the store
 * assigns back onto the entity, so a later put of the same object updates its record instead of
 * adding another.
 */
package obsaro.pc.bralelia.live.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for BroadcastNotifyMeNotificationEntity.
 */
public final class BroadcastNotifyMeNotificationEntityCursor extends Cursor<BroadcastNotifyMeNotificationEntity> {
    // @formatter:off
    private static final BroadcastNotifyMeNotificationEntity_.BroadcastNotifyMeNotificationEntityIdGetter ID_GETTER = BroadcastNotifyMeNotificationEntity_.__ID_GETTER;
    /**
     * Property ids are read once per class and must match the ids declared in
     * BroadcastNotifyMeNotificationEntity_, since put sends each value tagged with its id.
     */
    private static final int __ID_broadcastId = BroadcastNotifyMeNotificationEntity_.broadcastId.id;
    private static final int __ID_notificationId = BroadcastNotifyMeNotificationEntity_.notificationId.id;
    private static final int __ID_a = BroadcastNotifyMeNotificationEntity_.a.id;
    // @formatter:on

    public BroadcastNotifyMeNotificationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BroadcastNotifyMeNotificationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BroadcastNotifyMeNotificationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BroadcastNotifyMeNotificationEntity entity) {
        String broadcastId = entity.getBroadcastId();
        // A null broadcastId gets property id 0, which makes the store skip that string slot, so
        // the field is left unset rather than written.
        int __id1 = broadcastId != null ? __ID_broadcastId : 0;

        // Both int fields travel in long slots, and every unused slot carries property id 0. An
        // entity whose objectBoxId is 0 is inserted under a newly assigned id.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, broadcastId, 0, null, 0, null, 0, null, __ID_notificationId, entity.getNotificationId(), __ID_a, entity.getA(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setObjectBoxId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    @Internal
    public static final class Factory implements CursorFactory<BroadcastNotifyMeNotificationEntity> {
        @Override
        public Cursor<BroadcastNotifyMeNotificationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BroadcastNotifyMeNotificationEntityCursor(tx, cursor, boxStore);
        }
    }
}
