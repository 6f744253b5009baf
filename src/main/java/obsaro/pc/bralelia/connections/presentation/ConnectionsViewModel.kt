package obsaro.pc.bralelia.connections.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.connections.domain.DeleteNegativeStateConnectionsUseCase
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase
import obsaro.pc.bralelia.network.None

/**
 * type selects both the API request parameters and the stored rows this list shows.
 */
class ConnectionsViewModel(val type: String, seeAllApiUseCase: SeeAllApiUseCase)
    : BaseRefreshListFragmentViewModel<None, SeeAllApiUseCase.SeeAllApiUseCaseParams, SeeAllDomainComponentsResult>
(SeeAllApiUseCase.SeeAllApiUseCaseParams(type), None, seeAllApiUseCase) {

    private fun deleteNegativeStateConnections() {
        // Resolved from Koin on each call and launched in viewModelScope.
        getKoin().get<DeleteNegativeStateConnectionsUseCase>()(
                DeleteNegativeStateConnectionsUseCase.Params(type), viewModelScope
        )
    }

    override suspend fun getDbLiveData(): LiveData<List<BaseUiEntity>> {
        // Each ObjectBox emission is mapped to UI entities, so database changes for this type
        // redraw the list. The base class asks for this from its init, before this class has set
        // type: the type comes from params, which the base holds from the start.
        return getKoin().get<ConnectionsRepository>().getConnectionLiveData(params.type).map {
            it.map { it.toUiEntity() }
        }
    }

    override val emptyLayoutModel get() = EmptyLayoutUiEntity.generate(type)

    override fun onCleared() {
        super.onCleared()
        deleteNegativeStateConnections()
    }

    override suspend fun onFetchDataSuccess(result: SeeAllDomainComponentsResult) {
        super.onFetchDataSuccess(result)
        // Runs after the base handler, so the fetched result is processed before negative-state
        // rows are removed.
        deleteNegativeStateConnections()
    }
}
