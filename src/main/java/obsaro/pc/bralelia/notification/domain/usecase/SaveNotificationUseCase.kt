/*
 * Stores a notification through the repository and wraps the repository's Int result in
 * EitherErrorOr.
 */
package obsaro.pc.bralelia.notification.domain.usecase

import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity

class SaveNotificationUseCase(private val notificationsRepository: NotificationsRepository) :
    EitherUserCaseFolded<Int, SaveNotificationUseCase.Params>() {

    /**
     * The result is always built as Right here, so this method never returns a Left.
     */
    override suspend fun run(params: Params): EitherErrorOr.Right<Int> =
        EitherErrorOr.Right(notificationsRepository.saveNotification(params.notification))

    class Params(val notification: NotificationEntity)
}
