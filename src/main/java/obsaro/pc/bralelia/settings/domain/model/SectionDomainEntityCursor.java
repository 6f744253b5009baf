/*
 * Writes SectionDomainEntity objects into an ObjectBox store. put reads the four string fields and
 * hands them to a single native collect call, which stores the row and returns its id. It then
 * writes that id back onto the entity and applies the settings to-many list. Property ids come
 * from SectionDomainEntity_, and the Factory lets the store create a cursor for a given
 * transaction.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link SectionDomainEntity}. Implements write and read access.
 */
public final class SectionDomainEntityCursor extends Cursor<SectionDomainEntity> {
    private static final SectionDomainEntity_.SectionDomainEntityIdGetter ID_GETTER = SectionDomainEntity_.idGetter;

    /**
     * These property ids are read once from SectionDomainEntity_, so put always passes the numbers
     * the entity info declares.
     */
    private final static int __ID_identifier = SectionDomainEntity_.identifier.id;
    private final static int __ID_key = SectionDomainEntity_.key.id;
    private final static int __ID_name = SectionDomainEntity_.name.id;
    private final static int __ID_type = SectionDomainEntity_.type.id;


    public SectionDomainEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SectionDomainEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SectionDomainEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SectionDomainEntity entity) {
        String identifier = entity.getIdentifier();
        // A null string is paired with property id 0 in place of its real id, so the collect call
        // skips that slot and stores nothing for it; key, name and type follow the same rule.
        int __id1 = identifier != null ? __ID_identifier : 0;
        String key = entity.getKey();
        int __id2 = key != null ? __ID_key : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;

        // Flags value 3 marks this as both the first and the completing call, so one call writes
        // the whole object. An entity id of 0 makes the store assign a new id, which is returned.
        long id = collect400000(cursor, entity.getId(),
                3, __id1, identifier, __id2, key, __id3, name,
        __id4, type);
        entity.setId(id);

        // The id must already be set before this step and the next, because the settings list is
        // written against the stored id. Attaching the store lets the to-many list load its
        // targets later.
        attachEntity(entity);
        checkApplyToManyToDb(entity.settings, SettingDomainEntity.class);
        return id;
    }

    private void attachEntity(SectionDomainEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    public static final class Factory implements CursorFactory<SectionDomainEntity> {
        @Override
        public Cursor<SectionDomainEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SectionDomainEntityCursor(tx, cursor, boxStore);
        }
    }
}
