package obsaro.pc.bralelia.common.presentation.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/**
 * A round copy of this bitmap: the largest centred circle, in a square as wide as the shorter
 * side; the corners are transparent.
 */
fun Bitmap.roundBitmap(): Bitmap {
    val size = minOf(width, height)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
        setLocalMatrix(android.graphics.Matrix().apply {
            setTranslate(-(width - size) / 2f, -(height - size) / 2f)
        })
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
    Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
    return output
}
