/*
 * Holds only the broadcastId, read from the JSON key of that name.
 */
package obsaro.pc.bralelia.live.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseResponse

class PostBroadcastResponse(
    @SerializedName("broadcastId")
    val broadcastId: String
): BaseResponse()
