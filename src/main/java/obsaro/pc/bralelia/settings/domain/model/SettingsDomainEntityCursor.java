/*
 * Writes SettingsDomainEntity objects, which have only a type string besides their id. put sends
 * type in a single collect call flagged 3, so it starts and finishes at once, then takes the
 * returned id and stores it back on the entity.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link SettingsDomainEntity}. Implements write and read access.
 */
public final class SettingsDomainEntityCursor extends Cursor<SettingsDomainEntity> {
    private static final SettingsDomainEntity_.SettingsDomainEntityIdGetter ID_GETTER = SettingsDomainEntity_.idGetter;

    private final static int __ID_type = SettingsDomainEntity_.type.id;


    public SettingsDomainEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingsDomainEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SettingsDomainEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SettingsDomainEntity entity) {
        String type = entity.getType();
        // A null type is sent with property id 0, so the slot is skipped and no type is stored.
        int __id1 = type != null ? __ID_type : 0;

        // Every other slot carries id 0 and is ignored. An entity id of 0 makes the store assign a
        // fresh id.
        long id = collect313311(cursor, entity.getId(),
                3, __id1, type, 0, null,
        0, null, 0, null,
        0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
        entity.setId(id);

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SettingsDomainEntity> {
        @Override
        public Cursor<SettingsDomainEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingsDomainEntityCursor(tx, cursor, boxStore);
        }
    }
}
