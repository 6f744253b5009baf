/*
 * Describes the LanguageDataEntity layout to ObjectBox: its names, its numeric entity id, five
 * properties and which one is the key. The static fields hold the values and the EntityInfo
 * methods return them. LanguageDataEntityCursor takes its property ids from here, and query code
 * can use the Property fields to name columns.
 */
package obsaro.pc.bralelia.pickers.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LanguageDataEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LanguageDataEntity_ implements EntityInfo<LanguageDataEntity> {

    public static final String __DB_NAME = "LanguageDataEntity";

    /**
     * getEntityId returns 14 as a literal as well; both must stay equal.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "LanguageDataEntity";

    public static final Class<LanguageDataEntity> __ENTITY_CLASS = LanguageDataEntity.class;

    /**
     * Handed out by getCursorFactory so ObjectBox can open a LanguageDataEntityCursor per
     * transaction.
     */
    public static final CursorFactory<LanguageDataEntity> __CURSOR_FACTORY = new LanguageDataEntityCursor.Factory();

    public static final LanguageDataEntityIdGetter __ID_GETTER = new LanguageDataEntityIdGetter();

    @SuppressWarnings("unchecked")
    public static final LanguageDataEntity_ __INSTANCE = new LanguageDataEntity_();

    // __INSTANCE has to be set before the properties that refer to it
    public static final Property<LanguageDataEntity> id
            = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2; the ids here must match what the cursor writes each string
     * under.
     */
    public static final Property<LanguageDataEntity> ar
            = new Property<>(__INSTANCE, 1, 2, String.class, "ar");

    public static final Property<LanguageDataEntity> en
            = new Property<>(__INSTANCE, 2, 3, String.class, "en");

    public static final Property<LanguageDataEntity> es
            = new Property<>(__INSTANCE, 3, 4, String.class, "es");

    public static final Property<LanguageDataEntity> fr
            = new Property<>(__INSTANCE, 4, 5, String.class, "fr");

    /**
     * Order follows the ordinals 0 to 4, starting with id.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LanguageDataEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            ar,
            en,
            es,
            fr
    };

    /**
     * id is the key property; LanguageDataEntityIdGetter reads the same field.
     */
    public static final Property<LanguageDataEntity> __ID_PROPERTY = id;

    /**
     * Internal id getter for ObjectBox only
     */
    @Internal
    public static final class LanguageDataEntityIdGetter implements IdGetter<LanguageDataEntity> {
        @Override
        public long getId(LanguageDataEntity entity) {
            // Returns the value put overwrites with the assigned id, so 0 before a first put.
            return entity.getId();
        }
    }

    @Override
    public Property<LanguageDataEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<LanguageDataEntity> getEntityClass() {
        return LanguageDataEntity.class;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME, so a rename must change both.
        return "LanguageDataEntity";
    }

    @Override
    public String getEntityName() {
        return "LanguageDataEntity";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public Property<LanguageDataEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LanguageDataEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LanguageDataEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
