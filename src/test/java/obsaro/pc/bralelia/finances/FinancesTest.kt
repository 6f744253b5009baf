package obsaro.pc.bralelia.finances

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.User
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store
import standin.server.UserRec

@RunWith(RobolectricTestRunner::class)
class FinancesTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /** Signs a fresh account in the way LoginUseCase's result is stored: SharedPrefsHelper.loginUser with token and user. */
    private fun signIn(): UserRec {
        // The active network reports internet access (NetworkHandler checks it before every call).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        SharedPrefsHelper::class.java.getDeclaredField("localInstance").apply { isAccessible = true }.set(null, null)
        val (u, token) = synchronized(Store) {
            val u = UserRec(Store.newId("u"), "user").apply { fullName = "Fin Tester"; braleliaId = id; profileCompleted = true }
            Store.users[u.id] = u
            u to Store.newSession(u)
        }
        val user = Gson().fromJson(Gson().toJson(synchronized(Store) { Store.userJson(u) }), User::class.java)
        SharedPrefsHelper.getInstance().loginUser(token, user, "")
        return u
    }

    private fun open(link: String): Activity {
        val dl = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        awaitMain { shadowOf(dl).peekNextStartedActivity() != null }
        val next = shadowOf(dl).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(a: Activity) = texts(a.window.decorView)

    private fun waitFor(a: Activity, text: String) =
        runCatching { awaitMain { shown(a).any { it.contains(text) } } }.getOrElse { throw AssertionError("no '$text' in ${shown(a)}") }

    @Test
    fun financesOverviewShowsBalanceFromTheServer() {
        val u = signIn()
        synchronized(Store) { u.credits = 42.5; u.cashable = 40.0 }
        val a = open("bralelia://activity/finances/0")
        waitFor(a, "Balance: 42.50 USD")
        assertTrue(shown(a).any { it.contains("Cashable: 40.00 USD") })
    }
}
