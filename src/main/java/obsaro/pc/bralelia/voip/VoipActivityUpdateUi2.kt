/*
 * Sets the header's duration text from the hours and minutes strings, and its cost text by
 * applying formatCurrency to a resource string, the same steps as updateVoipHeader1.
 */
package obsaro.pc.bralelia.voip

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency

internal fun updateVoipHeader2(
    activity: VoipActivity,
    hours: String,
    minutes: String,
    cost: Double
) {
    activity.headerBinding.callDurationText.text = String.format(
        activity.getString(R.string.duration_voip_header),
        hours,
        minutes
    )

    activity.headerBinding.costText.text = activity
        .getString(R.string.call_cost_more_minutes)
        .formatCurrency(cost)
}
