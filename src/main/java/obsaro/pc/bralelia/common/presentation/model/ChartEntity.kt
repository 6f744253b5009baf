/*
 * Holds a chart tile with a float value, a subtitle, an accent colour, an optional icon and an
 * action-button state, and always uses view type 45. getChangePayload names each changed part and
 * folds colour and icon into one ICON_CHANGED key. isTheSameAs checks the same fields, so any
 * reported change also makes the two entities differ.
 */
package obsaro.pc.bralelia.common.presentation.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ChartEntity(
    title: String,
    spanSize: Int,
    val value: Float,
    val subtitle: String,
    @ColorInt val verticalViewColor: Int,
    val actionButtonState: ActionButtonState,
    @DrawableRes val iconRes: Int?,
    fullWidth: Boolean,
    fullHeight: Boolean
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight) {
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val VALUE_CHANGED = "VALUE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val ICON_CHANGED = "ICON_CHANGED"
        const val ACTION_CHANGED = "ACTION_CHANGED"
    }

    override val itemViewType: Int get() {
        return 45
    }

    override val supportPayload = true

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        if(other !is ChartEntity)
            return super.getChangePayload(other)
        return mutableSetOf<String>().apply {
            if(other.title != title) add(TITLE_CHANGED)
            // Floats are compared exactly, so 2.0 against 2.0001 reports VALUE_CHANGED.
            if(other.value != value) add(VALUE_CHANGED)
            if(other.subtitle != subtitle) add(SUBTITLE_CHANGED)
            // Changing only the colour, or only iconRes (for example null to a drawable), still
            // yields ICON_CHANGED.
            if(other.verticalViewColor != verticalViewColor || other.iconRes != iconRes) add(ICON_CHANGED)
            // Relies on whatever equality ActionButtonState defines.
            if(other.actionButtonState != actionButtonState) add(ACTION_CHANGED)
        }
    }

    override val identifier: String get() {
        // The key is the subtitle alone, so editing the title keeps the identifier, and the edit
        // shows up as TITLE_CHANGED.
        return "ChartEntity$subtitle"
    }

    /**
     * Every field that getChangePayload reports on is compared here.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return other is ChartEntity
                && other.title == title
                && other.subtitle == subtitle
                && other.value == value
                && other.iconRes == iconRes
                && other.verticalViewColor == verticalViewColor
                && other.actionButtonState == actionButtonState
    }
}
