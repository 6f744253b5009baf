package obsaro.pc.bralelia.base.presentation.animator

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

/**
 * Slide in down animation with a fixed delay instead of a per-item stagger.
 */
class NoDelaySlideInDownAnimator : SlideInDownAnimator() {
    /**
     * The delay is the same for every holder, whatever its position. For example, a 120 ms add
     * duration gives 30 ms.
     */
    override fun getAddDelay(holder: RecyclerView.ViewHolder): Long {
        return addDuration / 4
    }

    override fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long {
        return removeDuration / 4
    }

}
