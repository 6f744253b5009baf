/*
 * Writes AppBadgesDataEntity objects, five int badge counts plus an id, into an ObjectBox store.
 * put passes every count with its property id from AppBadgesDataEntity_ in one call to the base
 * Cursor, then stores the returned id in objectBoxId. Factory lets ObjectBox build this cursor for
 * each transaction.
 */
package obsaro.pc.bralelia.profile.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "AppBadgesDataEntity".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class AppBadgesDataEntityCursor extends Cursor<AppBadgesDataEntity> {
    private final static AppBadgesDataEntity_.AppBadgesDataEntityIdGetter ID_GETTER = AppBadgesDataEntity_.__ID_GETTER;

    /**
     * The counts have ordinals 0 to 4 and ids 1 to 5; the id property comes last with id 6.
     */
    private final static int __ID_notificationsBadgeCount = AppBadgesDataEntity_.notificationsBadgeCount.id;
    private final static int __ID_freeConsultationsBadgeCount = AppBadgesDataEntity_.freeConsultationsBadgeCount.id;
    private final static int __ID_voiceCallsBadgeCount = AppBadgesDataEntity_.voiceCallsBadgeCount.id;
    private final static int __ID_videoCallsBadgeCount = AppBadgesDataEntity_.videoCallsBadgeCount.id;
    private final static int __ID_chatsBadgeCount = AppBadgesDataEntity_.chatsBadgeCount.id;

    public AppBadgesDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppBadgesDataEntity_.__INSTANCE, boxStore);
    }

    @Override public long getId(AppBadgesDataEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AppBadgesDataEntity entity) {
        // No null checks are needed because the counts are ints, so all five are always written.
        // The four 0, null pairs are unused string slots and the trailing zeros are unused number
        // slots. An objectBoxId of 0 asks for a new id.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_notificationsBadgeCount, entity.getNotificationsBadgeCount(),
                __ID_freeConsultationsBadgeCount, entity.getFreeConsultationsBadgeCount(),
                __ID_voiceCallsBadgeCount, entity.getVoiceCallsBadgeCount(),
                __ID_videoCallsBadgeCount, entity.getVideoCallsBadgeCount(),
                __ID_chatsBadgeCount, entity.getChatsBadgeCount(),
                0, 0, 0, 0, 0, 0);
        // Written back so a later put of the same object updates its record instead of adding
        // another.
        entity.setObjectBoxId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    @Internal
    public static final class Factory implements CursorFactory<AppBadgesDataEntity> {
        @Override
        public Cursor<AppBadgesDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppBadgesDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
