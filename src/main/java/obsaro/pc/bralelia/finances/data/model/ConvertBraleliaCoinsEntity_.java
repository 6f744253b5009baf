/*
 * Describes the ConvertBraleliaCoinsEntity schema to ObjectBox: its names, its entity id and a
 * Property for each of the two strings, the three floats and the id, plus the id getter and cursor
 * factory. The store reads these through the EntityInfo getters, which return the static fields
 * unchanged, while ConvertBraleliaCoinsEntityCursor caches each Property id for its writes. Java
 * runs static initializers in order, so __INSTANCE comes before the Property objects that take it
 * and __ALL_PROPERTIES after them; any other order would leave nulls.
 */
package obsaro.pc.bralelia.finances.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ConvertBraleliaCoinsEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ConvertBraleliaCoinsEntity_ implements EntityInfo<ConvertBraleliaCoinsEntity> {

    /**
     * Returns the entity's own id. The cursor shares this instance through its ID_GETTER constant.
     */
    @Internal
    public static final class ConvertBraleliaCoinsEntityIdGetter implements IdGetter<ConvertBraleliaCoinsEntity> {

        @Override
        public long getId(ConvertBraleliaCoinsEntity object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "ConvertBraleliaCoinsEntity";

    /**
     * Returned by getEntityId and separate from the property ids listed below.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "ConvertBraleliaCoinsEntity";

    public static final Class<ConvertBraleliaCoinsEntity> __ENTITY_CLASS = ConvertBraleliaCoinsEntity.class;

    public static final CursorFactory<ConvertBraleliaCoinsEntity> __CURSOR_FACTORY = new ConvertBraleliaCoinsEntityCursor.Factory();

    public static final ConvertBraleliaCoinsEntityIdGetter idGetter = new ConvertBraleliaCoinsEntityIdGetter();

    public final static ConvertBraleliaCoinsEntity_ __INSTANCE = new ConvertBraleliaCoinsEntity_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id.
     * minCoinsRequiredMessage sits at position 0 with id 1, and the cursor sends id 1 beside this
     * string in its first collect call.
     */
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> minCoinsRequiredMessage =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "minCoinsRequiredMessage");

    /**
     * The cursor writes the three floats across two collect calls: availableBraleliaCoins with the
     * strings, and the other two with the id.
     */
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> availableBraleliaCoins =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, float.class, "availableBraleliaCoins");

    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> minCoinsRequired =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, float.class, "minCoinsRequired");

    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> braleliaCoinRate =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, float.class, "braleliaCoinRate");

    /**
     * popupMessage sits at position 4 with id 5. It travels with the other string in the cursor's
     * first call, not after the floats.
     */
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> popupMessage =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "popupMessage");

    /**
     * Marks the id property, with "id" as its database name. Position 5 makes it the last entry of
     * __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, long.class, "id", true, "id");

    /**
     * Listed in position order, so each Property is at the index of its second constructor
     * argument.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            minCoinsRequiredMessage,
            availableBraleliaCoins,
            minCoinsRequired,
            braleliaCoinRate,
            popupMessage,
            id
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static io.objectbox.Property<ConvertBraleliaCoinsEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public Class<ConvertBraleliaCoinsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<ConvertBraleliaCoinsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConvertBraleliaCoinsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConvertBraleliaCoinsEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ConvertBraleliaCoinsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
