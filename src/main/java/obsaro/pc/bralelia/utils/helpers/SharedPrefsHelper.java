/*
 * Keeps login state, tokens, the current user and assorted flags in one preferences file, read
 * through getters with fixed defaults and written by setters that apply at once. The User and the
 * profile components are stored as Gson JSON strings, so each read builds a fresh object and each
 * change to the user reads, modifies and rewrites the whole string. loginUser and clearAllData are
 * the two bulk paths: the first stores tokens and user and marks the session active, the second
 * blanks them, deletes the databases, wipes billing data and signs out of Firebase.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralelia.inappbilling.InAppBilling;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import obsaro.pc.bralelia.app.App;
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper;
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer;
import obsaro.pc.bralelia.notifications.NotificationPlatformActions;
import obsaro.pc.bralelia.profile.domain.model.ProfileDomainComponentsResult;
import obsaro.pc.bralelia.utils.eventbus.NavigateLogoutEvent;
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer;
import obsaro.pc.bralelia.vo.user.User;

/**
 * Process-wide wrapper over the single "bralelia_preferences" file. Every setter goes through one
 * shared Editor, and apply() updates memory at once while writing to disk in the background.
 */
public class SharedPrefsHelper {

    /**
     * Public key, so callers can reach the next-step value through the generic accessors as well
     * as through getToDoNext and setToDoNext.
     */
    public static final String To_Do_Next = "To_Do_Next";

    /**
     * Zero is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private static final int PRIVATE_MODE = 0;
    public static final String PREF_NAME = "bralelia_preferences";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String IS_USER_LOGGED_IN = "is_user_logged_in";
    private static final String USER = "USER";
    private static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final String APP_VERSION = "app_version";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String FIREBASE_REG_TOKEN = "FIREBASE_REG_TOKEN";
    private static final String TWILIO_TOKEN = "twilio_token";
    private static final String SINCH_TOKEN = "sinch_token";
    private static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    private static final String FIRST_COMMUNICATION = "first_communication";
    private static final String FIRST_TIME_ADJUST = "first_time_adjust";
    private static final String LESS_DATA_USAGE = "less_data_usage";
    private static final String USER_COMPONENT = "USER_COMPONENT";
    private static final String ADID = "ADID";
    private static final String CODE_TOKEN = "code_token";
    private static final String CHAT_WARNING_DATE = "CHAT_WARNING_DATE";
    private static final String RE_VERIFY_NUMBER = "re_verify_number";
    private static final String VERIFY_PROFILE_BADGE = "verify_profile_badge";
    private static final String SUPPORT_MIGRATION = "SUPPORT_MIGRATION";
    private static final String KYO_SETUP = "KYO_SETUP";
    private static final String EMAIL_VERIFICATION = "EMAIL_VERIFICATION";
    private static final String SETTINGS_VERSION = "SETTINGS_VERSION";
    private static final String KEY_SHOW_VERFICATION_DIALOG = "KEY_SHOW_VERFICATION_DIALOG";
    private static final String KEY_SELECTED_APP_LANGUAGE = "KEY_SELECTED_APP_LANGUAGE";
    private static final String KEY_INSTALL_REFERRER = "install_referrer";
    private static final String REF_CALLBACK_SUCCESS = "ref_callback_success";
    private static final String KEY_POSTPONED_NOTIFICATION_TIME = "KEY_POSTPONED_NOTIFICATION_TIME";


    /**
     * Created lazily by getInstance; the constructor is public, so other code can still build
     * separate instances over the same file.
     */
    private static SharedPrefsHelper localInstance;
    /**
     * Held only in memory on this object, so it starts false again in each new process and
     * clearAllData never touches it.
     */
    public Boolean canAddFunds = false;

    private final SharedPreferences preferences;
    /**
     * One editor serves the whole object: each apply commits every change pending on it, so a put
     * left without apply is still written by the next setter's apply.
     */
    private final SharedPreferences.Editor editor;

    @NonNull
    public static SharedPrefsHelper getInstance() {
        if (localInstance == null) localInstance = new SharedPrefsHelper();
        return localInstance;
    }

    public SharedPrefsHelper() {
        preferences = App.getInstance().getApplicationContext().
                getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = preferences.edit();
    }

    /**
     * Zero puts the last popup far in the past, so the next shouldShowWarningChatPopup call passes
     * the 24-hour test.
     */
    private void resetChatWarningDate() {
        editor.putLong(CHAT_WARNING_DATE, 0L).apply();
    }

    private void setIsUserLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(IS_USER_LOGGED_IN, isLoggedIn);
        editor.apply();
    }

    private void setNeedToChangeNumber(boolean needToChangeNumber) {
        editor.putBoolean(RE_VERIFY_NUMBER, needToChangeNumber);
        editor.apply();
    }

    private void setNotificationId(int notificationId) {
        editor.putInt(NOTIFICATION_ID, notificationId);
        editor.apply();
    }

    /**
     * A null user stores null, which SharedPreferences treats as removing the key, so
     * getCurrentUser then returns an empty User.
     */
    private void setUser(User user) {
        if (user != null) {
            String userStr = new Gson().toJson(user);
            editor.putString(USER, userStr);
        } else {
            editor.putString(USER, null);
        }
        editor.apply();
    }

    /**
     * Holds a boolean that UpdateHelper writes with the forceUpdate value of each expiry
     * notification it builds.
     */
    public final Boolean getPostponedNotificationTime() {
        return preferences.getBoolean(KEY_POSTPONED_NOTIFICATION_TIME, false);
    }

    public final void setPostponedNotificationTime(Boolean value) {
        editor.putBoolean(KEY_POSTPONED_NOTIFICATION_TIME, value).apply();
    }

    /**
     * Each reset applies on its own, so if a step throws, the keys before it are already cleared
     * and those after it are not. Keys not reset here, such as the selected language, app version,
     * migration flag and user components, survive logout.
     */
    public void clearAllData(Context context) {
        NotificationPlatformActions.clearAllNotifications();

        App.getInstance().deleteAppDbs();
        setIsUserLoggedIn(false);
        // After this the notification counter restarts at 0, not at the 1000 that
        // getIdAndIncrement uses for a key never written.
        setNotificationId(0);
        setToDoNext(null);
        updateCurrentUser(null);
        setAuthToken(null);
        setSinchToken(null);
        setTwilioToken(null);
        setfcmToken(null);
        setFirebaseRegToken(null);
        setAdId(null);
        setNeedToChangeNumber(false);
        resetChatWarningDate();
        // The billing instance is built with null arguments only to wipe its local database.
        InAppBilling inApp = new InAppBilling(context, null, null);
        inApp.cleanDatabase();

        FirebaseHelper.signOutFirebase();

    }

    /**
     * supportMigration defaults to true, so migration stays on until this writes false.
     */
    public void disableMigration() {
        putBoolean(SUPPORT_MIGRATION, false);
    }

    /**
     * Removing the key makes isOutgoingKycSetup read false again.
     */
    public void finishKycSetup() {
        remove(KYO_SETUP);
    }

    public String getAdId() {
        return getString(ADID);
    }

    public String getAppVersion() {
        return preferences.getString(APP_VERSION, "");
    }

    public String getAuthToken() {
        return preferences.getString(AUTH_TOKEN, "");
    }

    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Deserializes the stored user again on every call.
     */
    public String getCurrency() {
        return getCurrentUser().getCurrency();
    }

    /**
     * Missing or empty JSON gives a new default User rather than null, so callers can chain
     * getters without checking the user for null.
     */
    public User getCurrentUser() {
        String userStr = preferences.getString(USER, "");
        if (userStr != null && !userStr.isEmpty()) {
            return new Gson().fromJson(userStr, User.class);
        } else {
            return new User();
        }
    }

    /**
     * The key must hold a float; the platform throws ClassCastException if it holds another type,
     * and a missing key gives 0.0.
     */
    public Double getDouble(String key) {
        return (double) preferences.getFloat(key, 0);
    }

    public String getDownloadUrl() {
        return preferences.getString(DOWNLOAD_URL, "");
    }

    @Nullable
    public String getFirebaseId() {
        return getCurrentUser().getId();
    }

    public String getFirebaseRegToken() {
        return getString(FIREBASE_REG_TOKEN);
    }

    /**
     * Returns the stored id and saves id + 1: with the key never written, the first call returns
     * 1000 and stores 1001; after clearAllData it returns 0, then 1.
     */
    public int getIdAndIncrement() {
        int id = preferences.getInt(NOTIFICATION_ID, 1000);
        setNotificationId(id + 1);
        return id;
    }

    /**
     * With no saved referrer getString gives an empty string, which Gson turns into null, so
     * callers must handle a null result.
     */
    public InstallReferrer getInstallReferrer() {
        Gson gson = new Gson();
        return gson.fromJson(getString(KEY_INSTALL_REFERRER), InstallReferrer.class);
    }

    public Long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public boolean getNeedToChangeNumber() {
        return preferences.getBoolean(RE_VERIFY_NUMBER, false);
    }

    /**
     * A stored language always wins; otherwise the device's first locale is used if LocaleHelper
     * supports it, else "en". For example, a device set to an unsupported language with nothing
     * stored gets "en".
     */
    public String getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported() {
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        String defaultPhoneLangCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultPhoneLangCode = systemConfig.getLocales().get(0).getLanguage();
        } else {
            defaultPhoneLangCode = systemConfig.locale.getLanguage();
        }
        if (!LocaleHelper.isLanguageSupported(defaultPhoneLangCode)) {
            defaultPhoneLangCode = "en";
        }
        return preferences.getString(KEY_SELECTED_APP_LANGUAGE, defaultPhoneLangCode);
    }

    /**
     * Same lookup as the method above but without the supported-language check, so an unsupported
     * device language is returned as is.
     */
    public String getSelectedOrDefaultPhoneLangCode() {
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        String defaultPhoneLangCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultPhoneLangCode = systemConfig.getLocales().get(0).getLanguage();
        } else {
            defaultPhoneLangCode = systemConfig.locale.getLanguage();
        }

        return preferences.getString(KEY_SELECTED_APP_LANGUAGE, defaultPhoneLangCode);
    }

    public int getSettingsVersion() {
        return preferences.getInt(SETTINGS_VERSION, 0);
    }

    public String getSinchToken() {
        return preferences.getString(SINCH_TOKEN, "");
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getToDoNext() {
        return preferences.getString(To_Do_Next, "");
    }

    public String getTwilioToken() {
        return preferences.getString(TWILIO_TOKEN, "");
    }

    /**
     * Returns null when nothing has been saved, for the same reason as getInstallReferrer.
     */
    public ProfileDomainComponentsResult getUserComponent() {
        return new Gson().fromJson(getString(USER_COMPONENT),
                ProfileDomainComponentsResult.class);
    }

    public String getcodeToken() {
        return preferences.getString(CODE_TOKEN, "");
    }

    public String getfcmToken() {
        return preferences.getString(FCM_TOKEN, "");
    }

    /**
     * Writes only while verifyProfileBadge is true, so nothing is stored once the profile is
     * completed.
     */
    public void hideProfileVerificationBadge() {
        if (verifyProfileBadge()) putBoolean(VERIFY_PROFILE_BADGE, false);
    }

    public void initKycSetup() {
        putBoolean(KYO_SETUP, true);
    }

    public Boolean isEmailVerificationRequired() {
        return getBoolean(EMAIL_VERIFICATION);
    }

    /**
     * Defaults to true, so a fresh install or a removed key counts as the first time;
     * isFirstTimeAdjust below behaves the same way.
     */
    public boolean isFirstCommunication() {
        return preferences.getBoolean(FIRST_COMMUNICATION, true);
    }

    public boolean isFirstTimeAdjust() {
        return preferences.getBoolean(FIRST_TIME_ADJUST, true);
    }

    public boolean isLessDataUsage() {
        return getBoolean(LESS_DATA_USAGE);
    }

    public boolean isOutgoingKycSetup() {
        return getBoolean(KYO_SETUP);
    }

    public boolean isReceivedPhoneVerificationNotification() {
        return preferences.getBoolean(KEY_SHOW_VERFICATION_DIALOG, false);
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean(IS_USER_LOGGED_IN, false);
    }

    /**
     * Resets the settings version to 0 and turns the profile badge flag back on for the new
     * session. Each setter applies on its own, so the final apply only flushes whatever else is
     * pending on the shared editor.
     */
    public void loginUser(String authToken, User user, String twilioToken) {
        setAuthToken(authToken);
        setTwilioToken(twilioToken);
        updateCurrentUser(user);
        setIsUserLoggedIn(true);
        showProfileVerificationBadge();
        setSettingsVersion(0);
        editor.apply();
    }

    /**
     * The event is posted sticky, so a subscriber that registers after this call still receives
     * it.
     */
    public void logoutUserAndExit(Context context) {
        clearAllData(context);
        EventBus.getDefault().postSticky(new NavigateLogoutEvent());
    }

    /**
     * Returns false once referralCallback has reported success, and true otherwise, including
     * when it was never called.
     */
    public boolean needToSetReferralCallback() {
        return !preferences.getBoolean(REF_CALLBACK_SUCCESS, false);
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putLong(String key, Long value) {
        editor.putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /**
     * Stores the outcome as given, so a later failed call makes needToSetReferralCallback return
     * true again.
     */
    public void referralCallback(boolean success) {
        editor.putBoolean(REF_CALLBACK_SUCCESS, success).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    /**
     * Uses the unchecked phone lookup, so it is true only when the stored or device language code
     * is "ar", ignoring case.
     */
    public boolean selectedLangNeedRtl() {
        return getSelectedOrDefaultPhoneLangCode().equalsIgnoreCase("ar");
    }

    public void setAdId(String id) {
        putString(ADID, id);
    }

    public void setAppLanguage(String languageCode) {
        editor.putString(KEY_SELECTED_APP_LANGUAGE, languageCode).apply();
    }

    public void setAppVersion(String appVersion) {
        putString(APP_VERSION, appVersion);
    }

    /**
     * Adds the prefix unless the token already contains "Bearer " anywhere: "abc" is stored as
     * "Bearer abc", "Bearer abc" is kept as is, and null removes the key.
     */
    public void setAuthToken(String authToken) {
        if (authToken != null && !authToken.contains("Bearer "))
            authToken = "Bearer " + authToken;
        editor.putString(AUTH_TOKEN, authToken);
        editor.apply();
    }

    /**
     * Reads the stored user, takes the User returned by its setter and writes the full JSON back.
     */
    public void setAvailableCredits(double credits) {
        User updatedUser = getCurrentUser().setAvailableCredits(credits);
        updateCurrentUser(updatedUser);
    }

    public void setAvailableBraleliaCoins(double credits) {
        User updatedUser = getCurrentUser().setAvailableBraleliaCoins(credits);
        updateCurrentUser(updatedUser);
    }

    public void setDownloadUrl(String url) {
        editor.putString(DOWNLOAD_URL, url);
        editor.apply();
    }

    public void setEmailVerificationRequired(Boolean required) {
        putBoolean(EMAIL_VERIFICATION, required);
    }

    public void setFirebaseRegToken(String fcmParams) {
        putString(FIREBASE_REG_TOKEN, fcmParams);
    }

    public void setFirstCommunication(boolean firstCommunication) {
        editor.putBoolean(FIRST_COMMUNICATION, firstCommunication).apply();
    }

    public void setFirstTimeAdjust(boolean firstTime) {
        editor.putBoolean(FIRST_TIME_ADJUST, firstTime).apply();
    }

    public void setReceivedPhoneVerificationNotification(boolean received) {
        editor.putBoolean(KEY_SHOW_VERFICATION_DIALOG, received).apply();
    }

    public void setSettingsVersion(int version) {
        editor.putInt(SETTINGS_VERSION, version).apply();
    }

    public void setSinchToken(String token) {
        editor.putString(SINCH_TOKEN, token);
        editor.apply();
    }

    public void setToDoNext(String toDoNext) {
        if (toDoNext != null) {
            editor.putString(SharedPrefsHelper.To_Do_Next, toDoNext);
        } else {
            editor.putString(SharedPrefsHelper.To_Do_Next, null);
        }
        editor.apply();
    }

    public void setTwilioToken(String token) {
        editor.putString(TWILIO_TOKEN, token);
        editor.apply();
    }

    /**
     * Returns its argument, so a caller can store a value and keep using it in one expression.
     */
    public ProfileDomainComponentsResult setUserComponents(ProfileDomainComponentsResult result) {
        editor.putString(USER_COMPONENT, new Gson().toJson(result));
        editor.apply();
        return result;
    }

    public void setcodeToken(String value) {
        editor.putString(CODE_TOKEN, value);
        editor.apply();
    }

    public void setfcmToken(String value) {
        editor.putString(FCM_TOKEN, value);
        editor.apply();
    }

    /**
     * Shows at most once per 86,400,000 ms, and only for a non-empty id shorter than 10
     * characters; showing records the current time. Example: with last = 1,000, now = 86,401,000
     * gives a difference of exactly 86,400,000, which is not greater, so false; now = 86,401,001
     * returns true and stores that time.
     */
    public boolean shouldShowWarningChatPopup(String userId) {
        long lastPopup = getLong(CHAT_WARNING_DATE);
        long now = System.currentTimeMillis();
        if (now - lastPopup > 24 * 60 * 60 * 1000 && userId != null && !userId.isEmpty() &&
                userId.length() < 10) {
            putLong(CHAT_WARNING_DATE, now);
            return true;
        }
        return false;
    }

    public void showProfileVerificationBadge() {
        putBoolean(VERIFY_PROFILE_BADGE, true);
    }

    public boolean supportMigration() {
        return preferences.getBoolean(SUPPORT_MIGRATION, true);
    }

    public void updateCurrentUser(User user) {
        setUser(user);
    }

    /**
     * Leaves the user untouched when it has no timer. Otherwise the refill time is always
     * replaced, but current is stored only when it is below the timer's max.
     */
    public void updateUserFreeConsultationTimer(Long refillTime, Integer current) {
        SharedPrefsHelper helper = SharedPrefsHelper.getInstance();
        User user = helper.getCurrentUser();
        FreeConsultationTimer timer = user.getFreeConsultationTimer();
        if (timer != null) {
            timer.setRefillTime(refillTime);
            if (current < timer.getMax()) timer.setCurrent(current);
            user.setFreeConsultationTimer(timer);
            updateCurrentUser(user);
        }
    }

    /**
     * Returns the status passed in, not a value read back from storage.
     */
    public Integer updateUserStatus(int status) {
        User user = getCurrentUser();
        user.setStatus(status);
        updateCurrentUser(user);
        return status;
    }

    /**
     * The badge shows while the flag is set, which defaults to true, and the stored user's profile
     * is not completed.
     */
    public boolean verifyProfileBadge() {
        return preferences.getBoolean(VERIFY_PROFILE_BADGE, true) && !getCurrentUser().isProfileCompleted();
    }
}
