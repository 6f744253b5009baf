package obsaro.pc.bralelia.base.presentation.animator

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

/**
 * Slide in down animation with a fixed delay instead of a per-item stagger.
 */
class NoDelaySlideInDownAnimator : SlideInDownAnimator() {
    /**
     * The delay is the same for every holder, whatever its position. For example, a 120 ms add
     * duration gives 30 ms. (recyclerview-animators 4 made getAddDelay/getRemoveDelay final, so
     * the slide is started here with that delay.)
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().translationY(0f).alpha(1f).setDuration(addDuration)
            .setListener(DefaultAddAnimatorListener(holder)).setStartDelay(addDuration / 4).start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().translationY(-holder.itemView.height.toFloat()).alpha(0f).setDuration(removeDuration)
            .setListener(DefaultRemoveAnimatorListener(holder)).setStartDelay(removeDuration / 4).start()
    }

}
