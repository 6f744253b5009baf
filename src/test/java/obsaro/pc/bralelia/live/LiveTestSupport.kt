package obsaro.pc.bralelia.live

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import org.koin.java.KoinJavaComponent
import standin.server.Broadcast
import standin.server.Store
import standin.server.UserRec

/** Signs a fresh phone user in through the app's own login (AuthenticationRepository stores token and user). */
fun signIn(name: String): UserRec {
    online()
    val phone = "49" + (System.nanoTime() % 1_000_000_000L).toString().padStart(9, '1')
    val token = synchronized(Store) { Store.newId("pt").also { Store.phoneTokens[it] = phone } }
    val r = runBlocking {
        KoinJavaComponent.get(AuthenticationRepository::class.java).login("", "", "", "", "", "dev", name, token, phone,
            "", false, "", "", "", "DE")
    }
    return synchronized(Store) { Store.byPhone(phone) } ?: error("login failed: $r")
}

/** A published broadcast of [owner] in the server's store. */
fun addBroadcast(owner: UserRec, title: String, inHours: Long = 2, minuteCost: Float = 0f): Broadcast = synchronized(Store) {
    Broadcast(Store.newId("b"), owner.id).apply {
        this.title = title; description = "About $title"; date = System.currentTimeMillis() + inHours * 3_600_000
        duration = 30; this.minuteCost = minuteCost
        Store.broadcasts[id] = this
    }
}

/** The active network reports internet access (NetworkHandler checks it before every call). */
fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
}
