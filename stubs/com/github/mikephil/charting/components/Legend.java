/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: only the horizontal bar chart the reviews use. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
