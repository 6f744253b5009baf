/*
 * Implements the community repository by building a donation call through the service and passing
 * it to safeApiCall, which yields either an error or the base response.
 */
package obsaro.pc.bralelia.profile.data.repository

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.profile.data.service.CommunityApiService
import obsaro.pc.bralelia.profile.domain.repository.CommunityRepository

class CommunityRepositoryImpl(
    private val communityApiService: CommunityApiService
) : CommunityRepository {
    override suspend fun donate(communityId: String, amount: Int): EitherErrorOr<BaseResponse> {
        // Creating a Retrofit Call sends nothing; the request runs only when the call is executed.
        val call = communityApiService.donate(communityId, amount)
        return safeApiCall(call)
    }
}
