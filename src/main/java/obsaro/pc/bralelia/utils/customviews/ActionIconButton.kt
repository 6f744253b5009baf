/*
 * Binds an ActionIconButtonState onto an icon button and turns its clicks into EventBus posts.
 * init drives the bind methods in turn. Every color path ends in setColorStateList, which reads
 * isActivated, so the enabled flag must be set before the final color is applied.
 */
package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import obsaro.pc.bralelia.common.presentation.extensions.getAlphaColor
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class ActionIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ActionButton(context, attrs, defStyleAttr) {
    /**
     * Applies one color list to the text, icon tint and stroke; when the view is not activated,
     * the getAlphaColor form of the color is used instead.
     */
    private fun setColorStateList(btnTxtColor: Int) {
        val color = if (isActivated) btnTxtColor else btnTxtColor.getAlphaColor()
        ColorStateList.valueOf(color).let {
            setTextColor(it)
            setIconTint(it)
            setStrokeColor(it)
        }
    }

    /**
     * Each call replaces the click listener. On click, a non-null deepLink is wrapped in a
     * DeepLinkClickEvent; otherwise the action object itself is posted for subscribers to handle.
     */
    fun bindAction(action: ButtonAction) {
        setOnClickListener {
            val deepLink = action.deepLink
            Log.d("toktok:", "ButtonAction Deeplink click event")
            if (deepLink != null) {
                EventBus.getDefault().post(DeepLinkClickEvent(deepLink))
            } else {
                EventBus.getDefault().post(action)
            }
        }
    }

    fun bindColor(color: String) {
        setColorStateList(color.toColorInt())
    }

    fun bindEnabled(
        buttonEnabled: Boolean,
        buttonTextColor: String
    ) {
        // Set before recoloring because setColorStateList picks the full or getAlphaColor form
        // from isActivated.
        this.isActivated = buttonEnabled
        bindColor(buttonTextColor)
    }

    fun bindIcon(iconRes: Int) {
        // A zero id means no icon, and the current icon is left in place.
        if (iconRes != 0) {
            val icon = ContextCompat.getDrawable(context, iconRes)
            setIcon(icon)
        }
    }

    fun bindText(stringRes: Int, buttonTextColor: String) {
        this.text = resources.getString(stringRes)
        bindColor(buttonTextColor)
    }
    /**
     * Does nothing for null or for states that are not ActionIconButtonState.
     */
    override fun init(
        actionButtonState: ActionButtonStateEntity?,
        onlyClickListener: Boolean
    ) {
        (actionButtonState as? ActionIconButtonState)?.let { state ->
            if (onlyClickListener) {
                // Only the listener is rebound; text, icon and colors keep their earlier values.
                bindAction(state.action)
                return
            } else {
                text = resources.getString(state.buttonStringRes)
                bindText(
                    state.buttonStringRes,
                    state.buttonTextColor
                )
                bindIcon(state.iconRes)
                bindEnabled(
                    state.buttonEnabled,
                    state.buttonTextColor
                )
                bindColor(state.buttonTextColor)
                bindAction(state.action)
                show()
            }
        }
    }
}
