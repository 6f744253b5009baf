/*
 * Supplies ObjectBox with the metadata for SettingsDomainEntity: its names, entity id 21, two
 * properties, the cursor factory and the id getter, each returned by the matching EntityInfo
 * method. SettingsDomainEntityCursor takes the type property's id from here when putting.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SettingsDomainEntity".
 */
public final class SettingsDomainEntity_ implements EntityInfo<SettingsDomainEntity> {

    public static final String __DB_NAME = "SettingsDomainEntity";

    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "SettingsDomainEntity";

    public static final Class<SettingsDomainEntity> __ENTITY_CLASS = SettingsDomainEntity.class;

    public static final CursorFactory<SettingsDomainEntity> __CURSOR_FACTORY = new SettingsDomainEntityCursor.Factory();

    public final static SettingsDomainEntityIdGetter idGetter = new SettingsDomainEntityIdGetter();

    /**
     * Declared before the two properties because each takes __INSTANCE as its owner and static
     * fields initialise top to bottom; placed later, it would still be null when they are built.
     */
    public static final SettingsDomainEntity_ __INSTANCE = new SettingsDomainEntity_();

    /**
     * Here type comes first, with ordinal 0 and property id 1, and id comes second, with ordinal 1
     * and property id 2. So __ID_type in the cursor is 1, not 2.
     */
    public final static Property<SettingsDomainEntity> type = new Property<SettingsDomainEntity>(__INSTANCE, 0, 1, String.class, "type");

    public final static Property<SettingsDomainEntity> id = new Property<SettingsDomainEntity>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * The order matches the ordinals, type then id, unlike the id-first layout of the other
     * entities.
     */
    public final static Property<SettingsDomainEntity>[] __ALL_PROPERTIES = new Property[]{
            type,
            id
    };

    /**
     * getIdProperty returns this field rather than the first array entry, which here is type.
     */
    public final static Property<SettingsDomainEntity> __ID_PROPERTY = id;

    @Override
    public Property<SettingsDomainEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SettingsDomainEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SettingsDomainEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SettingsDomainEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SettingsDomainEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    public static final class SettingsDomainEntityIdGetter implements IdGetter<SettingsDomainEntity> {
        @Override
        public long getId(SettingsDomainEntity object) {
            return object.getId();
        }
    }

}
