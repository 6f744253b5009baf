package obsaro.pc.bralelia.profile.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.profile.domain.repository.CommunityRepository

/**
 * This sends a request to the server telling it you
 * want to give money to the community
 */
class DonateUseCase(private val communityRepository: CommunityRepository) :
    EitherUserCaseFolded<BaseResponse, DonateUseCase.Params>() {

    class Params(val communityId: String, val amount: Int)

    /**
     * The amount is passed to the repository as given, with no check here, so zero or negative
     * values are not rejected at this layer.
     */
    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> =
        communityRepository.donate(params.communityId, params.amount)
}
