package obsaro.pc.bralelia.profile.domain.repository

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr

/**
 *  Contains functions related to communities
 */
interface CommunityRepository : BaseRepository {

    /**
     * Donates the given amount to the community with the given id
     */
    suspend fun donate(communityId: String, amount: Int): EitherErrorOr<BaseResponse>
}
