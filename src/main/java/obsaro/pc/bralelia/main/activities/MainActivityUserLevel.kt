/*
 * Returns the level of the current user stored by SharedPrefsHelper.
 */
package obsaro.pc.bralelia.main.activities

import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

suspend fun getUserLevel(): String {
    return SharedPrefsHelper.getInstance().currentUser.level
}
