/*
 * Extension helpers that turn numbers into display values: timestamps become formatted text or
 * elapsed-time checks, and ARGB color ints become faded or darkened variants. The two gradient
 * builders use adjustAlpha and darken to derive their center and end stops from the starting
 * color.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

fun Long.toDate(dateFormat: DateFormat) = dateFormat.format(Date(this)) as String

fun Boolean.toInt() = if (this) 1 else 0

fun Int.getGradientDrawable(
    orientation: GradientDrawable.Orientation,
    factorCenter: Float = 0.75f,
    factorEnd: Float = 0.6f,
): GradientDrawable {
    // Only the alpha channel fades: an opaque color with the default factors gives stops at alpha
    // 255, 191 (255 × 0.75 = 191.25, rounded) and 153.
    val centerColor = this.adjustAlpha(factorCenter)
    val endColor = this.adjustAlpha(factorEnd)
    return GradientDrawable(orientation, intArrayOf(this, centerColor, endColor))
}

fun Int.getGradientDrawableDarkened(
    orientation: GradientDrawable.Orientation,
    ratioCenter: Float = 0.1f,
    ratioEnd: Float = 0.2f,
): GradientDrawable {
    // The stops blend towards black, so the gradient runs from the color to 10% and then 20%
    // closer to black.
    val centerColor = this.darken(ratioCenter)
    val endColor = this.darken(ratioEnd)
    return GradientDrawable(orientation, intArrayOf(this, centerColor, endColor))
}

// Blends this color towards color2 by the given ratio.
fun Int.darken(
    ratio: Float = 0.25f,
    @ColorInt color2: Int = Color.BLACK,
) = ColorUtils.blendARGB(this, color2, ratio)

/**
 * Replaces whatever alpha the color had with the given value, which defaults to 120 out of 255.
 */
fun Int?.getAlphaColor(@IntRange(from = 0, to = 255) alpha: Int = 120) =
    ColorUtils.setAlphaComponent(this ?: String.empty().toColorInt(), alpha)

fun Int.adjustAlpha(factor: Float): Int {
    // Scales only alpha and keeps RGB unchanged, so an alpha of 200 with factor 0.5 gives 100.
    val alpha = (Color.alpha(this) * factor).roundToInt()
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    return Color.argb(alpha, red, green, blue)
}

val Int?.thisOrDefaultSpan get() = this ?: 6

/**
 * True only when strictly more than the given hours have passed since this epoch-millisecond
 * timestamp: a timestamp 3 hours old checked against 2 gives true, and exactly 2 hours gives
 * false.
 */
fun Long.isGreaterThan(hours: Long) =
    System.currentTimeMillis() - this > TimeUnit.HOURS.toMillis(hours)
