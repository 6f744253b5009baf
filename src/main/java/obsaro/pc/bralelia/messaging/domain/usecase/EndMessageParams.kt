/*
 * Arguments that EndMessageUseCase forwards unchanged to ChatRepository.endMessage.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

class EndMessageParams(
        val chatKey : String,
        val status : String,
        val localTimeMs : Long
)
