/*
 * Builds the binary schema model that ObjectBox needs for the InAppPurchase entity and returns a
 * store builder preloaded with it. getModel records the last-used entity, index and relation ids,
 * adds the single entity with its four properties, and serialises the result. builder() registers
 * InAppPurchase_ alongside the model, so the store can find the cursor factory.
 */
package com.bralelia.inappbilling;

import io.objectbox.ModelBuilder;

/**
 * Supplies schema information to ObjectBox.
 */
public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        modelBuilder.lastEntityId(1, 878799520304054168L);
        // A zero pair is passed because the model defines no indexes or relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityInAppPurchase(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityInAppPurchase(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("InAppPurchase");
        // The last property pair matches purchaseToken's pair, the highest property id.
        entityBuilder.id(1, 878799520304054168L).lastPropertyId(4,8527959921435654950L);
        // The ID flag marks this Long property as the entity's key.
        entityBuilder.property("id", io.objectbox.model.PropertyType.Long).id(1, 8271056587802458616L)
            .flags(io.objectbox.model.PropertyFlags.ID);
        entityBuilder.property("productId", io.objectbox.model.PropertyType.String).id(2, 5838884717348605816L);
        entityBuilder.property("orderId", io.objectbox.model.PropertyType.String).id(3, 337916678053297846L);
        entityBuilder.property("purchaseToken", io.objectbox.model.PropertyType.String).id(4, 8527959921435654950L);
        // Closes the entity definition before getModel calls build.
        entityBuilder.entityDone();
    }

    /**
     * Creates a new builder for BoxStore preloaded with the model.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        io.objectbox.BoxStoreBuilder boxStoreBuilder = new io.objectbox.BoxStoreBuilder(getModel());
        // Registering the entity info supplies the cursor factory and property metadata that the
        // model bytes lack.
        boxStoreBuilder.entity(InAppPurchase_.__INSTANCE);
        return boxStoreBuilder;
    }

}
