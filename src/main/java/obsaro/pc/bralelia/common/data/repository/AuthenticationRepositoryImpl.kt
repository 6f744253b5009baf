/*
 * Implements AuthenticationRepository by turning each AuthenticationApiService call into an
 * EitherErrorOr result. Most methods follow one pattern. They build a Retrofit Call on the
 * caller's context and execute it synchronously inside withContext(Dispatchers.IO). A successful
 * response with a non-null body goes through firePopupAndReturnResponseBody and becomes Right. A
 * failed status or missing body becomes Left(Result.ServerError(parseError(response))), and a
 * thrown exception becomes Left through toResultError. callMe, deactivate and logout hand the Call
 * to safeApiCall instead, while login, changePhoneNumber and sendRegTokenToServer write to the
 * SharedPrefsHelper singleton only inside their success branch.
 */
package obsaro.pc.bralelia.common.data.repository

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.common.data.model.BraleliaIdDataEntity
import obsaro.pc.bralelia.common.data.service.AuthenticationApiService
import obsaro.pc.bralelia.common.domain.model.ChangePhoneNumberDomainEntity
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.login.data.model.SendCodeResponse
import obsaro.pc.bralelia.login.domain.model.LoginDomainEntity
import obsaro.pc.bralelia.login.domain.model.PhoneFilledDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * The injected API service is the only dependency; all persisted session state goes through the
 * SharedPrefsHelper singleton rather than through this class.
 */
class AuthenticationRepositoryImpl(
    private val authenticationApiService: AuthenticationApiService
) : AuthenticationRepository {

    /**
     * Sends every attribution, device and identity argument in one call and decides from the
     * response whether the session is stored now or an email verification step comes first.
     */
    override suspend fun login(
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
    ): EitherErrorOr<LoginDomainEntity> {
        // Creating the Call only prepares the request; nothing is sent until execute runs below on
        // the IO dispatcher.
        val request = authenticationApiService.login(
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
            countryCode
        )

        // Retrofit's execute blocks the calling thread, so it must run on Dispatchers.IO rather
        // than on the caller's context, which may be the main thread.
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                // Both conditions are needed for Right. A 2xx response whose body is null, such as
                // an empty 204, falls into the error branch like a non-2xx status.
                if (response.isSuccessful && body != null) {
                    // The value returned here, not the raw body, supplies the flags and tokens
                    // read below.
                    val loginResponse = firePopupAndReturnResponseBody(body)
                    // The session is stored only when neither flag is set. For example,
                    // emailVerificationRequired false with emailVerificationRetry true still takes
                    // the else branch, so no token is saved.
                    if (!loginResponse.emailVerificationRequired && !loginResponse.emailVerificationRetry) {
                        Log.d("toktok:", "Logged In User")
                        SharedPrefsHelper.getInstance().loginUser(
                            loginResponse.token, loginResponse.user, loginResponse.twilioToken
                        )
                    } else {
                        // Only the flag is persisted on this path; token, user and twilioToken are
                        // not stored until a later login passes without verification.
                        SharedPrefsHelper.getInstance().setEmailVerificationRequired(true)
                    }

                    // The domain entity is returned on both paths, so the caller can read the
                    // verification flags and choose the next screen.
                    val domainEntity = loginResponse.toDomain()
                    return@withContext EitherErrorOr.Right(domainEntity)
                } else {
                    requireNotNull(response)
                    // The error response is turned into a ServerError by parseError, so callers
                    // see a Left instead of an exception for non-success statuses.
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                // Network, conversion and SharedPrefsHelper failures thrown inside the try all end
                // up here and are returned as a Left, not rethrown.
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    /**
     * The phoneToken and checkEligibility values are passed to the service unchanged; the only
     * local side effect is the cached user's phone number.
     */
    override suspend fun changePhoneNumber(
        phoneNumber: String,
        phoneToken: String,
        checkEligibility: Boolean
    ): EitherErrorOr<ChangePhoneNumberDomainEntity> {
        val request =
            authenticationApiService.changePhoneNumber(
                phoneNumber,
                phoneToken,
                checkEligibility
            )
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val responseBody = firePopupAndReturnResponseBody(body)

                    // The cached current user gets the new number only when the response message
                    // is empty. A non-empty message leaves local state untouched, yet it is still
                    // returned as Right.
                    if (responseBody.message.isEmpty()){
                        SharedPrefsHelper.getInstance().getCurrentUser().changePhoneNumber(phoneNumber)
                    }

                    // Mapping happens after the local update, so a mapping exception reaches the
                    // catch with the number already changed locally.
                    val domainEntity = responseBody.toDomainEntity()
                    return@withContext EitherErrorOr.Right(domainEntity)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    /**
     * Returns the new token string only; nothing is written to SharedPrefsHelper here, so storing
     * it is left to the caller.
     */
    override suspend fun refreshToken(): EitherErrorOr<String> {
        val request = authenticationApiService.refreshToken()

        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val refreshTokenResponse = firePopupAndReturnResponseBody(body)
                    // Only the token field of the response is kept; any other fields are dropped.
                    return@withContext EitherErrorOr.Right(refreshTokenResponse.token)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    override suspend fun phoneFilled(
        deviceId: String,
        phoneNumber: String,
        location: String
    ): EitherErrorOr<PhoneFilledDomainEntity> {
        val request =
            authenticationApiService.phoneFilled(deviceId, phoneNumber, location)
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val responseBody = firePopupAndReturnResponseBody(body)
                    // Writes the whole response's toString to the debug log before mapping it.
                    Log.d("toktok:", responseBody.toString())
                    val domainEntity = responseBody.toDomain()
                    return@withContext EitherErrorOr.Right(domainEntity)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }


    /**
     * Like refreshToken, returns the twilioToken without persisting it.
     */
    override suspend fun refreshTwToken(): EitherErrorOr<String> {
        val request = authenticationApiService.refreshTwToken()

        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val refreshTwTokenResponse = firePopupAndReturnResponseBody(body)
                    return@withContext EitherErrorOr.Right(refreshTwTokenResponse.twilioToken)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    override suspend fun requestCodeToken(phoneNumber: String): EitherErrorOr<BaseResponse> {
        val request = authenticationApiService.requestCodeToken(phoneNumber)
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The processed BaseResponse is returned as is, with no domain mapping.
                    val baseResponse = firePopupAndReturnResponseBody(body)
                    return@withContext EitherErrorOr.Right(baseResponse)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    /**
     * On success yields just the token from the verification response for the caller to use in a
     * following call.
     */
    override suspend fun verifyPhoneCode(
        phoneNumber: String,
        code: String
    ): EitherErrorOr<String> {
        val request = authenticationApiService.verifyPhoneCode(phoneNumber, code)
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val verifyPhoneCodeResponse = firePopupAndReturnResponseBody(body)
                    return@withContext EitherErrorOr.Right(verifyPhoneCodeResponse.token)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    override suspend fun callMe(
        phoneNumber: String,
        channel: String,
        token: String
    ): EitherErrorOr<SendCodeResponse> {
        val request = authenticationApiService.callMe(phoneNumber, channel, token)
        // Execution, threading and error mapping are left to safeApiCall instead of the inline try
        // block used by the other methods.
        return safeApiCall(request)
    }

    override suspend fun validateBraleliaId(
        braleliaId: String,
        fullName: String
    ): EitherErrorOr<BraleliaIdDataEntity> {
        val request = authenticationApiService.validateBraleliaId(braleliaId, fullName)
        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val responseBody = firePopupAndReturnResponseBody(body)
                    return@withContext EitherErrorOr.Right(responseBody)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    /**
     * Goes through safeApiCall, and no local state is cleared here even on success.
     */
    override suspend fun deactivate(): EitherErrorOr<BaseResponse> =
        safeApiCall(authenticationApiService.deactivateAccount())

    /**
     * Sends the value from String.empty() as the registration token through the same endpoint as
     * sendRegTokenToServer. Because it uses safeApiCall, setFirebaseRegToken is not updated on
     * this path.
     */
    override suspend fun logout(): EitherErrorOr<BaseResponse> =
        safeApiCall(authenticationApiService.sendRegTokenToServer(String.empty()))

    /**
     * Registers the given push token with the server and then records it locally.
     */
    override suspend fun sendRegTokenToServer(regToken: String): EitherErrorOr<BaseResponse> {
        val request = authenticationApiService.sendRegTokenToServer(regToken)

        return withContext(Dispatchers.IO) {
            try {
                val response = request.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val baseResponse = firePopupAndReturnResponseBody(body)
                    // The token is saved only after the server accepted it, so a failed request
                    // leaves the previously stored token in place.
                    SharedPrefsHelper.getInstance().setFirebaseRegToken(regToken)
                    return@withContext EitherErrorOr.Right(baseResponse)
                } else {
                    requireNotNull(response)
                    val error = parseError(response)
                    val failure = Result.ServerError(error)
                    return@withContext EitherErrorOr.Left(failure)
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

}
