/*
 * Describes the RecentCallEntity schema to ObjectBox: entity id 17, eleven properties with their
 * ordinals, ids and Java types, objectBoxId as the key, the cursor factory, and a to-one relation
 * "user" to FirebaseUser whose target id is kept in userId. The fields are set up in order:
 * __INSTANCE first, then the properties that refer to it, then the relation built on userId. The
 * static block at the end gathers the properties and names the id property. RecentCallEntityCursor
 * takes its property ids and id getter from this class.
 */
package obsaro.pc.bralelia.consultations.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser;
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser_;

/**
 * Properties for entity "RecentCallEntity".
 */
public final class RecentCallEntity_ implements EntityInfo<RecentCallEntity> {
    public static final Property<RecentCallEntity>[] __ALL_PROPERTIES;
    public static final Property<RecentCallEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "RecentCallEntity";

    /**
     * This must stay equal to the literal 17 that getEntityId returns.
     */
    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "RecentCallEntity";

    public static final Class<RecentCallEntity> __ENTITY_CLASS = RecentCallEntity.class;

    public static final CursorFactory<RecentCallEntity> __CURSOR_FACTORY = new RecentCallEntityCursor.Factory();

    public static final RecentCallEntityIdGetter recentCallIdGetter = new RecentCallEntityIdGetter();
    public static final RecentCallEntity_ __INSTANCE = new RecentCallEntity_();
    /**
     * The ordinals run from 0 to 10 and match each property's index in __ALL_PROPERTIES. The
     * property ids run from 1 to 11 and are the values the cursor passes in its collect calls.
     */
    public static final Property<RecentCallEntity> id =
        new Property<>(__INSTANCE, 0, 1, String.class, "id");
    public static final Property<RecentCallEntity> date =
        new Property<>(__INSTANCE, 1, 2, long.class, "date");
    public static final Property<RecentCallEntity> visible =
        new Property<>(__INSTANCE, 2, 3, boolean.class, "visible");
    public static final Property<RecentCallEntity> type =
        new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<RecentCallEntity> otherUserId =
        new Property<>(__INSTANCE, 4, 5, String.class, "otherUserId");
    /**
     * The key sits at ordinal 5, among the other fields. Its position in the array follows its
     * ordinal, not its role as the key.
     */
    public static final Property<RecentCallEntity> objectBoxId =
        new Property<>(__INSTANCE, 5, 6, long.class, "objectBoxId", true, "objectBoxId");
    /**
     * amount is a double, which is why the cursor puts it in the double slot of its second collect
     * call.
     */
    public static final Property<RecentCallEntity> amount =
        new Property<>(__INSTANCE, 6, 7, double.class, "amount");
    public static final Property<RecentCallEntity> status =
        new Property<>(__INSTANCE, 7, 8, String.class, "status");
    public static final Property<RecentCallEntity> duration =
        new Property<>(__INSTANCE, 8, 9, long.class, "duration");
    public static final Property<RecentCallEntity> canPoke =
        new Property<>(__INSTANCE, 9, 10, boolean.class, "canPoke");
    /**
     * This long holds the id of the FirebaseUser that the user relation points to. The cursor
     * fills it from entity.user.getTargetId().
     */
    public static final Property<RecentCallEntity> userId =
        new Property<>(__INSTANCE, 10, 11, long.class, "userId", true);

    @Override
    public Property<RecentCallEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecentCallEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecentCallEntity> getIdGetter() {
        return recentCallIdGetter;
    }

    @Override
    public CursorFactory<RecentCallEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<RecentCallEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This hard-coded 17 duplicates __ENTITY_ID.
     */
    @Override
    public final int getEntityId() {
        return 17;
    }

    @Override
    public final String getDbName() {
        return __DB_NAME;
    }

    @Override
    public final String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class RecentCallEntityIdGetter implements IdGetter<RecentCallEntity> {
        /**
         * Returns the key straight from getObjectBoxId. The cursor's getId and getIdGetter both
         * use this one instance.
         */
        @Override
        public long getId(RecentCallEntity object) {
            return object.getObjectBoxId();
        }
    }

    /** To-one relation "user". */
    public static final RelationInfo<RecentCallEntity, FirebaseUser> user = new RelationInfo<>(__INSTANCE, FirebaseUser_.__INSTANCE,
            userId, new ToOneGetter<RecentCallEntity, FirebaseUser>() {
        // Gives the library each entity's user ToOne field, the same field that
        // RecentCallEntityCursor.put checks and saves before writing the row.
        @Override
        public ToOne<FirebaseUser> getToOne(RecentCallEntity entity) {
            return entity.user;
        }
    });

    static {
        // The static block runs after all the field initializers, including the relation, so all
        // eleven entries already exist. They are listed in ordinal order from 0 to 10.
        __ALL_PROPERTIES = new Property[] {
            id,
            date,
            visible,
            type,
            otherUserId,
            objectBoxId,
            amount,
            status,
            duration,
            canPoke,
            userId
        };
        // This is the same objectBoxId Property as the one at ordinal 5, and it is marked as the
        // id property.
        __ID_PROPERTY = objectBoxId;
    }

}
