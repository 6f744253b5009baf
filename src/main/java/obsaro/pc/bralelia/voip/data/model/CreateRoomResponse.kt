/*
 * Response model extending BaseResponse with a room id, room name, status code and access token.
 */
package obsaro.pc.bralelia.voip.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse

class CreateRoomResponse(
    val roomid: String,
    val roomname: String,
    val status: Int,
    val twilioToken: String
) : BaseResponse()
