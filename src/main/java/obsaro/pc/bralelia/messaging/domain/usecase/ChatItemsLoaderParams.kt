/*
 * Inputs for one ChatItemsLoaderUseCase page; a null minMessageDate requests the first page.
 */
package obsaro.pc.bralelia.messaging.domain.usecase

class ChatItemsLoaderParams(
    val userId: String,
    val lastDeletedDate: Long,
    val minMessageDate: Long? = null
)
