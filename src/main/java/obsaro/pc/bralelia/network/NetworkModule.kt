/*
 * Registers the network providers as Koin singletons, so each interceptor, the client and Retrofit
 * are built once and shared; get() resolves each parameter by its type.
 */
package obsaro.pc.bralelia.network

import org.koin.dsl.module
import obsaro.pc.bralelia.network.socket.SocketSessionImpl
import obsaro.pc.bralelia.network.socket.SocketSessionRepository

val networkModule = module {

    single { provideGsonConverterFactory() }
    single { provideCertificatePinner() }
    single { provideHttpLoggingInterceptor() }
    single { ConnectivityInterceptor(networkHandler = get()) }
    single { HeaderInterceptor(preferences = get()) }
    single {
        provideOkHttpClient(
            connectivityInterceptor = get(),
            headerInterceptor = get(),
            certificatePinner = get(),
            httpHttpLoggingInterceptor = get()
        )
    }

    single { provideRetrofit(httpClient = get()) }

    // The cast registers the instance under SocketSessionRepository, the type that callers
    // request.
    single { SocketSessionImpl() as SocketSessionRepository }

}
