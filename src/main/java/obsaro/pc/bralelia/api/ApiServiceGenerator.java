/*
 * Builds Retrofit service proxies that share one OkHttp client and one Retrofit builder, both
 * created on the first createService call and kept in static fields. The public createService
 * reads the base URL from the Koin property api.base.url and falls back to a built-in default.
 * Each call sets that URL on the shared builder before it builds the service.
 */
package obsaro.pc.bralelia.api;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import org.koin.core.context.KoinContextHandler;

import obsaro.pc.bralelia.api.interceptors.ApiErrorInterceptor;
import obsaro.pc.bralelia.api.interceptors.ConnectivityInterceptor;
import obsaro.pc.bralelia.network.Component;
import obsaro.pc.bralelia.network.HeaderInterceptor;
import com.bralelia.preferences.PrefsHelper;
import obsaro.pc.bralelia.network.ComponentDeserializer;

public class ApiServiceGenerator {

    /**
     * Both fields stay null until the first createService call, so retrofit() needs createService
     * to have run at least once.
     */
    private static Retrofit.Builder builder;
    private static OkHttpClient httpClient;

    public static <S> S createService(Application application, Class<S> serviceClass) {
        return createService(application, serviceClass, KoinContextHandler.INSTANCE.get().getProperty("api.base.url", "https://api.service.example/v1/"));
    }

    /**
     * Component values in responses are parsed by ComponentDeserializer, and all other types use
     * Gson's default mapping.
     */
    private static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Component.class, new ComponentDeserializer())
                .create();
    }

    public static Retrofit retrofit() {
        return builder.client(httpClient).build();
    }

    private static <S> S createService(Application application,
                                       Class<S> serviceClass, String url) {

        // The client and builder are created once and reused for every service
        if ((httpClient == null) || (builder == null)) {

            // Interceptors run in the order they are added: connectivity check, then error
            // handling, then headers. Writes may take up to 90 s, while reads and connects may
            // take 30 s each.
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new ConnectivityInterceptor(application))
                    .addInterceptor(new ApiErrorInterceptor())
                    .addInterceptor(new HeaderInterceptor(new PrefsHelper(application)))
                    .writeTimeout(90000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            httpClient = okHttpClient.build();

            builder = new Retrofit.Builder()
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(getGson()));
        }

        builder.baseUrl(url);
        return builder.build().create(serviceClass);
    }
}
