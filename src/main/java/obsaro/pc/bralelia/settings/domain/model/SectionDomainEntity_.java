/*
 * Describes SectionDomainEntity to ObjectBox: its database and entity names, its entity id, five
 * properties, a to-many relation to SettingDomainEntity, the cursor factory and the id getter.
 * Each EntityInfo getter returns one of these static values. SectionDomainEntityCursor copies the
 * property ids from here, so the ordinals and ids set here decide how each field is stored.
 */
package obsaro.pc.bralelia.settings.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "SectionDomainEntity".
 */
public final class SectionDomainEntity_ implements EntityInfo<SectionDomainEntity> {

    public static final String __DB_NAME = "SectionDomainEntity";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "SectionDomainEntity";

    public static final Class<SectionDomainEntity> __ENTITY_CLASS = SectionDomainEntity.class;

    public static final CursorFactory<SectionDomainEntity> __CURSOR_FACTORY = new SectionDomainEntityCursor.Factory();

    public final static SectionDomainEntityIdGetter idGetter = new SectionDomainEntityIdGetter();

    /**
     * __INSTANCE must stay declared above the properties and the relation, because each takes it
     * as its owner and static fields initialise in textual order. Moved below them, they would be
     * built with null.
     */
    public static final SectionDomainEntity_ __INSTANCE = new SectionDomainEntity_();

    /**
     * Arguments are owner, ordinal, property id, type, name, then the id flag and the database
     * name. Ordinals run 0 to 4, while property ids run one higher, 1 to 5.
     */
    public final static Property<SectionDomainEntity> id = new Property<SectionDomainEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SectionDomainEntity> identifier = new Property<SectionDomainEntity>(__INSTANCE, 1, 2, String.class, "identifier");

    public final static Property<SectionDomainEntity> key = new Property<SectionDomainEntity>(__INSTANCE, 2, 3, String.class, "key");

    public final static Property<SectionDomainEntity> name = new Property<SectionDomainEntity>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<SectionDomainEntity> type = new Property<SectionDomainEntity>(__INSTANCE, 4, 5, String.class, "type");

    /**
     * Listed in ordinal order, so entry i holds the property whose ordinal is i for all five
     * entries.
     */
    public final static Property<SectionDomainEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            identifier,
            key,
            name,
            type
    };

    public final static Property<SectionDomainEntity> __ID_PROPERTY = id;

    /**
     * The anonymous ToManyGetter reads entity.settings directly, the same list the cursor's put
     * passes to checkApplyToManyToDb. The trailing 3 is passed as the relation's id.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<SectionDomainEntity, SettingDomainEntity> settings = new RelationInfo<SectionDomainEntity, SettingDomainEntity>(__INSTANCE,
            SettingDomainEntity_.__INSTANCE, new ToManyGetter<SectionDomainEntity, SettingDomainEntity>() {

        @Override
        public List<SettingDomainEntity> getToMany(SectionDomainEntity entity) {
            return entity.settings;
        }
    }, 3);

    @Override
    public Property<SectionDomainEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SectionDomainEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SectionDomainEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SectionDomainEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SectionDomainEntity> getEntityClass() {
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
     * Reads the id through getId. Both getIdGetter and the cursor's getId share this one instance,
     * and the cursor's put overwrites the field afterwards with setId.
     */
    @Internal
    public static final class SectionDomainEntityIdGetter implements IdGetter<SectionDomainEntity> {
        @Override
        public long getId(SectionDomainEntity object) {
            return object.getId();
        }
    }

}
