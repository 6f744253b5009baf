/*
 * Describes the CallUserDataEntity table to ObjectBox: its name, entity id, twelve properties, id
 * property, id getter and cursor factory. Each Property pairs an ordinal with a property id.
 * CallUserDataEntityCursor reads those ids to place values during put, so both classes must agree
 * on them. The interface getters only hand back these static fields, all reached through the
 * single __INSTANCE.
 */
package obsaro.pc.bralelia.voip.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated metadata for CallUserDataEntity.
 * @noinspection unused, ConstantConditions, MismatchedReadAndWriteOfArray, ArrayInitializerMayBeStatic
 */
public final class CallUserDataEntity_ implements EntityInfo<CallUserDataEntity> {

    public static final String __DB_NAME = "CallUserDataEntity";
    /**
     * Entity id that getEntityId reports to the store.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "CallUserDataEntity";
    public static final Class<CallUserDataEntity> __ENTITY_CLASS = CallUserDataEntity.class;
    /**
     * One factory instance, shared by every call to getCursorFactory.
     */
    public static final CursorFactory<CallUserDataEntity> __CURSOR_FACTORY = new CallUserDataEntityCursor.Factory();
    public static final CallUserDataEntityIdGetter idGetter = new CallUserDataEntityIdGetter();

    /**
     * Every Property below points back to this instance, and the cursor passes it to its
     * superclass.
     */
    public final static CallUserDataEntity_ __INSTANCE = new CallUserDataEntity_();

    /**
     * The arguments are the owner, an ordinal, the property id, the Java type and the name.
     * Ordinals run from 0 to 11, and each property id here is the ordinal plus one. The extra true
     * marks this as the id property, and "id" gives its column name.
     */
    public static final Property<CallUserDataEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property id 2 is what CallUserDataEntityCursor reads as __ID_identifier for the first string
     * slot of put.
     */
    public static final Property<CallUserDataEntity> identifier =
            new Property<>(__INSTANCE, 1, 2, String.class, "identifier");

    public static final Property<CallUserDataEntity> profilePicture =
            new Property<>(__INSTANCE, 2, 3, String.class, "profilePicture");

    public static final Property<CallUserDataEntity> braleliaId =
            new Property<>(__INSTANCE, 3, 4, String.class, "braleliaId");

    public static final Property<CallUserDataEntity> fullName =
            new Property<>(__INSTANCE, 4, 5, String.class, "fullName");

    public static final Property<CallUserDataEntity> userId =
            new Property<>(__INSTANCE, 5, 6, String.class, "userId");

    public static final Property<CallUserDataEntity> level =
            new Property<>(__INSTANCE, 6, 7, String.class, "level");

    /**
     * The cursor stores both booleans as 1 or 0 in integer slots.
     */
    public static final Property<CallUserDataEntity> isBroadcaster =
            new Property<>(__INSTANCE, 7, 8, boolean.class, "isBroadcaster");

    public static final Property<CallUserDataEntity> isCelebrity =
            new Property<>(__INSTANCE, 8, 9, boolean.class, "isCelebrity");

    /**
     * Of the three float rates, chatRate goes into the cursor's second collect call, and videoRate
     * and voiceRate go into the last one.
     */
    public static final Property<CallUserDataEntity> chatRate =
            new Property<>(__INSTANCE, 9, 10, float.class, "chatRate");

    public static final Property<CallUserDataEntity> videoRate =
            new Property<>(__INSTANCE, 10, 11, float.class, "videoRate");

    public static final Property<CallUserDataEntity> voiceRate =
            new Property<>(__INSTANCE, 11, 12, float.class, "voiceRate");

    /**
     * Ordered by ordinal, so index i holds the property with ordinal i, from id at 0 to voiceRate
     * at 11.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CallUserDataEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            identifier,
            profilePicture,
            braleliaId,
            fullName,
            userId,
            level,
            isBroadcaster,
            isCelebrity,
            chatRate,
            videoRate,
            voiceRate
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property<CallUserDataEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallUserDataEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallUserDataEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<CallUserDataEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CallUserDataEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<CallUserDataEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity. The cursor's getId and getIdGetter both use the
     * single instance held in idGetter.
     */
    @Internal
    public static final class CallUserDataEntityIdGetter implements IdGetter<CallUserDataEntity> {
        @Override
        public long getId(CallUserDataEntity object) {
            return object.getId();
        }
    }
}
