/*
 * Wraps a Retrofit-generated AnalyticsApi, logging each event to Logcat before returning the
 * generated call unexecuted.
 */
package obsaro.pc.bralelia.analytics.data

import android.util.Log
import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.base.data.model.BaseResponse

class AnalyticsApiService(retrofit: Retrofit) : AnalyticsApi {

    /**
     * Created on first use, so Retrofit builds the proxy only when an event is first fired.
     */
    private val analyticsApi: AnalyticsApi by lazy {
        retrofit.create(AnalyticsApi::class.java)
    }

    override fun fireEvent(eventName: String, params: Map<String, String>): Call<BaseResponse> {
        // Log event data to LogCat
        Log.d(
            "BraleliaAnalytics",
            "(name: $eventName) ${params.map { "(${it.key}: ${it.value})" }.joinToString(" ")}"
        )
        // Sending data to analytics server
        return analyticsApi.fireEvent(eventName, params)
    }
}
