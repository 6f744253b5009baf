/* Stand-in for iwgang's CountdownView (cn.iwgang.countdownview), not the real library. */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Shows the time left as mm:ss, counting down with a CountDownTimer; at zero it calls its end listener. */
public class CountdownView extends TextView {
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        stop();
        show(millisecond);
        timer = new CountDownTimer(millisecond, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                show(0L);
                if (onCountdownEndListener != null) onCountdownEndListener.onEnd(CountdownView.this);
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void allShowZero() {
        show(0L);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /**
     * The stub always writes mm:ss text, rounded up to whole seconds, and never carries minutes
     * into hours; the real view draws the day, hour and millisecond fields its attributes turn on.
     */
    private void show(long millis) {
        long seconds = (millis + 999L) / 1000L;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
