/*
 * Writes FirebaseUser objects into ObjectBox. put reads the entity's fields and sends them in
 * three collect calls, each field tagged with a property id cached from FirebaseUser_. The last
 * call passes the current objectBoxId and returns the store key, which is written back into the
 * entity. Factory lets FirebaseUser_ supply this cursor to the store.
 */
package obsaro.pc.bralelia.consultations.domain.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write objects.
 */
public final class FirebaseUserCursor extends Cursor<FirebaseUser> {
  /**
   * Reads objectBoxId; getId uses it to report the entity's key.
   */
  private static final FirebaseUser_.FirebaseUserIdGetter ID_GETTER = FirebaseUser_.__ID_GETTER;

  /**
   * Cached property ids from FirebaseUser_ (id 2, braleliaId 3, and so on up to level 13); each
   * value tags a field in put.
   */
  private final static int __ID_id = FirebaseUser_.id.id;
  private final static int __ID_braleliaId = FirebaseUser_.braleliaId.id;
  private final static int __ID_chatRate = FirebaseUser_.chatRate.id;
  private final static int __ID_videoRate = FirebaseUser_.videoRate.id;
  private final static int __ID_voiceRate = FirebaseUser_.voiceRate.id;
  private final static int __ID_chatEnabled = FirebaseUser_.chatEnabled.id;
  private final static int __ID_voiceEnabled = FirebaseUser_.voiceEnabled.id;
  private final static int __ID_videoEnabled = FirebaseUser_.videoEnabled.id;
  private final static int __ID_fullName = FirebaseUser_.fullName.id;
  private final static int __ID_picture = FirebaseUser_.picture.id;
  private final static int __ID_talent = FirebaseUser_.talent.id;
  private final static int __ID_level = FirebaseUser_.level.id;

  public FirebaseUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, FirebaseUser_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(FirebaseUser entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * The entity's fields are split across three calls, and all three must run in this order for one
   * object.
   */
  @Override
  public long put(FirebaseUser entity) {
    String id = entity.id;
    // A null string gets property id 0, so that slot carries no value and the property is left
    // unset.
    int __id = id != null ? __ID_id : 0;
    String braleliaId = entity.getBraleliaId();
    int __id2 = braleliaId != null ? __ID_braleliaId : 0;
    String fullName = entity.getFullName();
    int __id3 = fullName != null ? __ID_fullName : 0;
    String picture = entity.getPicture();
    int __id4 = picture != null ? __ID_picture : 0;

    // Sends the four strings id, braleliaId, fullName and picture; flag 1 opens the put that the
    // next calls extend.
    collect400000(cursor, 0L, 1, __id, id, __id2, braleliaId, __id3, fullName, __id4, picture);

    String talent = entity.getTalent();
    int __id5 = talent != null ? __ID_talent : 0;
    // getLevel turns null into "normal", so level is never null here and __id6 is always
    // __ID_level.
    String level = entity.getLevel();
    int __id6 = level != null ? __ID_level : 0;

    // Sends talent and level, then the three flags as 1L or 0L, then chatRate in a float slot;
    // slots tagged 0 are empty.
    collect313311(cursor, 0L, 0, __id5, talent, __id6, level, 0, null, 0, null, __ID_chatEnabled, entity.isChatEnabled() ? 1L : 0L, __ID_voiceEnabled, entity.isVoiceEnabled() ? 1L : 0L, __ID_videoEnabled, entity.isVideoEnabled() ? 1L : 0L, 0, 0, 0, 0, 0, 0, __ID_chatRate, entity.getChatRate(), 0, 0.0);

    // the last call completes the put and yields the assigned object id
    return entity.objectBoxId = collect002033(cursor, entity.objectBoxId, 2, 0, 0L, 0, 0L, __ID_videoRate, entity.getVideoRate(), __ID_voiceRate, entity.getVoiceRate(), 0, 0.0F, 0, 0.0, 0, 0.0, 0, 0.0);
  }

  /**
   * FirebaseUser_.__CURSOR_FACTORY holds one of these and hands out a new cursor for each
   * transaction.
   */
  @Internal
  public static final class Factory implements CursorFactory<FirebaseUser> {
    @Override
    public Cursor<FirebaseUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new FirebaseUserCursor(tx, cursor, boxStore);
    }
  }
}
