/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: only the horizontal bar chart the reviews use. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws one row per x value (highest at the top) with a bar as long as y relative to the largest y,
 * and, when the x axis is enabled, the x axis labels on the left. No touch, zoom, legend or values.
 */
public class HorizontalBarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawBarShadow;
    private boolean pinchZoom;
    private boolean drawValueAboveBar = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Here this only sets clickability; in the real chart, the flag turns its touch handling for
     * highlighting, dragging and zooming on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike the real chart, this draws no description, legend, y axes, grid lines, bar
        // shadows or value labels, and it ignores pinch zoom. It scales each bar by the largest y
        // and shows negative y as no bar.
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
        float labelWidth = 0f;
        if (xAxis.isEnabled()) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    labelWidth = Math.max(labelWidth, paint.measureText(xAxis.getValueFormatter().getFormattedValue(e.getX())));
                }
            }
            labelWidth += paint.getTextSize() / 2;
        }
        float left = getPaddingLeft() + labelWidth;
        float width = getWidth() - getPaddingRight() - left;
        float rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (maxX - minX + 1);
        for (BarDataSet set : data.getDataSets()) {
            int i = 0;
            for (BarEntry e : set.getEntries()) {
                float center = getPaddingTop() + (maxX - e.getX() + 0.5f) * rowHeight;
                float half = data.getBarWidth() * rowHeight / 2;
                paint.setColor(set.getColor(i++));
                float length = maxY > 0 ? width * Math.max(0f, e.getY()) / maxY : 0f;
                canvas.drawRect(left, center - half, left + length, center + half, paint);
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), getPaddingLeft(),
                            center + paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
