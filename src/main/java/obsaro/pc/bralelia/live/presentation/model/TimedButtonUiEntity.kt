/*
 * Models a countdown button row. The deadline is stored as an absolute time in date, and
 * getRemainingTime measures it against the system clock on each call, so the entity itself does
 * not change as time passes. The numeric action code is turned into an ItemAction each time it is
 * read, and state picks the label for one of those codes. isTheSameAs compares title, date, color,
 * action and state, while the payload reports only date, title and color.
 */
package obsaro.pc.bralelia.live.presentation.model

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction

/**
 * A button entity that counts down the time remaining until [date].
 */
class TimedButtonUiEntity constructor(
    title : String = String.empty(),
    val id : String,
    val date: Long,
    val buttonColor : String,
    val action : Int,
    val deepLink : String,
    val state: Boolean
) : BaseUiEntity(title, 6, false, false) {

    override val itemViewType: Int get() = 72


    override val supportPayload: Boolean = true

    // The remaining time last recorded before the item's view was detached; -1 when unset.
    var lastRemainingBeforeDetach : Long = -1

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if (other !is TimedButtonUiEntity) return super.getChangePayload(other)

        val payload = mutableSetOf<String>()

        if ((date != other.date)) payload.add(DATE_CHANGED)
        if ((title != other.title)) payload.add(TEXT_CHANGED)
        if ((buttonColor != other.buttonColor)) payload.add(BUTTON_COLOR_CHANGED)

        return payload
    }

    override fun isTheSameAs(other: BaseUiEntity) = other is TimedButtonUiEntity &&
            title == other.title &&
            date == other.date &&
            buttonColor == other.buttonColor &&
            action == other.action &&
            state == other.state

    /**
     * Prefixing the class name keeps this identity apart from a StandardItemUiEntity built with
     * the same id. For example, id "7" gives "TimedButtonUiEntity7".
     */
    override val identifier: String = "TimedButtonUiEntity$id"

    /**
     * Milliseconds left until date. A date 5000 ms ahead gives 5000, and a date already passed
     * gives a negative value.
     */
    fun getRemainingTime() : Long = date - System.currentTimeMillis()

    /**
     * Recomputed on every read. Code 1004 yields the unpublish label when state is true and the
     * publish label otherwise. Any code not listed gives NoAction.
     */
    override val itemAction: ItemAction get() {
        return when (action) {
            1011 -> ItemAction.CreateBroadcast(true)
            1010 -> ItemAction.CreateBroadcast(false)
            1004 ->
                ItemAction.PublishUnpublishBroadcast(if (state) R.string.unpublish else R.string.publish)
            1005 ->
                ItemAction.PublishUnpublishBroadcast(R.string.cancel)
            1008 ->
                ItemAction.DeleteBroadcast(R.string.delete)
            else -> ItemAction.NoAction
        }
    }

    companion object {
        const val DATE_CHANGED = "DATE_CHANGED"
        const val TEXT_CHANGED = "TEXT_CHANGED"
        const val BUTTON_COLOR_CHANGED = "BUTTON_COLOR_CHANGED"
    }
}
