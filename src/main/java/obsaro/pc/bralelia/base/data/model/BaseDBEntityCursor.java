/*
 * ObjectBox cursor that writes BaseDBEntity records. Factory creates one for a given transaction.
 * put sends the id and the identifier string in one native collect call and writes the assigned id
 * back into the entity. getId reads ids through BaseDBEntity_'s shared id getter.
 */
package obsaro.pc.bralelia.base.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BaseDBEntityCursor extends Cursor<BaseDBEntity> {
    private static final BaseDBEntity_.BaseDBEntityIdGetter ID_GETTER = BaseDBEntity_.idGetter;

    /**
     * Property id of identifier, read once from BaseDBEntity_ when the class loads.
     */
    private static final int __ID_identifier = BaseDBEntity_.identifier.id;

    @Internal
    public static final class Factory implements CursorFactory<BaseDBEntity> {
        @Override
        public Cursor<BaseDBEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BaseDBEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public BaseDBEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseDBEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BaseDBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BaseDBEntity entity) {
        String identifier = entity.getIdentifier();
        // A null identifier is sent with property id 0 in place of its real id.
        int __id_identifier = identifier != null ? __ID_identifier : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id_identifier, identifier, 0, null,
        0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Storing the assigned id on the entity means a later put of the same object updates that
        // record. In ObjectBox, an id of 0 asks for a new record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
