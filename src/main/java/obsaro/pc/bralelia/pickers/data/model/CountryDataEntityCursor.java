/*
 * Writes CountryDataEntity objects into an ObjectBox store and reads their ids back. put gathers
 * the three string fields and pairs each with its property id from CountryDataEntity_. It hands
 * them to the base Cursor in one call, then stores the returned id in phone_code. The nested
 * Factory is what CountryDataEntity_ exposes so ObjectBox can open this cursor inside a
 * transaction.
 */
package obsaro.pc.bralelia.pickers.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "CountryDataEntity".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class CountryDataEntityCursor extends Cursor<CountryDataEntity> {
    /**
     * Shared getter, so getId reads the same field that CountryDataEntity_ declares as the id
     * property.
     */
    private final static CountryDataEntity_.CountryDataEntityIdGetter ID_GETTER = CountryDataEntity_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: country_name has ordinal 1 but id 2, and id 2 is what
     * put passes with its value.
     */
    private final static int __ID_country_name = CountryDataEntity_.country_name.id;
    private final static int __ID_country_code = CountryDataEntity_.country_code.id;
    private final static int __ID_language_id = CountryDataEntity_.language_id.id;

    public CountryDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CountryDataEntity_.__INSTANCE, boxStore);
    }

    @Override public long getId(CountryDataEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override public long put(CountryDataEntity entity) {
        String country_name= entity.getCountry_name();
        // A null string gets id 0, which leaves that slot empty so nothing is written for it.
        int __id2 = country_name != null ? __ID_country_name : 0;
        String country_code= entity.getCountry_code();
        int __id3 = country_code != null ? __ID_country_code : 0;
        String language_id= entity.getLanguage_id();
        int __id4 = language_id != null ? __ID_language_id : 0;

        // Only the first three string slots are used; the 0, null pair and the trailing zeros fill
        // unused slots. phone_code serves as the object id, so a phone_code of 0 makes the store
        // assign a new one.
        long __assignedId = collect313311(cursor, entity.getPhone_code(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, country_name, __id3, country_code, __id4, language_id, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates its record instead of
        // adding another.
        entity.setPhone_code(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    @Internal
    public static final class Factory implements CursorFactory<CountryDataEntity> {
        @Override
        public Cursor<CountryDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CountryDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
