/* Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), not the real library. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Five stars over the platform RatingBar, which draws them and takes the touches; getRating/setRating come from it. */
public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
