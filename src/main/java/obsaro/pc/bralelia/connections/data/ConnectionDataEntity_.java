/*
 * Describes ConnectionDataEntity to ObjectBox: its name, entity id 9, its fourteen properties, how
 * to read its key and how to make a cursor for it. ConnectionDataEntityCursor reads its property
 * ids from the Property constants here, so those ids decide where each field is stored. Static
 * fields are set in declaration order, so the properties exist before __ALL_PROPERTIES, and the id
 * getter and cursor factory are assigned last.
 */
package obsaro.pc.bralelia.connections.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConnectionDataEntity_ implements EntityInfo<ConnectionDataEntity> {

    /**
     * The database name and entity name share one literal that getDbName and getEntityName return
     * again, so a rename must change all four places.
     */
    public static final String __DB_NAME = "ConnectionDataEntity";
    /**
     * getEntityId returns this number as its own literal, so the two must change together.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "ConnectionDataEntity";
    public static final Class<ConnectionDataEntity> __ENTITY_CLASS = ConnectionDataEntity.class;

    // Created before the properties so they reference a non-null instance.
    public static final ConnectionDataEntity_ __INSTANCE = new ConnectionDataEntity_();

    /**
     * Each Property takes the owner, an ordinal counting from 0 in declaration order, a property
     * id counting from 1, the Java type and the field name, so title is ordinal 0 and id 1.
     */
    public static final Property<ConnectionDataEntity> title = new Property<>(__INSTANCE, 0, 1, String.class, "title");
    public static final Property<ConnectionDataEntity> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");
    public static final Property<ConnectionDataEntity> id = new Property<>(__INSTANCE, 2, 3, String.class, "id");
    public static final Property<ConnectionDataEntity> subtitle = new Property<>(__INSTANCE, 3, 4, String.class, "subtitle");
    public static final Property<ConnectionDataEntity> image = new Property<>(__INSTANCE, 4, 5, String.class, "image");
    public static final Property<ConnectionDataEntity> link = new Property<>(__INSTANCE, 5, 6, String.class, "link");
    /**
     * state and braleliaVerified are booleans and action is an int; the cursor stores all three
     * through numeric slots.
     */
    public static final Property<ConnectionDataEntity> state = new Property<>(__INSTANCE, 6, 7, boolean.class, "state");
    public static final Property<ConnectionDataEntity> braleliaVerified = new Property<>(__INSTANCE, 7, 8, boolean.class, "braleliaVerified");
    public static final Property<ConnectionDataEntity> action = new Property<>(__INSTANCE, 8, 9, int.class, "action");
    public static final Property<ConnectionDataEntity> btnTextPositive = new Property<>(__INSTANCE, 9, 10, String.class, "btnTextPositive");
    public static final Property<ConnectionDataEntity> btnTextNegative = new Property<>(__INSTANCE, 10, 11, String.class, "btnTextNegative");
    public static final Property<ConnectionDataEntity> positiveColor = new Property<>(__INSTANCE, 11, 12, String.class, "positiveColor");
    public static final Property<ConnectionDataEntity> negativeColor = new Property<>(__INSTANCE, 12, 13, String.class, "negativeColor");
    /**
     * The extra arguments make objectBoxId the key property and give its database name, so this
     * key and not the string id property identifies a record.
     */
    public static final Property<ConnectionDataEntity> objectBoxId =
            new Property<>(__INSTANCE, 13, 14, long.class, "objectBoxId", true, "objectBoxId");

    /**
     * Lists the properties in ordinal order, 0 to 13, and getAllProperties returns this same
     * array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ConnectionDataEntity>[] __ALL_PROPERTIES = new Property[]{
            title,
            type,
            id,
            subtitle,
            image,
            link,
            state,
            braleliaVerified,
            action,
            btnTextPositive,
            btnTextNegative,
            positiveColor,
            negativeColor,
            objectBoxId
    };

    /**
     * getIdProperty hands out this object, the same one as objectBoxId.
     */
    public static final Property<ConnectionDataEntity> __ID_PROPERTY = objectBoxId;

    @Override
    public String getEntityName() {
        return "ConnectionDataEntity";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Class<ConnectionDataEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ConnectionDataEntity";
    }

    @Override
    public Property<ConnectionDataEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConnectionDataEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConnectionDataEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ConnectionDataEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from objectBoxId; ConnectionDataEntityCursor.getId relies on this getter.
     */
    @Internal
    public static final class ConnectionDataEntityIdGetter implements IdGetter<ConnectionDataEntity> {
        @Override
        public long getId(ConnectionDataEntity object) {
            return object.getObjectBoxId();
        }
    }

    /**
     * The getter holds no state, so one shared instance serves every call.
     */
    public static final ConnectionDataEntityIdGetter idGetter = new ConnectionDataEntityIdGetter();

    /**
     * Returned by getCursorFactory so the store can open a ConnectionDataEntityCursor for each
     * transaction.
     */
    public static final CursorFactory<ConnectionDataEntity> __CURSOR_FACTORY = new ConnectionDataEntityCursor.Factory();
}
