/*
 * Copies one button's fields unchanged into a Button. The base class always receives an empty
 * title, span 2 and false size flags.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.Button

data class ActionButtonDataEntity(
    val enabled: Boolean,
    val amount: Float,
    val type: String,
    val deepLink: String?
) : BaseDataEntity<Button>("", 2, false, false) {

    override fun toDomainEntity(): Button {
        return Button(enabled, amount, type, deepLink)
    }
}
