/*
 * Describes the ActionEntity model to ObjectBox: a singleton instance, one Property per stored
 * field with objectId as the id, and the cursor factory and id getter that ActionEntityCursor uses
 * when writing. The EntityInfo getters only return these static values, so code that stores or
 * queries ActionEntity reads them from here.
 */
package obsaro.pc.bralelia.notification.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ActionEntity_ implements EntityInfo<ActionEntity> {

    /**
     * Declared before the properties because each Property is built with it. Java runs static
     * initializers in order, so moving it lower would hand them null.
     */
    public static final ActionEntity_ __INSTANCE = new ActionEntity_();

    /**
     * The arguments are the owning entity, the ordinal within __ALL_PROPERTIES, the property id in
     * the model, the Java type and the field name. Ordinals 0 to 4 follow the array order below.
     */
    public static final Property<ActionEntity> id = new Property<>(__INSTANCE, 0, 1, String.class, "id");
    public static final Property<ActionEntity> action = new Property<>(__INSTANCE, 1, 2, int.class, "action");
    public static final Property<ActionEntity> valueParam = new Property<>(__INSTANCE, 2, 3, String.class, "valueParam");
    public static final Property<ActionEntity> text = new Property<>(__INSTANCE, 3, 4, String.class, "text");
    /**
     * The extra true marks objectId as the id property, which is why __ID_PROPERTY and the id
     * getter both resolve to it.
     */
    public static final Property<ActionEntity> objectId = new Property<>(__INSTANCE, 4, 5, long.class, "objectId", true, "objectId");

    @SuppressWarnings("unchecked")
    public static final Property<ActionEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            action,
            valueParam,
            text,
            objectId
    };
    public static final Property<ActionEntity> __ID_PROPERTY = objectId;

    public Property<ActionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads the long objectId rather than the string id field, so stored objects are keyed by
     * objectId.
     */
    @Internal
    public static final class ActionEntityIdGetter implements IdGetter<ActionEntity> {
        @Override
        public long getId(ActionEntity object) {
            return object.getObjectId();
        }
    }

    public Property<ActionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<ActionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<ActionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final ActionEntityCursor.Factory __CURSOR_FACTORY = new ActionEntityCursor.Factory();

    @Internal
    public static final ActionEntityIdGetter __ID_GETTER = new ActionEntityIdGetter();

    public static final String __DB_NAME = "ActionEntity";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ActionEntity";
    public static final Class<ActionEntity> __ENTITY_CLASS = ActionEntity.class;

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Class<ActionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

}
