package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import obsaro.pc.bralelia.databinding.TimerViewBinding
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

/**
 * Shows a free consultation timer: the consultations available now in the middle of a ring that
 * fills up to the timer's max. While fewer than max are available, it counts down the refill time
 * (milliseconds) once a second; at zero the timer gains one step, up to max.
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TimerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var countDownTimer: CountDownTimer? = null
    private var timer: FreeConsultationTimer? = null

    var insideText: String
        get() = binding.insideText.text.toString()
        set(value) {
            binding.insideText.text = value
        }

    @DimenRes
    var insideTextSize: Int = 0
        set(value) {
            field = value
            binding.insideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(value))
        }

    var strokeWidth: Float
        get() = binding.progressBar.strokeWidth
        set(value) {
            binding.progressBar.strokeWidth = value
        }

    /**
     * Called on every tick with the refill time left (milliseconds) and the consultations
     * available.
     */
    var onNewTick: ((Long, Int) -> Unit)? = null

    private fun show(timer: FreeConsultationTimer) {
        binding.progressBar.maximum = timer.max.toFloat()
        binding.progressBar.progress = timer.current.toFloat()
        insideText = timer.current.toString()
    }

    /**
     * Starts (or restarts) counting for [timer], which is updated as it refills.
     */
    fun start(timer: FreeConsultationTimer) {
        this.timer = timer
        countDownTimer?.cancel()
        show(timer)
        if (timer.current >= timer.max || timer.refillTime <= 0) return
        countDownTimer = object : CountDownTimer(timer.refillTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timer.refillTime = millisUntilFinished
                onNewTick?.invoke(millisUntilFinished, timer.current)
            }

            override fun onFinish() {
                timer.refillTime = 0
                timer.current = minOf(timer.current + timer.step, timer.max)
                show(timer)
                onNewTick?.invoke(0, timer.current)
            }
        }.start()
    }

    /** A list re-attaches its views each time it is laid out anew (the drawer's header on every menu change): counting goes on. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        timer?.let { start(it) }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
