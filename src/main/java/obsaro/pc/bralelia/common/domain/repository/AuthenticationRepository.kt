/*
 * Declares the suspend contract for account and session work: login, logout, deactivation, token
 * refresh, phone code requests, verification and number change, and delivery of a registration
 * token. Every member returns an EitherErrorOr, so each caller has to unwrap a result whose error
 * case is part of the type. Implementations also inherit BaseRepository.
 */
package obsaro.pc.bralelia.common.domain.repository

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.common.data.model.BraleliaIdDataEntity
import obsaro.pc.bralelia.common.domain.model.ChangePhoneNumberDomainEntity
import obsaro.pc.bralelia.login.data.model.SendCodeResponse
import obsaro.pc.bralelia.login.domain.model.LoginDomainEntity
import obsaro.pc.bralelia.login.domain.model.PhoneFilledDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr

interface AuthenticationRepository: BaseRepository{

    /**
     * Every parameter except skipCode is a non-null String. A caller that has no campaign,
     * referral, broadcast or guest value must still pass a String for each one.
     */
    suspend fun login(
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
        guestId: String,
        countryCode: String
    ): EitherErrorOr<LoginDomainEntity>

    //logout
    suspend fun logout(): EitherErrorOr<BaseResponse>

    /**
     * This returns only a BaseResponse, so no account data comes back to the caller after
     * deactivation.
     */
    suspend fun deactivate(): EitherErrorOr<BaseResponse>

    /**
     * This checks the id together with fullName and returns the data-layer BraleliaIdDataEntity
     * instead of a domain model.
     */
    suspend fun validateBraleliaId(braleliaId: String, fullName: String): EitherErrorOr<BraleliaIdDataEntity>

    suspend fun sendRegTokenToServer(regToken: String): EitherErrorOr<BaseResponse>

    /**
     * The result is a bare BaseResponse. Any code or token this triggers does not come back
     * through this call.
     */
    suspend fun requestCodeToken(phoneNumber:String): EitherErrorOr<BaseResponse>

    /**
     * This yields the refreshed value as a plain String inside EitherErrorOr.
     */
    suspend fun refreshToken(): EitherErrorOr<String>

    suspend fun refreshTwToken(): EitherErrorOr<String>

    /**
     * checkEligibility is passed alongside phoneToken, so one call shape covers both the
     * eligibility check and the actual change.
     */
    suspend fun changePhoneNumber(phoneNumber: String, phoneToken: String, checkEligibility: Boolean): EitherErrorOr<ChangePhoneNumberDomainEntity>

    /**
     * A successful check yields a String. Callers such as changePhoneNumber take a phoneToken
     * String.
     */
    suspend fun verifyPhoneCode(phoneNumber: String, code: String): EitherErrorOr<String>

    suspend fun callMe(phoneNumber: String, channel: String, token: String): EitherErrorOr<SendCodeResponse>

    suspend fun phoneFilled(deviceId: String, phoneNumber:String, location: String): EitherErrorOr<PhoneFilledDomainEntity>
}
