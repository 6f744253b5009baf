/*
 * An ImageSpan whose draw centres the drawable on the font's line middle.
 */
package obsaro.pc.bralelia.common.presentation.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the text line rather than on its baseline.
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        val fontMetrics = paint.fontMetricsInt
        // Ascent is negative. With y 100, ascent -30 and descent 8, lineCenter is 100 + (-22)/2 =
        // 89.
        val lineCenter = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        // A 20-pixel-high image then starts at 79; save and restore keep this translation from
        // reaching later drawing.
        canvas.translate(x, (lineCenter - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
