/*
 * Declares suspend calls for fetching a support user, a paged list of components by type, and a
 * server-provided string looked up by key. All three results come wrapped in EitherErrorOr.
 */
package obsaro.pc.bralelia.common.domain.repository

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.vo.user.RandomUser

interface CommonRepository:BaseRepository{

    suspend fun getSupport(): EitherErrorOr<RandomUser>


    suspend fun getData(type: String, skip:Int): EitherErrorOr<SeeAllDomainComponentsResult>

    /**
     * This resolves a single String for the given key.
     */
    suspend fun getServerString(key: String): EitherErrorOr<String>
}
