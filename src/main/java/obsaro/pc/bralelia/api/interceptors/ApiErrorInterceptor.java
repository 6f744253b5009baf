/*
 * Reports failed HTTP responses as events without changing them. intercept lets the call go ahead,
 * and for any non-2xx response turns the error body into an ApiError through parseError, stamps it
 * with the HTTP status and posts it as a sticky EventBus event. The original response is always
 * returned to the caller. parseError never returns null: it falls back to an empty ApiError when
 * there is no body or the body cannot be converted.
 */
package obsaro.pc.bralelia.api.interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;

import obsaro.pc.bralelia.api.ApiServiceGenerator;
import obsaro.pc.bralelia.network.model.ApiError;

public class ApiErrorInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        final Request request = chain.request();
        final Response response = chain.proceed(request);

        // isSuccessful covers codes 200 through 299, so a status such as 401 or 503 is reported
        // here.
        if (!response.isSuccessful()) {
            final ApiError error = parseError(response);
            // The code is set from the HTTP status line after conversion, so it does not depend on
            // what the body contained.
            error.setCode(response.code());
            // Posted as sticky, so EventBus keeps the latest ApiError and also delivers it to
            // subscribers that register after the failure.
            EventBus.getDefault().postSticky(error);
        }

        return response;
    }

    /**
     * Accepts either a Retrofit or an OkHttp response, though intercept only passes the OkHttp
     * kind. The converter comes from the shared Retrofit instance, so error JSON is parsed with
     * the same converter setup as normal responses.
     */
    private ApiError parseError(final Object response) {
        final Converter<ResponseBody, ApiError> converter =
                ApiServiceGenerator
                        .retrofit()
                        .responseBodyConverter(ApiError.class, new Annotation[0]);
        ApiError error = null;

        try {
            ResponseBody responseBody = null;
            if (response instanceof retrofit2.Response) {
                responseBody = ((retrofit2.Response) response).errorBody();
            } else if (response instanceof Response) {
                // A peeked copy, so the body is still there for the call's own callback.
                responseBody = ((Response) response).peekBody(Long.MAX_VALUE);
            }
            if (responseBody != null) {
                error = converter.convert(responseBody);
            } else {
                error = new ApiError();
            }
        } catch (Exception e) {
            // an unreadable error body falls back to an empty ApiError
        }

        // Reached with null when conversion threw or the converter itself returned null.
        if (error == null) {
            error = new ApiError();
        }

        return error;
    }
}
