/*
 * Sends a device id, phone number and location to the authentication repository's phoneFilled call
 * and returns its result, either an error or a PhoneFilledDomainEntity.
 */
package obsaro.pc.bralelia.login.domain.usecase

import android.util.Log
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.login.domain.model.PhoneFilledDomainEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class PhoneFilledUseCase(private val authenticationRepository: AuthenticationRepository): EitherUserCaseFolded<PhoneFilledDomainEntity, PhoneFilledUseCase.Params>() {

    class Params(
        val deviceId: String,
        val phoneNumber: String,
        val location: String
    )

    override suspend fun run(params: Params): EitherErrorOr<PhoneFilledDomainEntity> {
        Log.d("toktok:","PhoneFilledUseCase deviceId ${params.deviceId} phoneNumber ${params.phoneNumber}")
        /**
         * Every plus sign is removed from the number before it is sent, so "+15551234567" goes out
         * as "15551234567", while deviceId and location pass through unchanged.
         */
        return authenticationRepository.phoneFilled(params.deviceId, params.phoneNumber.replace("+", ""), params.location)
    }

}
