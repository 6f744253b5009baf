/*
 * Hands a whole list of RecentEntity records to the repository's insertRecentConversations in one
 * call, and the repository's Unit-typed outcome becomes this use case's result.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import obsaro.pc.bralelia.consultations.data.model.RecentEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class InsertRecentConversationsUseCase(private val consultationsRepository: ConsultationsRepository) :
        EitherUserCaseFolded<Unit, InsertRecentConversationsUseCase.Params>() {

    /**
     * An empty list is forwarded unchanged; nothing here filters or checks the entries.
     */
    override suspend fun run(params: Params) =
            consultationsRepository.insertRecentConversations(
                    params.list
            )


    data class Params(
            val list: List<RecentEntity>
    )
}
