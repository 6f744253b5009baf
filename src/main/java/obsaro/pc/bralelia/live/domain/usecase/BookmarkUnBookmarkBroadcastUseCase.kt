/*
 * Sends a bookmark-or-unbookmark request for one broadcast to the live repository and returns its
 * result, either an error or broadcast components, without changing it.
 */
package obsaro.pc.bralelia.live.domain.usecase

import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class BookmarkUnBookmarkBroadcastUseCase(private val liveRepository: LiveRepository) :
    EitherUserCaseFolded<GetBroadcastDomainComponentsResult, BookmarkUnBookmarkBroadcastUseCase.Params>() {

    /**
     * Only the id is sent and no flag picks bookmark or unbookmark, so the choice is left to the
     * repository; an empty id is not checked here.
     */
    override suspend fun run(
        params: Params
    ): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        return liveRepository.bookmarkUnBookmark(
            params.broadcastId
        )
    }

    class Params(val broadcastId: String)

}
