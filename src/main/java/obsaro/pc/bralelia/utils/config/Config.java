/*
 * Collects the app's shared constants in one place: server and web addresses, intent extra keys,
 * request and result codes, notification type names, deep links, storage paths, item shapes and
 * RecyclerView view-type ids. Nested classes group several of these sets. Two lookups turn one
 * integer target into either a fragment or a deep-link string, so callers can pick a destination
 * from a single number. getUrlWLang appends the selected or default language code to a URL. Files
 * builds its directory paths once, from the external storage root, when that nested class is first
 * used.
 */
package obsaro.pc.bralelia.utils.config;

import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import obsaro.pc.bralelia.userupdates.fragments.ProfileRatesSettingFragment;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;

public class Config {

  /**
   * Both end in a slash, so a relative path can be appended directly.
   */
  public final static String BASE_URL = "https://api2.company.example/v1/";
  public final static String FLAGS_URL = "https://api2.company.example/resources/flags/";

  public final static String GALLERY_WORK_DELETED_ITEMS_LIST = "GALLERY_WORK_DELETED_ITEMS_LIST";
  public final static String GALLERY_WORK_ITEMS_LIST = "GALLERY_WORK_ITEMS_LIST";
  public final static String GALLERY_WORK_ITEM = "GALLERY_WORK_ITEM";

  public final static String SET_RATES = "SET_RATES";
  public final static String EXTRA_REFERRED_BY = "EXTRA_REFERRED_BY";

  public final static String BRALELIA_EMAIL = "support@company.example";
  public final static String TERMS_CONDITION_URL = "https://company.example/terms-conditions";
  public final static String PRIVACY_POLICY_URL = "https://company.example/privacy-policy";
  public final static String FAQ_URL = "https://company.example/faq";
  /**
   * Values mix capitalised and lower-case forms, so compare against these constants rather than
   * retyping the text.
   */
  public final static String DONATION = "donation";
  public final static String WHATSAPP = "WhatsApp";
  public final static String FACEBOOK = "Facebook";
  public final static String TWITTER = "Twitter";
  public final static String LINKEDIN = "LinkedIn";
  public final static String COPY = "Copy_Link";
  public final static String MORE = "Others";
  public final static String CHAT = "chat";
  /**
   * Holds the same text as NOTIFICATION_TYPE_VIDEO, so a string compare cannot tell the two apart.
   */
  public final static String VIDEO = "video";
  public final static String REMOVE = "remove";
  public final static String GALLERY = "gallery";
  public final static String CAMERA = "camera";

  /**
   * The two request codes differ, so a result handler can tell whether the camera or the gallery
   * returned.
   */
  public final static int CAMERA_REQUEST_CODE = 1221;
  public final static int GALLERY_REQUEST_CODE = 2112;
  public final static int MAX_LANGUAGE_SELECTION_QUANTITY = 10;
  public final static int UPLOAD_RESULT_CODE = 231;
  public final static int FORCE_UPDATE = 445;

  /**
   * Each tail is ALT_MEDIA with a size marker in front, so replacing one tail with another in a
   * link changes only that marker.
   */
  public static final CharSequence MEDIA_SMALL = "_s?alt=media";
  public static final CharSequence MEDIA_MEDIUM = "_m?alt=media";
  public static final CharSequence MEDIA_LARGE = "_l?alt=media";
  public final static int DEFAULT_MORE = 20;

  public static final String ALT_MEDIA = "?alt=media";

  /**
   * REVIEWS_SECTION here is a String id, separate from the int view type
   * ViewHolders.REVIEWS_SECTION.
   */
  public static class UiModelStaticIds {
    public static String REVIEWS_SECTION = "REVIEWS_SECTION";
  }

  /**
   * These private target ids are read only by DeepLinks.getDeepLinkFromTarget, which as a nested
   * class can reach them; PROFILE_ACTIVITY and the two fragment ids are public.
   */
  private final static int MY_PROFILE_ACTIVITY = 1;
  private final static int FINANCES_ACTIVITY = 3;
  private final static int VERIFY_PHONE_NUMBER_ACTIVITY = 4;
  private final static int ADD_CREDITS_ACTIVITY = 6;
  public final static int PROFILE_ACTIVITY = 24;
  /**
   * Only RATES_SETTINGS_FRAGMENT resolves in getFragmentFromTarget. Neither fragment id has a case
   * in getDeepLinkFromTarget, so both get an empty deep link.
   */
  public final static int RATES_SETTINGS_FRAGMENT = 40;
  public final static int BASIC_SETTINGS_FRAGMENT = 41;

  /**
   * Matches no case in either lookup, so it yields null from getFragmentFromTarget and an empty
   * string from getDeepLinkFromTarget.
   */
  public final static int NO_TARGET = 0;
  public final static String VERIFIED = "verified";
  /**
   * Together with FORCE_UPDATE, these are three distinct codes, so one handler can branch on them.
   */
  public final static int REGISTER = 446;
  public final static int MAINTENANCE = 444;

  /**
   * Most extra keys hold a value equal to their own name, but EXTRA_ADS_ENABLED holds a shorter
   * value. When reading raw extras, use the value, not the name.
   */
  public static final String EXTRA_UPDATE_PROFILE = "EXTRA_UPDATE_PROFILE";
  public static final String EXTRA_ADS_ENABLED = "ADS";
  public static final String EXTRA_SHOULD_SEND_RESULT = "EXTRA_SHOULD_SEND_RESULT";
  public static final String EXTRA_TARGET = "EXTRA_TARGET";
  public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
  public static final String EXTRA_TITLE = "EXTRA_TITLE";
  public static final String EXTRA_NAVIGATION_TAB = "EXTRA_NAVIGATION_TAB";
  public static final String EXTRA_COST = "EXTRA_COST";
  public static final String EXTRA_CALL_PERMISSION = "EXTRA_CALL_PERMISSION";
  public static final String EXTRA_TYPE = "EXTRA_TYPE";
  public static final String EXTRA_CALL_TYPE = "EXTRA_CALL_TYPE";
  public static final String EXTRA_FROM_SPLASH = "EXTRA_FROM_SPLASH";
  public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
  public static final String EXTRA_PROFILE_COMPLETED = "EXTRA_PROFILE_COMPLETED";
  public static final String EXTRA_FROM_PROFILE = "EXTRA_FROM_PROFILE";
  public static final String EXTRA_BRALELIA_ID = "EXTRA_BRALELIA_ID";
  public static final String EXTRA_INCOMING_CALL = "EXTRA_INCOMING_CALL";
  public static final String EXTRA_ONGOING_CALL = "EXTRA_ONGOING_CALL";
  public static final String EXTRA_ANSWER_ACTION = "EXTRA_ANSWER_ACTION";
  public static final String EXTRA_DECLINE_ACTION = "EXTRA_DECLINE_ACTION";
  public static final String EXTRA_IS_FROM_CHAT = "EXTRA_IS_FROM_CHAT";
  public static final String EXTRA_OTHER_USER_PICTURE = "EXTRA_OTHER_USER_PICTURE";
  public static final String EXTRA_OTHER_USER_FULL_NAME = "EXTRA_OTHER_USER_FULL_NAME";
  public static final String EXTRA_EXPIRY = "EXTRA_EXPIRY";
  public static final String EXTRA_TAG = "EXTRA_TAG";
  public static final String CURRENT_POS = "CURRENT_POS";
  public static final String EXTRA_CALLER_ID = "EXTRA_CALLER_ID";
  public static final String INCOMING_CALL_INVITE = "INCOMING_CALL_INVITE";
  public static final String EXTRA_SINCH_PAYLOAD = "EXTRA_SINCH_PAYLOAD";
  public static final String EXTRA_SINCH_CALL_ID = "EXTRA_SINCH_CALL_ID";
  public static final String EXTRA_CAMPAIGN_CONTENT = "EXTRA_CAMPAIGN_CONTENT";
  public static final String EXTRA_CAMPAIGN_MEDIUM = "EXTRA_CAMPAIGN_MEDIUM";
  public static final String EXTRA_CAMPAIGN_NAME = "EXTRA_CAMPAIGN_NAME";
  public static final String EXTRA_CAMPAIGN_SOURCE = "EXTRA_CAMPAIGN_SOURCE";
  public static final String EXTRA_CAMPAIGN_TERM = "EXTRA_CAMPAIGN_TERM";
  public static final String INCOMING_CALL_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID";

  /**
   * EXTRA_USER_LEVEL, EXTRA_Expert_ID, EXTRA_START_POINT, EXTRA_ACTION_TYPE and EXTRA_AD_LINK hold
   * short values unlike their names, so anyone spelling a key by hand must use the value.
   */
  public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
  public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
  public static final String EXTRA_USER_LEVEL = "level";
  public static final int SUCCESSFUL = 1;
  public static final int API_ERROR = 2;
  public static final int RETROFIT_ERROR = 3;
  public static final String EXTRA_Expert_ID = "expertId";
  public static final String EXTRA_ERROR_TYPE = "EXTRA_ERROR_TYPE";
  public static final String EXTRA_START_POINT = "startPoint";
  public static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";
  public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
  public static final String EXTRA_PROFILE_TYPE = "EXTRA_PROFILE_TYPE";
  public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
  public static final String EXTRA_ACTION_TYPE = "actionType";
  public static final String EXTRA_PATHS_OR_URLS_LIST = "EXTRA_PATHS_OR_URLS_LIST";
  public static final String EXTRA_AD_LINK = "adLink";
  public static final String EXTRA_ROOM_NAME = "EXTRA_ROOM_NAME";
  /**
   * NONE is 0, the same as NO_TARGET, so the int alone does not say which one was meant.
   */
  public static final int NONE = 0;
  public static final String IN = "in";
  public static final String OUT = "out";

  /**
   * NOTIFICATION_FREE_CONSULTATIONS and NOTIFICATION_NOTIFY_ME_BROADCAST sit in this group of type
   * strings even though TYPE_ is missing from their names.
   */
  public static final String NOTIFICATION_TYPE_CHAT_MESSAGE = "chatMessage";
  public static final String NOTIFICATION_TYPE_INFO = "info";
  public static final String NOTIFICATION_TYPE_CALL_POPUP = "callPopup";
  public static final String NOTIFICATION_TYPE_MISSED_CALL = "missedCall";
  public static final String NOTIFICATION_TYPE_VIDEO = "video";
  public static final String NOTIFICATION_TYPE_DEVICE_ALIVE = "deviceAlive";
  public static final String NOTIFICATION_TYPE_CALL_ERROR = "callError";
  public static final String NOTIFICATION_FREE_CONSULTATIONS = "freeConsultations";
  public static final String NOTIFICATION_TYPE_LOGOUT = "logout";
  public static final String NOTIFICATION_TYPE_POKE = "poke";
  public static final String NOTIFICATION_TYPE_TIPS = "tips";
  public static final String NOTIFICATION_NOTIFY_ME_BROADCAST = "notifyMeBroadcast";

  public static final String EXTRA_BROADCAST_ID = "broadcastId";
  public static final String SUPPORT = "support";

  public static final String TYPE_INTERNAL = "internal";

  /**
   * User status ids run from 1 to 3; zero is not among them.
   */
  public static final int USER_ONLINE = 1;
  public static final int USER_DND = 2;
  public static final int USER_OFFLINE = 3;
  public static final String VOICE = "voice";

  /**
   * NORMAL holds the same text as Shape.NORMAL.
   */
  public static final String NORMAL = "normal";
  public static final String NEUTRAL = "none";

  public static final String CODE_TOKEN = "codeToken";
  public static final String EXTRA_DESTINATION_ROOT_PATH = "EXTRA_DESTINATION_ROOT_PATH";
  public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";

  /**
   * Maps a target id to a new fragment, and only RATES_SETTINGS_FRAGMENT yields one. For example,
   * 40 returns a new ProfileRatesSettingFragment, while any other id, including 41 and NO_TARGET,
   * returns null, so callers must check for null.
   */
  @Nullable
  public static Fragment getFragmentFromTarget(int target) {
    if (target == Config.RATES_SETTINGS_FRAGMENT) {
      return ProfileRatesSettingFragment.newInstance();
    } else {
      return null;
    }
  }

  // Appends "-" and the current language code to the given URL.
  public static String getUrlWLang(String url) {
    // For example, a URL ending in terms with a selected code of de gives terms-de. A null URL
    // turns into the text null before the dash, as Java string concatenation does.
    return url + "-" + SharedPrefsHelper.getInstance()
        .getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported();
  }

  public static class Files {

    /**
     * Environment.getExternalStorageDirectory() returns a File, and string concatenation uses its
     * path. These are plain strings only; nothing here creates the directories.
     */
    private static final String rootPathBralelia = Environment.getExternalStorageDirectory() + File.separator + "Bralelia";
    private static final String rootPathBraleliaMedia = rootPathBralelia + File.separator + "Media";
    private static final String rootPathBraleliaMediaPictures = rootPathBraleliaMedia + File.separator + "Bralelia Pictures";
    /**
     * Public paths end in a separator so a file name can be appended directly. For example,
     * rootPathBraleliaPicturesSent is the external storage directory followed by Bralelia/Media/Bralelia
     * Pictures/Sent/. The private parent paths have no trailing separator.
     */
    public static final String rootPathBraleliaPicturesProfiles = rootPathBraleliaMediaPictures + File.separator + "Bralelia Profiles" + File.separator;
    public static final String rootPathBraleliaPicturesGallery = rootPathBraleliaMediaPictures + File.separator + "Bralelia Gallery" + File.separator;
    public static final String rootPathBraleliaPicturesSent = rootPathBraleliaMediaPictures + File.separator + "Sent" + File.separator;
    public static final String rootPathBraleliaPicturesReceived = rootPathBraleliaMediaPictures + File.separator + "Received" + File.separator;

    /**
     * Voice notes sit beside the pictures folder under Media, not inside it, for example
     * Media/Bralelia Voice Notes/Sent/.
     */
    private static final String rootPathBraleliaVoicesNotes = rootPathBraleliaMedia + File.separator + "Bralelia Voice Notes";
    public static final String rootPathBraleliaVoiceNotesSent = rootPathBraleliaVoicesNotes + File.separator + "Sent" + File.separator;
    public static final String rootPathBraleliaVoiceNotesReceived = rootPathBraleliaVoicesNotes + File.separator + "Received" + File.separator;
  }

  /**
   * Deep links use the app's own scheme. The four public call, reviews and gallery links end in a
   * slash, so a path segment can be appended. The private links are reached only through
   * getDeepLinkFromTarget.
   */
  public static class DeepLinks {
    public static final String VOICE_CALL_DEEP_LINK = "bralelia://activity/call/voice/";
    public static final String VIDEO_CALL_DEEP_LINK = "bralelia://activity/call/video/";
    public static final String REVIEWS_DEEP_LINK = "bralelia://activity/reviews/";
    public static final String GALLERY_DEEP_LINK = "bralelia://activity/certificates/";

    private static final String DEPOSIT_DEEP_LINK = "bralelia://activity/deposit";
    private static final String MY_PROFILE_DEEP_LINK = "bralelia://activity/profile/profile?EXTRA_PROFILE_TYPE=me";
    /**
     * MY_PROFILE_DEEP_LINK already carries a query, so more parameters join with an ampersand. The
     * parameter names match the values of EXTRA_PROFILE_TYPE, EXTRA_UPDATE_PROFILE and
     * EXTRA_SOURCE.
     */
    public static final String UPDATE_PROFILE_DEEP_LINK = MY_PROFILE_DEEP_LINK + "&EXTRA_UPDATE_PROFILE=true&EXTRA_SOURCE=menu";
    private static final String PROFILE_DEEP_LINK = "bralelia://activity/profile";
    private static final String FINANCES_DEEP_LINK = "bralelia://activity/finances/0";
    private static final String ENTER_PHONE_NUMBER_DEEP_LINK = "bralelia://activity/phoneNumber";
    public static final String VERIFICATION_DEEP_LINK = "bralelia://activity/verification";

    /**
     * For example, FINANCES_ACTIVITY (3) gives the finances link ending in /0. Unmapped ids,
     * including the fragment ids 40 and 41 and NO_TARGET, return an empty string rather than null.
     */
    public static String getDeepLinkFromTarget(int target) {
      switch (target) {
        case Config.VERIFY_PHONE_NUMBER_ACTIVITY:
          return DeepLinks.ENTER_PHONE_NUMBER_DEEP_LINK;
        case Config.FINANCES_ACTIVITY:
          return DeepLinks.FINANCES_DEEP_LINK;
        case Config.PROFILE_ACTIVITY:
          return DeepLinks.PROFILE_DEEP_LINK;
        case Config.MY_PROFILE_ACTIVITY:
          return DeepLinks.MY_PROFILE_DEEP_LINK;
        case Config.ADD_CREDITS_ACTIVITY:
          return DeepLinks.DEPOSIT_DEEP_LINK;
        default:
          return "";
      }
    }
  }

  /**
   * RECTANGLE_LONG_WIDE holds the text rectangleWideLong, so the constant name and its value
   * differ in word order; the REVERSED variant follows the value's order.
   */
  public static class Shape {
    public static final String CIRCLE = "circle";
    public static final String CIRCLE_BIG = "circleBig";
    public static final String RECTANGLE_BIG = "rectangleBig";
    public static final String SQUARE_BIG = "squareBig";
    public static final String CIRCLE_HORIZONTAL = "circleHorizontal";
    public static final String RECTANGLE_WIDE = "rectangleWide";
    public static final String SQUARE_WIDE = "squareWide";
    public static final String RECTANGLE_LONG_WIDE = "rectangleWideLong";
    public static final String RECTANGLE_LONG_WIDE_REVERSED = "rectangleWideLongReversed";
    public static final String CIRCLE_LARGE = "circleLarge";
    public static final String RECTANGLE_HORIZONTAL = "rectangleHorizontal";
    public static final String RECTANGLE = "rectangle";
    public static final String RECTANGLE_LONG_BIG = "rectangleLongBig";
    public static final String RECTANGLE_LONG = "rectangleLong";
    public static final String SQUARE = "square";
    public static final String NORMAL = "normal";
  }

  /**
   * View-type ids for RecyclerView adapters. Within this class no two share a value, which lets an
   * adapter's getItemViewType choose the right holder. Ids are not in order, so check the whole
   * list before adding one; gaps such as 67, 81 and 84 are unused here.
   */
  public static class ViewHolders {
    public static final int BUTTONS = 52;
    public static final int ACTION_ICON_BUTTONS_CIRCLE = 53;
    public static final int ACTION_ICON_BUTTONS_RECTANGLE = 54;
    public static final int SECTION_LIST = 55;
    public static final int SECTION_LIST_CARD = 56;
    public static final int CARD_ROW_ITEM = 57;
    public static final int ROW_ITEM = 58;
    public static final int STANDARD_ITEM_SQUARE = 59;
    public static final int STANDARD_ITEM_RECTANGLE = 60;
    public static final int STANDARD_ITEM_RECTANGLE_LONG = 61;
    public static final int STANDARD_ITEM_CIRCLE = 62;
    public static final int STANDARD_ITEM_SQUARE_WIDE = 63;
    public static final int STANDARD_ITEM_RECTANGLE_WIDE = 64;
    public static final int STANDARD_ITEM_RECTANGLE_LONG_WIDE = 65;
    public static final int STANDARD_ITEM_RECTANGLE_HORIZONTAL = 66;
    public static final int STANDARD_ITEM_CIRCLE_HORIZONTAL = 68;
    public static final int STANDARD_ITEM_CIRCLE_WIDE = 69;
    public static final int STANDARD_ITEM_CIRCLE_LARGE = 70;
    public static final int BUTTON_SHAPED_TEXT = 71;
    public static final int ACTION_BUTTON = 77;
    public static final int COUNTRY = 78;
    public static final int TEXT = 79;
    public static final int LOG = 80;

    public static final int CARD_WITHDRAWAL_SOLUTION = 82;
    public static final int AVAILABILITY_VIEW_HOLDER = 83;

    public static final int NOTIFICATION_VIEW_HOLDER = 36;
    public static final int CARD_FINANCES_GENERAL_INFO_ITEM = 43;
    public static final int STATUS_MODEL = 73;
    public static final int TIMED_BUTTON = 72;
    public static final int CARD_BANNER_BUTTON = 74;
    public static final int CHART_MODEL = 45;
    public static final int STANDARD_ITEM_RECTANGLE_LONG_WIDE_REVERSED = 87;
    public static final int DOUBLE_STATE_ITEM = 75;
    public static final int BROADCAST_BANNER = 76;
    public static final int PROFILE_HEADER = 46;
    public static final int CHIP_SECTION = 47;
    public static final int TITLE_SUBTITLE_SECTION = 48;
    public static final int REVIEWS_SECTION = 49;
    public static final int REVIEWS_CARD = 50;
    public static final int SPLIT_BUTTON = 89;
    public static final int AD_BANNER_ITEM = 88;

    /**
     * LOADING (0) and EMPTY (-1) are the only ids at or below zero; every other id here is
     * positive.
     */
    public static final int LOADING = 0;

    public static final int EMPTY = -1;
    /**
     * EMPTY_LAYOUT (85) is a separate id from EMPTY (-1).
     */
    public static final int EMPTY_LAYOUT = 85;
    public static final int ROW_ACTIONED_ITEM = 86;

    public static final int RECENT_CHAT = 4;
    public static final int RECENT_CALL = 5;
    public static final int USER_GALLERY_IMAGE = 14;
    public static final int USER_GALLERY_EMPTY = 15;
    public static final int CARD_PAYMENT_METHOD = 17;

    /**
     * Chat event rows use 26 and 29 to 32; 27 and 28 are unused in this class.
     */
    public static final int VIEW_TYPE_QUESTION_INIT = 31;
    public static final int VIEW_TYPE_QUESTION_CLOSE = 32;
    public static final int VIEW_TYPE_CANCEL_CHAT_QUESTION = 26;
    public static final int VIEW_TYPE_SIMPLE_TEXT = 30;
    public static final int VIEW_TYPE_TIME_DIVIDER = 29;

    /**
     * Sender and receiver variants of each message kind differ by one: 20 and 21 for text, 22 and
     * 23 for images, 24 and 25 for voice messages.
     */
    public static final int VIEW_TYPE_SENDER_IMAGE = 22;
    public static final int VIEW_TYPE_SENDER_MESSAGE = 20;
    public static final int VIEW_TYPE_SENDER_VOICE_MESSAGE = 24;
    public static final int VIEW_TYPE_RECEIVER_IMAGE = 23;
    public static final int VIEW_TYPE_RECEIVER_MESSAGE = 21;
    public static final int VIEW_TYPE_RECEIVER_VOICE_MESSAGE = 25;

  }
}
