/*
 * Returns SharedPrefsHelper's current user, re-reading it on every call rather than caching it.
 */
package obsaro.pc.bralelia.voip

import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.User

internal class MeInitializer : () -> User {
    override operator fun invoke(): User {
        return SharedPrefsHelper.getInstance().currentUser
    }
}
