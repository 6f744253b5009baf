/*
 * Marks one notification as read through the repository, identified only by its id, and returns
 * the repository's EitherErrorOr of BaseResponse as is.
 */
package obsaro.pc.bralelia.notification.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository

class ReadNotificationUseCase(private val notificationsRepository: NotificationsRepository) : EitherUserCaseFolded<BaseResponse, ReadNotificationUseCase.Params>() {


    override suspend fun run(params: Params): EitherErrorOr<BaseResponse> =
        notificationsRepository.readNotification(
            params.notificationId
        )


    /**
     * Holds the identifier that run passes to readNotification.
     */
    class Params(
        val notificationId: String
    )
}
