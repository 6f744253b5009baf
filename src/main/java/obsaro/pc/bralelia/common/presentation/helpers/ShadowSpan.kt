package obsaro.pc.bralelia.common.presentation.helpers

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * The text shadow of a `@shadow[...]` block. [match] holds comma-separated parts: up to three
 * numbers, the radius then the x and y offsets (1, 0 and 0 when absent), and a `#` colour (black
 * when absent), e.g. `4,2,2,#80000000`.
 */
class ShadowSpan(match: String) : CharacterStyle() {

    private val radius: Float
    private val dx: Float
    private val dy: Float
    private val color: Int

    init {
        val parts = match.split(',').map { it.trim() }
        val numbers = parts.mapNotNull { it.toFloatOrNull() }
        radius = numbers.getOrElse(0) { 1f }
        dx = numbers.getOrElse(1) { 0f }
        dy = numbers.getOrElse(2) { 0f }
        color = parts.firstOrNull { it.startsWith("#") }?.let { Color.parseColor(it) } ?: Color.BLACK
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.setShadowLayer(radius, dx, dy, color)
    }
}
