/*
 * Reads SIM and subscription data from the telephony services to report SIM readiness, country ISO
 * codes and whether a cellular call is in progress, and validates phone numbers with
 * libphonenumber. Each method looks up its system service itself and treats a missing service as
 * no SIM or no call. getCountryCodes relies on getCountryCodeIsoFromTelephonyHelper below API 22.
 */
package obsaro.pc.bralelia.utils.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public class TelephonyHelper {
    /**
     * Returns the upper-cased SIM country only when the SIM is ready, so "us" becomes "US"; any
     * other state, or a missing service, gives null.
     */
    public static String getCountryCodeIsoFromTelephonyHelper(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            String code = "";
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                code = telephonyManager.getSimCountryIso();
                code = code.toUpperCase();
                return code;
            }
        }
        return null;
    }

    /**
     * Below API 22 the list holds exactly one entry, which is null when no SIM is ready.
     */
    public static List<String> getCountryCodes(Context context) {
        List<String> countryCodes = new ArrayList<>();
        // API 22 added SubscriptionManager's active subscription list; without READ_PHONE_STATE
        // the list is returned empty.
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context
                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            if (subscriptionManager != null &&
                    ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfos != null) {
                    // For each subscription, a country taken from its number is preferred over the
                    // subscription's own ISO. Subscriptions with neither add nothing, and two SIMs
                    // from one country add the code twice.
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                        if (subscriptionInfo.getNumber() != null && !subscriptionInfo.getNumber().isEmpty())
                            countryCodes.add(PhoneNumberUtils.getPhoneNumber(subscriptionInfo.getNumber())
                                    .getCountryIso().toUpperCase());
                        else if (subscriptionInfo.getCountryIso() != null && !subscriptionInfo.getCountryIso().isEmpty()) {
                            countryCodes.add(subscriptionInfo.getCountryIso().toUpperCase());
                        }
                    }
                }
            }
        } else
            countryCodes.add(getCountryCodeIsoFromTelephonyHelper(context));
        return countryCodes;
    }

    public static Boolean getSimStateFromTelephonyHelper(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            // Only SIM_STATE_READY maps to true; each listed non-ready state, and any state not
            // listed, gives false.
            switch (simState) {
                case (TelephonyManager.SIM_STATE_ABSENT):
                    return false;
                case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                    return false;
                case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                    return false;
                case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                    return false;
                case (TelephonyManager.SIM_STATE_READY):
                    return true;
                case (TelephonyManager.SIM_STATE_UNKNOWN):
                    return false;
            }
        }
        return false;
    }

    public static boolean isGSMCallActive(Context context) {
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and off-hook both count as active, since only CALL_STATE_IDLE is excluded.
        return telManager != null && telManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isPhoneNumberValid(String inputMobileNumber, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber number;
        try {
            // countryCode is the default region, used when the input has no leading + and country
            // prefix; input that can't be parsed is logged to stderr and gives false.
            number = phoneUtil.parse(inputMobileNumber, countryCode);
            return phoneUtil.isValidNumber(number);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e);
        }
        return false;

    }

    public static boolean isSimCardAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
