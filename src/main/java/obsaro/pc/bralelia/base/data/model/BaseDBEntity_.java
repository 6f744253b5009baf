/*
 * ObjectBox metadata for BaseDBEntity: its two properties, its names, its entity id, its cursor
 * factory and its id getter. All of these are held in static fields that the instance methods
 * return. BaseDBEntityCursor reads identifier's property id and idGetter from here, and
 * getCursorFactory hands out the factory that builds those cursors.
 */
package obsaro.pc.bralelia.base.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BaseDBEntity_ implements EntityInfo<BaseDBEntity> {

    /**
     * Must stay above the Property fields. Static fields initialize in textual order, and each
     * Property takes __INSTANCE, which would still be null if it were declared later.
     */
    public static final BaseDBEntity_ __INSTANCE = new BaseDBEntity_();

    /**
     * id sits at position 0 and identifier at position 1 in __ALL_PROPERTIES, matching the second
     * constructor argument. Only id gets the true flag that marks it as the id property, and
     * __ID_PROPERTY points to it.
     */
    public static final Property<BaseDBEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "", true, "");
    public static final Property<BaseDBEntity> identifier = new Property<>(__INSTANCE, 1, 2, String.class, "identifier");

    public static final Property<BaseDBEntity> [] __ALL_PROPERTIES = new Property[]{
        id,
                    identifier
    };

    public static final Property<BaseDBEntity> __ID_PROPERTY =id;

    public static final String __ENTITY_NAME = "BaseDBEntity";

    public static final int __ENTITY_ID = 4;
        public static final Class<BaseDBEntity> __ENTITY_CLASS = BaseDBEntity.class;
    public static final CursorFactory<BaseDBEntity> __CURSOR_FACTORY = new BaseDBEntityCursor.Factory();
    public static final BaseDBEntityIdGetter idGetter = new BaseDBEntityIdGetter();


    public Property<BaseDBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    public String getDbName() {
        return __DB_NAME;
    }

    public Class<BaseDBEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
            return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public IdGetter<BaseDBEntity> getIdGetter() {
        return idGetter;
    }

    public CursorFactory<BaseDBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. BaseDBEntityCursor uses this same instance for getId.
     */
    @Internal
    public static final class BaseDBEntityIdGetter implements IdGetter<BaseDBEntity> {


        @Override
        public long getId(BaseDBEntity object) {
            return object.getId();
        }


    }
    public Property<BaseDBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final String __DB_NAME = "BaseDBEntity";


}
