/*
 * Domain contract for sending a named analytics event with string parameters to the server.
 */
package obsaro.pc.bralelia.analytics.domain

import obsaro.pc.bralelia.base.domain.repository.BaseRepository

interface AnalyticsRepository : BaseRepository {

    suspend fun fireServerEvent(eventName: String, params: Map<String, String>)
}
