/*
 * Writes ConnectionDataEntity objects into an ObjectBox store by reading each field through its
 * getter and handing it to the native cursor as property-id and value pairs. The ids come from
 * ConnectionDataEntity_, and the store gets instances through the nested Factory. A put spans
 * three collect calls that must run in this order: the first opens the record, the middle one adds
 * strings, and the last passes the key, completes the write and returns the stored id.
 */
package obsaro.pc.bralelia.connections.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ConnectionDataEntityCursor extends Cursor<ConnectionDataEntity> {

    /**
     * Reads objectBoxId, the store key, not the string id property.
     */
    private static final ConnectionDataEntity_.ConnectionDataEntityIdGetter ID_GETTER = ConnectionDataEntity_.idGetter;

    /**
     * Property ids are read once from ConnectionDataEntity_, so a changed id there carries over
     * here without a lookup on each put.
     */
    private static final int __ID_title = ConnectionDataEntity_.title.id;
    private static final int __ID_type = ConnectionDataEntity_.type.id;
    private static final int __ID_id = ConnectionDataEntity_.id.id;
    private static final int __ID_subtitle = ConnectionDataEntity_.subtitle.id;
    private static final int __ID_image = ConnectionDataEntity_.image.id;
    private static final int __ID_link = ConnectionDataEntity_.link.id;
    private static final int __ID_state = ConnectionDataEntity_.state.id;
    private static final int __ID_braleliaVerified = ConnectionDataEntity_.braleliaVerified.id;
    private static final int __ID_action = ConnectionDataEntity_.action.id;
    private static final int __ID_btnTextPositive = ConnectionDataEntity_.btnTextPositive.id;
    private static final int __ID_btnTextNegative = ConnectionDataEntity_.btnTextNegative.id;
    private static final int __ID_positiveColor = ConnectionDataEntity_.positiveColor.id;
    private static final int __ID_negativeColor = ConnectionDataEntity_.negativeColor.id;

    public ConnectionDataEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConnectionDataEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ConnectionDataEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ConnectionDataEntity entity) {
        String title = entity.getTitle();
        // A null string is paired with id 0, which marks its slot unused, so nothing is written
        // for that property.
        int __id1 = title != null ? __ID_title : 0;
        String type = entity.getType();
        int __id2 = type != null ? __ID_type : 0;
        String id = entity.getId();
        int __id3 = id != null ? __ID_id : 0;
        String subtitle = entity.getSubtitle();
        int __id4 = subtitle != null ? __ID_subtitle : 0;

        // Key 0 and PUT_FLAG_FIRST open the write; the object's key is passed only on the final
        // call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, title, __id2, type, __id3, id, __id4, subtitle);

        String image = entity.getImage();
        int __id5 = image != null ? __ID_image : 0;
        String link = entity.getLink();
        int __id6 = link != null ? __ID_link : 0;
        String btnTextPositive = entity.getBtnTextPositive();
        int __id9 = btnTextPositive != null ? __ID_btnTextPositive : 0;
        String btnTextNegative = entity.getBtnTextNegative();
        int __id10 = btnTextNegative != null ? __ID_btnTextNegative : 0;

        // Flags of 0 mark a middle step that adds four more strings to the open record.
        collect400000(cursor, 0, 0, __id5, image, __id6, link, __id9, btnTextPositive, __id10, btnTextNegative);

        String positiveColor = entity.getPositiveColor();
        int __id11 = positiveColor != null ? __ID_positiveColor : 0;
        String negativeColor = entity.getNegativeColor();
        int __id12 = negativeColor != null ? __ID_negativeColor : 0;

        // Closes the write: the two colours fill string slots, the unused slots carry id 0, and
        // action, state and braleliaVerified go in numeric slots, each boolean as 1 or 0. An
        // objectBoxId of 0 makes the store assign a new key.
        long id12 = collect313311(cursor, entity.getObjectBoxId(), PUT_FLAG_COMPLETE, __id11, positiveColor, __id12, negativeColor,
                0, null, 0, null, __ID_action, entity.getAction(), __ID_state, entity.getState() ? 1 : 0, __ID_braleliaVerified, entity.getBraleliaVerified() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // With the returned key on the object, a later put of it updates this record instead of
        // adding another.
        entity.setObjectBoxId(id12);
        return id12;
    }

    /**
     * Lets the store build this cursor inside a transaction from the native cursor handle it
     * supplies.
     */
    @Internal
    public static final class Factory implements CursorFactory<ConnectionDataEntity> {
        @Override
        public Cursor<ConnectionDataEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConnectionDataEntityCursor(tx, cursor, boxStore);
        }
    }
}
