package obsaro.pc.bralelia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import org.junit.rules.ExternalResource
import obsaro.pc.bralelia.pickers.data.service.PickerDataLocalService
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.StandinServer
import java.util.concurrent.TimeUnit

/**
 * The stand-in servers run once per test JVM; their URLs reach the app as system properties, which
 * App's Koin start reads (environmentProperties()). Set before Robolectric creates App: the rule's
 * companion is touched from each test class's @BeforeClass.
 */
object Backend {
    private val instance: StandinServer by lazy {
        StandinServer().start().also { s -> s.koinProperties().forEach { (k, v) -> System.setProperty(k, v) } }
    }

    /** Also stops a Koin that an earlier test class left running, before this class's App starts it. */
    val server: StandinServer
        get() = instance.also { stopKoin() }
}

/**
 * Gives the simulated device a network that reaches the internet (NetworkHandler checks it before
 * each call), and stops, after each test, the Koin that App.onCreate starts. The ObjectBox stores
 * stay open: App's background picker loads may still query them, and each test's App opens its own
 * store in a fresh directory.
 */
class AppTestRule : ExternalResource() {
    override fun before() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    override fun after() {
        // App.onCreate loads the pickers' countries and languages in the background: let that finish
        // before Robolectric removes this test's files from under the store.
        runCatching {
            val pickers = KoinJavaComponent.get(PickerDataLocalService::class.java)
            awaitMain { listOf("countries", "languages").all { pickers.getListByTypeOrEmpty(it).isNotEmpty() } }
        }
        stopKoin()
        FirebaseAuth.getInstance().signOut()
    }
}

/** Runs the main looper until [done] holds, letting background threads (network, IO) progress. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
