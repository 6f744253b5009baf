/*
 * Puts 42.5 credits and 40.0 cashable on a signed-in user in Store, opens the finances screen by
 * deep link and checks both show with two decimals and USD. waitForText covers the balance, while
 * the cashable line is found by substring among the screen's texts.
 */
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
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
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

    @Test
    fun financesOverviewShowsBalanceFromTheServer() {
        val u = signIn("Fin Tester")
        // Set under Store's lock before the screen opens, so its first load already carries these
        // values.
        synchronized(Store) { u.credits = 42.5; u.cashable = 40.0 }
        val a = openLink("bralelia://activity/finances/0")
        waitForText(a, "Balance: 42.50 USD")
        assertTrue(texts(a.window.decorView).any { it.contains("Cashable: 40.00 USD") })
    }
}
