/*
 * Reads the current user from the shared SharedPrefsHelper instance, wrapped as a suspend function
 * of a coroutine scope.
 */
package obsaro.pc.bralelia.main.activities

import kotlinx.coroutines.CoroutineScope
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.User

class CurrentUserLoader : suspend (CoroutineScope) -> User? {
    override suspend fun invoke(scope: CoroutineScope): User? {
        return SharedPrefsHelper.getInstance().currentUser
    }
}
