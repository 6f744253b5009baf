/*
 * Describes the CountryDataEntity layout to ObjectBox: its names, its numeric entity id, the four
 * properties with their ordinals and ids, which property is the id, and how to read that id and
 * build a cursor. The static fields hold these values and the EntityInfo methods return them.
 * CountryDataEntityCursor and query code therefore share one set of property ids.
 */
package obsaro.pc.bralelia.pickers.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CountryDataEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CountryDataEntity_ implements EntityInfo<CountryDataEntity> {

    public static final String __DB_NAME = "CountryDataEntity";

    /**
     * getEntityId returns the same number as a literal, so both must be changed together.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "CountryDataEntity";

    public static final Class<CountryDataEntity> __ENTITY_CLASS = CountryDataEntity.class;

    /**
     * Returned by getCursorFactory; ObjectBox uses it to build a CountryDataEntityCursor for a
     * transaction.
     */
    public static final CursorFactory<CountryDataEntity> __CURSOR_FACTORY = new CountryDataEntityCursor.Factory();

    public static final CountryDataEntityIdGetter __ID_GETTER = new CountryDataEntityIdGetter();

    @SuppressWarnings("unchecked")
    public static final CountryDataEntity_ __INSTANCE = new CountryDataEntity_();

    // __INSTANCE has to be set before the properties that refer to it
    public static final Property<CountryDataEntity> phone_code
            = new Property<>(__INSTANCE, 0, 1, long.class, "phone_code", true, "phone_code");

    /**
     * The two numbers are the 0-based ordinal and the 1-based property id. The cursor reads .id,
     * so country_name is written under id 2.
     */
    public static final Property<CountryDataEntity> country_name
            = new Property<>(__INSTANCE, 1, 2, String.class, "country_name");

    public static final Property<CountryDataEntity> country_code
            = new Property<>(__INSTANCE, 2, 3, String.class, "country_code");

    public static final Property<CountryDataEntity> language_id
            = new Property<>(__INSTANCE, 3, 4, String.class, "language_id");

    /**
     * Array order follows the ordinals 0 to 3, with phone_code first.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CountryDataEntity>[] __ALL_PROPERTIES = new Property[]{
            phone_code,
            country_name,
            country_code,
            language_id
    };

    /**
     * phone_code is the id property, so its value is the key each object is stored under.
     */
    public static final Property<CountryDataEntity> __ID_PROPERTY = phone_code;

    /**
     * Internal id getter for ObjectBox only
     */
    @Internal
    public static final class CountryDataEntityIdGetter implements IdGetter<CountryDataEntity> {
        @Override
        public long getId(CountryDataEntity entity) {
            // Returns phone_code, which put replaces with the id the store assigned.
            return entity.getPhone_code();
        }
    }

    @Override
    public Property<CountryDataEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<CountryDataEntity> getEntityClass() {
        return CountryDataEntity.class;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME; a rename must change both.
        return "CountryDataEntity";
    }

    @Override
    public String getEntityName() {
        return "CountryDataEntity";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public Property<CountryDataEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CountryDataEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CountryDataEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
