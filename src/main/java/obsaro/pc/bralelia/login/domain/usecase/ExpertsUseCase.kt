/*
 * Fetches expert suggestions with the dimension fixed to "circle". A successful result is
 * converted into UI entities, and errors pass through unchanged.
 */
package obsaro.pc.bralelia.login.domain.usecase

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class ExpertsUseCase(private val expertsRepository: ExpertsRepository) :
        EitherUserCaseFolded<List<BaseUiEntity>, ExpertsUseCase.Params>() {

    /**
     * The when covers both Either branches. Left rewraps the same error value, and Right is mapped
     * through toUiEntities, so callers never see the raw GetExpertSuggestionsResult.
     */
    override suspend fun run(params: Params): EitherErrorOr<List<BaseUiEntity>> =
            when (val result = expertsRepository.getExpertSuggestions(
                    params.utmSource,
                    params.utmMedium,
                    params.utmCampaign,
                    "circle"
            )) {
                is EitherErrorOr.Left -> EitherErrorOr.Left(result.a)
                is EitherErrorOr.Right -> EitherErrorOr.Right(result.b.toUiEntities())
            }

    /**
     * Carries only the UTM fields, because run supplies the dimension itself.
     */
    data class Params(val utmSource: String, val utmMedium: String, val utmCampaign: String)
}
