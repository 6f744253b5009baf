/*
 * An empty class with no fields or methods.
 */
package obsaro.pc.bralelia.utils.helpers;

public class UserBadgeHelper {
}
