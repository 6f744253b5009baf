/*
 * Fails a request before it is sent when the device reports no connection, throwing an IOException
 * that takes the place of a network call. Otherwise it passes the request on unchanged.
 */
package obsaro.pc.bralelia.api.interceptors;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import obsaro.pc.bralelia.network.NetworkHandler;

public class ConnectivityInterceptor implements Interceptor {
    private Context context;

    public ConnectivityInterceptor(final Application context) {
        this.context = context;
    }

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        // A new NetworkHandler is built for each request, so the check reflects the connection
        // state at send time.
        if (!new NetworkHandler(context).isConnected()) {
            throw new IOException();
        }
        final Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
    }
}
