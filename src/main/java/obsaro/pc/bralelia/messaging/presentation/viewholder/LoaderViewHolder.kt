/*
 * Holds the load-more row; binding leaves the inflated view untouched and doesn't call the base
 * bindView.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import obsaro.pc.bralelia.messaging.presentation.model.LoadMoreViewChat

class LoaderViewHolder(view: View) : ChatViewHolder<LoadMoreViewChat>(view) {

    override fun bindView(position: Int, item: LoadMoreViewChat) {}
}
