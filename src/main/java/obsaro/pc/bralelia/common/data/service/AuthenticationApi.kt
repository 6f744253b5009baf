/*
 * Declares the authentication endpoints as a Retrofit interface. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Relative paths resolve against the
 * base URL of the Retrofit instance that creates the proxy. Methods marked @FormUrlEncoded send
 * their @Field values as a form body. The form keys come from the annotations, not from the Kotlin
 * parameter names. The no-argument POSTs add no fields of their own.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.ChangePhoneNumberDataEntity
import obsaro.pc.bralelia.common.data.model.BraleliaIdDataEntity
import obsaro.pc.bralelia.login.data.model.LoginResponse
import obsaro.pc.bralelia.login.data.model.PhoneFilledResponse
import obsaro.pc.bralelia.login.data.model.SendCodeResponse
import obsaro.pc.bralelia.login.data.model.VerifyPhoneCodeResponse
import obsaro.pc.bralelia.splash.data.model.RefreshTokenResponse
import obsaro.pc.bralelia.splash.data.model.RefreshTwTokenResponse

interface AuthenticationApi {
    /**
     * Posts phoneNumber, channel and token to verify/number and parses the reply as
     * SendCodeResponse.
     */
    @POST("verify/number")
    @FormUrlEncoded
    fun callMe(
        @Field("phoneNumber") phoneNumber: String,
        @Field("channel") channel: String,
        @Field("token") token: String
    ): Call<SendCodeResponse>

    /**
     * A PUT with form fields. The phoneToken parameter goes out under the key authToken, so the
     * Kotlin name and the sent name differ.
     */
    @PUT("auth/number")
    @FormUrlEncoded
    fun changePhoneNumber(
        @Field("phoneNumber") phoneNumber: String,
        @Field("authToken") phoneToken: String,
        @Field("checkEligibility") checkEligibility: Boolean
    ): Call<ChangePhoneNumberDataEntity>

    @POST("me/deactivate")
    fun deactivateAccount(
    ): Call<BaseResponse>

    /**
     * Sends fifteen form fields. Every one is a non-null String except skipCode, which Retrofit
     * writes as "true" or "false". Fourteen of the parameters are Strings passed by position, so
     * swapping two of them at a call site still compiles but sends values under the wrong keys.
     */
    @POST("auth/login")
    @FormUrlEncoded
    fun login(
        @Field("campaignName") campaignName: String,
        @Field("campaignMedium") campaignMedium: String,
        @Field("campaignSource") campaignSource: String,
        @Field("campaignTerm") campaignTerm: String,
        @Field("campaignContent") campaignContent: String,
        @Field("deviceId") deviceId: String,
        @Field("fullName") fullName: String,
        @Field("authToken") authToken: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("emailCode") emailCode: String,
        @Field("skipCode") skipCode: Boolean,
        @Field("referredBy") referredBy: String,
        @Field("broadcastId") broadcastId: String,
        @Field("guestID") guestID: String,
        @Field("countryCode") countryCode: String
    ): Call<LoginResponse>

    /**
     * Posts deviceId, phoneNumber and location to auth/number-filled.
     */
    @POST("auth/number-filled")
    @FormUrlEncoded
    fun phoneFilled(
        @Field("deviceId") deviceId: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("location") location: String
    ): Call<PhoneFilledResponse>

    /**
     * This path has no auth/ prefix, unlike refreshTwToken below, so the two resolve to different
     * places under the base URL.
     */
    @POST("refreshToken")
    fun refreshToken(): Call<RefreshTokenResponse>

    @POST("auth/refreshTwToken")
    fun refreshTwToken(): Call<RefreshTwTokenResponse>

    /**
     * Posts only phoneNumber and returns the generic BaseResponse.
     */
    @POST("auth/requestToken")
    @FormUrlEncoded
    fun requestCodeToken(
        @Field("phoneNumber") phoneNumber: String
    ): Call<BaseResponse>

    /**
     * Sends regToken as the single form field to firebaseToken.
     */
    @POST("firebaseToken")
    @FormUrlEncoded
    fun sendRegTokenToServer(@Field("regToken") regToken: String): Call<BaseResponse>

    /**
     * The path is suggest/braleliaId, and the full name is sent alongside the candidate id.
     */
    @POST("suggest/braleliaId")
    @FormUrlEncoded
    fun validateBraleliaId(
        @Field("braleliaId") braleliaId: String,
        @Field("fullName") fullName: String
    ): Call<BraleliaIdDataEntity>

    /**
     * Posts the phone number with the entered code to verify/code.
     */
    @POST("verify/code")
    @FormUrlEncoded
    fun verifyPhoneCode(
        @Field("phoneNumber") phoneNumber: String,
        @Field("code") code: String
    ): Call<VerifyPhoneCodeResponse>
}
