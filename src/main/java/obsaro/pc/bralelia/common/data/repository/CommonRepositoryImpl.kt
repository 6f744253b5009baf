/*
 * Fetches data through CommonApiService and wraps each reply in EitherErrorOr. All three methods
 * use one pattern. The call is built on the caller's thread and its blocking execute() runs on
 * Dispatchers.IO. A successful non-null body goes through firePopupAndReturnResponseBody, and the
 * needed part becomes Right. A failed status or empty body becomes Left ServerError via
 * parseError, and any thrown exception becomes Left through toResultError.
 */
package obsaro.pc.bralelia.common.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.common.data.service.CommonApiService
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.vo.user.RandomUser

class CommonRepositoryImpl(
    private val commonApiService: CommonApiService,
) : CommonRepository {

    override suspend fun getData(
        type: String,
        skip: Int
    ): EitherErrorOr<SeeAllDomainComponentsResult> {
        // This only creates the call; no request is sent until execute() runs inside the IO
        // context.
        val call = commonApiService.seeAllApi(type, skip)
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()
                // A 2xx status with a null body still counts as a failure and goes to parseError.
                if (response.isSuccessful && body != null) {
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body).toDomainResult())
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }

    override suspend fun getServerString(key: String): EitherErrorOr<String> {
        val serverString = commonApiService.getServerString(key)
        return withContext(Dispatchers.IO) {
            try {
                val response = serverString.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Only the body's text field reaches the caller.
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body).text)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }

    override suspend fun getSupport(): EitherErrorOr<RandomUser> {
        val support = commonApiService.getSupport()
        return withContext(Dispatchers.IO) {
            try {
                val response = support.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Only the body's supportUser is returned as the RandomUser.
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body).supportUser)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (e: Exception) {
                EitherErrorOr.Left(toResultError(e))
            }
        }
    }
}
