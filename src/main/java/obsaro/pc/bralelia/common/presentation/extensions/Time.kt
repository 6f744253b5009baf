/*
 * Converts a TimePicker selection into milliseconds since midnight, and splits such a value back
 * into 12-hour clock parts for display. currentTimeMillis builds the value from the picker.
 * hourOfDay and minuteOfHour break it down again, and formatHour, formatMinute and getAmPm turn
 * those parts into display values.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.os.Build
import android.widget.TimePicker
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.roundToInt
import obsaro.pc.bralelia.R

/**
 * For example, 14:30 gives 14*3,600,000 + 30*60,000 = 52,200,000 ms.
 */
fun TimePicker.currentTimeMillis() =
        (hour(this) * 60 * 60 * 1000).toLong() +
                (minute(this) * 60 * 1000).toLong()

fun Long.hourOfDay() = TimeUnit.MILLISECONDS.toHours(this).toInt()

/**
 * Whole hours are subtracted first, so 52,200,000 minus 50,400,000 leaves 1,800,000 ms, which is
 * 30 minutes.
 */
fun Long.minuteOfHour() =
        TimeUnit.MILLISECONDS.toMinutes(this - (this.hourOfDay() * 60 * 60 * 1000))
                .toInt()

/**
 * Hour 0 becomes 12 and hours 13 to 23 become 1 to 11, while 12 stays 12; for example, hour 14
 * shows as 2.
 */
fun Long.formatHour() =
        when {
            this.hourOfDay() == 0 -> 12
            this.hourOfDay() > 12 -> this.hourOfDay() - 12
            else -> this.hourOfDay()
        }

fun Long.formatMinute() =
        when {
            this.minuteOfHour() == 60 -> 0
            else -> this.minuteOfHour()
        }

fun Long.getAmPm(): Int {
    // Hours 0 to 11 give AM and hours 12 to 23 give PM; a value of 24 hours or more falls through
    // to the empty string resource.
    return when (floor(this.hourOfDay() / 12.0).toInt()) {
        0 -> R.string.time_am
        1 -> R.string.time_pm
        else -> R.string.empty_string
    }
}

/**
 * Rounds to the nearest second, so 1500 ms becomes 2.
 */
fun Long.toSeconds(): Int = (this / 1000.toDouble()).roundToInt()

/**
 * The hour and minute properties exist only from API 23 (M), so older releases read currentHour
 * and currentMinute instead.
 */
private fun hour(timePicker: TimePicker) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.hour else timePicker.currentHour.toInt()

private fun minute(timePicker: TimePicker) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) timePicker.minute else timePicker.currentMinute.toInt()
