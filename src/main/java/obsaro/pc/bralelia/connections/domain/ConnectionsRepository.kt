/*
 * Declares the storage contract for connection entities, read back as ObjectBox live data; every
 * operation takes a type string that selects the connection list it acts on, such as
 * FOLLOWED_USERS or BLOCKED_USERS.
 */
package obsaro.pc.bralelia.connections.domain

import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.connections.data.ConnectionDataEntity

interface ConnectionsRepository : BaseRepository {

    suspend fun getConnectionActiveLiveData(type: String): Long
    suspend fun getConnectionLiveData(type: String): ObjectBoxLiveData<ConnectionDataEntity>
    suspend fun updateConnections(list: List<ConnectionDataEntity>, type: String, isLoadMore: Boolean)
    suspend fun updateConnectionState(id: String, type: String, state: Boolean): Boolean
    suspend fun clearConnections(type: String)
    suspend fun deleteNegativeStateConnections(type: String)
}
