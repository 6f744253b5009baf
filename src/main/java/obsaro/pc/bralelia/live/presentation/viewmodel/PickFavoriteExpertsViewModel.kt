/*
 * Lists expert suggestions and lets the user follow the ones they pick. Loading and refreshing
 * come from the base refresh-list view model, which gets the given params and use case. Each
 * successful fetch goes through onFetchDataSuccess, which fires Finish or Fetched as a
 * single-event command. followExperts and the base class both write the shared
 * baseRefreshableListFragmentStateLiveData from baseState, so the loading flag reflects whichever
 * wrote last.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import org.koin.core.get

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.live.domain.model.GetExpertSuggestionsResult
import obsaro.pc.bralelia.live.domain.usecase.ConnectionActionApiUseCase
import obsaro.pc.bralelia.login.domain.usecase.GetExpertSuggestionsUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result

class PickFavoriteExpertsViewModel(
    getExpertSuggestionsUseCase: GetExpertSuggestionsUseCase,
    getExpertSuggestionsParams: GetExpertSuggestionsUseCase.Params
) :
    BaseRefreshListFragmentViewModel<None, GetExpertSuggestionsUseCase.Params, GetExpertSuggestionsResult>(
        getExpertSuggestionsParams,
        None, getExpertSuggestionsUseCase
    ) {

    fun followExperts(ids: List<String>) {
        // An empty selection makes no network call and finishes at once.
        if (ids.isNotEmpty()) {
            // Loading is set before the request and both callbacks clear it, but only success
            // fires Finish, so after a failure the screen stays open.
            baseRefreshableListFragmentStateLiveData.value =
                baseState.copy(isLoading = true)
            // The use case comes from Koin at call time, not from the constructor.
            val caauc=get<ConnectionActionApiUseCase>()
            val params=ConnectionActionApiUseCase.Params(4,ids)
            caauc.invoke(
                params,
                onSuccess = { _: BaseResponse ->
                    baseRefreshableListFragmentStateLiveData.value =
                        baseState.copy(isLoading = false)
                    fireCommand(Commands.Finish)
                },
                onFailure = { _: Result.Error ->
                    baseRefreshableListFragmentStateLiveData.value =
                        baseState.copy(isLoading = false)
                },
                scope = viewModelScope
            )
        } else fireCommand(Commands.Finish)
    }

    override suspend fun onFetchDataSuccess(result: GetExpertSuggestionsResult) {
        super.onFetchDataSuccess(result)
        // A result with 4 entities finishes the screen, while one with 5 or more fires Fetched.
        if (result.entities.size < 5) fireCommand(Commands.Finish)
        else fireCommand(Commands.Fetched)
    }

    sealed class Commands : BaseSingleEventCommands() {
        object Finish : Commands()
        object Fetched : Commands()
    }
}
