/*
 * Describes the MissedCallEntity schema to ObjectBox: its name, entity id 15, its four properties
 * with their ordinals, ids and Java types, which property is the key, how to read that key and
 * which cursor factory writes rows. The static fields are set up in declaration order, so
 * __INSTANCE exists before the Property objects that take it as their owner. The closing static
 * block then collects those properties into __ALL_PROPERTIES and selects objectBoxId as
 * __ID_PROPERTY. MissedCallEntityCursor reads its property ids and its id getter from here.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MissedCallEntity".
 */
public final class MissedCallEntity_ implements EntityInfo<MissedCallEntity> {
    public static final Property<MissedCallEntity>[] __ALL_PROPERTIES;
    public static final Property<MissedCallEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "MissedCallEntity";

    /**
     * getEntityId returns the literal 15 rather than this field, so the two values must be changed
     * together.
     */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "MissedCallEntity";

    public static final Class<MissedCallEntity> __ENTITY_CLASS = MissedCallEntity.class;

    public static final CursorFactory<MissedCallEntity> __CURSOR_FACTORY = new MissedCallEntityCursor.Factory();

    public static final MissedCallEntityIdGetter missedCallIdGetter = new MissedCallEntityIdGetter();
    public static final MissedCallEntity_ __INSTANCE = new MissedCallEntity_();
    /**
     * Each Property takes its owner, its ordinal, its property id, its Java type and its name. The
     * ordinal matches its index in __ALL_PROPERTIES. For example, userId has ordinal 0 at index 0
     * and property id 1, and that 1 is the value the cursor caches as __ID_userId.
     */
    public static final Property<MissedCallEntity> userId =
        new Property<>(__INSTANCE, 0, 1, String.class, "userId");
    public static final Property<MissedCallEntity> userFullName =
        new Property<>(__INSTANCE, 1, 2, String.class, "userFullName");
    public static final Property<MissedCallEntity> type =
        new Property<>(__INSTANCE, 2, 3, String.class, "type");
    /**
     * The extra arguments mark this long as the id property and give its database name. The static
     * block below points __ID_PROPERTY at this same object.
     */
    public static final Property<MissedCallEntity> objectBoxId =
        new Property<>(__INSTANCE, 3, 4, long.class, "objectBoxId", true, "objectBoxId");

    @Override
    public Property<MissedCallEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MissedCallEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MissedCallEntity> getIdGetter() {
        return missedCallIdGetter;
    }

    @Override
    public CursorFactory<MissedCallEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MissedCallEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This hard-coded 15 duplicates __ENTITY_ID.
     */
    @Override
    public final int getEntityId() {
        return 15;
    }

    @Override
    public final String getDbName() {
        return __DB_NAME;
    }

    @Override
    public final String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class MissedCallEntityIdGetter implements IdGetter<MissedCallEntity> {
        @Override
        public long getId(MissedCallEntity object) {
            return object.getObjectBoxId();
        }
    }

    static {
        // The static block runs after every field initializer above, so none of these entries is
        // null. The array order follows the ordinals 0 to 3.
        __ALL_PROPERTIES = new Property[] {
            userId,
            userFullName,
            type,
            objectBoxId
        };
        __ID_PROPERTY = objectBoxId;
    }

}
