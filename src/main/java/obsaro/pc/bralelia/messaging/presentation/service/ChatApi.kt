/*
 * Retrofit endpoint that fetches a user's info for chat; the given id is placed into the path.
 */
package obsaro.pc.bralelia.messaging.presentation.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import obsaro.pc.bralelia.voip.data.model.UserInfoResponse

interface ChatApi {

    @GET("users/{id}/info/?action=chat")
    fun getChatUserAPI(@Path("id") userId: String): Call<UserInfoResponse>
}
