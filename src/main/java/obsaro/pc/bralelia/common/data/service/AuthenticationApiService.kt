/*
 * Implements AuthenticationApi by forwarding every call to a proxy that the given Retrofit
 * instance creates from the same interface. The proxy is built once, on first use, and shared by
 * all methods. Each override passes its arguments through unchanged and returns the unexecuted
 * Call, which can run only once unless cloned. A method added to the interface needs a matching
 * override here.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.ChangePhoneNumberDataEntity
import obsaro.pc.bralelia.common.data.model.BraleliaIdDataEntity
import obsaro.pc.bralelia.login.data.model.LoginResponse
import obsaro.pc.bralelia.login.data.model.PhoneFilledResponse
import obsaro.pc.bralelia.login.data.model.SendCodeResponse
import obsaro.pc.bralelia.login.data.model.VerifyPhoneCodeResponse
import obsaro.pc.bralelia.splash.data.model.RefreshTokenResponse
import obsaro.pc.bralelia.splash.data.model.RefreshTwTokenResponse

class AuthenticationApiService(private val retrofit: Retrofit):
    AuthenticationApi {

    /**
     * The default lazy is synchronized, so concurrent first calls still get one proxy. Retrofit
     * checks each method's annotations on the first invocation of that method, not when this
     * object is built.
     */
    private val authApi by lazy { retrofit.create(AuthenticationApi::class.java) }

    override fun callMe(
        phoneNumber: String,
        channel: String,
        token: String
    ): Call<SendCodeResponse> {
        return authApi.callMe(phoneNumber, channel, token)
    }

    override fun changePhoneNumber(
        phoneNumber: String,
        phoneToken: String,
        checkEligibility: Boolean
    ): Call<ChangePhoneNumberDataEntity> {
        // The phoneToken value ends up under the authToken form key through the interface
        // annotation.
        return authApi.changePhoneNumber(phoneNumber,phoneToken,checkEligibility)
    }

    override fun deactivateAccount(): Call<BaseResponse> {
        // Forwards with no arguments, because the request has no fields.
        return authApi.deactivateAccount()
    }

    override fun login(
        campaignName: String,
        campaignMedium: String,
        campaignSource: String,
        campaignTerm: String,
        campaignContent: String,
        deviceId: String,
        fullName: String,
        authToken: String,
        phoneNumber: String,
        emailCode: String,
        skipCode: Boolean,
        referredBy: String,
        broadcastId: String,
        guestID: String,
        countryCode: String
    ): Call<LoginResponse> {
        // The arguments are forwarded by position. The order here must match the interface,
        // because reordering these same-typed Strings would compile and silently send them under
        // the wrong keys.
        return authApi.login(
            campaignName,
            campaignMedium,
            campaignSource,
            campaignTerm,
            campaignContent,
            deviceId,
            fullName,
            authToken,
            phoneNumber,
            emailCode,
            skipCode,
            referredBy,
            broadcastId,
            guestID,
            countryCode)
    }

    override fun phoneFilled(
        deviceId: String,
        phoneNumber: String,
        location: String
    ): Call<PhoneFilledResponse> {
        // Passes the three fields through in the declared order.
        return authApi.phoneFilled(deviceId, phoneNumber, location)
    }

    override fun refreshToken(): Call<RefreshTokenResponse> {
        // Returns a fresh Call on each invocation, so repeated refreshes never reuse an executed
        // Call.
        return authApi.refreshToken()
    }

    override fun refreshTwToken(): Call<RefreshTwTokenResponse> {
        return authApi.refreshTwToken()
    }

    override fun requestCodeToken(phoneNumber: String): Call<BaseResponse> {
        // Forwards the phone number unchanged.
        return authApi.requestCodeToken(phoneNumber)
    }

    override fun sendRegTokenToServer(regToken: String): Call<BaseResponse> {
        // Forwards the registration token unchanged.
        return authApi.sendRegTokenToServer(regToken)
    }

    override fun validateBraleliaId(
        braleliaId: String,
        fullName: String
    ): Call<BraleliaIdDataEntity> {
        // Forwards the candidate id and the full name in declared order.
        return authApi.validateBraleliaId(braleliaId, fullName)
    }

    override fun verifyPhoneCode(
        phoneNumber: String,
        code: String
    ): Call<VerifyPhoneCodeResponse> {
        // Forwards the phone number and the code unchanged.
        return authApi.verifyPhoneCode(phoneNumber, code)
    }
}
