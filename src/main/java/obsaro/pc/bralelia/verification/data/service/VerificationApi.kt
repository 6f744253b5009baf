/*
 * Retrofit endpoints for expert verification: a GET reads the current verification state, and a
 * form-encoded POST to the same path submits it.
 */
package obsaro.pc.bralelia.verification.data.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import obsaro.pc.bralelia.verification.data.model.SubmitVerificationDataEntity
import obsaro.pc.bralelia.verification.data.model.VerificationDataEntity

interface VerificationApi {
  @GET("verify/expert")
  fun getVerification(): Call<VerificationDataEntity>

  /**
   * Each URL goes out as its own repeated urls[] form field, and addToGallery is sent under the
   * name certificatesVisible.
   */
  @FormUrlEncoded
  @POST("verify/expert")
  fun submitVerification(
    @Field("urls[]") urls: List<String>,
    @Field("certificatesVisible") addToGallery: Boolean,
    @Field("step") step: String
  ): Call<SubmitVerificationDataEntity>

}
