/*
 * Returns the LiveData list from the view model's getDbLiveData, or null when that call gives
 * null.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class DbLiveDataLoader(
    private val viewModel: BaseRefreshListFragmentViewModel<*, *, *>
) {
    suspend fun load(
        coroutineScope: CoroutineScope
    ): LiveData<List<BaseUiEntity>>? =
        viewModel.getDbLiveData()
}
