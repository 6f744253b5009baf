/*
 * Implements CommonApi by forwarding each call to a Retrofit proxy built lazily from the same
 * interface, and returns the unexecuted Call.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.common.data.model.GetServerStringResponse
import obsaro.pc.bralelia.common.data.model.GetSupportResponse
import obsaro.pc.bralelia.live.data.response.SeeAllApiResponse

class CommonApiService(retrofit: Retrofit): CommonApi {

    /**
     * retrofit is a constructor parameter, not a stored field. Only this lazy initializer captures
     * it, and it is dropped after the proxy is first built.
     */
    private val commonApi by lazy { retrofit.create(CommonApi::class.java) }

    override fun getServerString(key: String): Call<GetServerStringResponse> {
        return commonApi.getServerString(key)
    }

    override fun getSupport(): Call<GetSupportResponse> {
        return commonApi.getSupport()
    }

    override fun seeAllApi(type: String, skip: Int): Call<SeeAllApiResponse> {
        // Forwards the paging offset as given, and does not check for negative values.
        return commonApi.seeAllApi(type, skip)
    }
}
