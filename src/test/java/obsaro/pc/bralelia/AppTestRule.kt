package obsaro.pc.bralelia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import obsaro.pc.bralelia.api.ApiServiceGenerator
import obsaro.pc.bralelia.utils.session.Session
import obsaro.pc.bralelia.voip.VoipActivity
import obsaro.pc.bralelia.voip.VoipService
import obsaro.pc.bralelia.firebase.service.NotificationService
import com.bralelia.voip.sealed.CallDirection
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.pickers.domain.usecase.LoadCountriesUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.LoadLanguagesUseCase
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
 * each call), and undoes, after each test, what App.onCreate starts for the process: Koin. Each test's
 * App opens its own ObjectBox stores in its own data directory; they are left open, since a task of
 * the test that is still running would use a closed store natively and bring the JVM down. App's
 * background picker loads finish before the test starts (a logout's deleteAppDbs would close the
 * store under them).
 */
class AppTestRule : ExternalResource() {
    override fun before() {
        // SharedPrefsHelper caches its instance: a background task of the test before may have made
        // one over the old App's preferences; this test's App starts from its own, empty ones.
        SharedPrefsHelper::class.java.getDeclaredField("localInstance").apply { isAccessible = true }.set(null, null)
        // ApiServiceGenerator keeps its OkHttp client, whose HeaderInterceptor holds the first App's prefs.
        ApiServiceGenerator::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(null, null)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        awaitPickerLoads()
    }

    override fun after() {
        awaitPickerLoads()
        // This test's activities stay subscribed to the process-wide EventBus: the next test gets a new one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // and the screens it leaves open keep their foreground flags in the process-wide Session
        Session.conversationActivityForeground = false; Session.notificationCenterForeground = false
        Session.freeConsultationsRequestForeground = false; Session.currentConversationId = ""
        Session.currentBroadcastId = ""; Session.currentProfileActivityUserId = null
        // as does the call an earlier test left ringing or connected
        VoipService.curCallId = ""; VoipService.curCallType = ""; VoipService.callType = ""; VoipService.curCallStatus = 0
        VoipService.curCallDirection = CallDirection.None; VoipActivity.callRetry = 1
        NotificationService.notifCallInvite = null; NotificationService.notifRoomId = ""; NotificationService.notifRoomName = null
        stopKoin()
        FirebaseAuth.getInstance().signOut()
    }
}

/** Waits for the countries and languages loads that App (or its deleteAppDbs) launched last. */
fun awaitPickerLoads() = runCatching {
    val loads = listOf(LoadCountriesUseCase::class.java, LoadLanguagesUseCase::class.java)
        .map { KoinJavaComponent.get(it).parent }
    runBlocking { withTimeoutOrNull(20_000) { loads.forEach { job -> job.children.forEach { it.join() } } } }
}

/** Runs the main looper until [done] holds, letting background threads (network, IO) progress. */
fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** Runs the main looper for [ms] of real time, as awaitMain does, before a check that something did not happen. */
fun idleMain(ms: Long) {
    val end = System.currentTimeMillis() + ms
    awaitMain(ms + 5_000) { System.currentTimeMillis() >= end }
}
