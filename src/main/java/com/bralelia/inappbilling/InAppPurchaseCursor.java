/*
 * Stores InAppPurchase objects in an ObjectBox database and reads back their ids, using the
 * property ids and id getter that InAppPurchase_ publishes. put reads the three string fields. It
 * pairs each non-null field with its property id and hands all of them to one native collect call.
 * It then writes the returned id back onto the entity. The nested Factory lets the store build
 * this cursor for a given transaction and native cursor handle.
 */
package com.bralelia.inappbilling;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for InAppPurchase.
 */
public final class InAppPurchaseCursor extends Cursor<InAppPurchase> {
    private final static InAppPurchase_.InAppPurchaseIdGetter ID_GETTER = InAppPurchase_.idGetter;


    /**
     * Property ids are copied once into static ints, so each put reads plain fields. These values
     * are 2, 3 and 4, matching InAppPurchase_ and MyObjectBox.
     */
    private final static int __ID_productId = InAppPurchase_.productId.id;
    private final static int __ID_orderId = InAppPurchase_.orderId.id;
    private final static int __ID_purchaseToken = InAppPurchase_.purchaseToken.id;

    public InAppPurchaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InAppPurchase_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(InAppPurchase entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    public final long put(InAppPurchase entity) {
        String productId = entity.getProductId();
        // A slot id of 0 tells collect to skip that slot, so a null productId is left unwritten
        // rather than stored as a value.
        int __id2 = productId != null ? __ID_productId : 0;
        String orderId = entity.getOrderId();
        int __id3 = orderId != null ? __ID_orderId : 0;
        String purchaseToken = entity.getPurchaseToken();
        int __id4 = purchaseToken != null ? __ID_purchaseToken : 0;

        // The three string pairs fill the string slots. The remaining zero and null arguments
        // leave the unused slots empty. An entity id of 0 makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, productId, __id3, orderId, __id4, purchaseToken, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0,0);
        // Writing the id back means a later put of the same object updates its row instead of
        // inserting another one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<InAppPurchase> {
        @Override
        public Cursor<InAppPurchase> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InAppPurchaseCursor(tx, cursor, boxStore);
        }
    }
}
