/*
 * Repository contract for fetching a TestAPICallModel by user id, returned wrapped in
 * EitherErrorOr.
 */
package obsaro.pc.bralelia.test.data

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.test.model.TestAPICallModel

interface TestRepository : BaseRepository {

    suspend fun getTestAPI(userId:String) : EitherErrorOr<TestAPICallModel>

}
