package obsaro.pc.bralelia.profile.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.profile.domain.model.ProfileDomainComponentsResult

/**
 * Gets the profile of the user or community with the id and type that were passed in
 */
class GetProfileUseCase(private val userRepository: UserRepository) :
    BaseDataResultUseCase<GetProfileUseCaseParams, ProfileDomainComponentsResult>() {

    /**
     * Only fetches. The base class handles delivering the result. userId and type are forwarded
     * unchanged, and type chooses between a user and a community profile.
     */
    override suspend fun fetchData(
        params: GetProfileUseCaseParams
    ): EitherErrorOr<ProfileDomainComponentsResult> =
        userRepository.getProfile(userId = params.userId, type = params.type)

}
