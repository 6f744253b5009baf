/*
 * Sealed set of one-off commands for a broadcast details screen; each subclass holds only the data
 * its handler needs, read through smart casts in an exhaustive when.
 */
package obsaro.pc.bralelia.live.presentation.sealed

import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity

sealed class BroadcastDetailsCommands : BaseSingleEventCommands() {
    class OpenGpayDialog(val purchaseProduct: String) : BroadcastDetailsCommands()
    class ConsumeBroadcastPurchasedProduct(val productIds: List<String>) : BroadcastDetailsCommands()
    class ShowMessagePopup(val message: String) : BroadcastDetailsCommands()
    class ShowBuyBroadcastConfirmationDialog(val buyCost: Double) : BroadcastDetailsCommands()
    /**
     * Holds the hour options and, as a separate list, the identifiers already chosen among them.
     */
    class OpenInputSelectionBottomSheet(
        val hoursUiEntities: List<NumberTextUiEntity>,
        val selectedIdentifiers: List<String>
    ) : BroadcastDetailsCommands()

}
