/*
 * Loads a paged list for a given type through the common repository and, for types listed in
 * Connections.connectionTypes, copies the loaded items into the connections repository. The first
 * page clears the stored connections for the type and fetches from offset 0. Later pages take
 * their offset from the connections repository, so paging relies on updateConnectionsIfNeeded
 * having stored the earlier pages. Both paths return the common repository's result unchanged.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.connections.data.Connections
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.model.component.DoubleStateItemDomainEntity

class SeeAllApiUseCase(
    private val commonRepository: CommonRepository,
    private val connectionsRepository: ConnectionsRepository
) : BaseDataResultUseCase<SeeAllApiUseCase.SeeAllApiUseCaseParams, SeeAllDomainComponentsResult>() {

    class SeeAllApiUseCaseParams(val type: String)

    override suspend fun fetchData(params: SeeAllApiUseCaseParams): EitherErrorOr<SeeAllDomainComponentsResult> {
        /**
         * Clearing runs before the request, so if the first load fails, this type's stored
         * connections are still left empty.
         */
        connectionsRepository.clearConnections(params.type)
        return commonRepository.getData(params.type, 0).updateConnectionsIfNeeded(
            params.type,
            false
        )
    }

    override suspend fun loadMoreData(
        params: SeeAllApiUseCaseParams,
        skip: Int
    ): EitherErrorOr<SeeAllDomainComponentsResult> {
        // The skip offset comes from the stored connections, not from the argument
        val skip = connectionsRepository.getConnectionActiveLiveData(
            params.type
        ).toLong().toInt()
        // The first page passes isLoadMore = false and this path passes true, so the connections
        // repository can tell a fresh list from an added page.
        return commonRepository.getData(params.type, skip).updateConnectionsIfNeeded(
            params.type,
            true
        )
    }

    /**
     * Does its work only as a side effect. On success for a connection type, it converts the
     * entities and saves them. Errors and other types pass through untouched, and the same Either
     * is always returned.
     */
    private suspend fun EitherErrorOr<SeeAllDomainComponentsResult>.updateConnectionsIfNeeded(
        type: String,
        isLoadMore: Boolean
    ): EitherErrorOr<SeeAllDomainComponentsResult> {
        when (this) {
            is EitherErrorOr.Left -> {
                val failure = a
            }
            is EitherErrorOr.Right -> {
                val result = b
                if (Connections.connectionTypes.contains(type)) {
                    // ToDo fix generic type
                    val connections = (result.entities as? List<DoubleStateItemDomainEntity>)?.map {
                        it.toConnectionDataEntity()
                    }
                    if (connections != null) {
                        connectionsRepository.updateConnections(connections, type, isLoadMore = isLoadMore)
                    }
                }
            }
        }
        return this
    }

}
