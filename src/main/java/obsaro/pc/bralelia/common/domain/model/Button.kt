/*
 * Turns a button's enabled flag, amount, type and deep link into an ActionIconButtonState for the
 * UI layer. The type string alone selects the action, shape, icon, subtitle resource and colour
 * through a set of private lookups. toUiEntity calls each lookup once per conversion, then adds
 * the amount and the currency read from SharedPrefsHelper as format arguments. A type other than
 * chat, voice, video or donation falls through to NoAction, shape 3, icon 0 and the empty-string
 * resources.
 */
package obsaro.pc.bralelia.common.domain.model

import java.util.Locale

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.ActionButtonStateEntity
import obsaro.pc.bralelia.utils.customviews.ActionIconButtonState
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * As a data class, equality and hashCode use only the four constructor values, because title is
 * always empty and spanSize is fixed at 6; two buttons with the same flag, amount, type and link
 * compare equal.
 */
data class Button(
    val enabled: Boolean,
    val amount: Float,
    val type: String,
    val deepLink: String?
) : BaseDomainEntity<ActionButtonStateEntity>(title = "", spanSize = 6) {
    /**
     * Chat, voice and video are matched ignoring case, so "Video" or "CHAT" still count. Only
     * these three types look at enabled; a disabled chat button becomes InactivatedButton carrying
     * just its type, so its amount and deep link are dropped.
     */
    private fun getAction() = if (type.equals("chat", true) ||
        type.equals("voice", true) ||
        type.equals("video", true)
    ) {
        if (enabled) {
            ActionButton.ButtonAction.CommunicationButton(amount, type, deepLink)
        } else {
            ActionButton.ButtonAction.InactivatedButton(type)
        }
    } else if (type.equals("donation")) {
        ActionButton.ButtonAction.Donate(amount)
    } else {
        ActionButton.ButtonAction.NoAction
    }

    // Known button types use shape 1, anything else shape 3
    private fun getButtonShape() = if (type.toLowerCase(Locale.getDefault()) ==
        "chat".toLowerCase(Locale.getDefault()) ||
        type.toLowerCase(Locale.getDefault()) == "video".toLowerCase(Locale.getDefault()) ||
        type.toLowerCase(Locale.getDefault()) == "voice".toLowerCase(Locale.getDefault()) ||
        type.toLowerCase(Locale.getDefault()) == "donation".toLowerCase(Locale.getDefault())
    ) {
        1
    } else {
        3
    }

    /**
     * Both sides are lowercased with the same default locale before they are compared, so "VOICE"
     * maps to ic_voice_24dp; any other type gives 0 as iconRes.
     */
    private fun getIcon(): Int = if (type.toLowerCase(Locale.getDefault()) ==
        "chat".toLowerCase(Locale.getDefault())
    ) {
        R.drawable.ic_chat_24dp
    } else if (type.toLowerCase(Locale.getDefault()) == "video".toLowerCase(Locale.getDefault())
    ) {
        R.drawable.ic_video_red_24dp
    } else if (type.toLowerCase(Locale.getDefault()) == "voice".toLowerCase(Locale.getDefault())) {
        R.drawable.ic_voice_24dp
    } else if (type.toLowerCase(Locale.getDefault()) ==
        "donation".toLowerCase(Locale.getDefault())
    ) {
        R.drawable.gift
    } else {
        0
    }

    /**
     * The result goes into subtitle as a string resource. Video and voice share the
     * per-minute string.
     */
    private fun getSubText(): Int = if (type.toLowerCase(Locale.getDefault()) ==
        "chat".toLowerCase(Locale.getDefault())
    ) {
        R.string.dollar_per_answer_profile
    } else if (type.toLowerCase(Locale.getDefault()) == "video".toLowerCase(Locale.getDefault())
    ) {
        R.string.dollar_per_minute_profile
    } else if (type.toLowerCase(Locale.getDefault()) == "voice".toLowerCase(Locale.getDefault())
    ) {
        R.string.dollar_per_minute_profile
    } else if (type.toLowerCase(Locale.getDefault()) ==
        "donation".toLowerCase(Locale.getDefault())
    ) {
        R.string.dollar_sign_point_two
    } else {
        // Any unrecognised type gets empty_string as its subtitle.
        R.string.empty_string
    }

    /**
     * Every branch returns empty_string, so buttonStringRes is the same whatever the type.
     */
    private fun getText(): Int = if (type.toLowerCase(Locale.getDefault()) ==
        "chat".toLowerCase(Locale.getDefault())
    ) {
        R.string.empty_string
    } else if (type.toLowerCase(Locale.getDefault()) == "video".toLowerCase(Locale.getDefault())
    ) {
        R.string.empty_string
    } else if (type.toLowerCase(Locale.getDefault()) == "voice".toLowerCase(Locale.getDefault())
    ) {
        R.string.empty_string
    } else if (type.toLowerCase(Locale.getDefault()) ==
        "donation".toLowerCase(Locale.getDefault())
    ) {
        R.string.empty_string
    } else {
        R.string.empty_string
    }

    /**
     * All five branches yield "#00ACEE", so buttonTextColor is that same string for every type,
     * handed on as text rather than a parsed colour.
     */
    private fun getTextColor(): String = if (type.toLowerCase(Locale.getDefault()) ==
        "chat".toLowerCase(Locale.getDefault())
    ) {
        "#00ACEE"
    } else if (type.toLowerCase(Locale.getDefault()) == "video".toLowerCase(Locale.getDefault())
    ) {
        "#00ACEE"
    } else if (type.toLowerCase(Locale.getDefault()) == "voice".toLowerCase(Locale.getDefault())
    ) {
        "#00ACEE"
    } else if (type.toLowerCase(Locale.getDefault()) ==
        "donation".toLowerCase(Locale.getDefault())
    ) {
        "#00ACEE"
    } else {
        "#00ACEE"
    }

    /**
     * stringArgs are amount and then the currency, in that order. The currency is read from
     * SharedPrefsHelper on every call, so it reflects the value stored at that moment.
     */
    override fun toUiEntity(): ActionButtonStateEntity = ActionIconButtonState(
        buttonStringRes = getText(),
        buttonTextColor = getTextColor(),
        subtitle = getSubText(),
        iconRes = getIcon(),
        buttonEnabled = enabled,
        action = getAction(),
        buttonShape = getButtonShape(),
        stringArgs = *arrayOf(
            amount,
            SharedPrefsHelper.getInstance().getCurrency()
        )
    )
}
