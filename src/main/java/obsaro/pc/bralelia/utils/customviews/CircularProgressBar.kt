package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import obsaro.pc.bralelia.R

/**
 * A ring that fills clockwise from the top as [progress] goes from [minimum] to [maximum]. The
 * unfilled part of the ring is the progress colour at a fifth of its opacity.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rectF = RectF()

    var minimum = 0f
        set(value) {
            field = value
            invalidate()
        }

    var maximum = 100f
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth = 0f
        set(value) {
            field = value
            backgroundPaint.strokeWidth = value
            foregroundPaint.strokeWidth = value
            updateRect()
            invalidate()
        }

    var color = Color.BLACK
        set(value) {
            field = value
            backgroundPaint.color = ColorUtils.setAlphaComponent(value, Color.alpha(value) / 5)
            foregroundPaint.color = value
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0)
        minimum = typedArray.getFloat(R.styleable.CircleProgressBar_minimum, 0f)
        maximum = typedArray.getFloat(R.styleable.CircleProgressBar_maximum, 100f)
        progress = typedArray.getFloat(R.styleable.CircleProgressBar_progress, 0f)
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_progressBarThickness, 4 * resources.displayMetrics.density)
        color = typedArray.getColor(R.styleable.CircleProgressBar_progressbarColor, Color.BLACK)
        typedArray.recycle()
    }

    private fun updateRect() {
        val size = minOf(width, height).toFloat()
        val half = strokeWidth / 2
        rectF.set(half, half, size - half, size - half)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRect()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = minOf(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF, backgroundPaint)
        val range = maximum - minimum
        val fraction = if (range > 0) ((progress - minimum) / range).coerceIn(0f, 1f) else 0f
        canvas.drawArc(rectF, -90f, 360 * fraction, false, foregroundPaint)
    }
}
