/*
 * Shows a "see all" list for one type string, loading it through SeeAllApiUseCase with params
 * built from that type, and uses the same type to choose the empty-state layout.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.live.domain.model.SeeAllDomainComponentsResult
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase
import obsaro.pc.bralelia.network.None

class SeeAllViewModel(
    private val type: String,
    seeAllApiUseCase: SeeAllApiUseCase
) : BaseRefreshListFragmentViewModel<None, SeeAllApiUseCase.SeeAllApiUseCaseParams, SeeAllDomainComponentsResult>(SeeAllApiUseCase.SeeAllApiUseCaseParams(type), None, seeAllApiUseCase) {
    /**
     * A getter, so the empty layout is generated again from type on every read.
     */
    override val emptyLayoutModel: EmptyLayoutUiEntity get() {
        return EmptyLayoutUiEntity.generate(type)
    }

}
