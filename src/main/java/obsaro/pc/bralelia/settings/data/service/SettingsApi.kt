/*
 * Declares the Retrofit endpoints for the me/settings resource: POST sends a SettingsRequest body,
 * GET fetches preferences.
 */
package obsaro.pc.bralelia.settings.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.settings.data.model.PreferenceResponse

interface SettingsApi {

    @POST("me/settings")
    fun updateSettings(@Body settingsRequest: SettingsRequest): Call<BaseResponse>

    /**
     * settingsType is appended as the query string, e.g. me/settings?type=value.
     */
    @GET("me/settings")
    fun getSettings(@Query("type") settingsType: String): Call<PreferenceResponse>
}
