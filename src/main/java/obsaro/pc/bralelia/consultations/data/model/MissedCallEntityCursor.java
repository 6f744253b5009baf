/*
 * Stores MissedCallEntity objects in an ObjectBox database through a native cursor handle. The
 * nested Factory builds one cursor for a given transaction. getId reads the key through the id
 * getter held by MissedCallEntity_. put sends all three string properties in a single collect call
 * and then writes the id the store assigned back onto the entity.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "MissedCallEntity".
 */
public final class MissedCallEntityCursor extends Cursor<MissedCallEntity> {
    private final static MissedCallEntity_.MissedCallEntityIdGetter ID_GETTER = MissedCallEntity_.missedCallIdGetter;

    /**
     * Property ids are read once from MissedCallEntity_. put passes each one next to its value so
     * the store knows which property a slot fills.
     */
    private final static int __ID_userId = MissedCallEntity_.userId.id;
    private final static int __ID_userFullName = MissedCallEntity_.userFullName.id;
    private final static int __ID_type = MissedCallEntity_.type.id;

    @Internal
    public static final class Factory implements CursorFactory<MissedCallEntity> {
        @Override
        public Cursor<MissedCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MissedCallEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    @Override
    public long getId(MissedCallEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public MissedCallEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, MissedCallEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(MissedCallEntity entity) {
        String userId = entity.getUserId();
        // A null string is paired with property id 0 instead of its real id, which leaves that
        // slot unused for this put. The same rule applies to userFullName and type below.
        int __id = userId != null ? __ID_userId : 0;
        String userFullName = entity.getUserFullName();
        int __id2 = userFullName != null ? __ID_userFullName : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;

        // All three strings fit in the string slots of one collect313311 call, so this call
        // carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. The byte-array, long, int, float and
        // double slots are all passed as 0. The entity's current objectBoxId goes in as the key,
        // so a new entity still at 0 receives a fresh id.
        long __assignedId = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id, userId, __id2, userFullName, __id3, type, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back means a second put of the same object targets the same row.
        entity.setObjectBoxId(__assignedId);

        return __assignedId;
    }
}
