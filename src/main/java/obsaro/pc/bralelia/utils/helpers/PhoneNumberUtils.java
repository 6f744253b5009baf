package obsaro.pc.bralelia.utils.helpers;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * A phone number as far as the app needs it: the country it belongs to.
 */
public class PhoneNumberUtils {
    private final String countryIso;

    private PhoneNumberUtils(String countryIso) {
        this.countryIso = countryIso;
    }

    /**
     * Reads an international number (with its leading + and country code). The country is empty
     * when the number can't be read or belongs to no country.
     */
    public static PhoneNumberUtils getPhoneNumber(String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String region = null;
        try {
            region = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(number, null));
        } catch (NumberParseException e) {
            // no country
        }
        return new PhoneNumberUtils(region == null || "ZZ".equals(region) ? "" : region);
    }

    public String getCountryIso() {
        return countryIso;
    }
}
