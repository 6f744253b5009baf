/*
 * Declares the data-source contract for fetching expert suggestions, which returns either an error
 * or the result instead of throwing.
 */
package obsaro.pc.bralelia.login.domain.repository

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.live.domain.model.GetExpertSuggestionsResult
import obsaro.pc.bralelia.network.EitherErrorOr

interface ExpertsRepository : BaseRepository {
    suspend fun getExpertSuggestions(utmSource: String, utmMedium: String, utmCampaign: String, dimension: String): EitherErrorOr<GetExpertSuggestionsResult>
}
