/*
 * Describes ChatNotificationMessageEntity to ObjectBox: entity id 8, ten properties with
 * objectBoxId as key, and the getter and cursor factory the store uses.
 * ChatNotificationMessageEntityCursor reads its property ids from here. ChatNotificationEntity_
 * points its messages relation at this class's __INSTANCE, so this class must be ready before that
 * relation is used.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChatNotificationMessageEntity_ implements EntityInfo<ChatNotificationMessageEntity> {

    /**
     * getDbName and getEntityName return this literal again, so all four names must change
     * together.
     */
    public static final String __DB_NAME = "ChatNotificationMessageEntity";
    /**
     * Repeated as a literal in getEntityId, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "ChatNotificationMessageEntity";
    public static final Class<ChatNotificationMessageEntity> __ENTITY_CLASS = ChatNotificationMessageEntity.class;

    // Created before the properties so they reference a non-null instance.
    public static final ChatNotificationMessageEntity_ __INSTANCE = new ChatNotificationMessageEntity_();

    /**
     * Property arguments are the owner, an ordinal from 0, a property id from 1, the Java type and
     * the field name, so conversationId is ordinal 0 and id 1.
     */
    public static final Property<ChatNotificationMessageEntity> conversationId =
            new Property<>(__INSTANCE, 0, 1, String.class, "conversationId");
    public static final Property<ChatNotificationMessageEntity> msgId =
            new Property<>(__INSTANCE, 1, 2, String.class, "msgId");
    public static final Property<ChatNotificationMessageEntity> message =
            new Property<>(__INSTANCE, 2, 3, String.class, "message");
    /**
     * date is a long, and the cursor writes it through a numeric slot.
     */
    public static final Property<ChatNotificationMessageEntity> date =
            new Property<>(__INSTANCE, 3, 4, long.class, "date");
    public static final Property<ChatNotificationMessageEntity> userImage =
            new Property<>(__INSTANCE, 4, 5, String.class, "userImage");
    public static final Property<ChatNotificationMessageEntity> userFullName =
            new Property<>(__INSTANCE, 5, 6, String.class, "userFullName");
    public static final Property<ChatNotificationMessageEntity> userId =
            new Property<>(__INSTANCE, 6, 7, String.class, "userId");
    public static final Property<ChatNotificationMessageEntity> type =
            new Property<>(__INSTANCE, 7, 8, String.class, "type");
    /**
     * isMine is a boolean, and the cursor stores it as 1 or 0.
     */
    public static final Property<ChatNotificationMessageEntity> isMine =
            new Property<>(__INSTANCE, 8, 9, boolean.class, "isMine");
    /**
     * The true flag and the database name make this the key property, at ordinal 9 and id 10;
     * getId returns its value.
     */
    public static final Property<ChatNotificationMessageEntity> objectBoxId =
            new Property<>(__INSTANCE, 9, 10, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Holds the properties in ordinal order, 0 to 9, and getAllProperties returns this same array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ChatNotificationMessageEntity>[] __ALL_PROPERTIES = new Property[]{
            conversationId,
            msgId,
            message,
            date,
            userImage,
            userFullName,
            userId,
            type,
            isMine,
            objectBoxId
    };

    public static final Property<ChatNotificationMessageEntity> __ID_PROPERTY = objectBoxId;

    @Override
    public String getEntityName() {
        return "ChatNotificationMessageEntity";
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    @Override
    public Class<ChatNotificationMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ChatNotificationMessageEntity";
    }

    @Override
    public Property<ChatNotificationMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatNotificationMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatNotificationMessageEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ChatNotificationMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from objectBoxId; the message cursor's getId calls this getter.
     */
    @Internal
    public static final class ChatNotificationMessageEntityIdGetter implements IdGetter<ChatNotificationMessageEntity> {
        @Override
        public long getId(ChatNotificationMessageEntity object) {
            return object.getObjectBoxId();
        }
    }

    public static final ChatNotificationMessageEntityIdGetter idGetter = new ChatNotificationMessageEntityIdGetter();

    /**
     * The store uses this factory to open a ChatNotificationMessageEntityCursor within a
     * transaction.
     */
    public static final CursorFactory<ChatNotificationMessageEntity> __CURSOR_FACTORY = new ChatNotificationMessageEntityCursor.Factory();
}
