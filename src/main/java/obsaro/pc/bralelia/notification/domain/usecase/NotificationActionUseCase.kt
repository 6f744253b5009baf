/*
 * Forwards the action a user picked on a notification to the repository and returns the
 * repository's EitherErrorOr of BaseResponse unchanged.
 */
package obsaro.pc.bralelia.notification.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository

class NotificationActionUseCase(private val notificationsRepository: NotificationsRepository) : EitherUserCaseFolded<BaseResponse, NotificationActionUseCase.Params>() {


    /**
     * The three Params strings go to action in the order type, param, notificationRequestId, so
     * swapping fields here changes what the repository receives.
     */
    override suspend fun run(params: Params):
            EitherErrorOr<BaseResponse> =
        notificationsRepository.action(
            params.type,
            params.param,
            params.notificationRequestId
        )


    class Params(
        val type: String,
        val param: String,
        val notificationRequestId: String
    )
}
