/*
 * Wraps a link string in an event and posts it on the default EventBus, where registered
 * subscribers receive it.
 */
package obsaro.pc.bralelia.utils.eventbus

import org.greenrobot.eventbus.EventBus

class DeepLinkClickEvent(val link: String) {

    companion object {
        @JvmStatic
        fun postToBus(link: String) {
            val event = DeepLinkClickEvent(link)
            EventBus.getDefault().post(event)
        }
    }
}
