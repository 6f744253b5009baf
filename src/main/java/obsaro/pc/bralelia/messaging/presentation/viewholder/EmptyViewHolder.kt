/*
 * Holder for rows with no content.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.messaging.presentation.model.EmptyViewChat

class EmptyViewHolder(view: View) : ChatViewHolder<EmptyViewChat>(view) {

    /**
     * Skips the base status binding.
     */
    override fun bindView(position: Int, item: EmptyViewChat) {
        // do nothing
    }
}
