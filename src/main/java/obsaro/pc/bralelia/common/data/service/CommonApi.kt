/*
 * Declares general read-only endpoints as Retrofit GETs, whose @Query arguments are appended to
 * the URL rather than sent in a body.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import obsaro.pc.bralelia.common.data.model.GetServerStringResponse
import obsaro.pc.bralelia.common.data.model.GetSupportResponse
import obsaro.pc.bralelia.live.data.response.SeeAllApiResponse

interface CommonApi {
    @GET("apiString")
    fun getServerString(@Query("key") key: String): Call<GetServerStringResponse>

    @GET("support")
    fun getSupport(): Call<GetSupportResponse>

    /**
     * The trailing slash is kept in the path. type and skip become ?type=…&skip=…, so a skip of 0
     * requests from the start.
     */
    @GET("viewMore/")
    fun seeAllApi(
        @Query("type") type: String,
        @Query("skip") skip: Int
    ): Call<SeeAllApiResponse>

}
