/*
 * Declares the Retrofit endpoint that posts a form-encoded donation amount to one community,
 * identified by the id in the URL path.
 */
package obsaro.pc.bralelia.profile.data.remote.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import obsaro.pc.bralelia.base.data.model.BaseResponse

interface CommunityApi {

    @POST("communities/{id}/donate")
    @FormUrlEncoded
    fun donate(@Path("id") communityId: String,
               @Field("amount") amount: Int): Call<BaseResponse>

}
