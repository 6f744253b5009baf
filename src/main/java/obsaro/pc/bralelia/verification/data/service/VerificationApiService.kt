/*
 * Wraps the Retrofit-generated VerificationApi and forwards every call to it unchanged, so this
 * class can be passed wherever a VerificationApi is expected.
 */
package obsaro.pc.bralelia.verification.data.service

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.verification.data.model.SubmitVerificationDataEntity
import obsaro.pc.bralelia.verification.data.model.VerificationDataEntity

class VerificationApiService(retrofit: Retrofit) : VerificationApi {

  /**
   * Created once per service instance from the given Retrofit; each method call then returns a
   * new, not yet executed Call.
   */
  private val verificationApi = retrofit.create(VerificationApi::class.java)

  override fun getVerification(): Call<VerificationDataEntity> = verificationApi.getVerification()

  override fun submitVerification(urls: List<String>, addToGallery: Boolean, step: String): Call<SubmitVerificationDataEntity> = verificationApi.submitVerification(urls, addToGallery, step)

}
