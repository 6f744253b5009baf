/*
 * Wraps Retrofit calls for repositories: each helper executes the call on the IO dispatcher and
 * posts any popup from a successful body. Other responses are parsed into an ApiError, posted
 * sticky on EventBus and returned as a server error, while thrown exceptions become network or
 * exception errors. safeApiCallWithType instead turns every failure into null. The Gson used for
 * parsing comes from Koin.
 */
package obsaro.pc.bralelia.base.domain.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import retrofit2.Call
import retrofit2.Response
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.model.ApiError

interface BaseRepository : KoinComponent {

    /**
     * Only BaseResponse bodies are checked; a non-null popup is posted sticky, so a subscriber
     * that registers later still receives it.
     */
    fun <T> firePopupAndReturnResponseBody(responseBody: T): T {
        (responseBody as? BaseResponse)?.popupData?.let { popup ->
            EventBus.getDefault().postSticky(popup)
        }
        return responseBody
    }

    fun parseError(response: Response<*>): ApiError {
        val gson: Gson = getKoin().get()
        // A missing or blank error body is replaced by an empty JSON object, so Gson still returns
        // an ApiError instead of null.
        val error = gson.fromJson<ApiError>(
            response.errorBody()?.string()?.takeUnless { it.isBlank() } ?: "{}",
            object : TypeToken<ApiError>() {}.type
        ).apply {
            code = response.code()
        }
        EventBus.getDefault().postSticky(error)
        return error
    }

    /**
     * [toResultError] in the call form most repositories use (callers pass the Exception they
     * caught; typed Throwable only so its JVM signature differs from the extension's).
     */
    fun toResultError(e: Throwable): Result.Error = (e as Exception).toResultError()

    /**
     * Timeouts and SSL failures count as network errors, so a SocketTimeoutException gives
     * NetworkError; any other exception is wrapped as it is.
     */
    fun Exception.toResultError(): Result.Error {
        return when (this) {
            is SocketTimeoutException,
            is SSLException -> {
                Result.NetworkError()
            }
            else -> {
                Result.ExceptionError(this)
            }
        }
    }

}

suspend inline fun <T> BaseRepository.safeApiCall(call: Call<T>): EitherErrorOr<out T> {
    return withContext(Dispatchers.IO) {
        try {
            val response = call.execute()
            // A 2xx response with a null body also takes the error branch, so parseError records
            // that success code, for example 204.
            if (response.isSuccessful && response.body() != null) {
                EitherErrorOr.Right(firePopupAndReturnResponseBody(response.body()!!))
            } else {
                EitherErrorOr.Left(Result.ServerError(parseError(response)))
            }
        } catch (exception: Exception) {
            EitherErrorOr.Left(exception.toResultError())
        }
    }
}

// Any failure, including a server error, yields null
suspend inline fun <T, R> BaseRepository.safeApiCallWithType(
    call: Call<T>,
    crossinline transformation: (T) -> R
): R? {
    return withContext(Dispatchers.IO) {
        try {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                // The transformation runs inside the try, so any exception it throws is caught
                // below and also yields null.
                return@withContext transformation(firePopupAndReturnResponseBody(response.body()!!))
            } else {
                return@withContext null
            }
        } catch (exception: Exception) {
            return@withContext null
        }
    }
}

suspend inline fun <T, R> BaseRepository.safeApiCall(
    call: Call<T>,
    crossinline transformation: (T) -> R
): EitherErrorOr<out R> {
    return withContext(Dispatchers.IO) {
        try {
            val response = call.execute()
            if (response.isSuccessful && response.body() != null) {
                // The transformation runs inside the try, so its exceptions become ExceptionError
                // instead of propagating.
                EitherErrorOr.Right(transformation(firePopupAndReturnResponseBody(response.body()!!)))
            } else {
                EitherErrorOr.Left(Result.ServerError(parseError(response)))
            }
        } catch (exception: Exception) {
            EitherErrorOr.Left(exception.toResultError())
        }
    }
}
