/*
 * Loads free consultation requests from the notifications repository for the shared data-result
 * use case. The first fetch and load-more call the same repository method and differ only in the
 * boolean passed: true for the first fetch, false for load-more.
 */
package obsaro.pc.bralelia.freeconsultations.domain.usecase

import obsaro.pc.bralelia.base.domain.usecase.BaseDataResultUseCase
import obsaro.pc.bralelia.freeconsultations.domain.model.GetFreeConsultationsResult
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository

class GetFreeConsultationsRequestsUseCase(private val notificationsRepository: NotificationsRepository) : BaseDataResultUseCase<None, GetFreeConsultationsResult>() {

    override suspend fun fetchData(params: None): EitherErrorOr<GetFreeConsultationsResult> =
        notificationsRepository.getFreeConsultationsRequests(true)

    override suspend fun loadMoreData(params: None, skip: Int): EitherErrorOr<GetFreeConsultationsResult> =
        notificationsRepository.getFreeConsultationsRequests(false)
}
