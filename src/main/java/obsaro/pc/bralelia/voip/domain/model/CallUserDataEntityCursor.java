/*
 * Writes CallUserDataEntity objects into their ObjectBox table through the native cursor. The
 * property ids it uses are read once from CallUserDataEntity_. put sends the fields in three
 * collect calls: the first carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE. The
 * stored id is then copied back onto the entity. The nested Factory lets the store build one of
 * these cursors for a transaction.
 */
package obsaro.pc.bralelia.voip.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Entity CallUserDataEntity.
 */
public final class CallUserDataEntityCursor extends Cursor<CallUserDataEntity> {
    // Codes for referencing properties and ID getter from CallUserDataEntity_.java

    private static final CallUserDataEntity_.CallUserDataEntityIdGetter ID_GETTER =
            CallUserDataEntity_.idGetter;

    /**
     * Each constant is the property id that tells the native write which column a value belongs
     * to.
     */
    private static final int __ID_identifier =
            CallUserDataEntity_.identifier.id;
    private static final int __ID_profilePicture =
            CallUserDataEntity_.profilePicture.id;
    private static final int __ID_braleliaId =
            CallUserDataEntity_.braleliaId.id;
    private static final int __ID_fullName =
            CallUserDataEntity_.fullName.id;
    private static final int __ID_userId =
            CallUserDataEntity_.userId.id;
    private static final int __ID_level =
            CallUserDataEntity_.level.id;
    private static final int __ID_isBroadcaster =
            CallUserDataEntity_.isBroadcaster.id;
    private static final int __ID_isCelebrity =
            CallUserDataEntity_.isCelebrity.id;
    private static final int __ID_chatRate =
            CallUserDataEntity_.chatRate.id;
    private static final int __ID_videoRate =
            CallUserDataEntity_.videoRate.id;
    private static final int __ID_voiceRate =
            CallUserDataEntity_.voiceRate.id;

    /**
     * Binds to an open transaction and a native cursor handle. CallUserDataEntity_.__INSTANCE
     * supplies the entity metadata.
     */
    public CallUserDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallUserDataEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CallUserDataEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and
     * might return a new unique ID if it's an insert.
     *
     * @noinspection ConstantConditions
     */
    @Override
    public long put(CallUserDataEntity entity) {
        // A null string is given id 0, which makes the collect call skip that slot, so no value is
        // written for that column.
        String identifier = entity.getIdentifier();
        int __id1 = identifier != null ? __ID_identifier : 0;
        String profilePicture = entity.getProfilePicture();
        int __id2 = profilePicture != null ? __ID_profilePicture : 0;
        String braleliaId = entity.getBraleliaId();
        int __id3 = braleliaId != null ? __ID_braleliaId : 0;
        String fullName = entity.getFullName();
        int __id4 = fullName != null ? __ID_fullName : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, identifier, __id2, profilePicture, __id3, braleliaId, __id4, fullName);

        String userId = entity.getUserId();
        int __id5 = userId != null ? __ID_userId : 0;
        String level = entity.getLevel();
        int __id6 = level != null ? __ID_level : 0;

        // Booleans go in as 1 or 0 in integer slots. Pairs of 0 fill the slots this entity does
        // not use.
        collect313311(cursor, 0, 0,
                __id5, userId, __id6, level, 0, null, 0, null,
                __ID_isBroadcaster, entity.isBroadcaster() ? 1 : 0,
                __ID_isCelebrity, entity.isCelebrity() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, __ID_chatRate, entity.getChatRate(), 0, 0);
        // The entity's current id is the key. In ObjectBox an id of 0 inserts the object and
        // assigns a new id, while a nonzero id overwrites that object. PUT_FLAG_COMPLETE ends the
        // write begun with PUT_FLAG_FIRST, so the three calls must run in this order.
        long id = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0,
                __ID_videoRate, entity.getVideoRate(),
                __ID_voiceRate, entity.getVoiceRate(),
                0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the returned id back means a second put of the same object updates it instead of
        // inserting a copy.
        entity.setId(id);
        return id;
    }

    /**
     * @noinspection unused
     */
    @Internal
    public static final class Factory implements CursorFactory<CallUserDataEntity> {
        /**
         * ObjectBox calls this with a transaction and a native cursor handle to get a cursor for
         * this entity. CallUserDataEntity_.__CURSOR_FACTORY holds the one Factory instance.
         */
        @Override
        public Cursor<CallUserDataEntity> createCursor(Transaction tx,
                                                       long cursor,
                                                       BoxStore boxStore) {
            return new CallUserDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
