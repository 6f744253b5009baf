/*
 * Looks up a server-provided string by key through the common repository and returns its
 * EitherErrorOr result as is.
 */
package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ServerStringsUseCase(private val commonRepository: CommonRepository) :
    EitherUserCaseFolded<String, ServerStringsUseCase.Param>() {

    override suspend fun run(params: Param): EitherErrorOr<String> {
        return commonRepository.getServerString(params.key)
    }

    /**
     * The key is passed through untouched, with no default or fallback here.
     */
    class Param(val key: String)
}
