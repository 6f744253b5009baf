/*
 * Fetches expert suggestions for the given tracking parameters and returns either a domain result
 * or an error. The call runs on the IO dispatcher. A successful body goes through
 * firePopupAndReturnResponseBody before mapping, and the dimension it gets depends on how many
 * experts came back.
 */
package obsaro.pc.bralelia.login.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.live.domain.model.GetExpertSuggestionsResult
import obsaro.pc.bralelia.login.data.model.GetExpertSuggestionsResponse
import obsaro.pc.bralelia.login.data.service.ExpertsApiService
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result

class ExpertsRepositoryImpl(private val expertsApiService: ExpertsApiService) : ExpertsRepository {

    override suspend fun getExpertSuggestions(utmSource:String,utmMedium:String,utmCampaign:String,dimension:String): EitherErrorOr<GetExpertSuggestionsResult> {
        // The call is only built here, and nothing is sent until execute.
        val call = expertsApiService.getExpertsSuggestion(utmSource, utmMedium, utmCampaign)
        return withContext(Dispatchers.IO) {

            return@withContext try {
                // execute blocks the thread, which is why this runs inside Dispatchers.IO.
                val response = call.execute()
                // A successful status with a null body falls to the server-error branch.
                if (response.isSuccessful && response.body() != null) {
                    val result =(firePopupAndReturnResponseBody(response.body()!!) as GetExpertSuggestionsResponse).let {
                        // a single suggestion is shown in the large circle dimension
                        if (it.experts.size == 1){
                            it.toDomainResult("circleLarge")
                        }
                        else{
                            it.toDomainResult(dimension)
                        }
                    }

                    EitherErrorOr.Right(result)
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }

            } catch (exception: Exception) {
                // Any exception from execute, the cast or the mapping ends up here as Left.
                EitherErrorOr.Left(toResultError(exception))
            }

        }
    }

}
