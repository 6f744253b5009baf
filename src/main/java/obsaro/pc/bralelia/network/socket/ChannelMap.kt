package obsaro.pc.bralelia.network.socket

import android.util.SparseArray
import kotlinx.coroutines.channels.Channel
import obsaro.pc.bralelia.network.socket.model.Event

class ChannelMap : SparseArray<Channel<Event>>() {
    // Returns the channel stored under the key and removes it from the map
    fun poll(key: Int): Channel<Event>? {
        // get returns null for an absent key, and remove then does nothing.
        return get(key).also {
            remove(key)
        }
    }
}
