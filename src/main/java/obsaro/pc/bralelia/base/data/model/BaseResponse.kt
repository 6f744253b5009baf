/*
 * Base response with an optional message and popup data, both defaulted.
 */
package obsaro.pc.bralelia.base.data.model

import obsaro.pc.bralelia.network.socket.model.body.PopupData

open class BaseResponse(
    val message: String = "",
    val popupData: PopupData? = null,
)
