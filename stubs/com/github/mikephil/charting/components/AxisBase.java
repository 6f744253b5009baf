/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: only the horizontal bar chart the reviews use. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /**
     * These grid and axis line flags are only stored here, whereas the real axis renderers read
     * them.
     */
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
