/*
 * Records a missed call. Params.fromMap reads the sender and the call kind from a string map, and
 * run wraps them in a MissedCallEntity and returns the repository's EitherErrorOr of Long
 * unchanged.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import com.bralelia.voip.VoipClient
import com.bralelia.voip.sealed.Events
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class InsertMissedCallNotificationUseCase(
    private val consultationsRepository: ConsultationsRepository
) : EitherUserCaseFolded<Long, InsertMissedCallNotificationUseCase.Params>() {
    override suspend fun run(params: Params): EitherErrorOr<Long> {
        return consultationsRepository.insertMissedCallEntity(
            MissedCallEntity(params.senderId, params.senderFullName, params.recentType)
        )
    }

    class Params(
        val senderId: String,
        val senderFullName: String,
        val recentType: String
    ) {
        companion object {
            fun fromMap(map: Map<String, String?>): Params {
                // Only the exact value "video" gives video/call. A missing key, "voice" or any
                // other value falls back to voice/call.
                val recentType = if ((map["type"] ?: "") == "video") "video/call" else "voice/call"
                val senderId = map["senderId"] ?: ""
                // Building Params fires a VoipClient MissedCall event as a side effect, so each
                // fromMap call triggers it once, before run is ever called.
                VoipClient.triggerEvent(Events.MissedCall(senderId))
                return Params(
                    senderId,
                    map["fullName"] ?: "",
                    recentType
                )
            }
        }
    }
}
