/*
 * Builds the HTTP stack for the remote API: a Gson converter with a custom Component deserializer,
 * an OkHttp client with certificate pinning and connectivity and header interceptors, and a
 * Retrofit instance on top of that client. The Koin module wires these providers together, so the
 * client is built before provideRetrofit is called.
 */
package obsaro.pc.bralelia.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.context.KoinContextHandler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val BASE_URL = "https://api.service.example/v1/"
/**
 * Timeouts are in milliseconds: writes get 90 s, and connects and reads get 30 s.
 */
private const val CONNECT_TIMEOUT = 30000L
private const val WRITE_TIMEOUT = 90000L
private const val READ_TIMEOUT = 30000L

/**
 * registerTypeAdapter matches Component exactly, not its subclasses.
 */
private fun getGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(Component::class.java, ComponentDeserializer())
        .create()
}

fun provideGsonConverterFactory(): GsonConverterFactory {
    return GsonConverterFactory.create(getGson())
}

/**
 * Connections to this host fail unless its certificate chain holds a key matching this hash.
 */
fun provideCertificatePinner(): CertificatePinner {
    return CertificatePinner.Builder()
        .add("api.service.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
        .build()
}

fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}

// The logging interceptor is accepted but not attached to the client.
fun provideOkHttpClient(
    connectivityInterceptor: ConnectivityInterceptor,
    headerInterceptor: HeaderInterceptor,
    certificatePinner: CertificatePinner,
    httpHttpLoggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
    // Interceptors run in the order they are added, so the connectivity check happens before the
    // headers are added.
    return OkHttpClient.Builder()
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(headerInterceptor)
        .certificatePinner(certificatePinner)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .build()
}

/**
 * The Koin property api.base.url overrides BASE_URL, and whichever value is used must end in a
 * slash for Retrofit to accept it.
 */
fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .baseUrl(KoinContextHandler.get().getProperty("api.base.url", BASE_URL))
        .client(httpClient)
        .addConverterFactory(provideGsonConverterFactory())
        .build()
}
