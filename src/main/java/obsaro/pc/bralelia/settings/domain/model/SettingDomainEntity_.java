/*
 * Gives ObjectBox the metadata for SettingDomainEntity: its names, entity id 20, eight properties
 * with their ordinals and ids, the cursor factory and the id getter. Each EntityInfo getter
 * returns one of these static values, and SettingDomainEntityCursor copies the property ids for
 * use in put. No relation is declared here; the to-many link that targets this entity is declared
 * in SectionDomainEntity_.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SettingDomainEntity".
 */
public final class SettingDomainEntity_ implements EntityInfo<SettingDomainEntity> {

    public static final String __DB_NAME = "SettingDomainEntity";

    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "SettingDomainEntity";

    public static final Class<SettingDomainEntity> __ENTITY_CLASS = SettingDomainEntity.class;

    public static final CursorFactory<SettingDomainEntity> __CURSOR_FACTORY = new SettingDomainEntityCursor.Factory();

    public final static SettingDomainEntityIdGetter idGetter = new SettingDomainEntityIdGetter();

    /**
     * __INSTANCE must stay above the properties, since each Property is built with it as its owner
     * and static fields initialise top to bottom.
     */
    public static final SettingDomainEntity_ __INSTANCE = new SettingDomainEntity_();

    /**
     * Ordinals run 0 to 7 and property ids run 1 to 8. The true argument marks this property as
     * the entity's id.
     */
    public final static Property<SettingDomainEntity> id = new Property<SettingDomainEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SettingDomainEntity> identifier = new Property<SettingDomainEntity>(__INSTANCE, 1, 2, String.class, "identifier");

    public final static Property<SettingDomainEntity> displayName = new Property<SettingDomainEntity>(__INSTANCE, 2, 3, String.class, "displayName");

    public final static Property<SettingDomainEntity> link = new Property<SettingDomainEntity>(__INSTANCE, 3, 4, String.class, "link");

    public final static Property<SettingDomainEntity> name = new Property<SettingDomainEntity>(__INSTANCE, 4, 5, String.class, "name");

    public final static Property<SettingDomainEntity> settingType = new Property<SettingDomainEntity>(__INSTANCE, 5, 6, String.class, "settingType");

    public final static Property<SettingDomainEntity> summary = new Property<SettingDomainEntity>(__INSTANCE, 6, 7, String.class, "summary");

    /**
     * Apart from id, this is the only non-string field. The cursor stores it as 1 or 0 in a long
     * slot under this property's id.
     */
    public final static Property<SettingDomainEntity> value = new Property<SettingDomainEntity>(__INSTANCE, 7, 8, boolean.class, "value");

    /**
     * Listed in ordinal order, so index i holds the property whose ordinal is i.
     */
    public final static Property<SettingDomainEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            identifier,
            displayName,
            link,
            name,
            settingType,
            summary,
            value
    };

    public final static Property<SettingDomainEntity> __ID_PROPERTY = id;

    @Override
    public Property<SettingDomainEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SettingDomainEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SettingDomainEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SettingDomainEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SettingDomainEntity> getEntityClass() {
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

    /**
     * Reads the id through getId. Both getIdGetter and the cursor's getId go through this one
     * shared instance.
     */
    @Internal
    public static final class SettingDomainEntityIdGetter implements IdGetter<SettingDomainEntity> {
        @Override
        public long getId(SettingDomainEntity object) {
            return object.getId();
        }
    }

}
