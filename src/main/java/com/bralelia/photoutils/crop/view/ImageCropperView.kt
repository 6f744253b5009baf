/*
 * Shows the image scaled with CENTER_CROP and draws a GridDrawable over the view's centred square
 * on every onDraw. Only a bitmap passed through setImageBitmap is kept in `bitmap`, and
 * cropImageAndResize works from that bitmap, not from what is on screen. The result reaches the
 * callback synchronously, on the thread that called cropImageAndResize.
 */
package com.bralelia.photoutils.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bralelia.photoutils.R
import kotlin.math.min

/**
 * Shows an image under a rule-of-thirds grid and crops it to the centred square, turned by the
 * view's rotation, at most MAX_SIZE pixels a side.
 */
class ImageCropperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val gridDrawable = GridDrawable()
    private var bitmap: Bitmap? = null

    init {
        scaleType = ScaleType.CENTER_CROP
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageCropperView, defStyleAttr, 0)
        gridDrawable.linePaint.color = attributes.getColor(R.styleable.ImageCropperView_gridLineColor, Color.GRAY)
        gridDrawable.linePaint.strokeWidth = attributes.getDimension(R.styleable.ImageCropperView_gridLineStrokeWidth, 1f)
        attributes.recycle()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = min(width, height)
        // For a 1080×1920 view, side is 1080 and the grid bounds are (0, 420, 1080, 1500).
        gridDrawable.setBounds((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        gridDrawable.draw(canvas)
    }

    /**
     * Nothing is called back while no image is set.
     */
    fun cropImageAndResize(callback: CroppedBitmapCallback) {
        val source = bitmap ?: return
        // The matrix uses the view's own rotation, and createBitmap returns the turned size, so a
        // 4000×3000 image at rotation 90 becomes 3000×4000.
        val rotated = Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            Matrix().apply { postRotate(rotation % 360) }, true
        )
        val side = min(rotated.width, rotated.height)
        // Continuing that example, side is 3000 and the square starts at (0, 500).
        val square = Bitmap.createBitmap(rotated, (rotated.width - side) / 2, (rotated.height - side) / 2, side, side)
        // The bitmap is only ever shrunk: a 3000 square becomes 1080, and a 600 square stays 600.
        val size = min(side, MAX_SIZE)
        callback.onCroppedBitmapReady(Bitmap.createScaledBitmap(square, size, size, true))
    }

    companion object {
        const val MAX_SIZE = 1080
    }
}
