/*
 * Describes the content and look of a plain action button as an immutable value that list code can
 * compare through the BaseUiEntity hooks. Equality, hashing and isTheSameAs all rest on one set of
 * fields. The companion factory fills in a default text color and color resource for callers that
 * build states from loose values.
 */
package obsaro.pc.bralelia.utils.customviews

import androidx.annotation.ColorRes
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

data class ActionButtonState(
    val buttonStringRes: Int = R.string.empty_string,
    val buttonText: String = String.empty(),
    val buttonTextColor: String = String.empty(),
    val buttonEnabled: Boolean = true,
    val action: ActionButton.ButtonAction = ActionButton.ButtonAction.NoAction,
    val link: String = String.empty(),
    val visible: Boolean = true,
    @ColorRes val buttonTextResColor: Int = -1
) : ActionButtonStateEntity() {

    /**
     * Fixed view type returned for every instance, whatever its fields hold.
     */
    override val itemViewType: Int
        get() = 77

    /**
     * Built from the class name and the action's string form, so two states with the same action
     * get the same identifier even when their text or link differ.
     */
    override val identifier: String get() = this::class.java.simpleName + action

    // buttonTextResColor is not part of the comparison
    override fun equals(other: Any?): Boolean {
        return other is ActionButtonState &&
            buttonStringRes == other.buttonStringRes &&
            buttonText == other.buttonText &&
            buttonTextColor == other.buttonTextColor &&
            buttonEnabled == other.buttonEnabled &&
            link == other.link &&
            action == other.action &&
            visible == other.visible
    }

    /**
     * Hashes the same seven fields that equals compares, so any two equal states also hash
     * equally.
     */
    override fun hashCode(): Int =
        listOf(buttonStringRes, buttonText, buttonTextColor, buttonEnabled, link, action, visible).hashCode()

    /**
     * Same-content check is full equality here.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean = equals(other)

    companion object {
        fun getActionButtonState(
            action: Int? = null,
            link: String = String.empty(),
            buttonEnabled: Boolean = true,
            buttonStringRes: Int = R.string.empty_string,
            buttonText: String = String.empty(),
            buttonTextColor: String = "#00ACEE",
            visible: Boolean = true,
            buttonTextResColor: Int = R.color.colorAccent,
        ): ActionButtonState {
            val buttonAction = if (action == null || action != -1) {
                ActionButton.ButtonAction.NoAction
            } else {
                ActionButton.ButtonAction.NoAction
            }
            return ActionButtonState(
                buttonStringRes = buttonStringRes,
                buttonText = buttonText,
                buttonTextColor = buttonTextColor,
                buttonEnabled = buttonEnabled,
                action = buttonAction,
                link = link,
                visible = visible,
                buttonTextResColor = buttonTextResColor
            )
        }
    }
}
