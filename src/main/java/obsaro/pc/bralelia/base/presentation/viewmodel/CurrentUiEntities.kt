/*
 * Returns the list view model's current UI entities by taking componentsList() and running
 * removeExtraUiEntities on it, so the extra entities it strips are left out.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.removeExtraUiEntities

internal suspend fun <ExtraState : Any, ParamsType, ResultType : BaseDomainComponentsResult>
        BaseRefreshListFragmentViewModel<ExtraState, ParamsType, ResultType>.currentUiEntities() : List<BaseUiEntity> {
    return componentsList().removeExtraUiEntities()
}
