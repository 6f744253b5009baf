package obsaro.pc.bralelia.live

import standin.server.Broadcast
import standin.server.Store
import standin.server.UserRec

/** A published broadcast of [owner] in the server's store. */
fun addBroadcast(owner: UserRec, title: String, inHours: Long = 2, minuteCost: Float = 0f): Broadcast = synchronized(Store) {
    Broadcast(Store.newId("b"), owner.id).apply {
        this.title = title; description = "About $title"; date = System.currentTimeMillis() + inHours * 3_600_000
        duration = 30; this.minuteCost = minuteCost
        Store.broadcasts[id] = this
    }
}
