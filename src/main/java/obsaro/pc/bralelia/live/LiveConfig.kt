/*
 * Holds fixed settings for live broadcasts: selectable durations and reminder offsets in
 * milliseconds, cost defaults and bounds, and suggested per-minute prices. Each option list is
 * built lazily on first read, pairing a numeric value with a display label made by DateHelper or a
 * string resource.
 */
package obsaro.pc.bralelia.live

import android.annotation.SuppressLint
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity
import obsaro.pc.bralelia.utils.helpers.DateHelper

/**
 * Suppresses the lint warning for calling toUpperCase() without an explicit Locale in the lists
 * below.
 */
@SuppressLint("DefaultLocale")
object LiveConfig {

    const val defaultDuration = 120L

    /**
     * Values are milliseconds; for example, 300000 is 5 minutes, and DateHelper turns each into
     * the upper-cased label shown beside it.
     */
    val durationsList by lazy {
        val dateHelper = DateHelper.getInstance()
        listOf(
            NumberTextUiEntity(text = dateHelper.getDurationString(120000L).toUpperCase(), value = 120000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(300000L).toUpperCase(), value = 300000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(600000L).toUpperCase(), value = 600000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(900000L).toUpperCase(), value = 900000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(1800000L).toUpperCase(), value = 1800000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(3600000L).toUpperCase(), value = 3600000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(4000000L).toUpperCase(), value = 4000000L)
        )
    }

    const val defaultCost: Float = 0.25f

    /**
     * From defaultCost, 15 steps of this size reach maxBroadcastCost (0.25 + 15 × 0.05 = 1.0).
     */
    const val defaultCostStep: Float = 0.05f

    const val maxBroadcastCost: Float = 1f

    /**
     * Only an explicit true gives 0; null and false both fall back to defaultCost.
     */
    fun getBroadcastDefaultCost(broadcasterCalls: Boolean?): Float {
        return if (broadcasterCalls == true)
            0f
        else
            defaultCost
    }

    /**
     * Unlike getBroadcastDefaultCost, this takes a non-null flag; false gives a floor of 0.1.
     */
    fun getMinBroadcastCost(broadcasterCalls: Boolean): Float {
        return if (broadcasterCalls) 0f else 0.1f
    }

    /**
     * Reads a string resource through App.instance, so the first access needs that instance
     * already set.
     */
    val costSuggestionList by lazy {
        listOf(
            NumberTextUiEntity(App.instance.getString(R.string.dollar_per_minute).formatCurrency(0.1f), value = 0.1),
            NumberTextUiEntity(App.instance.getString(R.string.dollar_per_minute).formatCurrency(0.5f), value = 0.5),
            NumberTextUiEntity(App.instance.getString(R.string.dollar_per_minute).formatCurrency(1f), value = 1),
        )
    }

    /**
     * Offsets run from longest to shortest, for example 24 * 60 * 60 * 1000 = 86,400,000 ms for
     * one day.
     */
    val remindersList by lazy {
        val dateHelper = DateHelper.getInstance()
        listOf(
            NumberTextUiEntity(text = dateHelper.getDurationString(24 * 60 * 60 * 1000L).toUpperCase(), value = 24 * 60 * 60 * 1000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(3 * 60 * 60 * 1000L).toUpperCase(), value = 3 * 60 * 60 * 1000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(60 * 60 * 1000L).toUpperCase(), value = 60 * 60 * 1000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(15 * 60 * 1000L).toUpperCase(), value = 15 * 60 * 1000L),
            NumberTextUiEntity(text = dateHelper.getDurationString(5 * 60 * 1000L).toUpperCase(), value = 5 * 60 * 1000L)
        )
    }

    /**
     * Empty, so no reminder starts out selected.
     */
    val defaultSelectedReminders by lazy {
        listOf<Long>()
    }

}
