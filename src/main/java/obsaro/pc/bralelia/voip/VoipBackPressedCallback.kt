package obsaro.pc.bralelia.voip

import androidx.activity.OnBackPressedCallback

class VoipBackPressedCallback(
        enabled: Boolean
) : OnBackPressedCallback(enabled) {
    /**
     * While enabled, back presses stop here; when disabled, they pass on to other callbacks.
     */
    override fun handleOnBackPressed() {
        // Back presses are swallowed on this screen.
    }
}
