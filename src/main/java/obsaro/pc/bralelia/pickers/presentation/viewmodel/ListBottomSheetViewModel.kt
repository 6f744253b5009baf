/*
 * Loads the items for a picker bottom sheet into its state, reading the local list for the state's
 * type and key first and querying the API only when that list comes back empty. Both loads run in
 * viewModelScope, and each writes a copy of baseState that fills originalList and listToRender
 * with the same items.
 */
package obsaro.pc.bralelia.pickers.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerApiDataUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerListByTypeUseCase

class ListBottomSheetViewModel(
    state: State,
    private val getPickerListByTypeUseCase: GetPickerListByTypeUseCase,
    private val getPickerApiDataUseCase: GetPickerApiDataUseCase
) : BaseStateViewModel<ListBottomSheetViewModel.State>(state) {

    /**
     * Work is done only while originalList is empty: once it holds items, later calls return at
     * once. An empty API result leaves it empty, so the next call queries again. The input text
     * reaches only the API request, not the local lookup.
     */
    fun getDataPickerList(input: String = String.empty()) {
        // Type and key come from this snapshot, but each callback copies baseState as it is when
        // results arrive, so fields changed in the meantime are kept.
        val state = this.state

        if (state.originalList.isEmpty()) {

            getPickerListByTypeUseCase(
                GetPickerListByTypeUseCase.Params(
                    type = state.type,
                    key = state.key
                ), onSuccess = { items ->
                    if (items.isNotEmpty()) {
                        stateLiveData.value =
                            baseState.copy(
                                mExtraState = baseState.mExtraState.copy(
                                    originalList = items,
                                    listToRender = items
                                )
                            )
                    } else {
                        // Lista local vacía: se consultan los datos a la API
                        stateLiveData.value =
                            baseState.copy(mExtraState = baseState.mExtraState.copy(isLoading = true))
                        // isLoading was set to true just before this remote call and is cleared
                        // only in its success callback.
                        getPickerApiDataUseCase(
                            GetPickerApiDataUseCase.Params(
                                type = state.type,
                                key = state.key,
                                input = input
                            ), onSuccess = { items ->
                                stateLiveData.value =
                                    baseState.copy(
                                        mExtraState = baseState.mExtraState.copy(
                                            originalList = items,
                                            listToRender = items,
                                            isLoading = false
                                        )
                                    )
                            }, scope = viewModelScope
                        )
                    }
                }, scope = viewModelScope
            )
        }
    }

    /**
     * Screen state for the sheet; an empty originalList is the signal getDataPickerList uses to
     * decide whether to load.
     */
    data class State(
        val originalList: List<BaseUiEntity>,
        val listToRender: List<BaseUiEntity>,
        val selectedIdentifiers: List<String>,
        val maxSelection: Int,
        val title: String,
        val subtitle: String,
        val requestCode: String,
        val searchable: Boolean,
        val isGrid: Boolean,
        val allowSelection: Boolean,
        val type: String,
        val key: String,
        val isLoading: Boolean,
        val applyDecorator: Boolean
    )
}
