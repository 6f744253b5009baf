/*
 * Retrofit endpoint that posts an analytics event as a form-encoded request.
 */
package obsaro.pc.bralelia.analytics.data

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import obsaro.pc.bralelia.base.data.model.BaseResponse

interface AnalyticsApi {

    /**
     * eventName fills the path segment, and each map entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("events/{eventName}")
    fun fireEvent(
        @Path("eventName") eventName: String,
        @FieldMap params: Map<String, String>
    ): Call<BaseResponse>
}
