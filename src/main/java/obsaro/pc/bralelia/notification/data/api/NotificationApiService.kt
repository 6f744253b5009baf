/*
 * Implements NotificationApi by forwarding each call unchanged to a Retrofit-generated proxy of
 * the same interface, so callers get back Call objects that have not run and must enqueue or
 * execute them.
 */
package obsaro.pc.bralelia.notification.data.api

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.freeconsultations.data.GetFreeConsultationsResponse

class NotificationApiService(
    private val retrofit: Retrofit
) : NotificationApi {

    /**
     * Built on first use rather than at construction; Kotlin's default lazy is synchronized, so
     * the proxy is created once per instance.
     */
    private val notificationApi: NotificationApi by lazy {
        retrofit.create(NotificationApi::class.java)
    }

    override fun getNotifications(skip: Int, maxDate: Long, newData: Boolean): Call<GetNotificationsResponse> {
        return notificationApi.getNotifications(skip, maxDate, newData)
    }

    override fun getFreeConsultationsRequests(skip: Int, maxDate: Long, newData: Boolean): Call<GetFreeConsultationsResponse> {
        return notificationApi.getFreeConsultationsRequests(skip, maxDate, newData)
    }

    override fun readNotification(id: String): Call<BaseResponse> {
        return notificationApi.readNotification(id)
    }

    override fun action(type: String, param: String): Call<BaseResponse> {
        return notificationApi.action(type, param)
    }
}
