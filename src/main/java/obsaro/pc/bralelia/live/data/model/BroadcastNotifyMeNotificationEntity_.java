/*
 * Describes the BroadcastNotifyMeNotificationEntity type to ObjectBox: its name, entity id, Java
 * class, its four stored properties, which one is the id, how to read that id from an object and
 * how to build a cursor for it. Every getter returns one of the static constants below, so the
 * store, the cursor and queries all read one shared set of metadata. Queries can also reference
 * the Property constants directly.
 */
package obsaro.pc.bralelia.live.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BroadcastNotifyMeNotificationEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BroadcastNotifyMeNotificationEntity_ implements EntityInfo<BroadcastNotifyMeNotificationEntity> {

    public static final String __ENTITY_NAME = "BroadcastNotifyMeNotificationEntity";

    public static final String __DB_NAME = "BroadcastNotifyMeNotificationEntity";

    public static final int __ENTITY_ID = 5;

    public static final Class<BroadcastNotifyMeNotificationEntity> __ENTITY_CLASS = BroadcastNotifyMeNotificationEntity.class;

    public static final CursorFactory<BroadcastNotifyMeNotificationEntity> __CURSOR_FACTORY = new BroadcastNotifyMeNotificationEntityCursor.Factory();

    public static final BroadcastNotifyMeNotificationEntityIdGetter __ID_GETTER = new BroadcastNotifyMeNotificationEntityIdGetter();

    /**
     * __INSTANCE must stay above the Property constants because each Property holds it as its
     * owning entity. Static fields initialise in declaration order, so moving it below them would
     * hand each Property a null.
     */
    public final static BroadcastNotifyMeNotificationEntity_ __INSTANCE = new BroadcastNotifyMeNotificationEntity_();

    /**
     * Each Property takes its position in __ALL_PROPERTIES, its property id, its Java type and its
     * name. The cursor's put sends each value tagged with that property id, so changing an id here
     * without changing the stored model breaks the mapping.
     */
    public static final Property<BroadcastNotifyMeNotificationEntity> broadcastId = new Property<>(__INSTANCE, 0, 1, String.class, "broadcastId");

    public static final Property<BroadcastNotifyMeNotificationEntity> notificationId = new Property<>(__INSTANCE, 1, 2, int.class, "notificationId");

    public static final Property<BroadcastNotifyMeNotificationEntity> a = new Property<>(__INSTANCE, 2, 3, int.class, "a");

    /**
     * The extra true and name mark objectBoxId as the id property. That is why it is also
     * __ID_PROPERTY, and why the cursor passes it as the record key rather than as a tagged value.
     */
    public static final Property<BroadcastNotifyMeNotificationEntity> objectBoxId = new Property<>(__INSTANCE, 3, 4, long.class, "objectBoxId", true, "objectBoxId");

    @SuppressWarnings("unchecked")
    public static final Property<BroadcastNotifyMeNotificationEntity>[] __ALL_PROPERTIES = new Property[]{
            broadcastId,
            notificationId,
            a,
            objectBoxId
    };

    public static final Property<BroadcastNotifyMeNotificationEntity> __ID_PROPERTY = objectBoxId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BroadcastNotifyMeNotificationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BroadcastNotifyMeNotificationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BroadcastNotifyMeNotificationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BroadcastNotifyMeNotificationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BroadcastNotifyMeNotificationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * @internal
     */
    @Internal
    public static final class BroadcastNotifyMeNotificationEntityIdGetter implements IdGetter<BroadcastNotifyMeNotificationEntity> {
        @Override
        public long getId(BroadcastNotifyMeNotificationEntity object) {
            return object.getObjectBoxId();
        }
    }

}
