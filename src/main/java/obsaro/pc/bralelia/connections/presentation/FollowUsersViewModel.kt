/*
 * Shows a refreshable, paged list of "see all" components for one API type and applies
 * connection-state changes recorded elsewhere when the screen resumes. Loading goes through
 * SeeAllApiUseCase, with the type passed as params; loadMore appends each fetched page to the
 * current list. The shared connectionsStates map is cleared when the view model is created, after
 * it is applied on resume, and in onCleared.
 */
package obsaro.pc.bralelia.connections.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result

class FollowUsersViewModel(private val apiType: String, seeAllApiUseCase: SeeAllApiUseCase) :
    BaseRefreshListFragmentViewModel<None, SeeAllApiUseCase.SeeAllApiUseCaseParams, SeeAllDomainComponentsResult>(
        params = SeeAllApiUseCase.SeeAllApiUseCaseParams(type = apiType),
        None, useCase = seeAllApiUseCase
    ) {
    /**
     * Being in the companion object, this map is shared by every instance and can be filled from
     * outside before this screen resumes.
     */
    companion object {
        // Pending connection states by item id, applied to the list on resume
        val connectionsStates = mutableMapOf<String, Boolean>()
    }

    init {
        connectionsStates.clear()
    }

    /**
     * Does nothing until the first load has finished, so the changes are not applied to an empty
     * list.
     */
    private fun checkForUiChanges() = if (connectionsStates.isNotEmpty() && baseState.initialDataLoaded) {
        viewModelScope.launch(Dispatchers.Default) {
            var componentsListContentChanged = false
            val iterate = componentsList().filterIsInstance<DoubleStateItemUiEntity>().map { component ->
                val newState = connectionsStates[component.id]
                // For example, entry "a" -> true against an item "a" in state false gives a copy
                // with state true and sets the flag; equal states keep the item.
                if (newState != null && component.state != newState) {
                    componentsListContentChanged = true
                    component.copy(state = newState)
                } else component
            }

            if (componentsListContentChanged) {
                withContext(Dispatchers.Main) {
                    // The new list is published on Main only when at least one state changed.
                    copyComponentsListIntoResultState(Result.Success(iterate))
                }
            }
            // Entries are cleared whether or not they matched, so each is applied at most once.
            connectionsStates.clear()
        }
        // Both branches give Unit, so the function returns Unit rather than the launched Job.
        Unit
    } else Unit


    private suspend fun onLoadMoreDataCompleted(list: List<BaseUiEntity>) {
        val result = Result.Success(
            componentsList() + list
        )
        copyComponentsListIntoResultState(result)
        // The loading flag is reset only after the appended list is published.
        baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = false)
    }

    override val emptyLayoutModel: EmptyLayoutUiEntity get() = EmptyLayoutUiEntity.generate(apiType)

    override fun loadMore(page: Int) {
        viewModelScope.launch {
            useCase.invoke(
                scope = viewModelScope,
                onPreCall = {
                    baseRefreshableListFragmentStateLiveData.value = baseState.copy(isLoading = true)
                    copyComponentsListIntoResultState(Result.Success(componentsList()))
                },
                onSuccess = { result ->
                    onLoadMoreDataCompleted(result.toUiEntities())
                },
                onFailure = {
                    onLoadMoreDataCompleted(listOf())
                },
                fetchFunc = {
                    useCase.loadMoreData(
                        (fetchDataParams() ?: params) as SeeAllApiUseCase.SeeAllApiUseCaseParams, page
                    )
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        connectionsStates.clear()
    }

    override fun onResume() {
        super.onResume()
        checkForUiChanges()
    }
}
