/*
 * Writes ActionEntity objects into ObjectBox. The nested Factory builds a cursor for each
 * transaction, and getId reads the object id through ActionEntity_'s shared getter. put packs
 * every field into one native collect call, keyed by property ids cached from ActionEntity_, then
 * copies the returned id back onto the entity so a later put updates the same record.
 */
package obsaro.pc.bralelia.notification.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ActionEntity}.
 */
@SuppressWarnings("unused")
public final class ActionEntityCursor extends Cursor<ActionEntity> {
    @Internal
    public static final class Factory implements CursorFactory<ActionEntity> {
        @Override
        public Cursor<ActionEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ActionEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ActionEntity_.ActionEntityIdGetter ID_GETTER = ActionEntity_.__ID_GETTER;

    /**
     * Property ids are read once from ActionEntity_ so put does not look them up on every write.
     */
    private final static int __ID_id = ActionEntity_.id.id;
    private final static int __ID_action = ActionEntity_.action.id;
    private final static int __ID_valueParam = ActionEntity_.valueParam.id;
    private final static int __ID_text = ActionEntity_.text.id;

    public ActionEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ActionEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(ActionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ActionEntity entity) {
        String id = entity.getId();
        // A null string is paired with property id 0, which makes the collect call skip that slot,
        // so the value stays unset rather than being stored.
        int __id = id != null ? __ID_id : 0;
        String valueParam = entity.getValueParam();
        int __id3 = valueParam != null ? __ID_valueParam : 0;
        String text = entity.getText();
        int __id4 = text != null ? __ID_text : 0;

        // Flag 3 marks this single call as both the first and the last collect for the object, and
        // an object id of 0 makes ObjectBox assign a new one. Every unused slot is passed as id 0
        // with a zero or null value.
        long __assignedId = collect313311(cursor, entity.getObjectId(), 3, __id, id, __id3, valueParam, __id4, text, 0, null,
                __ID_action, entity.getAction(), 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        entity.setObjectId(__assignedId);
        return __assignedId;
    }
}
