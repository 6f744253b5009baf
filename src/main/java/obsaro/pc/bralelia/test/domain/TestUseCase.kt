/*
 * Use case that answers a TestUseCaseParams request by asking TestRepository for the matching
 * TestAPICallModel.
 */
package obsaro.pc.bralelia.test.domain

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.test.data.TestRepository
import obsaro.pc.bralelia.test.model.TestAPICallModel

class TestUseCase(val testRepository: TestRepository) : EitherUserCaseFolded<TestAPICallModel, TestUseCaseParams>() {

    /**
     * Passes only userId on and returns the repository's EitherErrorOr result unchanged.
     */
    override suspend fun run(params: TestUseCaseParams): EitherErrorOr<TestAPICallModel> {
        return testRepository.getTestAPI(params.userId)
    }

}
