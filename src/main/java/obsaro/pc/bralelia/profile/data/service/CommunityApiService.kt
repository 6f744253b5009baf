/*
 * Wraps a Retrofit-built CommunityApi proxy and forwards each call to it unchanged.
 */
package obsaro.pc.bralelia.profile.data.service

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.profile.data.remote.api.CommunityApi

class CommunityApiService(private val retrofit: Retrofit) : CommunityApi {

    /**
     * The proxy is built once, on first use, not at construction.
     */
    private val communityApi by lazy { retrofit.create(CommunityApi::class.java) }

    override fun donate(communityId: String, amount: Int): Call<BaseResponse> {
        return communityApi.donate(communityId, amount)
    }
}
