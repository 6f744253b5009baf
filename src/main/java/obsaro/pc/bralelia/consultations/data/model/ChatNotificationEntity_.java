/*
 * Describes ChatNotificationEntity to ObjectBox: entity id 7, four properties with objectBoxId as
 * key, and a to-many relation from each notification to ChatNotificationMessageEntity objects.
 * ChatNotificationEntityCursor reads the property ids from here, and the store reaches that cursor
 * and the key through the factory and getter at the end.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class ChatNotificationEntity_ implements EntityInfo<ChatNotificationEntity> {

    /**
     * getDbName and getEntityName return this same literal again, so all four names must change
     * together.
     */
    public static final String __DB_NAME = "ChatNotificationEntity";
    /**
     * getEntityId repeats 7 as a literal, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "ChatNotificationEntity";
    public static final Class<ChatNotificationEntity> __ENTITY_CLASS = ChatNotificationEntity.class;

    // Created before the properties so they reference a non-null instance.
    public static final ChatNotificationEntity_ __INSTANCE = new ChatNotificationEntity_();

    /**
     * Ordinals run from 0 and property ids from 1, so title is ordinal 0 and id 1, and objectBoxId
     * is ordinal 3 and id 4.
     */
    public static final Property<ChatNotificationEntity> title =
            new Property<>(__INSTANCE, 0, 1, String.class, "title");
    public static final Property<ChatNotificationEntity> conversationId =
            new Property<>(__INSTANCE, 1, 2, String.class, "conversationId");
    /**
     * An int that the cursor passes through the first numeric slot of its single write call.
     */
    public static final Property<ChatNotificationEntity> notificationId =
            new Property<>(__INSTANCE, 2, 3, int.class, "notificationId");
    /**
     * The true flag and the database name make this the key property; getId returns its value.
     */
    public static final Property<ChatNotificationEntity> objectBoxId =
            new Property<>(__INSTANCE, 3, 4, long.class, "objectBoxId", true, "objectBoxId");

    @SuppressWarnings("unchecked")
    public static final Property<ChatNotificationEntity>[] __ALL_PROPERTIES = new Property[]{
            title,
            conversationId,
            notificationId,
            objectBoxId
    };

    public static final Property<ChatNotificationEntity> __ID_PROPERTY = objectBoxId;

    /**
     * Lets the store find a notification's messages: the getter returns the object's messages
     * field, the target is ChatNotificationMessageEntity_.__INSTANCE, and 1 is the relation id.
     */
    public static final RelationInfo<ChatNotificationEntity, ChatNotificationMessageEntity>
            messages = new RelationInfo<>(__INSTANCE, ChatNotificationMessageEntity_.__INSTANCE, new ToManyGetter<ChatNotificationEntity, ChatNotificationMessageEntity>() {
        @Override
        public List<ChatNotificationMessageEntity> getToMany(ChatNotificationEntity objectBoxDto) {
            return objectBoxDto.messages;
        }
    }, 1);

    @Override
    public String getEntityName() {
        return "ChatNotificationEntity";
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public Class<ChatNotificationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ChatNotificationEntity";
    }

    @Override
    public Property<ChatNotificationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatNotificationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatNotificationEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ChatNotificationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from objectBoxId for the cursor's getId.
     */
    @Internal
    public static final class ChatNotificationEntityIdGetter implements IdGetter<ChatNotificationEntity> {
        @Override
        public long getId(ChatNotificationEntity object) {
            return object.getObjectBoxId();
        }
    }

    public static final ChatNotificationEntityIdGetter idGetter = new ChatNotificationEntityIdGetter();

    /**
     * Returned by getCursorFactory so the store can open a ChatNotificationEntityCursor for each
     * transaction.
     */
    public static final CursorFactory<ChatNotificationEntity> __CURSOR_FACTORY = new ChatNotificationEntityCursor.Factory();
}
