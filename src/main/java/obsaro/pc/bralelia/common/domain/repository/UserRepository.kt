/*
 * Declares user-level suspend calls for availability, profile, status, poking, connections, free
 * consultations, badges and rating. Most of them return EitherErrorOr. The badge and rating calls
 * return nothing. Badges can also be observed through ObjectBox-backed LiveData.
 */
package obsaro.pc.bralelia.common.domain.repository

import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.common.data.model.AvailabilityItemDataEntity
import obsaro.pc.bralelia.common.data.model.UpdateUserResult
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.model.AvailabilityDomainEntity
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.model.freeconsultation.RequestFreeConsultationResult
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity
import obsaro.pc.bralelia.profile.domain.model.ProfileDomainComponentsResult

interface UserRepository : BaseRepository {

    /**
     * This takes data-layer AvailabilityItemDataEntity items and returns AvailabilityDomainEntity
     * items, so the mapping between the two layers sits in the implementation.
     */
    suspend fun updateAvailability(availabilityItemDataEntity: List<AvailabilityItemDataEntity>): EitherErrorOr<List<AvailabilityDomainEntity>>

    suspend fun getProfile(
        userId: String,
        type: String
    ): EitherErrorOr<ProfileDomainComponentsResult>

    //get User Availability
    suspend fun getAvailability(userId: String): EitherErrorOr<List<AvailabilityDomainEntity>>

    //update User Profile
    suspend fun updateUser(userUpdateRequest: UpdateUserRequest): EitherErrorOr<UpdateUserResult>

    //change User Status API
    suspend fun changeUserStatus(online: Boolean): EitherErrorOr<Int>

    suspend fun pokeUser(
        userId: String,
        callId: String,
        recentType: String
    ): EitherErrorOr<BaseResponse>

    /**
     * action is an Int applied to every id in ids within one call.
     */
    suspend fun connectionApi(
        action: Int,
        ids: List<String>
    ):EitherErrorOr<BaseResponse>

    suspend fun requestFreeConsultation(
        userId: String
    ):EitherErrorOr<RequestFreeConsultationResult>

    /**
     * This is not a suspend function. It hands back LiveData backed by an ObjectBox query, so
     * observers get later changes to AppBadgesDataEntity.
     */
    fun getAppBadgesLiveData():ObjectBoxLiveData<AppBadgesDataEntity>

    /**
     * This returns Unit and no EitherErrorOr, so callers get no result from it. Any outcome is
     * seen only through its side effects, such as the store behind getAppBadgesLiveData.
     */
    suspend fun getAppBadgesFromServerAndInsert()

    /**
     * This takes a BadgeType and a value with the same shape that FirebaseKtHelper passes to
     * UpdateBadgeOnServerUseCase.Params. It also returns Unit.
     */
    suspend fun updateBadgeServer(badgeType: BadgesManager.BadgeType, value: Int)

    /**
     * This returns Unit, so callers get no success or error value. ratingValue is a Float while
     * every other argument is a String.
     */
    suspend fun rateUser(
        callId: String,
        senderId: String,
        receiverId: String,
        comment: String,
        rateType:String,
        ratingValue: Float)
}
