/*
 * Describes the InAppPurchase entity to ObjectBox: its names, its entity id, its four properties,
 * which of them is the id, and how to get an object's id. It also supplies the cursor factory used
 * to read and write rows. The cursor reads property ids and the id getter from the static fields
 * here. MyObjectBox registers the singleton instance with the store builder. The numbers here must
 * agree with the model that MyObjectBox builds.
 */
package com.bralelia.inappbilling;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "InAppPurchase". Can be used for QueryBuilder and for referencing DB names.
 */
public final class InAppPurchase_ implements io.objectbox.EntityInfo<InAppPurchase> {

    public static final String __ENTITY_NAME = "InAppPurchase";

    public static final String __DB_NAME = "InAppPurchase";

    /**
     * The value 1 must equal the entity id passed to entityBuilder.id in MyObjectBox.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<InAppPurchase> __ENTITY_CLASS = InAppPurchase.class;

    public static final CursorFactory<InAppPurchase> __CURSOR_FACTORY = new InAppPurchaseCursor.Factory();

    public static final InAppPurchaseIdGetter idGetter = new InAppPurchaseIdGetter();

    /**
     * Static fields initialise in textual order. __INSTANCE must therefore come before the
     * Property fields that take it as their owner, or they would receive null.
     */
    public final static InAppPurchase_ __INSTANCE = new InAppPurchase_();

    /**
     * The arguments are the entity, the ordinal, the property id, the Java type, the name, the id
     * flag and the database name. Ordinals 0 to 3 match positions in __ALL_PROPERTIES. Ids 1 to 4
     * match the model and the cursor's slots.
     */
    public final static io.objectbox.Property<InAppPurchase> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<InAppPurchase> productId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "productId");

    public final static io.objectbox.Property<InAppPurchase> orderId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "orderId");

    public final static io.objectbox.Property<InAppPurchase> purchaseToken = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "purchaseToken");


    /**
     * The array holds generic Property elements, so its creation is unchecked; the order follows
     * the ordinals.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<InAppPurchase>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        productId,
        orderId,
        purchaseToken,
    };

    public final static io.objectbox.Property<InAppPurchase> __ID_PROPERTY = id;


    @Override
    public io.objectbox.Property<InAppPurchase>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override
    public io.objectbox.Property<InAppPurchase> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public IdGetter<InAppPurchase> getIdGetter() {
        return idGetter;
    }


    @Override
    public CursorFactory<InAppPurchase> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public Class<InAppPurchase> getEntityClass() {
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


    @Override
    public String getDbName() {
        return __DB_NAME;
    }



    @Internal
    public static final class InAppPurchaseIdGetter implements io.objectbox.internal.IdGetter<InAppPurchase> {
        @Override
        public long getId(InAppPurchase object) {
            // Reads the id straight from the entity; InAppPurchaseCursor.getId delegates here.
            return object.getId();
        }
    }

}
