/* Stand-in for the HoldingButton library's HoldingButtonLayout (renamed here to com.talvonex.holdinglibrary), not the real library. */
package com.talvonex.holdinglibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain FrameLayout around the hold-to-record button; the app only lays it out. */
public class HoldingButtonLayout extends FrameLayout {
    public HoldingButtonLayout(Context context) {
        super(context);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
