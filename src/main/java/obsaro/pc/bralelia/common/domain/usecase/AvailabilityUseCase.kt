/*
 * Reads or replaces a user's availability through the user repository, with one run method serving
 * both directions. The two public helpers build Params and pass them, with the caller's scope and
 * callbacks, to the base class invoke, which executes run and reports the result. Whether the list
 * in Params is null decides which repository call is made.
 */
package obsaro.pc.bralelia.common.domain.usecase

import kotlinx.coroutines.CoroutineScope
import obsaro.pc.bralelia.common.domain.model.AvailabilityDomainEntity
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.settings.presentation.model.AvailabilityUiEntity

class AvailabilityUseCase(private val userRepository: UserRepository) :
    EitherUserCaseFolded<List<AvailabilityDomainEntity>, AvailabilityUseCase.Params>() {
    data class Params(
        val userId: String,
        val availabilityDomainEntity: List<AvailabilityDomainEntity>?
    )

    override suspend fun run(params: Params): EitherErrorOr<List<AvailabilityDomainEntity>> {
        /**
         * A null list selects a read by userId. A non-null list is converted to data models and
         * sent as an update, and userId is ignored.
         */
        return if (params.availabilityDomainEntity == null) {
            // get operation
            userRepository.getAvailability(params.userId)
        } else {
            // post operation
            userRepository.updateAvailability(params.availabilityDomainEntity.map { it.toData() })
        }
    }

    fun getAvailability(
        userId: String,
        scope: CoroutineScope,
        onSuccess: (suspend (List<AvailabilityDomainEntity>) -> Unit) = {},
        onFailure: (suspend (Result.Error) -> Unit) = {},
    ) {
        invoke(
            Params(userId, null),
            scope = scope,
            onFailure = onFailure,
            onSuccess = onSuccess
        )
    }

    fun updateAvailability(
        availabilityUiEntity: List<AvailabilityUiEntity>,
        scope: CoroutineScope,
        onSuccess: (suspend (List<AvailabilityDomainEntity>) -> Unit) = {},
        onFailure: (suspend (Result.Error) -> Unit) = {},
    ) {
        invoke(
            Params("", availabilityUiEntity.map { it.toDomain() }),
            scope = scope,
            onFailure = onFailure,
            onSuccess = onSuccess
        )
    }
}
