/*
 * Asks the Firebase repository to adjust the chats counter for the user stored in shared
 * preferences, and returns an error instead when no usable user id is available.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class AdjustChatsCounterUseCase constructor(private val firebaseRepository: FirebaseRepository) :
    EitherUserCaseFolded<Int, None>() {
    override suspend fun run(params: None): EitherErrorOr<Int> {
        val id = SharedPrefsHelper.getInstance().getCurrentUser().id
        // The repository is called only when the user is logged in and the id is non-blank;
        // otherwise a Left with a default error is returned.
        if (SharedPrefsHelper.getInstance().isUserLoggedIn()) {
            if (id!!.isNotBlank()) {
                return firebaseRepository.adjustChatsCounterFirebase(id)
            }
        }
        return EitherErrorOr.Left(Result.Error())
    }
}
