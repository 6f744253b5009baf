/*
 * Gives a paged notification list its data by delegating to the repository. The first load and
 * each later page call the same repository method, and the boolean flag is the only difference
 * between the two calls.
 */
package obsaro.pc.bralelia.notification.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.model.GetNotificationsResult

class GetNotificationsUseCase(private val notificationsRepository: NotificationsRepository) :
    BaseDataResultUseCase<None, GetNotificationsResult>() {

    override suspend fun fetchData(params: None): EitherErrorOr<GetNotificationsResult> {

        // The initial fetch passes true, while loadMoreData passes false.
        return notificationsRepository.getNotifications(true)
    }

    override suspend fun loadMoreData(params: None, skip: Int): EitherErrorOr<GetNotificationsResult> {

        return notificationsRepository.getNotifications(false)
    }

}
