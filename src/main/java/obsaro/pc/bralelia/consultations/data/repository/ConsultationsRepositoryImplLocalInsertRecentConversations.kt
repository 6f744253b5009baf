/*
 * Fetches the user for a ref and stores it in the shared map under that ref; a null result adds
 * nothing, and a repeated ref replaces the earlier entry.
 */
package obsaro.pc.bralelia.consultations.data.repository

import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser

private class ConsultationsRepositoryImplLocalInsertRecentConversations(
    private val repository: ConsultationsRepositoryImpl,
    private val users: MutableMap<String, FirebaseUser>
) {
    suspend operator fun invoke(ref: String) {
        repository.getAndUpdateFireBaseUser(ref)?.let { users += ref to it }
    }
}
