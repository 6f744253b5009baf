/*
 * Changes a user's connection state for one type and keeps the shared
 * FollowUsersViewModel.connectionsStates map in step with follow changes; blocking also writes an
 * unfollow before the requested update.
 */
package obsaro.pc.bralelia.connections.domain

import obsaro.pc.bralelia.connections.presentation.FollowUsersViewModel
import obsaro.pc.bralelia.network.UseCaseUnit

class UpdateConnectionStateUseCase(private val connectionsRepository: ConnectionsRepository)
    : UseCaseUnit<UpdateConnectionStateUseCase.Params>() {

    class Params(val id: String, val type: String, val state: Boolean)

    override suspend fun run(params: Params) {

        when (params.type) {

            // Blocking a user also unfollows them
            "BLOCKED_USERS" -> {
                // Only blocking cascades: unblocking, with state false, leaves the follow state
                // untouched.
                if (params.state) {
                    FollowUsersViewModel.connectionsStates[params.id] = !params.state
                    connectionsRepository.updateConnectionState(
                        params.id,
                        "FOLLOWED_USERS",
                        !params.state
                    )
                }
            }

            "FOLLOWED_USERS" -> {
                FollowUsersViewModel.connectionsStates[params.id] = params.state
            }

        }

        /**
         * Runs for every type, including types matched by neither branch, after any cascade.
         */
        connectionsRepository.updateConnectionState(params.id, params.type, params.state)
    }
}
