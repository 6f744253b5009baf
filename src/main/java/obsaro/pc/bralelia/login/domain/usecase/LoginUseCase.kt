/*
 * Logs a few referral fields at debug level, then forwards all login inputs to the authentication
 * repository, stripping plus signs from the phone number first.
 */
package obsaro.pc.bralelia.login.domain.usecase

import android.util.Log
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.model.LoginDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class LoginUseCase(private val authenticationRepository: AuthenticationRepository) :
        EitherUserCaseFolded<LoginDomainEntity, LoginUseCase.Params>() {

    override suspend fun run(params: Params): EitherErrorOr<LoginDomainEntity> {
        // On every call this writes campaignMedium, referredBy and broadcastId to logcat under the
        // tag "toktok:".
        Log.d("toktok:","LoginUseCase campaignMedium "+params.campaignMedium +" referredBy "+params.referredBy +" broadcastId "+params.broadcastId)
        // replace removes every "+", not only a leading one, so "+447700" becomes "447700". The
        // other fields are passed positionally in Params declaration order, so the repository
        // signature must keep that same order.
        return authenticationRepository.login(params.campaignName, params.campaignMedium,params.campaignSource, params.campaignTerm, params.campaignContent, params.deviceId, params.fullName, params.authToken, params.phoneNumber.replace("+",""), params.emailCode,params.skipCode,params.referredBy,params.broadcastId,params.guestId,params.countryCode)
    }

    /**
     * skipCode is the only non-String field. Every other value is a non-null String passed through
     * as given.
     */
    class Params(val campaignName: String, val campaignMedium: String, val campaignSource: String, val campaignTerm: String, val campaignContent: String, val deviceId: String, val fullName: String, val authToken: String, val phoneNumber: String, val emailCode: String, val skipCode: Boolean,val referredBy: String, val broadcastId: String, val guestId: String, val countryCode: String)
}
