/*
 * Draws an ID-card framing overlay that darkens everything outside a vertically centred rounded
 * rectangle and outlines the rectangle with a dashed white stroke. Each onDraw recomputes rectF
 * from the current height and builds an inverse rounded-rect path from it. It then clips to that
 * path, fills with a fixed dark colour and strokes the border. rectF is public and holds the
 * bounds used by the most recent draw.
 */
package obsaro.pc.bralelia.verification.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

@SuppressLint("ViewConstructor")
class IdView : View {
    private var mTransparentPaint = Paint()
    private var mSemiBlackPaint = Paint()
    private var mWhitePaint = Paint()
    /**
     * Overwritten on every onDraw, so it reflects the size at the last draw and is all zeros
     * before the first draw.
     */
    var rectF = RectF()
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
        mSemiBlackPaint.color = Color.TRANSPARENT
        mSemiBlackPaint.strokeWidth = 10f
        mSemiBlackPaint.isAntiAlias = true
    }

    private fun heightDp(heightPx: Int) = heightPx / density

    /**
     * Since heightDp/2 × density equals heightPx/2, this reduces to height/2 − 119 dp, which is
     * the frame's top edge.
     */
    private fun top(heightPx: Int) = (heightDp(heightPx) / 2 - 119) * density

    /**
     * Gives the same value as top; onDraw subtracts it from height, placing the bottom edge at
     * height/2 + 119 dp, so the frame is 238 dp tall and vertically centred.
     */
    private fun bottom(heightPx: Int) = (heightDp(heightPx) / 2 - 119) * density

    /**
     * Scales a dp value by the display density; for example, 24 dp at density 2.5 is 60 px.
     */
    fun dpToPx(dp: Int): Float {
        return dp * density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        // The frame is inset 50 px on the left and right; for example, height 2000 px at density
        // 2.5 gives top 702.5 and bottom 1297.5. On a view shorter than 238 dp the top goes
        // negative and the frame extends past the view's edges.
        rectF.set(50f, top(height), width - 50f, height - bottom(height))
        mPath.addRoundRect(
            rectF,
            15F,
            15F,
            Path.Direction.CW,
        )
        // The inverse fill covers everything outside the rounded rect, so the clip and fill that
        // follow darken only the surroundings.
        mPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.drawRoundRect(
            rectF,
            15F,
            15F,
            mTransparentPaint
        )
        canvas.drawPath(mPath, mSemiBlackPaint)
        canvas.clipPath(mPath)
        canvas.drawColor(Color.parseColor("#A6000000"))
        // Draws a dashed 10 px white border; because the clip is still active, only the outer half
        // of the stroke shows.
        canvas.drawRoundRect(
            rectF,
            15F,
            15F,
            mWhitePaint
        )
    }
}
