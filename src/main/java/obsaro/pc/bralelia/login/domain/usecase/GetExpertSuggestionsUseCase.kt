/*
 * Fetches expert suggestions as the raw repository result, with the caller choosing the dimension,
 * by implementing the fetchData hook of BaseDataResultUseCase.
 */
package obsaro.pc.bralelia.login.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.live.domain.model.GetExpertSuggestionsResult
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.network.EitherErrorOr

class GetExpertSuggestionsUseCase(private val expertsRepository: ExpertsRepository) :
        BaseDataResultUseCase<GetExpertSuggestionsUseCase.Params, GetExpertSuggestionsResult>() {


    override suspend fun fetchData(
        params: GetExpertSuggestionsUseCase.Params,
    ): EitherErrorOr<GetExpertSuggestionsResult> {
        // Unlike ExpertsUseCase, there is no mapping and no fixed dimension. All four Params
        // fields are forwarded in order, and the Either is returned as is.
        return expertsRepository.getExpertSuggestions(
            params.utmSource,
            params.utmMedium,
            params.utmCampaign,
            params.dimension
        )
    }

    data class Params(
        val utmSource: String,
        val utmMedium: String,
        val utmCampaign: String,
        val dimension: String
    )
}
