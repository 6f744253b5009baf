/*
 * Implements ChatApi by forwarding each call to a Retrofit-generated proxy, so callers depend on
 * the interface while this class holds the Retrofit instance.
 */
package obsaro.pc.bralelia.messaging.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.messaging.data.model.ChatMessageApiRequest
import obsaro.pc.bralelia.messaging.data.model.EndChatApiRequest

class ChatApiService(private val retrofit: Retrofit) :
    ChatApi {

    /**
     * The proxy is built on first use; each returned Call still has to be executed or enqueued by
     * the caller.
     */
    private val chatApi by lazy { retrofit.create(ChatApi::class.java) }

    override fun sendChatMessage(chatMessageApiRequest: ChatMessageApiRequest): Call<BaseResponse> =
        chatApi.sendChatMessage(chatMessageApiRequest)

    override fun endMessage(endChatApiRequest: EndChatApiRequest): Call<BaseResponse> =
        chatApi.endMessage(endChatApiRequest)
}
