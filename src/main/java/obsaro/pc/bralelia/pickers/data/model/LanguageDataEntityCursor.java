/*
 * Writes LanguageDataEntity objects, each holding four optional strings, into an ObjectBox store.
 * put pairs each string with its property id from LanguageDataEntity_ and passes all four in one
 * call to the base Cursor. It then writes the returned id back into the entity. Factory lets
 * ObjectBox create this cursor for each transaction.
 */
package obsaro.pc.bralelia.pickers.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "LanguageDataEntity".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class LanguageDataEntityCursor extends Cursor<LanguageDataEntity> {
    private final static LanguageDataEntity_.LanguageDataEntityIdGetter ID_GETTER = LanguageDataEntity_.__ID_GETTER;

    /**
     * ar through fr carry property ids 2 to 5; id 1 belongs to the id property.
     */
    private final static int __ID_ar = LanguageDataEntity_.ar.id;
    private final static int __ID_en = LanguageDataEntity_.en.id;
    private final static int __ID_es = LanguageDataEntity_.es.id;
    private final static int __ID_fr = LanguageDataEntity_.fr.id;

    public LanguageDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LanguageDataEntity_.__INSTANCE, boxStore);
    }

    @Override public long getId(LanguageDataEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LanguageDataEntity entity) {
        String ar= entity.getAr();
        // A null string maps to id 0 and is left unset in the stored object.
        int __id2 = ar != null ? __ID_ar : 0;
        String en= entity.getEn();
        int __id3 = en != null ? __ID_en : 0;
        String es= entity.getEs();
        int __id4 = es != null ? __ID_es : 0;
        String fr= entity.getFr();
        int __id5 = fr != null ? __ID_fr : 0;

        // The four string slots are filled exactly by this call. An entity id of 0 asks the store
        // for a new id.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, ar, __id3, en, __id4, es, __id5, fr);
        // Stored back so the next put of this object updates its record rather than inserting a
        // new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * @internal
     */
    @Internal
    public static final class Factory implements CursorFactory<LanguageDataEntity> {
        @Override
        public Cursor<LanguageDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LanguageDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
