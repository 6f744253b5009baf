/*
 * Input hint string resource with an optional cost; default() uses the type-a-message string and
 * no cost.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import androidx.annotation.StringRes

import obsaro.pc.bralelia.R

data class Hint(
    @StringRes
    val stringRes: Int,
    val cost: Float? = null
) {
    companion object {
        fun default() = Hint(
            R.string.type_a_message,
        )
    }
}
