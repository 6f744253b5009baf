/*
 * Declares two Retrofit POST endpoints, one that sends a chat message and one that ends a chat,
 * each taking its request object as the body and returning an unexecuted Call.
 */
package obsaro.pc.bralelia.messaging.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.messaging.data.model.ChatMessageApiRequest
import obsaro.pc.bralelia.messaging.data.model.EndChatApiRequest

interface ChatApi {

    @POST("message/send")
    fun sendChatMessage(@Body chatMessageApiRequest: ChatMessageApiRequest): Call<BaseResponse>

    @POST("message/end")
    fun endMessage(@Body endChatApiRequest: EndChatApiRequest): Call<BaseResponse>
}
