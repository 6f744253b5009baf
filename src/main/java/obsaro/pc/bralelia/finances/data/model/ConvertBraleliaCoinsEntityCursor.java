/*
 * Writes ConvertBraleliaCoinsEntity objects into an ObjectBox store through a native cursor
 * handle. The Factory builds a cursor per transaction, and getId delegates to the getter in
 * ConvertBraleliaCoinsEntity_. put sends the two strings and three floats in two ordered collect
 * calls. The first opens the object with PUT_FLAG_FIRST, and the second closes it with
 * PUT_FLAG_COMPLETE and returns the stored id.
 */
package obsaro.pc.bralelia.finances.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor of ConvertBraleliaCoinsEntity.
 */
public final class ConvertBraleliaCoinsEntityCursor extends Cursor<ConvertBraleliaCoinsEntity> {
    @Internal
    public static final class Factory implements CursorFactory<ConvertBraleliaCoinsEntity> {
        @Override
        public Cursor<ConvertBraleliaCoinsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ConvertBraleliaCoinsEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final ConvertBraleliaCoinsEntity_.ConvertBraleliaCoinsEntityIdGetter ID_GETTER = ConvertBraleliaCoinsEntity_.idGetter;

    /**
     * These are cached at class load from the Property ids in ConvertBraleliaCoinsEntity_, so each
     * equals the id of its matching Property.
     */
    private static final int __ID_minCoinsRequiredMessage = ConvertBraleliaCoinsEntity_.minCoinsRequiredMessage.id;
    private static final int __ID_availableBraleliaCoins = ConvertBraleliaCoinsEntity_.availableBraleliaCoins.id;
    private static final int __ID_minCoinsRequired = ConvertBraleliaCoinsEntity_.minCoinsRequired.id;
    private static final int __ID_braleliaCoinRate = ConvertBraleliaCoinsEntity_.braleliaCoinRate.id;
    private static final int __ID_popupMessage = ConvertBraleliaCoinsEntity_.popupMessage.id;

    public ConvertBraleliaCoinsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConvertBraleliaCoinsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ConvertBraleliaCoinsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ConvertBraleliaCoinsEntity entity) {
        String minCoinsRequiredMessage = entity.getMinCoinsRequiredMessage();
        // A null string gets id 0, so the native side skips it and that property is not written
        // for this object.
        int __id1 = minCoinsRequiredMessage != null ? __ID_minCoinsRequiredMessage : 0;
        String popupMessage = entity.getPopupMessage();
        int __id5 = popupMessage != null ? __ID_popupMessage : 0;

        // The first call opens the object and carries both strings plus availableBraleliaCoins. All
        // other slots have id 0 and are ignored. Its id argument is 0 because only the completing
        // call sets the id.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, minCoinsRequiredMessage, __id5, popupMessage, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                __ID_availableBraleliaCoins, entity.getAvailableBraleliaCoins(), 0, 0);
        // Only this completing call carries entity.getId(), where 0 asks for a new id. Its first
        // two long slots are unused. minCoinsRequired and braleliaCoinRate take the first two
        // float slots, and the third float and all double slots are zeroed.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0,
                __ID_minCoinsRequired, entity.getMinCoinsRequired(),
                __ID_braleliaCoinRate, entity.getBraleliaCoinRate(),
                0, 0, 0, 0, 0, 0,
                0, 0);
        // Storing the returned id on the entity lets a second put of the same instance update the
        // stored object rather than insert a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
