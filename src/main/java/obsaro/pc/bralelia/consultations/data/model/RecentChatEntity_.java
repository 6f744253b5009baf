/*
 * Describes the RecentChatEntity schema to ObjectBox: entity id 18, fourteen properties with their
 * ordinals, ids and Java types, objectBoxId as the key, the cursor factory, and the to-one
 * relation "user" to FirebaseUser held through the userId property. The fields are set up in
 * declaration order: __INSTANCE first, then the properties that refer to it, then the relation
 * that needs userId. The closing static block builds __ALL_PROPERTIES and sets __ID_PROPERTY.
 * RecentChatEntityCursor reads its property ids and id getter from these fields.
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
 * Properties for entity "RecentChatEntity".
 */
public final class RecentChatEntity_ implements EntityInfo<RecentChatEntity> {
    public static final Property<RecentChatEntity>[] __ALL_PROPERTIES;
    public static final Property<RecentChatEntity> __ID_PROPERTY;
    public static final String __DB_NAME = "RecentChatEntity";

    /**
     * getEntityId returns the literal 18, so the two values must move together.
     */
    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "RecentChatEntity";

    public static final Class<RecentChatEntity> __ENTITY_CLASS = RecentChatEntity.class;

    public static final CursorFactory<RecentChatEntity> __CURSOR_FACTORY = new RecentChatEntityCursor.Factory();

    public static final RecentChatEntityIdGetter recentChatIdGetter = new RecentChatEntityIdGetter();
    public static final RecentChatEntity_ __INSTANCE = new RecentChatEntity_();
    /**
     * The ordinals run from 0 to 13 and match each property's index in __ALL_PROPERTIES. The
     * property ids run from 1 to 14, so the id is the ordinal plus 1. For example, lastMessage has
     * ordinal 7 and id 8.
     */
    public static final Property<RecentChatEntity> id =
        new Property<>(__INSTANCE, 0, 1, String.class, "id");
    public static final Property<RecentChatEntity> date =
        new Property<>(__INSTANCE, 1, 2, long.class, "date");
    public static final Property<RecentChatEntity> visible =
        new Property<>(__INSTANCE, 2, 3, boolean.class, "visible");
    public static final Property<RecentChatEntity> type =
        new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<RecentChatEntity> otherUserId =
        new Property<>(__INSTANCE, 4, 5, String.class, "otherUserId");
    /**
     * The key has ordinal 5. Its array position follows that ordinal, and the static block also
     * makes it __ID_PROPERTY.
     */
    public static final Property<RecentChatEntity> objectBoxId =
        new Property<>(__INSTANCE, 5, 6, long.class, "objectBoxId", true, "objectBoxId");
    /**
     * unreadMessages is an int, so the cursor sends it in an int slot of the second collect call.
     */
    public static final Property<RecentChatEntity> unreadMessages =
        new Property<>(__INSTANCE, 6, 7, int.class, "unreadMessages");
    public static final Property<RecentChatEntity> lastMessage =
        new Property<>(__INSTANCE, 7, 8, String.class, "lastMessage");
    public static final Property<RecentChatEntity> lastMessageSender =
        new Property<>(__INSTANCE, 8, 9, String.class, "lastMessageSender");
    public static final Property<RecentChatEntity> lastMessageStatus =
        new Property<>(__INSTANCE, 9, 10, String.class, "lastMessageStatus");
    public static final Property<RecentChatEntity> lastMessageType =
        new Property<>(__INSTANCE, 10, 11, String.class, "lastMessageType");
    /**
     * lastDeletedDate is a long and travels in a long slot next to date and the relation id.
     */
    public static final Property<RecentChatEntity> lastDeletedDate =
        new Property<>(__INSTANCE, 11, 12, long.class, "lastDeletedDate");
    /**
     * initAmount is a float, matching the float slot that the cursor fills with getInitAmount().
     */
    public static final Property<RecentChatEntity> initAmount =
        new Property<>(__INSTANCE, 12, 13, float.class, "initAmount");
    /**
     * This long holds the target id of the user relation. The cursor writes it from
     * entity.user.getTargetId() after any pending target has been saved.
     */
    public static final Property<RecentChatEntity> userId =
        new Property<>(__INSTANCE, 13, 14, long.class, "userId", true);

    @Override
    public Property<RecentChatEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecentChatEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecentChatEntity> getIdGetter() {
        return recentChatIdGetter;
    }

    @Override
    public CursorFactory<RecentChatEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<RecentChatEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This hard-coded 18 duplicates __ENTITY_ID.
     */
    @Override
    public final int getEntityId() {
        return 18;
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
    public static final class RecentChatEntityIdGetter implements IdGetter<RecentChatEntity> {
        /**
         * Returns the key straight from getObjectBoxId. The cursor's getId and getIdGetter both go
         * through this instance.
         */
        @Override
        public long getId(RecentChatEntity object) {
            return object.getObjectBoxId();
        }
    }

    /** To-one relation "user". */
    public static final RelationInfo<RecentChatEntity, FirebaseUser> user = new RelationInfo<>(__INSTANCE, FirebaseUser_.__INSTANCE,
            userId, new ToOneGetter<RecentChatEntity, FirebaseUser>() {
        // Returns each entity's user ToOne field, the same field that RecentChatEntityCursor.put
        // saves and reads the target id from.
        @Override
        public ToOne<FirebaseUser> getToOne(RecentChatEntity entity) {
            return entity.user;
        }
    });

    static {
        // The static block runs after every field initializer, including the relation, so none of
        // the fourteen entries is null. They are listed in ordinal order from 0 to 13.
        __ALL_PROPERTIES = new Property[] {
            id,
            date,
            visible,
            type,
            otherUserId,
            objectBoxId,
            unreadMessages,
            lastMessage,
            lastMessageSender,
            lastMessageStatus,
            lastMessageType,
            lastDeletedDate,
            initAmount,
            userId
        };
        // __ID_PROPERTY and the entry at index 5 are the same objectBoxId object.
        __ID_PROPERTY = objectBoxId;
    }

}
