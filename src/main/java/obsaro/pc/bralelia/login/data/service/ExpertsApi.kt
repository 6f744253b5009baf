/*
 * Retrofit interface for fetching expert suggestions as a Call that runs only once executed or
 * enqueued.
 */
package obsaro.pc.bralelia.login.data.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import obsaro.pc.bralelia.login.data.model.GetExpertSuggestionsResponse

interface ExpertsApi {

    /**
     * Utm-named arguments are sent under campaign-prefixed query keys, e.g. utmSource becomes
     * campaignSource.
     */
    @GET("experts")
    fun getExpertsSuggestion(
        @Query("campaignSource") utmSource: String,
        @Query("campaignMedium") utmMedium: String,
        @Query("campaignName") utmCampaign: String
    ): Call<GetExpertSuggestionsResponse>
}
