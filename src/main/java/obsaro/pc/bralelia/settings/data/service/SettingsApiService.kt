/*
 * Implements SettingsApi by forwarding each call unchanged to a Retrofit-generated proxy, so
 * callers get a concrete class.
 */
package obsaro.pc.bralelia.settings.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.settings.data.model.PreferenceResponse

class SettingsApiService(retrofit: Retrofit): SettingsApi {

    /**
     * The proxy is built on first use, then reused for the life of this service.
     */
    private val settingsApi: SettingsApi by lazy { retrofit.create(SettingsApi::class.java) }

    /**
     * Returns an unexecuted Call; the caller must execute or enqueue it.
     */
    override fun updateSettings(settingsRequest: SettingsRequest): Call<BaseResponse> =
        settingsApi.updateSettings(settingsRequest)

    override fun getSettings(settingsType: String): Call<PreferenceResponse> =
        settingsApi.getSettings(settingsType)
}
