/*
 * Adapts a Retrofit instance to ChatApi: each user lookup logs the id, builds a fresh ChatApi
 * proxy and returns its call without executing it.
 */
package obsaro.pc.bralelia.messaging.presentation.data

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.messaging.presentation.service.ChatApi
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

class GetChatUserApiImplementer(private val retrofit: Retrofit) :ChatApi {


    /**
     * Calls retrofit.create on every lookup, and the proxy is never kept.
     */
    private fun getChatUserAPI(): ChatApi {

            return retrofit.create(ChatApi::class.java)
        }

    override fun getChatUserAPI(userId: String): Call<UserInfoResponse> {
        println("ai user: userId: ${userId} GetChatUserApiImplementer")
        return getChatUserAPI().getChatUserAPI(userId)

    }
}
