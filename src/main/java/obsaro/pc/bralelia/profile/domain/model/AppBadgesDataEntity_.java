/*
 * Describes the AppBadgesDataEntity layout to ObjectBox: its names, its numeric entity id, five
 * int count properties and a long id property. The static fields hold the values and the
 * EntityInfo methods return them. AppBadgesDataEntityCursor takes its property ids from here, and
 * query code can reference columns through the Property fields.
 */
package obsaro.pc.bralelia.profile.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppBadgesDataEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppBadgesDataEntity_ implements EntityInfo<AppBadgesDataEntity> {

    public static final String __DB_NAME = "AppBadgesDataEntity";

    /**
     * getEntityId returns 2 as a literal too; both must change together.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "AppBadgesDataEntity";

    public static final Class<AppBadgesDataEntity> __ENTITY_CLASS = AppBadgesDataEntity.class;

    /**
     * Returned by getCursorFactory so ObjectBox can create an AppBadgesDataEntityCursor inside a
     * transaction.
     */
    public static final CursorFactory<AppBadgesDataEntity> __CURSOR_FACTORY = new AppBadgesDataEntityCursor.Factory();

    public static final AppBadgesDataEntityIdGetter __ID_GETTER = new AppBadgesDataEntityIdGetter();

    @SuppressWarnings("unchecked")
    public static final AppBadgesDataEntity_ __INSTANCE = new AppBadgesDataEntity_();

    // __INSTANCE has to be set before the properties that refer to it
    public static final Property<AppBadgesDataEntity> notificationsBadgeCount
            = new Property<>(__INSTANCE, 0, 1, int.class, "notificationsBadgeCount");

    /**
     * Ordinal 1 and property id 2; the cursor writes freeConsultationsBadgeCount under this id.
     */
    public static final Property<AppBadgesDataEntity> freeConsultationsBadgeCount
            = new Property<>(__INSTANCE, 1, 2, int.class, "freeConsultationsBadgeCount");

    public static final Property<AppBadgesDataEntity> voiceCallsBadgeCount
            = new Property<>(__INSTANCE, 2, 3, int.class, "voiceCallsBadgeCount");

    public static final Property<AppBadgesDataEntity> videoCallsBadgeCount
            = new Property<>(__INSTANCE, 3, 4, int.class, "videoCallsBadgeCount");

    public static final Property<AppBadgesDataEntity> chatsBadgeCount
            = new Property<>(__INSTANCE, 4, 5, int.class, "chatsBadgeCount");

    /**
     * The key property is declared last here, so its ordinal is 5 and its id 6; the true flag
     * marks it as the id.
     */
    public static final Property<AppBadgesDataEntity> objectBoxId
            = new Property<>(__INSTANCE, 5, 6, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Order follows the ordinals 0 to 5, so objectBoxId ends the array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppBadgesDataEntity>[] __ALL_PROPERTIES = new Property[]{
            notificationsBadgeCount,
            freeConsultationsBadgeCount,
            voiceCallsBadgeCount,
            videoCallsBadgeCount,
            chatsBadgeCount,
            objectBoxId
    };

    /**
     * objectBoxId is the key; the id getter and the cursor's put both use it.
     */
    public static final Property<AppBadgesDataEntity> __ID_PROPERTY = objectBoxId;

    /**
     * Internal id getter for ObjectBox only
     */
    @Internal
    public static final class AppBadgesDataEntityIdGetter implements IdGetter<AppBadgesDataEntity> {
        @Override
        public long getId(AppBadgesDataEntity entity) {
            // Returns objectBoxId, which put replaces with the assigned id after each write.
            return entity.getObjectBoxId();
        }
    }

    @Override
    public Property<AppBadgesDataEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<AppBadgesDataEntity> getEntityClass() {
        return AppBadgesDataEntity.class;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME; a rename must change both.
        return "AppBadgesDataEntity";
    }

    @Override
    public String getEntityName() {
        return "AppBadgesDataEntity";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Property<AppBadgesDataEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppBadgesDataEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppBadgesDataEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
