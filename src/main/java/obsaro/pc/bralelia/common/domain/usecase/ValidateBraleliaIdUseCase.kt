package obsaro.pc.bralelia.common.domain.usecase

import obsaro.pc.bralelia.common.data.model.BraleliaIdDataEntity
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.network.EitherUserCaseFolded

/**
 * Checks the bralelia id together with the full name through the repository; a null entity result is
 * passed through as is.
 */
class ValidateBraleliaIdUseCase(
    private val authenticationRepository: AuthenticationRepository
) : EitherUserCaseFolded<BraleliaIdDataEntity?, ValidateBraleliaIdUseCase.Params>() {

    data class Params(val braleliaId: String, val fullName: String)

    override suspend fun run(params: Params) =
        authenticationRepository.validateBraleliaId(params.braleliaId, params.fullName)
}
