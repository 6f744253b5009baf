package obsaro.pc.bralelia.test.data

import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.test.model.TestAPICallModel

class TestRepositoryImplementer(val testAPIImpl: TestAPIImpl) : TestRepository {

    /**
     * The Call from getEddyAPI is built first, then run by safeApiCall on this repository.
     */
    override suspend fun getTestAPI(userId: String): EitherErrorOr<TestAPICallModel> =
        safeApiCall(
            testAPIImpl.getEddyAPI(userId)
        )


}
