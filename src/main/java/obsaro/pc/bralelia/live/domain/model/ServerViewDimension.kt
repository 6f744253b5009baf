/*
 * Maps a dimension string from the server to an item width in pixels and to a view type number,
 * each through its own `when` over the same string. The width is derived from the system display
 * width, split into a fractional number of columns after subtracting gutters. Any unknown string
 * falls back to 2.5 columns and view type 59.
 */
package obsaro.pc.bralelia.live.domain.model

import android.content.res.Resources
import obsaro.pc.bralelia.verification.presentation.view.sequencelayout.toPx
import kotlin.math.floor
import kotlin.math.roundToInt

@JvmInline
value class ServerViewDimension(val dimension: String) {
    fun getWidth(): Int {
        // Uses the system display metrics, so the width follows the whole screen rather than any
        // parent view's size.
        val width = with(Resources.getSystem().displayMetrics) {
            // Number of items that fit in one row for this dimension
            val columnSize = when (dimension) {
                "rectangleBig",
                "rectangleLongBig",
                "squareBig" -> 1.5

                "square" -> 2.5
                "rectangle" -> 2.5
                "rectangleLong" -> 2.5
                "circle" -> 5.5
                "circleLarge" -> 3.5
                else -> 2.5
            }
            val widthPixels = widthPixels
            // The gutter count is the whole part of columnSize plus 2. For "square" (2.5 columns),
            // if 8.toPx() returns 20 on a 1080-pixel screen, the width is (1080 - 20 * 4) / 2.5 =
            // 400.
            val itemInRowDimensionsWidthDiff =
                8.toPx() * (floor(columnSize).toInt() + 2)
            (widthPixels.toFloat() - itemInRowDimensionsWidthDiff)
                .div(columnSize)
        }
        return width.roundToInt()
    }

    /**
     * Several dimensions share a number, such as "square", "squareBig" and any unknown string all
     * giving 59.
     */
    fun getViewType() = when (dimension) {
        "square" -> 59
        "squareWide" -> 63
        "squareBig" -> 59
        "rectangle" -> 60
        "rectangleWide" -> 64
        "rectangleWideLong" -> 65
        "rectangleWideLongReversed" -> 87
        "rectangleLong" -> 61
        "rectangleBig" -> 60
        "rectangleLongBig" -> 61
        "rectangleHorizontal" -> 66
        "circle" -> 62
        "circleLarge" -> 62
        "circleBig" -> 69
        "circleHorizontal" -> 68
        else -> {
            59
        }
    }
}
