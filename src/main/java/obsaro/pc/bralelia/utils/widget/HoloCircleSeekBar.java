/*
 * Draws a circular seek bar and turns drags on it into a value. The constructor reads the styled
 * attributes into the paints, the start angle and the sweep. onSizeChanged then fits wheelRect
 * into the view, and onDraw paints everything from wheelRect and the current value. onTouchEvent
 * passes each down and move to updateFromTouch, which turns the touch angle into a progress value,
 * stores it through setValue and tells the listener. wheelRect is only set in onSizeChanged, so
 * the drawing depends on the view having been laid out first.
 */
package obsaro.pc.bralelia.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import obsaro.pc.bralelia.R;

/**
 * A circular seek bar: a wheel from start_angle clockwise to end_angle (degrees, 0 at three
 * o'clock; equal angles make a full circle) whose active part and pointer show the value from 0
 * to max. Dragging the pointer sets the value; a disabled bar ignores touches.
 */
public class HoloCircleSeekBar extends View {

    /**
     * In this class onProgressChanged is only called from touch handling, always with fromUser
     * true; setValue never calls it.
     */
    public interface OnCircleSeekBarChangeListener {
        void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser);

        /**
         * Called on ACTION_DOWN, before the first value change of the drag.
         */
        void onStartTrackingTouch(HoloCircleSeekBar seekBar);

        /**
         * Called on both ACTION_UP and ACTION_CANCEL.
         */
        void onStopTrackingTouch(HoloCircleSeekBar seekBar);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The square around the centre line of the wheel's stroke; the arcs, the pointer position and
     * touch angles are all measured from it.
     */
    private final RectF wheelRect = new RectF();

    private final float startAngle;
    /**
     * Degrees from startAngle to the end, always greater than 0 and at most 360.
     */
    private final float sweepRange;
    private final float pointerRadius;
    private final boolean showText;
    private int max;
    /**
     * Kept as a float; setValue clamps it to 0..max, while the constructor stores init_position
     * unchanged.
     */
    private float value;
    private OnCircleSeekBarChangeListener listener;

    public HoloCircleSeekBar(Context context) {
        this(context, null);
    }

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircleSeekBar, defStyleAttr, 0);
        startAngle = a.getInt(R.styleable.HoloCircleSeekBar_start_angle, 270);
        float endAngle = a.getInt(R.styleable.HoloCircleSeekBar_end_angle, 270);
        // Java's % keeps the sign of the dividend, so 360 is added before the second %; for start
        // 270 and end 90, -180 becomes 180, and for equal angles 0 becomes a 360 sweep.
        float range = ((endAngle - startAngle) % 360 + 360) % 360;
        sweepRange = range == 0 ? 360 : range;
        max = a.getInt(R.styleable.HoloCircleSeekBar_max, 100);
        value = a.getInt(R.styleable.HoloCircleSeekBar_init_position, 0);
        showText = a.getBoolean(R.styleable.HoloCircleSeekBar_show_text, true);
        pointerRadius = a.getDimension(R.styleable.HoloCircleSeekBar_pointer_size, 12 * density);
        float wheelSize = a.getDimension(R.styleable.HoloCircleSeekBar_wheel_size, 8 * density);
        wheelPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_unactive_color, 0xFFCCCCCC));
        activePaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_active_color, 0xFF33B5E5));
        pointerPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_pointer_color, 0xFF33B5E5));
        haloPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_pointer_halo_color, 0x7F33B5E5));
        textPaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_holoTextColor, 0xFF33B5E5));
        textPaint.setTextSize(a.getDimension(R.styleable.HoloCircleSeekBar_text_size, 16 * density));
        a.recycle();
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(wheelSize);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeWidth(wheelSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * value is not clamped again here; a lowered max leaves the current value as it is until
     * setValue runs.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Math.round rounds halves up, so 2.5 shows as 3; this rounded number is both the text shown
     * and what touch handling compares against.
     */
    private int roundedValue() {
        return Math.round(value);
    }

    /**
     * Sets the value, kept between 0 and max, without calling the listener.
     */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueAngle() {
        // With start 270, sweep 360, max 100 and value 25, this gives 270 + 90 = 360, the three
        // o'clock point. When max is 0 the pointer stays at the start and no division by zero
        // happens.
        return startAngle + (max > 0 ? sweepRange * value / max : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The larger of the pointer radius and half the stroke is taken off, so neither sticks out
        // of the view; with w 200, h 300, pointer 24 px and stroke 16 px the radius is 100 - 24 =
        // 76.
        float radius = Math.min(w, h) / 2f - Math.max(pointerRadius, wheelPaint.getStrokeWidth() / 2);
        wheelRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(wheelRect, startAngle, sweepRange, false, wheelPaint);
        float angle = valueAngle();
        // The sweep equals sweepRange * value / max, so the active arc ends exactly at the
        // pointer.
        canvas.drawArc(wheelRect, startAngle, angle - startAngle, false, activePaint);
        double radians = Math.toRadians(angle);
        // Screen y grows downwards, so growing angles run clockwise, as drawArc's do; the pointer
        // sits on the stroke's centre line.
        float x = (float) (wheelRect.centerX() + wheelRect.width() / 2 * Math.cos(radians));
        float y = (float) (wheelRect.centerY() + wheelRect.height() / 2 * Math.sin(radians));
        canvas.drawCircle(x, y, pointerRadius, haloPaint);
        canvas.drawCircle(x, y, pointerRadius / 2, pointerPaint);
        if (showText) {
            // ascent is negative, so shifting the baseline by minus half of descent plus ascent
            // centres the digits vertically.
            float textY = wheelRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(roundedValue()), wheelRect.centerX(), textY, textPaint);
        }
    }

    /**
     * Maps a touch to the value at its angle; touches in the gap of a partial wheel go to the
     * nearer end.
     */
    private void updateFromTouch(float x, float y) {
        // atan2 gives -180..180 degrees, in the same clockwise orientation as the drawing.
        float angle = (float) Math.toDegrees(Math.atan2(y - wheelRect.centerY(), x - wheelRect.centerX()));
        // Turns the angle into a distance clockwise from startAngle in 0..360.
        float fromStart = ((angle - startAngle) % 360 + 360) % 360;
        if (fromStart > sweepRange) {
            // The touch snaps to whichever end is closer. For start 270 and sweep 180, a touch at
            // 150 degrees is 240 from the start; it lies 60 past the end and 120 short of the
            // start, so it goes to the end. Exact ties go to 0.
            fromStart = fromStart - sweepRange < (360 - fromStart) ? sweepRange : 0;
        }
        // With max 100, sweep 180 and fromStart 45, progress is round(25.0) = 25.
        int progress = Math.round(max * fromStart / sweepRange);
        // Moves that land on the same rounded value neither redraw nor call the listener again.
        if (progress != roundedValue()) {
            setValue(progress);
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is left to other views and no tracking
        // callbacks run.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag. The request is undone on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event.getX(), event.getY());
                // Returning true for the down is what brings the move and up events to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
