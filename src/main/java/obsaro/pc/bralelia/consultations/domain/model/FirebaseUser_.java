/*
 * Describes the FirebaseUser entity to ObjectBox: its name, entity id 12, one Property per stored
 * field, objectBoxId as the key property, and the cursor factory and id getter the store uses.
 * FirebaseUserCursor takes its property ids from the Property constants here, so the two classes
 * must agree.
 */
package obsaro.pc.bralelia.consultations.domain.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for FirebaseUser
 */
public final class FirebaseUser_ implements EntityInfo<FirebaseUser> {

  public static final String __DB_NAME = "FirebaseUser";
  /**
   * Entity number in the store; getEntityId returns the same 12 as a literal.
   */
  public static final int __ENTITY_ID = 12;
  public static final String __ENTITY_NAME = "FirebaseUser";
  public static final Class<FirebaseUser> __ENTITY_CLASS = FirebaseUser.class;

  /**
   * Creates FirebaseUserCursor instances for the store; getCursorFactory returns it.
   */
  public static final CursorFactory<FirebaseUser> __CURSOR_FACTORY = new FirebaseUserCursor.Factory();

  @Internal
  static final FirebaseUserIdGetter __ID_GETTER = new FirebaseUserIdGetter();

  public static final FirebaseUser_ __INSTANCE = new FirebaseUser_();

  // @formatter:off
  public static final Property<FirebaseUser> objectBoxId = new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");
  /**
   * Arguments are the owning info, the position in __ALL_PROPERTIES (0 to 12), the property id (1
   * to 13), the Java type and the field name. The objectBoxId line above also marks its property
   * as the key.
   */
  public static final Property<FirebaseUser> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
  public static final Property<FirebaseUser> braleliaId = new Property<>(__INSTANCE, 2, 3, String.class, "braleliaId");
  public static final Property<FirebaseUser> chatRate = new Property<>(__INSTANCE, 3, 4, float.class, "chatRate");
  public static final Property<FirebaseUser> videoRate = new Property<>(__INSTANCE, 4, 5, float.class, "videoRate");
  public static final Property<FirebaseUser> voiceRate = new Property<>(__INSTANCE, 5, 6, float.class, "voiceRate");
  public static final Property<FirebaseUser> chatEnabled = new Property<>(__INSTANCE, 6, 7, boolean.class, "chatEnabled");
  public static final Property<FirebaseUser> voiceEnabled = new Property<>(__INSTANCE, 7, 8, boolean.class, "voiceEnabled");
  public static final Property<FirebaseUser> videoEnabled = new Property<>(__INSTANCE, 8, 9, boolean.class, "videoEnabled");
  public static final Property<FirebaseUser> fullName = new Property<>(__INSTANCE, 9, 10, String.class, "fullName");
  public static final Property<FirebaseUser> picture = new Property<>(__INSTANCE, 10, 11, String.class, "picture");
  public static final Property<FirebaseUser> talent = new Property<>(__INSTANCE, 11, 12, String.class, "talent");
  public static final Property<FirebaseUser> level = new Property<>(__INSTANCE, 12, 13, String.class, "level");
  // @formatter:on

  @SuppressWarnings("unchecked")
  public static final Property<FirebaseUser>[] __ALL_PROPERTIES = new Property[]{
      objectBoxId,
      id,
      braleliaId,
      chatRate,
      videoRate,
      voiceRate,
      chatEnabled,
      voiceEnabled,
      videoEnabled,
      fullName,
      picture,
      talent,
      level
  };

  public static final Property<FirebaseUser> __ID_PROPERTY = objectBoxId;

  @Override
  public Property<FirebaseUser>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<FirebaseUser> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    // Returns a literal equal to __ENTITY_NAME; a rename would have to change both.
    return "FirebaseUser";
  }

  @Override
  public Class<FirebaseUser> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<FirebaseUser> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<FirebaseUser> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public String getDbName() {
    // Returns a literal equal to __DB_NAME.
    return "FirebaseUser";
  }

  @Override
  public int getEntityId() {
    // Literal that duplicates __ENTITY_ID.
    return 12;
  }

  @Internal
  public static final class FirebaseUserIdGetter implements IdGetter<FirebaseUser> {
    @Override
    public long getId(FirebaseUser object) {
      return object.objectBoxId;
    }
  }
}
