/*
 * Writes BankDetailsEntity objects into an ObjectBox store through a native cursor handle. The
 * Factory lets the store build one cursor per transaction, and getId reads an object's id through
 * the shared getter from BankDetailsEntity_. put streams the object's properties to native code in
 * three collect calls that must run in order. The first is opened with PUT_FLAG_FIRST, the middle
 * one has no flags, and the last uses PUT_FLAG_COMPLETE, carries the id and yields the stored id.
 */
package obsaro.pc.bralelia.finances.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor of BankDetailsEntity.
 */
public final class BankDetailsEntityCursor extends Cursor<BankDetailsEntity> {
    /**
     * The store calls createCursor with a transaction and a native cursor handle, and each call
     * returns a fresh cursor bound to that pair.
     */
    @Internal
    public static final class Factory implements CursorFactory<BankDetailsEntity> {
        @Override
        public Cursor<BankDetailsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BankDetailsEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BankDetailsEntity_.BankDetailsEntityIdGetter ID_GETTER = BankDetailsEntity_.idGetter;

    /**
     * These ids are copied once from BankDetailsEntity_ when the class loads, so each always
     * equals the id of its matching Property, and put passes plain ints instead of reading
     * Property objects on every write.
     */
    private static final int __ID_residence = BankDetailsEntity_.residence.id;
    private static final int __ID_nationality = BankDetailsEntity_.nationality.id;
    private static final int __ID_bankAccountIBAN = BankDetailsEntity_.bankAccountIBAN.id;
    private static final int __ID_bankAccountBIC = BankDetailsEntity_.bankAccountBIC.id;
    private static final int __ID_fname = BankDetailsEntity_.fname.id;
    private static final int __ID_lname = BankDetailsEntity_.lname.id;
    private static final int __ID_addressLine = BankDetailsEntity_.addressLine.id;
    private static final int __ID_city = BankDetailsEntity_.city.id;
    private static final int __ID_postalCode = BankDetailsEntity_.postalCode.id;
    private static final int __ID_binanceID = BankDetailsEntity_.binanceID.id;
    private static final int __ID_birthdate = BankDetailsEntity_.birthdate.id;
    private static final int __ID_cashoutOptions = BankDetailsEntity_.cashoutOptions.id;

    public BankDetailsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BankDetailsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BankDetailsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BankDetailsEntity entity) {
        String residence = entity.getResidence();
        // A null string gets id 0, which tells the native side to skip that slot, so the property
        // is not written for this object.
        int __id1 = residence != null ? __ID_residence : 0;
        String nationality = entity.getNationality();
        int __id2 = nationality != null ? __ID_nationality : 0;
        String bankAccountIBAN = entity.getBankAccountIBAN();
        int __id4 = bankAccountIBAN != null ? __ID_bankAccountIBAN : 0;
        String bankAccountBIC = entity.getBankAccountBIC();
        int __id5 = bankAccountBIC != null ? __ID_bankAccountBIC : 0;

        // Slots are filled four strings at a time, which is all collect400000 takes. The middle
        // call uses flag 0 because the object is already open and not yet finished.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, residence, __id2, nationality, __id4, bankAccountIBAN, __id5, bankAccountBIC);

        String fname = entity.getFname();
        int __id6 = fname != null ? __ID_fname : 0;
        String lname = entity.getLname();
        int __id7 = lname != null ? __ID_lname : 0;
        String addressLine = entity.getAddressLine();
        int __id8 = addressLine != null ? __ID_addressLine : 0;
        String city = entity.getCity();
        int __id9 = city != null ? __ID_city : 0;

        collect400000(cursor, 0, 0,
                __id6, fname, __id7, lname, __id8, addressLine, __id9, city);

        String postalCode = entity.getPostalCode();
        int __id10 = postalCode != null ? __ID_postalCode : 0;
        String binanceID = entity.getBinanceID();
        int __id11 = binanceID != null ? __ID_binanceID : 0;

        // The id argument counts only on this completing call: 0 asks the store for a new id, and
        // otherwise the object with that id is overwritten. The two unused string slots pass id 0
        // with null. birthdate and cashoutOptions take the first two numeric slots, and the
        // remaining id/value pairs are zeroed so they are skipped.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id10, postalCode, __id11, binanceID, 0, null, 0, null,
                __ID_birthdate, entity.getBirthdate(),
                __ID_cashoutOptions, entity.getCashoutOptions(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Writing the id back means a later put of the same instance updates the stored object
        // instead of inserting a second copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
