/*
 * ObjectBox cursor that writes InstallReferrer entities. put reads the eight string properties and
 * maps each to its property id, or to 0 when the value is null. It then passes them in two native
 * collect calls of four strings each. The first call opens the put with PUT_FLAG_FIRST and id 0.
 * The second carries the entity's current id and PUT_FLAG_COMPLETE, and the id it returns is
 * written back into the entity. The nested Factory is how the store creates this cursor for a
 * transaction.
 */
package obsaro.pc.bralelia.common.presentation.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class InstallReferrerCursor extends Cursor<InstallReferrer> {

    /**
     * Id lookup goes through the getter held by InstallReferrer_, which reads entity.getId().
     */
    private final static InstallReferrer_.InstallReferrerIdGetter ID_GETTER = InstallReferrer_.idGetter;

    /**
     * Property ids are copied from InstallReferrer_; each must match that class's definitions, or
     * values land in the wrong columns.
     */
    private final static int __ID_identifier = InstallReferrer_.identifier.id;
    private final static int __ID_utmSource = InstallReferrer_.utmSource.id;
    private final static int __ID_utmMedium = InstallReferrer_.utmMedium.id;
    private final static int __ID_utmCampaign = InstallReferrer_.utmCampaign.id;
    private final static int __ID_utmContent = InstallReferrer_.utmContent.id;
    private final static int __ID_utmTerm = InstallReferrer_.utmTerm.id;
    private final static int __ID_referredBy = InstallReferrer_.referredBy.id;
    private final static int __ID_broadcastId = InstallReferrer_.broadcastId.id;

    @Override
    public final long getId(InstallReferrer entity) {
        return ID_GETTER.getId(entity);
    }

    // Properties are written in two batches; the second call completes the put and returns the id
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(InstallReferrer entity) {
        String identifier = entity.getIdentifier();
        // A property id of 0 marks the slot as unused, so a null string carries no property.
        int __id1 = identifier != null ? __ID_identifier : 0;
        String utmSource = entity.getUtmSource();
        int __id2 = utmSource != null ? __ID_utmSource : 0;
        String utmMedium = entity.getUtmMedium();
        int __id3 = utmMedium != null ? __ID_utmMedium : 0;
        String utmCampaign = entity.getUtmCampaign();
        int __id4 = utmCampaign != null ? __ID_utmCampaign : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id1, identifier,
                __id2, utmSource,
                __id3, utmMedium,
                __id4, utmCampaign);
        String utmContent = entity.getUtmContent();
        int __id5 = utmContent != null ? __ID_utmContent : 0;
        String utmTerm = entity.getUtmTerm();
        int __id6 = utmTerm != null ? __ID_utmTerm : 0;
        String referredBy = entity.getReferredBy();
        int __id7 = referredBy != null ? __ID_referredBy : 0;
        String broadcastId = entity.getBroadcastId();
        int __id8 = broadcastId != null ? __ID_broadcastId : 0;

        // An entity id of 0 makes the store assign a new id; a nonzero id overwrites the stored
        // object with that id.
        long id = collect400000(cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE,
                __id5, utmContent,
                __id6, utmTerm,
                __id7, referredBy,
                __id8, broadcastId);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // a copy.
        entity.setId(id);
        return id;
    }

    /**
     * cursor is the native handle; it is passed to the base class along with the entity info
     * singleton.
     */
    public InstallReferrerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InstallReferrer_.__INSTANCE, boxStore);
    }

    /**
     * InstallReferrer_.getCursorFactory returns an instance of this, so the store builds every
     * cursor of this type here.
     */
    @Internal
    public static final class Factory implements CursorFactory<InstallReferrer> {
        @Override
        public Cursor<InstallReferrer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InstallReferrerCursor(tx, cursor, boxStore);
        }
    }
}
