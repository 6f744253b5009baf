/*
 * Implements ExpertsApi by passing each call to a Retrofit-generated proxy of the same interface.
 */
package obsaro.pc.bralelia.login.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.login.data.model.GetExpertSuggestionsResponse

class ExpertsApiService(
    private val retrofit: Retrofit
) : ExpertsApi {

    /**
     * Created on first use, then reused for every later call from this instance.
     */
    private val expertsApi by lazy {
        retrofit.create(ExpertsApi::class.java)
    }

    override fun getExpertsSuggestion(
        utmSource: String,
        utmMedium: String,
        utmCampaign: String
    ): Call<GetExpertSuggestionsResponse> {
        return expertsApi.getExpertsSuggestion(utmSource, utmMedium, utmCampaign)
    }
}
