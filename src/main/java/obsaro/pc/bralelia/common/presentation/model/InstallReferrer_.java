/*
 * Entity metadata that ObjectBox uses to map InstallReferrer: entity id 13, one name for both
 * entity and database, nine properties, the cursor factory and the id getter. Static fields
 * initialize in textual order. The factory and id getter come first, then the __INSTANCE
 * singleton, then the Property objects that take it as owner. Moving __INSTANCE below them would
 * hand those constructors a null owner. InstallReferrerCursor reads its property ids from these
 * Property objects, and the interface methods return the static fields.
 */
package obsaro.pc.bralelia.common.presentation.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class InstallReferrer_ implements EntityInfo<InstallReferrer> {

    public static final String __DB_NAME = "InstallReferrer";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "InstallReferrer";
    public static final Class<InstallReferrer> __ENTITY_CLASS = InstallReferrer.class;
    @SuppressWarnings("Convert2Diamond")
    public static final CursorFactory<InstallReferrer> __CURSOR_FACTORY = new InstallReferrerCursor.Factory();
    /**
     * One shared getter serves both getIdGetter and the cursor's getId.
     */
    public static final InstallReferrerIdGetter idGetter = new InstallReferrerIdGetter();

    public final static InstallReferrer_ __INSTANCE = new InstallReferrer_();

    /**
     * Arguments are the index in __ALL_PROPERTIES, the property id used by the cursor, the Java
     * type and the name; id also passes true to mark it as the id property, plus its database
     * name.
     */
    public final static Property<InstallReferrer> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<InstallReferrer> identifier = new Property<>(__INSTANCE, 1, 2, String.class, "identifier");
    public final static Property<InstallReferrer> utmSource = new Property<>(__INSTANCE, 2, 3, String.class, "utmSource");
    public final static Property<InstallReferrer> utmMedium = new Property<>(__INSTANCE, 3, 4, String.class, "utmMedium");
    public final static Property<InstallReferrer> utmCampaign = new Property<>(__INSTANCE, 4, 5, String.class, "utmCampaign");
    public final static Property<InstallReferrer> utmContent = new Property<>(__INSTANCE, 5, 6, String.class, "utmContent");
    public final static Property<InstallReferrer> utmTerm = new Property<>(__INSTANCE, 6, 7, String.class, "utmTerm");
    public final static Property<InstallReferrer> referredBy = new Property<>(__INSTANCE, 7, 8, String.class, "referredBy");
    public final static Property<InstallReferrer> broadcastId = new Property<>(__INSTANCE, 8, 9, String.class, "broadcastId");

    /**
     * Each property sits at the index given as its first constructor argument; id is at 0 and
     * broadcastId at 8.
     */
    public final static Property<InstallReferrer>[] __ALL_PROPERTIES = new Property[]{
            id,
            identifier,
            utmSource,
            utmMedium,
            utmCampaign,
            utmContent,
            utmTerm,
            referredBy,
            broadcastId
    };

    public final static Property<InstallReferrer> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // Returns the same 13 as __ENTITY_ID; the two must stay equal.
        return 13;
    }

    @Override
    public String getEntityName() {
        return "InstallReferrer";
    }

    @Override
    public String getDbName() {
        return "InstallReferrer";
    }

    @Override
    public Class<InstallReferrer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<InstallReferrer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Property<InstallReferrer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<InstallReferrer> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<InstallReferrer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity, with no null check on the object passed in.
     */
    @Internal
    public static final class InstallReferrerIdGetter implements IdGetter<InstallReferrer> {
        @Override
        public long getId(InstallReferrer object) {
            return object.getId();
        }
    }
}
