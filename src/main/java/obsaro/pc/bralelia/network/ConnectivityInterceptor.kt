/*
 * Fails each call early when the NetworkHandler reports no connection. It throws
 * SocketTimeoutException, so the caller sees a timeout and no request is sent.
 */
package obsaro.pc.bralelia.network

import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val networkHandler: NetworkHandler) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkHandler.isConnected)
            throw SocketTimeoutException()
        return chain.proceed(chain.request())
    }
}
