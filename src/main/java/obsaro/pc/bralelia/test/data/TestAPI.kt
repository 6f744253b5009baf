/*
 * Retrofit GET endpoint that puts userId into the me/eddy/{userId} path and returns a Call.
 */
package obsaro.pc.bralelia.test.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import obsaro.pc.bralelia.test.model.TestAPICallModel

interface TestAPI  {

    @GET("me/eddy/{userId}")
    suspend fun getEddyAPI(@Path("userId") userId : String) : Call<TestAPICallModel>

}
