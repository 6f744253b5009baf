/*
 * Describes the NotificationEntity model to ObjectBox: a singleton instance, sixteen Property
 * objects for the stored fields with objectId as the id, the cursor factory and id getter that
 * NotificationEntityCursor relies on, and the actions to-many relation to ActionEntity. The
 * EntityInfo getters return these static values, and NotificationEntityCursor reads its property
 * ids from the fields here.
 */
package obsaro.pc.bralelia.notification.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class NotificationEntity_ implements EntityInfo<NotificationEntity> {

    /**
     * Declared first because every Property and the RelationInfo below are built with it. Further
     * down, it would still be null when they are created.
     */
    public static final NotificationEntity_ __INSTANCE = new NotificationEntity_();

    /**
     * The arguments are the owning entity, the ordinal within __ALL_PROPERTIES, the property id in
     * the model, the Java type and the field name. Ordinals run 0 to 15 and ids run 1 to 16.
     */
    public static final Property<NotificationEntity> id = new Property<>(__INSTANCE, 0, 1, String.class, "id");
    public static final Property<NotificationEntity> mTitle = new Property<>(__INSTANCE, 1, 2, String.class, "mTitle");
    public static final Property<NotificationEntity> icon = new Property<>(__INSTANCE, 2, 3, String.class, "icon");
    public static final Property<NotificationEntity> subtitle = new Property<>(__INSTANCE, 3, 4, String.class, "subtitle");
    public static final Property<NotificationEntity> image = new Property<>(__INSTANCE, 4, 5, String.class, "image");
    public static final Property<NotificationEntity> text = new Property<>(__INSTANCE, 5, 6, String.class, "text");
    public static final Property<NotificationEntity> link = new Property<>(__INSTANCE, 6, 7, String.class, "link");
    public static final Property<NotificationEntity> type = new Property<>(__INSTANCE, 7, 8, String.class, "type");
    public static final Property<NotificationEntity> requestId = new Property<>(__INSTANCE, 8, 9, String.class, "requestId");
    public static final Property<NotificationEntity> target = new Property<>(__INSTANCE, 9, 10, int.class, "target");
    public static final Property<NotificationEntity> date = new Property<>(__INSTANCE, 10, 11, long.class, "date");
    public static final Property<NotificationEntity> code = new Property<>(__INSTANCE, 11, 12, int.class, "code");
    public static final Property<NotificationEntity> isRead = new Property<>(__INSTANCE, 12, 13, boolean.class, "isRead");
    public static final Property<NotificationEntity> notId = new Property<>(__INSTANCE, 13, 14, int.class, "notId");
    /**
     * The true marks objectId as the id property. It sits at ordinal 14, ahead of supportPayload,
     * so ordinals and ids still rise together.
     */
    public static final Property<NotificationEntity> objectId = new Property<>(__INSTANCE, 14, 15, long.class, "objectId", true, "objectId");
    public static final Property<NotificationEntity> supportPayload = new Property<>(__INSTANCE, 15, 16, boolean.class, "supportPayload");

    /**
     * Listed in ordinal order, so each property's position in the array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NotificationEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            mTitle,
            icon,
            subtitle,
            image,
            text,
            link,
            type,
            requestId,
            target,
            date,
            code,
            isRead,
            notId,
            objectId,
            supportPayload
    };
    public static final Property<NotificationEntity> __ID_PROPERTY = objectId;

    public Property<NotificationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Internal
    public static final class NotificationEntityIdGetter implements IdGetter<NotificationEntity> {
        @Override
        public long getId(NotificationEntity object) {
            return object.getObjectId();
        }
    }

    public Property<NotificationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<NotificationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<NotificationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final NotificationEntityCursor.Factory __CURSOR_FACTORY = new NotificationEntityCursor.Factory();

    @Internal
    public static final NotificationEntityIdGetter __ID_GETTER = new NotificationEntityIdGetter();

    public static final String __DB_NAME = "NotificationEntity";
    /**
     * The entity's id in the model, distinct from ActionEntity's 1.
     */
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "NotificationEntity";
    public static final Class<NotificationEntity> __ENTITY_CLASS = NotificationEntity.class;

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Class<NotificationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Declares the to-many link from NotificationEntity to ActionEntity. The getter hands
     * ObjectBox the entity's own actions list, which NotificationEntityCursor.put applies after
     * the id is assigned. The final argument is the relation's id.
     */
    public static final RelationInfo<NotificationEntity, ActionEntity> actions =
            new RelationInfo<>(NotificationEntity_.__INSTANCE,
                    ActionEntity_.__INSTANCE, new ToManyGetter<NotificationEntity, ActionEntity>() {
                @Override
                public List<ActionEntity> getToMany(NotificationEntity entity) {
                    return entity.actions;
                }
            }, 2);

}
