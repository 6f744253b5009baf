/*
 * Holds the content of an icon action button and tells list-diffing code how two versions differ.
 * isTheSameAs decides whether content changed, getChangePayload names the changed fields using the
 * companion keys, and itemViewType picks a view type from the shape.
 */
package obsaro.pc.bralelia.utils.customviews

import androidx.annotation.IntDef
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

class ActionIconButtonState(
    val buttonStringRes: Int,
    val buttonText: String = String.empty(),
    val buttonTextColor: String = "#00ACEE",
    val subtitle: Int,
    val iconRes: Int,
    val buttonEnabled: Boolean = true,
    val action: ActionButton.ButtonAction = ActionButton.ButtonAction.NoAction,
    @ButtonShape
    val buttonShape: Int,
    internal vararg val stringArgs: Any
) : ActionButtonStateEntity() {

    /**
     * Both circle shapes map to 53; the three rectangle shapes and any other value map to 54.
     */
    override val itemViewType: Int
        get() = when (buttonShape) {
            ButtonShape.CIRCLE_OUTLINE, ButtonShape.CIRCLE_FILLED -> {
                53
            }
            else -> 54
        }

    companion object {
        const val TEXT_CHANGED = "TEXT_CHANGED"
        const val COLOR_CHANGED = "COLOR_CHANGED"
        const val ENABLED_CHANGED = "ENABLED_CHANGED"
        const val ACTION_CHANGED = "ACTION_CHANGED"
        const val ICON_CHANGED = "ICON_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
    }

    /**
     * Source retention: the IntDef only guides lint checks on buttonShape and is not kept at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ButtonShape.CIRCLE_FILLED,
        ButtonShape.RECT_NORMAL,
        ButtonShape.CIRCLE_OUTLINE,
        ButtonShape.RECT_OUTLINE,
        ButtonShape.RECT_FILLED
    )
    internal annotation class ButtonShape {
        companion object {
            const val CIRCLE_OUTLINE = 1
            const val CIRCLE_FILLED = 2
            const val RECT_OUTLINE = 3
            const val RECT_FILLED = 4
            const val RECT_NORMAL = 5
        }
    }

    override val supportPayload: Boolean = true

    /**
     * Only the class name and the two resource ids form the identifier, so a change of color,
     * action or enabled state leaves it unchanged.
     */
    override val identifier: String get() = this::class.java.simpleName + iconRes + buttonStringRes

    /**
     * buttonText, subtitle and buttonShape are not compared; stringArgs are compared element by
     * element with contentEquals rather than by array reference.
     */
    override fun isTheSameAs(other: BaseUiEntity)=
        other is ActionIconButtonState &&
            other.buttonStringRes == buttonStringRes &&
            other.buttonTextColor == buttonTextColor &&
            other.iconRes == iconRes &&
            other.buttonEnabled == buttonEnabled &&
            other.action == action &&
            other.stringArgs contentEquals stringArgs

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        // Inside run, bare names refer to other and the qualified names to this state. For
        // example, if only the color and icon differ the result is {COLOR_CHANGED, ICON_CHANGED},
        // and identical fields give an empty set. Arguments of any other type fall back to the
        // base implementation.
        return (other as? ActionIconButtonState)?.run {
            val result = mutableSetOf<String>()
            if (this@ActionIconButtonState.buttonStringRes != buttonStringRes) result.add(TEXT_CHANGED)
            if (this@ActionIconButtonState.buttonTextColor != buttonTextColor) result.add(COLOR_CHANGED)
            if (this@ActionIconButtonState.action != action) result.add(ACTION_CHANGED)
            if (this@ActionIconButtonState.buttonEnabled != buttonEnabled) result.add(ENABLED_CHANGED)
            if (this@ActionIconButtonState.iconRes != iconRes) result.add(ICON_CHANGED)
            if (this@ActionIconButtonState.subtitle != subtitle) result.add(SUBTITLE_CHANGED)
            result
        } ?: super.getChangePayload(other)
    }
}
