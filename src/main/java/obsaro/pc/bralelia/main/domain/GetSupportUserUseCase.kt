/*
 * Wraps the common repository's support lookup as a use case that takes no parameters and yields
 * either an error or the support RandomUser.
 */
package obsaro.pc.bralelia.main.domain

import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.vo.user.RandomUser

class GetSupportUserUseCase(private val commonRepository: CommonRepository) :
        EitherUserCaseFolded<RandomUser, None>() {

    override suspend fun run(params: None): EitherErrorOr<RandomUser> =
            commonRepository.getSupport()
}
