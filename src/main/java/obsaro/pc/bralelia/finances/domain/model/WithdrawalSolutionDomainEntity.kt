/*
 * Holds one withdrawal option in the domain layer and converts it field for field into a
 * WithdrawalSolutionUiEntity for display. Every field defaults to String.empty(), so an instance
 * can be built with no arguments.
 */
package obsaro.pc.bralelia.finances.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.finances.presentation.model.WithdrawalSolutionUiEntity

class WithdrawalSolutionDomainEntity(
    val id : String = String.empty(),
    val imageUrl : String = String.empty(),
    override val title : String = String.empty(),
    val subtitle : String = String.empty(),
    val providerName : String = String.empty()
) : BaseDomainEntity<WithdrawalSolutionUiEntity>("", 0, false, false) {

    /**
     * Copies all five properties unchanged. None of the fixed values passed to the
     * BaseDomainEntity constructor reach the UI entity.
     */
    override fun toUiEntity(): WithdrawalSolutionUiEntity {
        return WithdrawalSolutionUiEntity(
            id =id,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            providerName = providerName
        )
    }

}
