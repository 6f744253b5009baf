/*
 * Draws a rule-of-thirds grid: two vertical and two horizontal gray one-pixel lines that split the
 * bounds into nine cells. Alpha is applied to the shared line paint, color filters are ignored,
 * and the drawable reports itself translucent.
 */
package com.bralelia.photoutils.crop.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class GridDrawable : Drawable() {

    /**
     * Public and mutable; replacing it restyles all four lines on the next draw.
     */
    var linePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = 1f
    }

    override fun setAlpha(alpha: Int) {
        linePaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        //not implemented
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) = with(canvas) {
        // Integer division truncates, so for a width of 100 the third is 33, the lines fall at
        // left+33 and left+66, and the last column is 34 wide.
        val thirdWidth = bounds.width() / 3
        val vLine1 = bounds.left + thirdWidth.toFloat()
        val vLine2 = vLine1 + thirdWidth
        val thirdHeight = bounds.height() / 3
        val hLine1 = bounds.top + thirdHeight.toFloat()
        val hLine2 = hLine1 + thirdHeight
        drawLine(vLine1, bounds.top.toFloat(), vLine1, bounds.bottom.toFloat(), linePaint)
        drawLine(vLine2, bounds.top.toFloat(), vLine2, bounds.bottom.toFloat(), linePaint)
        drawLine(bounds.left.toFloat(), hLine1, bounds.right.toFloat(), hLine1, linePaint)
        drawLine(bounds.left.toFloat(), hLine2, bounds.right.toFloat(), hLine2, linePaint)
    }

}
