/*
 * Draws a face-capture overlay that darkens the whole view except a circular window, traces the
 * window's edge with a dashed white ring, and draws prompt text above and below it. On every
 * frame, onDraw rebuilds one circle path centred at width/2 and height/2.6 with radius width/2 −
 * 80 px. It then turns that path into an inverse clip and paints through it. Each constructor
 * calls initPaints to configure the paints once. setText replaces the lower text and invalidates
 * the view so the next onDraw shows it.
 */
package obsaro.pc.bralelia.verification.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import obsaro.pc.bralelia.R

@SuppressLint("ViewConstructor")
class FaceView : View {
    private var mTransparentPaint = Paint()
    private var mSemiBlackPaint = Paint()
    private var mWhitePaint = Paint()
    private var textPaint = TextPaint()
    private var headerTextPaint = TextPaint()
    private var text = ""
    private val mPath = Path()
    private val density = resources.displayMetrics.density

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    /**
     * Configures the paints once: the white paint strokes a 10 px line dashed 10 px on and 10 px
     * off, and both text paints centre on x with sizes taken from dimension resources already
     * converted to pixels.
     */
    private fun initPaints() {
        mTransparentPaint.color = Color.TRANSPARENT
        mTransparentPaint.strokeWidth = 10f
        mTransparentPaint.isAntiAlias = true
        mWhitePaint.color = Color.WHITE
        mWhitePaint.strokeWidth = 10f
        mWhitePaint.textSize = 30f
        mWhitePaint.style = Paint.Style.STROKE
        mWhitePaint.isAntiAlias = true
        mWhitePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        textPaint.color = Color.WHITE
        textPaint.textSize = resources.getDimensionPixelSize(R.dimen.verification_font_size).toFloat()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        headerTextPaint.color = Color.WHITE
        headerTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_14sp).toFloat()
        headerTextPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        headerTextPaint.textAlign = Paint.Align.CENTER
        headerTextPaint.isAntiAlias = true
        mSemiBlackPaint.color = Color.TRANSPARENT
        mSemiBlackPaint.strokeWidth = 10f
        mSemiBlackPaint.isAntiAlias = true
    }

    private fun heightDp(heightPx: Int) = heightPx / density

    private fun top(heightPx: Int) = (heightDp(heightPx) - 350) / 2 * density

    private fun bottom(heightPx: Int) = (heightDp(heightPx) - 50) / 2.4f * density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        mPath.addCircle(
            width.toFloat() / 2,
            height.toFloat() / 2.6f,
            width.toFloat() / 2 - 80,
            Path.Direction.CW
        )
        // INVERSE_EVEN_ODD makes the path cover everything outside the circle, so clipping to it
        // leaves the circle as a hole.
        mPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.drawCircle(
            width.toFloat() / 2,
            height.toFloat() / 2.6f,
            width.toFloat() / 2 - 80,
            mTransparentPaint
        )
        canvas.drawPath(mPath, mSemiBlackPaint)
        canvas.clipPath(mPath)
        // Fills only the clipped area, which is everything outside the circle, with the
        // semi_transparent colour, so the window stays uncovered.
        canvas.drawColor(ContextCompat.getColor(context, R.color.semi_transparent))
        // The clip is still active, so only the half of the 10 px dashed stroke that lies outside
        // the circle is drawn.
        canvas.drawCircle(
            width.toFloat() / 2,
            height.toFloat() / 2.6f,
            width.toFloat() / 2 - 80,
            mWhitePaint
        )
        // The header prompt's baseline sits at a fixed 150 px from the top, and the paint's CENTER
        // alignment centres it horizontally.
        drawMultiLine(
            resources.getString(R.string.face_verification_face_prompt),
            canvas,
            width.toFloat() / 2,
            150f,
            headerTextPaint,
        )
        // The first baseline is 150 px below the circle's bottom; for example, width 1080 and
        // height 2340 give centre y 900, radius 460 and baseline 1510.
        drawMultiLine(
            text = text,
            canvas = canvas,
            x = width.toFloat() / 2,
            y = (height.toFloat() / 2.6f) + (width.toFloat() / 2 - 80) + 150,
            textPaint = textPaint
        )

    }

    /**
     * Draws one line per '\n'-separated piece, each centred at x, and advances the baseline by
     * descent − ascent, the paint's line height without extra leading; empty text yields a single
     * empty line that draws nothing.
     */
    private fun drawMultiLine(
        text: String,
        canvas: Canvas,
        x: Float,
        y: Float,
        textPaint: TextPaint
    ) {
        var yV = y
        val lines = text.split("\n")
        for (line in lines) {
            canvas.drawText(line, x, yV, textPaint)

            yV += textPaint.descent() - textPaint.ascent()

        }
    }

    /**
     * Stores the lower text and invalidates the view so onDraw repaints with it; invalidate must
     * be called on the UI thread.
     */
    fun setText(text: String) {
        this.text = text
        invalidate()
    }
}
