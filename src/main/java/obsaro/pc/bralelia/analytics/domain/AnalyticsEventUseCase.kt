/*
 * Builds an event's parameter map and sends it through the analytics repository.
 */
package obsaro.pc.bralelia.analytics.domain

import obsaro.pc.bralelia.network.UseCaseUnit

class AnalyticsEventUseCase(private val analyticsRepository: AnalyticsRepository) :
    UseCaseUnit<AnalyticsEventUseCase.Params>() {
    override suspend fun run(params: Params) =
        analyticsRepository.fireServerEvent(params.eventName, params.get())

    class Params(
        val eventName: String,
        private val eventAction: String,
        private val eventSource: String,
        private vararg val extraParams: Pair<String, String>
    ) {
        // Extras are put after action and source, so an extra with either of those keys, or a
        // repeated key, overwrites the earlier value.
        fun get() = mutableMapOf(
            "action" to eventAction,
            "source" to eventSource
        ).apply { putAll(this@Params.extraParams) }
    }
}
