/*
 * Reports whether the device has a usable network, reading ConnectivityManager through the API
 * that suits the running Android version.
 */
package obsaro.pc.bralelia.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import org.jetbrains.anko.connectivityManager
import obsaro.pc.bralelia.common.presentation.extensions.thisOr

class NetworkHandler(private val context: Context) {

    val isConnected: Boolean
        get() {
            // From API 23 it checks the active network for the internet capability, which does not
            // mean the connection has been validated; older versions fall back to
            // activeNetworkInfo.
            return if (Build.VERSION.SDK_INT >= 23) {
                context.connectivityManager.getNetworkCapabilities(context.connectivityManager.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .thisOr(false)
            } else {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.isConnected
                    .thisOr(false)
            }
        }
}
