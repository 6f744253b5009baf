/*
 * Writes SettingDomainEntity objects into an ObjectBox store. put splits the seven fields across
 * two native collect calls: the first carries four strings, and the second carries the remaining
 * two strings plus the boolean. Only the second call supplies the entity id and returns the stored
 * one. Null strings are sent with property id 0, and the Factory builds a cursor for a given
 * transaction.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link SettingDomainEntity}. Implements write and read access.
 */
public final class SettingDomainEntityCursor extends Cursor<SettingDomainEntity> {
    private static final SettingDomainEntity_.SettingDomainEntityIdGetter ID_GETTER = SettingDomainEntity_.idGetter;

    private final static int __ID_identifier = SettingDomainEntity_.identifier.id;
    private final static int __ID_displayName = SettingDomainEntity_.displayName.id;
    private final static int __ID_link = SettingDomainEntity_.link.id;
    private final static int __ID_name = SettingDomainEntity_.name.id;
    private final static int __ID_settingType = SettingDomainEntity_.settingType.id;
    private final static int __ID_summary = SettingDomainEntity_.summary.id;
    private final static int __ID_value = SettingDomainEntity_.value.id;


    public SettingDomainEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingDomainEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SettingDomainEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SettingDomainEntity entity) {
        String identifier = entity.getIdentifier();
        int __id1 = identifier != null ? __ID_identifier : 0;
        String displayName = entity.getDisplayName();
        int __id2 = displayName != null ? __ID_displayName : 0;
        String link = entity.getLink();
        int __id3 = link != null ? __ID_link : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        // Flag 1 opens a multi-part put. The key is 0 here because only the completing call names
        // the object, and this call's return value is ignored.
        collect400000(cursor, 0, 1,
        __id1, identifier, __id2, displayName, __id3, link,
        __id4, name);

        String settingType = entity.getSettingType();
        int __id5 = settingType != null ? __ID_settingType : 0;
        String summary = entity.getSummary();
        int __id6 = summary != null ? __ID_summary : 0;

        // Flag 2 completes the put begun above, using the entity's id as the key; an id of 0 gets
        // a new one assigned and returned. The boolean goes in the first long slot as 1 or 0 and
        // is always written, because its property id is never zeroed. All remaining slots carry id
        // 0 and are skipped.
        long id = collect313311(cursor, entity.getId(),
                2, __id5, settingType, __id6, summary,
        0, null, 0, null,
                __ID_value, entity.getValue() ? 1 : 0,
        0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0);
        entity.setId(id);

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SettingDomainEntity> {
        @Override
        public Cursor<SettingDomainEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingDomainEntityCursor(tx, cursor, boxStore);
        }
    }
}
