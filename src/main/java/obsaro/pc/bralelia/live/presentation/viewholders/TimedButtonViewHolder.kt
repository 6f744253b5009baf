/*
 * Shows a button that stays disabled while a countdown over the item's remaining time runs and is
 * enabled once the countdown reaches zero. The timer runs only while the view is attached:
 * attaching starts it, detaching cancels it and stores the remaining time on the item, and a
 * DATE_CHANGED payload restarts it. For action 1003, the end of the countdown is posted to
 * LiveBus, and a click also posts a finish event before the link fires.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.disableIt
import obsaro.pc.bralelia.common.presentation.extensions.enableIt
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.toColorInt
import obsaro.pc.bralelia.databinding.TimedButtonViewHolderBinding
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.TimedButtonUiEntity
import obsaro.pc.bralelia.utils.helpers.DateHelper

class TimedButtonViewHolder(view: View) : BaseViewHolder<TimedButtonUiEntity>(view) {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by every bind and read by the timer and detach callbacks, so a bind must come before
     * attach.
     */
    private lateinit var mItem: TimedButtonUiEntity
    internal val binding: TimedButtonViewHolderBinding = TimedButtonViewHolderBinding.bind(view)

    private fun enableButton() {
        binding.button.enableIt(mItem.buttonColor.toColorInt(),
                ContextCompat.getColor(itemView.context, R.color.white))
    }

    internal fun disableButton() {
        binding.button.disableIt()
    }

    private fun resetTimer() {
        stopTimer()
        startTimer()
    }

    /**
     * sendEvent only controls whether the end is announced. The button is enabled and the timer
     * text hidden in every case.
     */
    internal fun doOnFinish(sendEvent: Boolean) {
        enableButton()
        binding.timerTv.hide()
        if (sendEvent && mItem.action == 1003) {
            LiveBus.postGoLiveTimerEnded()
        }
    }

    /**
     * Cancelling first keeps a restart from leaving two timers updating the same views. A positive
     * remaining time starts a countdown that ticks every 1000 ms; zero or less finishes at once.
     */
    private fun startTimer() {
        countDownTimer?.cancel()
        val remainingTime = mItem.getRemainingTime()
        if (remainingTime > 0) {
            countDownTimer = object : CountDownTimer(remainingTime, 1000) {
                // Each tick shows the timer, keeps the button disabled for the whole countdown and
                // displays the time left as formatted by DateHelper.
                override fun onTick(millAsIs: Long) {
                    binding.timerTv.apply {
                        show()
                        disableButton()
                        text = DateHelper.getInstance().getDurationFromMilliseconds(millAsIs)
                    }
                }

                override fun onFinish() {
                    doOnFinish(true)
                }
            }.start()
        } else {
            // only report the end if the timer was still running when the view was detached
            doOnFinish(mItem.lastRemainingBeforeDetach > 0)
        }
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        startTimer()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        stopTimer()
        // Recorded after stopping, so the next startTimer can tell whether the countdown expired
        // while the view was off screen.
        mItem.lastRemainingBeforeDetach = mItem.getRemainingTime()
    }

    override fun bindChildWithListener(item: TimedButtonUiEntity) {
        // The listener reads the item passed here, not mItem.
        binding.button.setOnClickListener {
            if (item.action == 1003) {
                LiveBus.postFinishBroadcastDetailsActivity()
            }
            fireDeepLinkOrAction(item.deepLink, item.itemAction)
        }
    }

    override fun bindView(item: TimedButtonUiEntity) {
        mItem = item
        binding.button.text = item.title
    }

    override fun bindViewPayloads(item: TimedButtonUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        // mItem is replaced before the keys are handled, so a restarted timer or a recoloured
        // button uses the new item.
        mItem = item
        for (each in diffSet) {
            when (each) {
                "TEXT_CHANGED" -> binding.button.text = item.title
                "DATE_CHANGED" -> resetTimer()
                "BUTTON_COLOR_CHANGED" -> enableButton()
            }
        }
    }
}
