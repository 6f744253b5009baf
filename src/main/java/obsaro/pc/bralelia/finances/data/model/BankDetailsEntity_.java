/*
 * Describes the BankDetailsEntity schema to ObjectBox: its names, its entity id and one Property
 * for each stored field and for the id, plus the id getter and cursor factory that
 * BankDetailsEntityCursor relies on. The store reads these through the EntityInfo getters, which
 * only hand back the static fields. The cursor copies each Property's id into its own constants.
 * The static fields depend on declaration order: __INSTANCE must exist before the Property objects
 * that take it, and __ALL_PROPERTIES must come after them or it would hold nulls.
 */
package obsaro.pc.bralelia.finances.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BankDetailsEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BankDetailsEntity_ implements EntityInfo<BankDetailsEntity> {

    /**
     * Reads the id straight from the entity's getter. The cursor uses this same instance through
     * its ID_GETTER constant.
     */
    @Internal
    public static final class BankDetailsEntityIdGetter implements IdGetter<BankDetailsEntity> {

        @Override
        public long getId(BankDetailsEntity object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "BankDetailsEntity";

    /**
     * Returned by getEntityId and kept apart from the per-property ids below.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "BankDetailsEntity";

    public static final Class<BankDetailsEntity> __ENTITY_CLASS = BankDetailsEntity.class;

    public static final CursorFactory<BankDetailsEntity> __CURSOR_FACTORY = new BankDetailsEntityCursor.Factory();

    public static final BankDetailsEntityIdGetter idGetter = new BankDetailsEntityIdGetter();

    public final static BankDetailsEntity_ __INSTANCE = new BankDetailsEntity_();

    /**
     * The two numbers are the property's position in __ALL_PROPERTIES and its id. For example,
     * birthdate has position 2 and id 3, and id 3 is what BankDetailsEntityCursor passes when it
     * writes birthdate.
     */
    public final static io.objectbox.Property<BankDetailsEntity> residence =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "residence");

    public final static io.objectbox.Property<BankDetailsEntity> nationality =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "nationality");

    /**
     * Declared as long, so put passes entity.getBirthdate() in a numeric slot with no null check,
     * unlike the string properties.
     */
    public final static io.objectbox.Property<BankDetailsEntity> birthdate =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "birthdate");

    public final static io.objectbox.Property<BankDetailsEntity> bankAccountIBAN =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "bankAccountIBAN");

    public final static io.objectbox.Property<BankDetailsEntity> bankAccountBIC =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "bankAccountBIC");

    public final static io.objectbox.Property<BankDetailsEntity> fname =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "fname");

    public final static io.objectbox.Property<BankDetailsEntity> lname =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "lname");

    public final static io.objectbox.Property<BankDetailsEntity> addressLine =
            new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "addressLine");

    public final static io.objectbox.Property<BankDetailsEntity> city =
            new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "city");

    public final static io.objectbox.Property<BankDetailsEntity> postalCode =
            new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "postalCode");

    public final static io.objectbox.Property<BankDetailsEntity> binanceID =
            new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "binanceID");

    public final static io.objectbox.Property<BankDetailsEntity> cashoutOptions =
            new io.objectbox.Property<>(__INSTANCE, 11, 12, int.class, "cashoutOptions");

    /**
     * The extra arguments mark this as the id property, with "id" as its database name. Its
     * position 12 makes it the last entry in __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<BankDetailsEntity> id =
            new io.objectbox.Property<>(__INSTANCE, 12, 13, long.class, "id", true, "id");

    /**
     * Entries are listed in position order, so each Property sits at the index given by its second
     * constructor argument, from residence at 0 to id at 12.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<BankDetailsEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            residence,
            nationality,
            birthdate,
            bankAccountIBAN,
            bankAccountBIC,
            fname,
            lname,
            addressLine,
            city,
            postalCode,
            binanceID,
            cashoutOptions,
            id
    };

    /**
     * Same object as id, handed out by getIdProperty.
     */
    public final static io.objectbox.Property<BankDetailsEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BankDetailsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<BankDetailsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BankDetailsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BankDetailsEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<BankDetailsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
