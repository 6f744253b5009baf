/*
 * Passes a deletion request straight to the repository. run unpacks Params into the type and the
 * string list and returns the repository's EitherErrorOr unchanged, so this class adds no error
 * handling of its own.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DeleteConsultationsUseCase(
    private val consultationsRepository: ConsultationsRepository
    ) : EitherUserCaseFolded<List<String>, DeleteConsultationsUseCase.Params>() {
    override suspend fun run(params: Params): EitherErrorOr<List<String>> {
        return consultationsRepository.deleteConversations(params.type, params.list)
    }

    data class Params(val type: String, val list: List<String>)
}
