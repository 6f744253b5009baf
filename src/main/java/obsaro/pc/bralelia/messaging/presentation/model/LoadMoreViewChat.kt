/*
 * Singleton list item for the loading row; view type -1 selects the loader layout and holder.
 */
package obsaro.pc.bralelia.messaging.presentation.model

import obsaro.pc.bralelia.messaging.base.ChatBaseUiView

object LoadMoreViewChat : ChatBaseUiView() {

    override val identifier: String
        get() = "LoadMoreViewChat"

    override var itemViewType: Int = -1

}
