/*
 * Wraps one app-wide SharedPreferences file with typed getters that fall back to a default when a
 * key is missing. Named accessors build on those getters for particular stored keys, and a
 * Gson-based getter turns a stored JSON string into an object. The file is opened lazily on the
 * first read, using PREF_NAME and PRIVATE_MODE. Nothing in this class writes values.
 */
package com.bralelia.preferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

class PrefsHelper(context: Context) {

    val PREF_NAME = "bralelia_preferences"
    /**
     * Read only when the lazy preferences open, so changing it after the first getter call has no
     * effect.
     */
    var PRIVATE_MODE = 0

    val USER: String = "USER"
    private val SETTINGS_VERSION: String = "SETTINGS_VERSION"
    private val ADID: String = "ADID"
    private val FIRST_OPEN: String = "first_open"
    private val IS_USER_LOGGED_IN: String = "is_user_logged_in"
    private val AUTH_TOKEN: String = "auth_token"
    private val SINCH_TOKEN: String = "sinch_token"
    private val TWILIO_TOKEN: String = "twilio_token"
    private val FCM_TOKEN: String = "twilio_token"
    private val NOTIFICATION_ID: String = "NOTIFICATION_ID"
    private val RE_VERIFY_NUMBER: String = "re_verify_number"
    private val KEY_SHOW_VERFICATION_DIALOG: String = "KEY_SHOW_VERFICATION_DIALOG"
    private val KEY_SELECTED_APP_LANGUAGE = "KEY_SELECTED_APP_LANGUAGE"
    private val KEY_POSTPONED_NOTIFICATION_TIME = "KEY_POSTPONED_NOTIFICATION_TIME"
    private val FIRST_TIME_ADJUST = "first_time_adjust"
    private val APP_VERSION = "app_version"
    private val CHAT_WARNING_DATE = "CHAT_WARNING_DATE"
    private val LESS_DATA_USAGE = "less_data_usage"
    private val PUSH_TOKEN_REQUIRED = "push_token_required"
    private val REF_CALLBACK_SUCCESS = "ref_callback_success"
    private val KEY_INSTALL_REFERRER = "install_referrer"
    private val FIRST_COMMUNICATION = "first_communication"




    /**
     * The file opens on the first getter call, and the context is held until then.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
    }

    /**
     * The platform return type is nullable, so the elvis guarantees a non-null String.
     */
    fun getString(key: String, defValue: String = ""): String =
        preferences.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int = 0) =
        preferences.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L) =
        preferences.getLong(key, defValue)

    fun getFloat(key: String, defValue: Float = 0F) =
        preferences.getFloat(key, defValue)

    fun isUserLoggedIn(): Boolean = getBoolean(IS_USER_LOGGED_IN, false)

    /**
     * Defaults to true, so a missing key counts as a first open.
     */
    fun firstOpen(): Boolean = getBoolean(FIRST_OPEN, true)
    fun adId(): String = getString(ADID)
    fun authToken(): String = getString(AUTH_TOKEN)
    fun sinchToken(): String = getString(SINCH_TOKEN)
    fun twilioToken(): String = getString(TWILIO_TOKEN)
    fun fcmToken(): String = getString(FCM_TOKEN)
    fun getAppLang() = getString(KEY_SELECTED_APP_LANGUAGE)
    fun notificationId(): Int = getInt(NOTIFICATION_ID, 0)
    fun reverifyNumber(): Boolean = getBoolean(RE_VERIFY_NUMBER, false)


    /**
     * Marked inline and reified so that T's class is known at runtime. A new Gson is built on each
     * call. JSON that does not match T makes Gson throw.
     */
    inline fun <reified T> get(key: String): T = Gson().fromJson(getString(key), T::class.java)

}
