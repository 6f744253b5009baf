/*
 * Wraps the server's list of expert suggestions and converts it into the domain result.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.live.domain.model.GetExpertSuggestionsResult

class GetExpertSuggestionsResponse(val experts:List<ExpertSuggestionDataEntity>):BaseResponse() {

    /**
     * Every expert gets the same dimension, and the list keeps its order.
     */
    fun toDomainResult(dimension:String):GetExpertSuggestionsResult{
        return GetExpertSuggestionsResult(experts.map {
            it.toDomain(dimension)
        })
    }
}
