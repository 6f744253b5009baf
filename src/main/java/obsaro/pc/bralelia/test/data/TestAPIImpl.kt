/*
 * Implements TestAPI by forwarding each call to a proxy from retrofit.create, which getTestAPI
 * builds anew on every request.
 */
package obsaro.pc.bralelia.test.data

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.test.model.TestAPICallModel

class TestAPIImpl(private val retrofit: Retrofit) : TestAPI {

    private fun getTestAPI(): TestAPI {
        return retrofit.create(TestAPI::class.java)
    }

    override suspend fun getEddyAPI(userId: String): Call<TestAPICallModel> = getTestAPI().getEddyAPI(userId)


}
