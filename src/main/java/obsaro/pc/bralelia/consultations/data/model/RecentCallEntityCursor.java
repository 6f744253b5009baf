/*
 * Stores RecentCallEntity objects, each carrying a to-one link to a FirebaseUser. put first saves
 * a related user that still needs storing, through a cursor for FirebaseUser. It then splits the
 * entity's values across two native collect calls: four strings in the first, and the longs,
 * booleans, double and relation id in the second. Finally it stores the assigned key and the
 * BoxStore on the entity. The Factory and getId take the cursor's metadata and id getter from
 * RecentCallEntity_.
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
 * Cursor implementation for "RecentCallEntity".
 */
public final class RecentCallEntityCursor extends Cursor<RecentCallEntity> {
    private final static RecentCallEntity_.RecentCallEntityIdGetter ID_GETTER = RecentCallEntity_.recentCallIdGetter;

    /**
     * These property ids are looked up once from RecentCallEntity_ and passed next to each value
     * in put.
     */
    private final static int __ID_id = RecentCallEntity_.id.id;
    private final static int __ID_date = RecentCallEntity_.date.id;
    private final static int __ID_visible = RecentCallEntity_.visible.id;
    private final static int __ID_type = RecentCallEntity_.type.id;
    private final static int __ID_otherUserId = RecentCallEntity_.otherUserId.id;
    private final static int __ID_amount = RecentCallEntity_.amount.id;
    private final static int __ID_status = RecentCallEntity_.status.id;
    private final static int __ID_duration = RecentCallEntity_.duration.id;
    private final static int __ID_canPoke = RecentCallEntity_.canPoke.id;
    private final static int __ID_userId = RecentCallEntity_.userId.id;

    @Internal
    public static final class Factory implements CursorFactory<RecentCallEntity> {
        @Override
        public Cursor<RecentCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new RecentCallEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    @Override
    public long getId(RecentCallEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public RecentCallEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, RecentCallEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(RecentCallEntity entity) {
        // When the ToOne holds a target that still requires a put, that target is saved first.
        // This gives it an id before getTargetId is read further down. The target cursor is closed
        // in the finally block even if that put throws.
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
        // A null string is paired with id 0 so its slot is skipped. The same rule applies to type,
        // otherUserId and status.
        int __id = id != null ? __ID_id : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        String otherUserId = entity.getOtherUserId();
        int __id5 = otherUserId != null ? __ID_otherUserId : 0;
        String status = entity.getStatus();
        int __id7 = status != null ? __ID_status : 0;

        // This is the first of two calls. It carries only PUT_FLAG_FIRST and a key of 0, and it
        // fills the four string slots. The real key and PUT_FLAG_COMPLETE are sent with the second
        // call, which finishes the row.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id, id, __id4, type, __id5, otherUserId, __id7, status);

        // The second call leaves its string and byte-array slots unused. It fills the long slots
        // with date, duration and the user relation's target id, and the int slots with visible
        // and canPoke as 1 or 0 (true becomes 1). The float slot is 0 and amount goes in the
        // double slot. The returned value is the row's key.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_date, entity.getDate(), __ID_duration, entity.getDuration(),
                __ID_userId, entity.user.getTargetId(),
                __ID_visible, entity.getVisible() ? 1 : 0,
                __ID_canPoke, entity.getCanPoke() ? 1 : 0, 0, 0, 0, 0,
                __ID_amount, entity.getAmount());
        // The id the store assigned is written back so that a later put of the same object updates
        // that row.
        entity.setObjectBoxId(__assignedId);

        // This hands the entity the BoxStore that the cursor holds, through its __boxStore field.
        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(RecentCallEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
