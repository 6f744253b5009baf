package obsaro.pc.bralelia.utils.helpers;

import obsaro.pc.bralelia.utils.config.Config;

/**
 * Maps the share sheet's targets to the packages of their apps.
 */
public class ShareHelper {

    /**
     * The package of the app for a share target id, or an empty string for targets that are not
     * an app (Copy_Link, Others) and unknown ids.
     */
    public static String getActivityNameFromType(String type) {
        if (Config.WHATSAPP.equals(type)) {
            return "com.whatsapp";
        } else if (Config.FACEBOOK.equals(type)) {
            return "com.facebook.katana";
        } else if (Config.TWITTER.equals(type)) {
            return "com.twitter.android";
        } else if (Config.LINKEDIN.equals(type)) {
            return "com.linkedin.android";
        }
        return "";
    }
}
