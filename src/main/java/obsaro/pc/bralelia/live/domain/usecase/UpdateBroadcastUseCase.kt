/*
 * Use case that forwards every editable field of an existing broadcast, from title and schedule to
 * cost, reminders and the ads flag, to the live repository's update call and returns its
 * BaseResponse or error.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class UpdateBroadcastUseCase (private val liveRepository: LiveRepository) : EitherUserCaseFolded<BaseResponse, UpdateBroadcastUseCase.Params>() {

    /**
     * Every field is non-null, so each update sends all values. run passes them by position, so
     * their order must match the parameters of updateBroadcast.
     */
    class Params(val broadcastId: String,
                 val title: String,
                 val description: String,
                 val keywords: String,
                 val url: String,
                 val date: Long,
                 val cost: Float,
                 val durationMillis: Long,
                 val reminders: List<Long>,
                 val preRecorded: Boolean,
                 val video: String,
                 val adsEnabled: Boolean)

    override suspend fun run(params: Params) : EitherErrorOr<BaseResponse> {
        return liveRepository.updateBroadcast(params.broadcastId,
             params.title,
             params.description,
             params.keywords,
             params.url,
             params.date,
             params.cost,
             params.durationMillis,
             params.reminders,
             params.preRecorded,
             params.video,
             params.adsEnabled)
    }
}
