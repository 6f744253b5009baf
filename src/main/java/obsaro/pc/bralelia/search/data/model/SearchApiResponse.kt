/*
 * Search response that maps each component's value to a domain entity, in order, to build a
 * SearchApiResult.
 */
package obsaro.pc.bralelia.search.data.model

import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.network.Component
import obsaro.pc.bralelia.search.domain.model.SearchApiResult

class SearchApiResponse(
    components: List<Component>?
): BaseComponentsResponse<SearchApiResult>(components) {

    override fun toDomainResult() = SearchApiResult(
        components.map { it.value.toDomainEntity() }
    )
}
