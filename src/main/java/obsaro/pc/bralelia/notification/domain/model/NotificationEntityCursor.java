/*
 * Writes NotificationEntity objects into ObjectBox. The Factory creates a cursor per transaction.
 * put streams the fields to the native store in three collect calls, takes the id returned by the
 * last one and writes it onto the entity, then binds the entity to the store and saves its actions
 * relation to ActionEntity. Property ids are cached from NotificationEntity_.
 */
package obsaro.pc.bralelia.notification.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link NotificationEntity}.
 */
@SuppressWarnings("unused")
public final class NotificationEntityCursor extends Cursor<NotificationEntity> {
    @Internal
    public static final class Factory implements CursorFactory<NotificationEntity> {
        @Override
        public Cursor<NotificationEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NotificationEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final NotificationEntity_.NotificationEntityIdGetter ID_GETTER = NotificationEntity_.__ID_GETTER;

    /**
     * Read once from NotificationEntity_ so put does not resolve them per write. Each must equal
     * the id declared for that property there.
     */
    private final static int __ID_id = NotificationEntity_.id.id;
    private final static int __ID_mTitle = NotificationEntity_.mTitle.id;
    private final static int __ID_icon = NotificationEntity_.icon.id;
    private final static int __ID_subtitle = NotificationEntity_.subtitle.id;
    private final static int __ID_image = NotificationEntity_.image.id;
    private final static int __ID_text = NotificationEntity_.text.id;
    private final static int __ID_link = NotificationEntity_.link.id;
    private final static int __ID_type = NotificationEntity_.type.id;
    private final static int __ID_requestId = NotificationEntity_.requestId.id;
    private final static int __ID_target = NotificationEntity_.target.id;
    private final static int __ID_date = NotificationEntity_.date.id;
    private final static int __ID_code = NotificationEntity_.code.id;
    private final static int __ID_isRead = NotificationEntity_.isRead.id;
    private final static int __ID_notId = NotificationEntity_.notId.id;
    private final static int __ID_supportPayload = NotificationEntity_.supportPayload.id;

    public NotificationEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, NotificationEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(NotificationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(NotificationEntity entity) {
        // A null string is paired with property id 0, which makes the collect call skip it, so
        // null fields stay unset.
        String id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        String mTitle = entity.getMTitle();
        int __id2 = mTitle != null ? __ID_mTitle : 0;
        String icon = entity.getIcon();
        int __id3 = icon != null ? __ID_icon : 0;
        String subtitle = entity.getSubtitle();
        int __id4 = subtitle != null ? __ID_subtitle : 0;
        // Flag 1 opens the object, and its object id is 0 because the real id is only given in the
        // closing call. Each collect400000 takes four strings, so the nine strings span both such
        // calls plus the final one.
        collect400000(cursor, 0, 1, __id, id, __id2, mTitle, __id3, icon, __id4, subtitle);
        String image = entity.getImage();
        int __id5 = image != null ? __ID_image : 0;
        String text = entity.getText();
        int __id6 = text != null ? __ID_text : 0;
        String link = entity.getLink();
        int __id7 = link != null ? __ID_link : 0;
        String type = entity.getType();
        int __id8 = type != null ? __ID_type : 0;
        // Flag 0 continues the same object without opening or closing it.
        collect400000(cursor, 0, 0, __id5, image, __id6, text, __id7, link, __id8, type);
        String requestId = entity.getRequestId();
        int __id9 = requestId != null ? __ID_requestId : 0;
        // Flag 2 closes the object and returns its id, and an objectId of 0 here makes ObjectBox
        // assign a new one. Booleans are stored as 1 or 0, while the int and long fields fill the
        // numeric slots.
        long __assignedId = collect313311(cursor, entity.getObjectId(), 2, __id9, requestId, 0, null, 0, null, 0, null,
                __ID_date, entity.getDate(), __ID_target, entity.getTarget(), __ID_code, entity.getCode(),
                __ID_notId, entity.getNotId(), __ID_isRead, entity.isRead() ? 1 : 0, __ID_supportPayload, entity.getSupportPayload() ? 1 : 0,
                0, 0, 0, 0);
        entity.setObjectId(__assignedId);

        // The store reference and the assigned objectId must both be on the entity before the
        // actions relation is applied, since the relation is written against this entity.
        attachEntity(entity);
        checkApplyToManyToDb(entity.actions, ActionEntity.class);
        return __assignedId;
    }

    private void attachEntity(NotificationEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
