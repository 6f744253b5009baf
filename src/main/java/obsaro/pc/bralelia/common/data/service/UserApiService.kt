/*
 * Implements UserApi as a thin pass-through: each override forwards its arguments to a
 * Retrofit-generated UserApi, and only the free consultation request changes an argument. No call
 * is executed here, so threading and error handling stay with whoever runs the returned Call.
 */
package obsaro.pc.bralelia.common.data.service

import retrofit2.Call
import retrofit2.Retrofit
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.model.AvailabilityDataEntity
import obsaro.pc.bralelia.common.data.model.ProfessionsAndSpecialtiesDataEntity
import obsaro.pc.bralelia.common.data.model.RequestFreeConsultationResponse
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.main.responses.GetSupportResponse
import obsaro.pc.bralelia.network.model.profile.Profile
import obsaro.pc.bralelia.profile.data.response.AppCountersResponse
import obsaro.pc.bralelia.profile.data.response.ResetBadgesResponse

class UserApiService(private val retrofit: Retrofit) : UserApi {

    /**
     * Retrofit builds the proxy on the first method call. Kotlin's default lazy is synchronized,
     * so concurrent first calls still share one instance.
     */
    private val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }

    override fun updateUser(userUpdateRequest: UpdateUserRequest): Call<Profile> {
        return userApi.updateUser(userUpdateRequest)
    }

    override fun getUser(userId: String, type: String): Call<Profile> {
        return userApi.getUser(userId, type)
    }

    /**
     * The arguments are passed in the same order as the form fields, so swapping senderId and
     * receiverId here would rate the wrong user.
     */
    override fun rateUser(callId: String, senderId: String, receiverId: String, comment: String, rateType: String, ratingValue: Float): Call<BaseResponse> {
        return userApi.rateUser(callId, senderId, receiverId, comment, rateType, ratingValue)
    }

    override fun pokeUser(userId: String, callId: String, recentType: String): Call<BaseResponse> {
        return userApi.pokeUser(userId, callId, recentType)
    }

    override fun getAvailability(userId: String): Call<AvailabilityDataEntity> {
        return userApi.getAvailability(userId)
    }

    override fun getAppBadges(): Call<AppCountersResponse> {
        return userApi.getAppBadges()
    }

    override fun updateAvailability(availabilityDataEntity: AvailabilityDataEntity): Call<BaseResponse> {
        return userApi.updateAvailability(availabilityDataEntity)
    }

    override fun getSupport(): Call<GetSupportResponse> {
        return userApi.getSupport()
    }

    /**
     * The list is passed on unchanged, so each id becomes a separate connections[] field, and an
     * empty list sends none.
     */
    override fun connectionAction(action: Int, ids: List<String>): Call<BaseResponse> {
        return userApi.connectionAction(action, ids)
    }

    override fun updateBadge(type: String, value: Int): Call<ResetBadgesResponse> {
        return userApi.updateBadge(type, value)
    }

    override fun changeUserStatus(status: Int): Call<BaseResponse> {
        return userApi.changeUserStatus(status)
    }

    /**
     * The caller's nothing argument is dropped, and the literal "" is sent in its place.
     */
    override fun requestFreeConsultation(phoneNumberOrBraleliaId: String, nothing: String): Call<RequestFreeConsultationResponse> {
        return userApi.requestFreeConsultation(phoneNumberOrBraleliaId, "")
    }

    override fun getProfessionsAndSpecialties(): Call<ProfessionsAndSpecialtiesDataEntity> {
        return userApi.getProfessionsAndSpecialties()
    }

}
