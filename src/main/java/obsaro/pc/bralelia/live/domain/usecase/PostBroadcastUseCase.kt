/*
 * Creates a broadcast by copying each Params field into a named argument of the repository's
 * postBroadcast and returns the resulting String or an error. The start date is the only value
 * that is changed: zero or a negative value is replaced with the current time in milliseconds, so
 * a date of 0 sends the time at which run executes, while 1700 is sent as 1700.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class PostBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<String, PostBroadcastUseCase.Params>() {

    override suspend fun run(
        params: Params
    ): EitherErrorOr<String> {
        // A non-positive date means the broadcast starts now
        val date = if (params.date <= 0) System.currentTimeMillis() else params.date
        // The named arguments make the mapping easy to check; durationMillis goes out under the
        // name duration, and every other field keeps its own name.
        return liveRepository.postBroadcast(
            title = params.title,
            description = params.description,
            keywords = params.keywords,
            url = params.url,
            date = date,
            cost = params.cost,
            duration = params.durationMillis,
            supportCommunity = params.supportCommunity,
            reminders = params.reminders,
            preRecorded = params.preRecorded,
            video = params.video,
            adsEnabled = params.adsEnabled
        )
    }

    class Params(
        val title: String,
        val description: String,
        val keywords: String,
        val url: String,
        val date: Long,
        val cost: Float,
        val durationMillis: Long,
        val supportCommunity: Boolean,
        val reminders: List<Long>,
        val preRecorded: Boolean,
        val video: String,
        val adsEnabled: Boolean
    )

}
