/*
 * Converts a timed button's wire fields into its domain entity and fills each missing value with a
 * fixed fallback. Full width and height are always false for this type.
 */
package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.live.domain.model.TimedButtonDomainEntity
import java.util.UUID

class TimedButtonDataEntity(
    title: String?,
    spanSize: Int?,
    private val id: String?,
    private val date: Long?,
    private val buttonColor: String?,
    val action: Int?,
    private val deepLink: String?,
    private val state: Boolean?
) : BaseDataEntity<TimedButtonDomainEntity>(title, spanSize, false, false) {
    /**
     * A null id gets a fresh random UUID on every call, so converting the same entity twice yields
     * two different ids.
     */
    override fun toDomainEntity(): TimedButtonDomainEntity = TimedButtonDomainEntity(
        title = title ?: "",
        spanSize = spanSize.thisOrDefaultSpan,
        id = id ?: UUID.randomUUID().toString(),
        date = date.thisOr(-1L),
        buttonColor = buttonColor.thisOr("#00ACEE"),
        action = action ?: -1,
        deepLink = deepLink ?: "",
        state = state.thisOr(false)
    )
}
