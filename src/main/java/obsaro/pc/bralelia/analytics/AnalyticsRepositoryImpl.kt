/*
 * Forwards server analytics events to the API service and passes the resulting Retrofit call to
 * safeApiCall.
 */
package obsaro.pc.bralelia.analytics

import obsaro.pc.bralelia.analytics.data.AnalyticsApiService
import obsaro.pc.bralelia.analytics.domain.AnalyticsRepository
import obsaro.pc.bralelia.base.domain.repository.safeApiCall

class AnalyticsRepositoryImpl(private val analyticsApiService: AnalyticsApiService) :
    AnalyticsRepository {

    override suspend fun fireServerEvent(eventName: String, params: Map<String, String>) {
        // The call is built, and logged, before safeApiCall receives it.
        safeApiCall(analyticsApiService.fireEvent(eventName, params))
    }
}
