package obsaro.pc.bralelia.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.koin.core.KoinComponent
import org.koin.core.get
import standin.server.Store

/**
 * Signs a fresh user in the way the app does (LoginUseCase against the stand-in server, which stores
 * token and user in SharedPrefsHelper); a member gets a phone number whose SMS check is taken as passed.
 * Returns the user's id.
 */
fun signIn(member: Boolean = false): String {
    online()
    val number = if (member) "4915" + (1000000..9999999).random() else ""
    val token = if (member) Store.newId("pt").also { synchronized(Store) { Store.phoneTokens[it] = number } } else ""
    val login: LoginUseCase = object : KoinComponent {}.get()
    val result = runBlocking { login.run(LoginUseCase.Params("", "", "", "", "", "robolectric", if (member) "Tester" else "", token, number, "", !member,
        "", "", "", "DE")) }
    check(result is EitherErrorOr.Right) { "login failed: $result" }
    return SharedPrefsHelper.getInstance().getCurrentUser().id
}

/** The device's active network reports internet access (NetworkHandler checks it before every call). */
fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
}
