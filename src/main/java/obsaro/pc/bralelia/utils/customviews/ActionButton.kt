/*
 * A MaterialButton that configures itself from a state object. init decides whether to hide the
 * button, wire only its click, or fully show it. When it fully shows the button, it sets the text
 * and enabled flag and then colors. Clicks pass the state's link and action to
 * fireDeepLinkOrAction. ButtonAction lists the actions a button can carry.
 */
package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.getAlphaColor
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt

open class ActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * A blank color string falls back to #00ACEE.
     */
    private fun setColorStateList(@ColorRes btnTxtColorRes: Int, btnTxtColor: String) {
        // -1 means no color resource is set, so the color string is used
        val primaryColor =
                when (btnTxtColorRes) {
                    -1 -> (if (btnTxtColor.isBlank()) "#00ACEE" else btnTxtColor).toColorInt()
                    else -> ContextCompat.getColor(context, btnTxtColorRes)
                }
        // The color is chosen from isEnabled at call time, so init sets isEnabled before calling
        // this. Text, icon tint and stroke share one single-color list, so all three always match.
        val colors = ColorStateList.valueOf(if (!isEnabled) primaryColor.getAlphaColor() else primaryColor)

        setTextColor(colors)
        iconTint = colors
        strokeColor = colors
    }

    /**
     * A null state hides the button. Repeated calls replace the previous click listener.
     */
    open fun init(actionButtonState: ActionButtonStateEntity?, onlyClickListener: Boolean = false) {
        when (actionButtonState) {
            is ActionButtonState -> {
                when {
                    // This branch leaves the text, enabled state and colors as they were.
                    onlyClickListener -> {
                        setOnClickListener { fireDeepLinkOrAction(actionButtonState.link, actionButtonState.action) }
                        show()
                    }
                    // visible only matters when buttonText is blank. Text "" with visible=false
                    // hides the button, but "Follow" with visible=false still shows it.
                    actionButtonState.buttonText.isBlank() && (actionButtonState.buttonStringRes == R.string.empty_string || !actionButtonState.visible) -> {
                        hide()
                        setOnClickListener(null)
                    }
                    else -> {
                        show()
                        // The check uses isEmpty rather than isBlank, so whitespace-only text that
                        // got past the hide check is shown as is.
                        text = if (actionButtonState.buttonText.isEmpty()) resources.getString(actionButtonState.buttonStringRes) else actionButtonState.buttonText
                        isEnabled = actionButtonState.buttonEnabled
                        setColorStateList(actionButtonState.buttonTextResColor, actionButtonState.buttonTextColor)
                        setOnClickListener { fireDeepLinkOrAction(actionButtonState.link, actionButtonState.action) }
                    }
                }
            }
            null -> hide()
        }
    }

    /**
     * Of these actions, only CommunicationButton passes a deepLink up. All the others keep the
     * null default.
     */
    sealed class ButtonAction(open val deepLink: String? = null) {
        data class InactivatedButton(val extra: String) : ButtonAction()
        data class OpenProfile(val userId: String) : ButtonAction()
        data class Donate(val amount: Float) : ButtonAction()
        data class ShareProfile(val url: String) : ButtonAction()
        data class CommunicationButton(val amount: Float, val type: String, override val deepLink: String?) :
            ButtonAction(deepLink)

        object HowItWorks : ButtonAction()
        object NoAction : ButtonAction()
        object SuccessExpert : ButtonAction()
        object FreeIntro : ButtonAction()
        object FollowUnfollow : ButtonAction()
        object VerifyProfile : ButtonAction()
        object BecomeAnExpert : ButtonAction()
        object AllReviews : ButtonAction()
        object ProfileImage : ButtonAction()
    }
}
