package obsaro.pc.bralelia.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.Store
import standin.server.UserRec

/**
 * Signs a fresh account in through the app's LoginUseCase against the stand-in server (it stores token
 * and user in SharedPrefsHelper): a member with a phone whose SMS check counts as passed, else a guest.
 */
fun signIn(member: Boolean = true, name: String = "Ann Home"): UserRec {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
    val number = if (member) "4916" + (1000000..9999999).random() else ""
    val token = if (member) Store.newId("pt").also { synchronized(Store) { Store.phoneTokens[it] = number } } else ""
    val login: LoginUseCase = object : KoinComponent {}.get()
    val result = runBlocking { login.run(LoginUseCase.Params("", "", "", "", "", "robolectric", if (member) name else "", token, number, "", !member,
        "", "", "", "DE")) }
    check(result is EitherErrorOr.Right) { "login failed: $result" }
    return synchronized(Store) { Store.user(SharedPrefsHelper.getInstance().getCurrentUser().id)!! }
}
