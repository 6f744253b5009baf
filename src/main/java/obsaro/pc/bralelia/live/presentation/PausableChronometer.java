package obsaro.pc.bralelia.live.presentation;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Chronometer that can be paused and resumed without losing the elapsed time.
 */
public class PausableChronometer extends Chronometer {
    private long mTimeWhenPaused = 0; // it counts positive when paused ie. the elapased duration.
    private boolean mPaused = false;

    public PausableChronometer(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     *
     * @return the time displayed on the chronometer display.
     */
    public long getTimeMillis(){
        // Measured against elapsedRealtime, as Chronometer's base is, so changes to the wall clock
        // do not shift it.
        if (mPaused) {
            return mTimeWhenPaused;
        }
        long diff = SystemClock.elapsedRealtime() - this.getBase();
        return diff;
    }

    /**
     * Stops the counting and stores the until now elapsing time untill resumed.
     */
    public void pause(){
        this.stop();
        // Stopping first keeps the display from ticking after the duration is stored; pausing 5000
        // ms after base stores 5000.
        mTimeWhenPaused = SystemClock.elapsedRealtime() - this.getBase();
        mPaused = true;
    }

    /**
     * Stops the Chronmoter, reset the counting number to 00:00 and nullify the paused counts.
     */
    public void reset(){
        this.stop();
        this.setBase(SystemClock.elapsedRealtime());
        // Cleared so that a resume after reset starts from 00:00.
        mTimeWhenPaused = 0;
        mPaused = false;
    }

    /**
     * Completely restarts the chronometer (clearing paused time).
     */
    public void restart(){
        this.reset();
        this.start();
    }

    /**
     * Resumes the the Chronometer from the paused counted time.
     */
    public void resume(){
        this.setVisibility(VISIBLE);
        // Moving base back by the stored duration continues the count; with 5000 stored the
        // display resumes at 00:05.
        this.setBase(SystemClock.elapsedRealtime() - mTimeWhenPaused);
        mPaused = false;
        this.start();
    }
}
