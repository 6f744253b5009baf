/*
 * Keeps connection records in an ObjectBox box, grouped by a type string that is always matched
 * ignoring case. Reading first removes rows of that type whose state is false, then returns a live
 * query over the rest. Writes either merge incoming items into stored rows by id and type, set one
 * row's state, or remove every row of a type. All the code shares the global boxStore, and most
 * methods move their work onto the IO dispatcher.
 */
package obsaro.pc.bralelia.connections.data

import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository

class ConnectionsRepositoryImpl: ConnectionsRepository {
    override suspend fun getConnectionLiveData(type: String): ObjectBoxLiveData<ConnectionDataEntity> {
       return withContext(Dispatchers.IO) {
            // Rows with a false state are removed before the query is built, so they never reach
            // the live data's first result.
            deleteNegativeStateConnections(type)

            val box = boxStore.boxFor(ConnectionDataEntity::class.java)
            val builder = box.query()
            builder.equal(ConnectionDataEntity_.type, type, StringOrder.CASE_INSENSITIVE)
            val query: Query<ConnectionDataEntity> = builder.build()
            // The live data runs the query again whenever the box changes, so later writes from
            // the other methods reach observers.
            return@withContext ObjectBoxLiveData<ConnectionDataEntity>(query)
        }
    }

    override suspend fun clearConnections(type: String) {
        withContext(Dispatchers.IO) {
            val box = boxStore.boxFor(ConnectionDataEntity::class.java)
            val builder = box.query()
            builder.equal(ConnectionDataEntity_.type, type, StringOrder.CASE_INSENSITIVE)
            // Removes every row of this type whatever its state, and does nothing if none match.
            builder.build().remove()
        }
    }

    override suspend fun deleteNegativeStateConnections(type: String) {
        withContext(Dispatchers.IO) {
            val box = boxStore.boxFor(ConnectionDataEntity::class.java)
            val builder = box.query()
            builder.equal(ConnectionDataEntity_.type, type, StringOrder.CASE_INSENSITIVE)
            builder.equal(ConnectionDataEntity_.state, false)
            builder.build().remove()
        }
    }

    override suspend fun updateConnections(list: List<ConnectionDataEntity>, type: String, isLoadMore: Boolean) {
        // Items are merged one by one in list order. This loop has no withContext, so it runs on
        // the caller's dispatcher.
        for (i in list) {
            updateConnectionsUpdate(i)
        }
    }

    // Merges into the stored item with the same id, or stores the item as it is if none exists
    private fun updateConnectionsUpdate(dbItem: ConnectionDataEntity) {
        // A stored row only counts as the same item when both its id and its type match, ignoring
        // case.
        val box = boxStore.boxFor(ConnectionDataEntity::class.java)
        // The id and type are matched ignoring case.
        val item = (box.query().equal(ConnectionDataEntity_.id, dbItem.id, StringOrder.CASE_INSENSITIVE)
            .equal(ConnectionDataEntity_.type, dbItem.type.orEmpty(), StringOrder.CASE_INSENSITIVE)
            .build().findFirst()?.copyFrom(dbItem)).thisOr(dbItem)
        boxStore.boxFor(ConnectionDataEntity::class.java).put(item)
    }

    override suspend fun updateConnectionState(id: String, type: String, state: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val box = boxStore.boxFor(ConnectionDataEntity::class.java)
            val builder = box.query()
            builder.equal(ConnectionDataEntity_.type, type, StringOrder.CASE_INSENSITIVE)
            val item = builder.equal(ConnectionDataEntity_.id, id, StringOrder.CASE_INSENSITIVE).build().findFirst()
            // Only the first row matching both id and type is changed, and false tells the caller
            // that nothing matched.
            if (item != null) {
                boxStore.boxFor(ConnectionDataEntity::class.java).put(reverseStateAndReturnItem(item, state))
                return@withContext true
            } else {
                return@withContext false
            }
        }
    }

    // Copies the item with the new state, keeping its ObjectBox id so that put() updates it
    private fun reverseStateAndReturnItem(dbItem: ConnectionDataEntity, state: Boolean): ConnectionDataEntity {
        val dbId = dbItem.objectBoxId
        // The new state is set as given, not flipped, so passing true leaves a row that is already
        // true unchanged.
        val item = dbItem.copy(state = state)
        item.objectBoxId = dbId
        return item
    }

    /**
     * Returns how many rows of this type have a true state, as a single number rather than live
     * data, and runs on the caller's dispatcher.
     */
    override suspend fun getConnectionActiveLiveData(type: String): Long {
        val box = boxStore.boxFor(ConnectionDataEntity::class.java)
        val builder = box.query()
        builder.equal(ConnectionDataEntity_.type, type, StringOrder.CASE_INSENSITIVE)
        return builder.equal(ConnectionDataEntity_.state, true)
            .build().count()
    }
}
