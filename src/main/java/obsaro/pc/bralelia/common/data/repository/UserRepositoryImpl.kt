/*
 * Implements the user repository over an HTTP call service, the SharedPrefsHelper store and an
 * ObjectBox box of app badges. Most network methods follow one path: build the call on the
 * caller's thread, run it with execute() on the IO dispatcher, pass a successful non-null body
 * through firePopupAndReturnResponseBody, and wrap the outcome as Right or Left. Some successful
 * responses are also written locally: profile, consultation timer and online status go to
 * SharedPrefsHelper, and badge counts are merged into the badge row that getAppBadgesLiveData
 * observes. Calls with no extra handling go through safeApiCall.
 */
package obsaro.pc.bralelia.common.data.repository

import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.common.data.model.AvailabilityDataEntity
import obsaro.pc.bralelia.common.data.model.AvailabilityItemDataEntity
import obsaro.pc.bralelia.common.data.model.UpdateUserResult
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.data.service.UserApiService
import obsaro.pc.bralelia.common.domain.model.AvailabilityDomainEntity
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherErrorOr.Left
import obsaro.pc.bralelia.network.EitherErrorOr.Right
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.network.model.freeconsultation.RequestFreeConsultationResult
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity
import obsaro.pc.bralelia.profile.domain.model.ProfileDomainComponentsResult
import obsaro.pc.bralelia.profile.domain.model.toDomain
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer
import obsaro.pc.bralelia.vo.user.User
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/**
 * Holds no state beyond the service; shared state lives in the SharedPrefsHelper singleton and the
 * global boxStore.
 */
class UserRepositoryImpl(private val userApiService: UserApiService) : UserRepository {

  /**
   * Success needs both a 2xx status and a non-null body, so a 2xx with an empty body goes to the
   * error branch. didFillInitialProfile is false when extraData or its flag is null. Unlike
   * getProfile, the copied user is returned but not written to SharedPrefsHelper.
   */
  override suspend fun updateUser(userUpdateRequest: UpdateUserRequest): EitherErrorOr<UpdateUserResult> {
    val requestAsync = userApiService.updateUser(userUpdateRequest)
    return withContext(Dispatchers.IO){
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          val profile = firePopupAndReturnResponseBody(responseBody)
          val currentUser = User.copy(profile.extraData)
          val token = profile.token
          val didFillInitialProfile = profile.extraData?.initialProfileCompletion ?: false
          Right(
            UpdateUserResult(
              currentUser,
              token,
              didFillInitialProfile
            )
          )
        } else {
          // A non-success status or an empty body is parsed into an error payload and reported as
          // ServerError.
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          Left(err)
        }
      } catch (e: Exception) {
        // Any exception from execute() or from the mapping above becomes a Left via toResultError
        // instead of propagating to the caller.
        Left(toResultError(e))
      }
    }

  }

  override suspend fun pokeUser(userId: String, callId: String, recentType: String): EitherErrorOr<BaseResponse> {
    val requestAsync = userApiService.pokeUser(userId, callId, recentType)
    return safeApiCall(requestAsync)

  }

  override suspend fun rateUser(
    callId: String,
    senderId: String,
    receiverId: String,
    comment: String,
    rateType: String,
    ratingValue: Float
  ) {
    val requestAsync = userApiService.rateUser(callId, senderId, receiverId, comment, rateType, ratingValue)
    // The result of safeApiCall is not returned, so this method completes the same way whether the
    // rating call succeeds or fails.
    safeApiCall(requestAsync)
  }

  override suspend fun getProfile(
    userId: String,
    type: String
  ): EitherErrorOr<ProfileDomainComponentsResult> {
    val callAsync = userApiService.getUser(userId, type)

    return withContext(Dispatchers.IO){
      try {
        val response = callAsync.execute()
        val responseBody = response.body()

        if (response.isSuccessful && responseBody != null) {
          val profile = firePopupAndReturnResponseBody(responseBody)
          // This local userId shadows the parameter, so the check below compares the id from the
          // response, not the requested id, with the stored current user.
          val userId = profile.extraData?._id
          if (userId == SharedPrefsHelper.getInstance().currentUser.id) {

            // we replace the current User
            val currentUser = User.copy(profile.extraData)
            SharedPrefsHelper.getInstance().updateCurrentUser(currentUser)

            // since Profile "may" have same ID as CurrentUser, need to save the ProfileComponents values
            val newProfileComponents = SharedPrefsHelper.getInstance().setUserComponents(profile.toDomain(type))

            // Returns what setUserComponents gives back rather than the freshly mapped profile, so
            // the caller sees the stored components.
            return@withContext Right(newProfileComponents)
          } else {
            // Another user's profile is mapped and returned without touching local storage.
            return@withContext Right(profile.toDomain(type))
          }
        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          return@withContext Left(err)
        }
      } catch (e: Exception) {
        return@withContext Left(toResultError(e))
      }
    }
  }

  override suspend fun getAvailability(userId: String): EitherErrorOr<List<AvailabilityDomainEntity>> {
    val requestAsync = userApiService.getAvailability(userId)
    return withContext(Dispatchers.IO) {
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          val availabilityResponse = firePopupAndReturnResponseBody(responseBody)
          // Each schedule entry maps one-to-one; an empty schedule gives an empty list, which is
          // still a Right.
          val availabilityData = availabilityResponse.schedule.map { it.toDomainEntity() }
          Right(availabilityData)
        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          Left(err)
        }
      } catch (e: Exception) {
        Left(toResultError(e))
      }
    }
  }

  override suspend fun updateAvailability(availabilityItemDataEntity: List<AvailabilityItemDataEntity>): EitherErrorOr<List<AvailabilityDomainEntity>> {
    val requestAsync = userApiService.updateAvailability(AvailabilityDataEntity(availabilityItemDataEntity))
    return withContext(Dispatchers.IO) {
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          firePopupAndReturnResponseBody(responseBody)
          // The server body is used only for its side effects; the returned list is built from the
          // submitted items, so it echoes what was sent rather than anything the server returned.
          val availabilityData = availabilityItemDataEntity.map { it.toDomainEntity()  }
          Right(availabilityData)
        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          Left(err)
        }
      } catch (e: Exception) {
        Left(toResultError(e))
      }
    }

  }

  override suspend fun requestFreeConsultation(userId: String): EitherErrorOr<RequestFreeConsultationResult> {
    val requestAsync = userApiService.requestFreeConsultation(userId, "")
    return withContext(Dispatchers.IO) {
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          val freeConsultationResponse = firePopupAndReturnResponseBody(responseBody)
          // The server's timer is copied into the local FreeConsultationTimer type before it is
          // stored on the current user.
          val freeConsultationTimer = FreeConsultationTimer.copy(freeConsultationResponse.freeConsultationTimer)
          replaceWithNewFreeConsultationTimer(freeConsultationTimer) // stores the new timer on the current user in shared prefs
          Right(freeConsultationResponse.toRequestFreeConsultationResult())
        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          Left(err)
        }
      } catch (e: Exception) {
        Left(toResultError(e))
      }
    }

  }

  override suspend fun connectionApi(action: Int, ids: List<String>): EitherErrorOr<BaseResponse> {
    val requestAsync = userApiService.connectionAction(action, ids)
    return safeApiCall(requestAsync)
  }

  /**
   * Read-modify-write of the current user in shared prefs; passing null clears the stored timer.
   */
  fun replaceWithNewFreeConsultationTimer(freeConsultationTimer: FreeConsultationTimer?) {
    val sharedPrefsHelper = SharedPrefsHelper.getInstance()
    val currUser = sharedPrefsHelper.getCurrentUser()
    currUser.freeConsultationTimer = freeConsultationTimer
    sharedPrefsHelper.updateCurrentUser(currUser)
  }

  // database

  override fun getAppBadgesLiveData(): ObjectBoxLiveData<AppBadgesDataEntity> {
    // The query has no conditions, so it matches every AppBadgesDataEntity row; ObjectBoxLiveData
    // re-emits when the box changes, which is how writes from insertAppBadgesInDb reach observers.
    val appBoxDataBase = boxStore.boxFor(AppBadgesDataEntity::class.java)
    val queryBuilder: QueryBuilder<AppBadgesDataEntity> = appBoxDataBase.query()
    val query: Query<AppBadgesDataEntity> = queryBuilder.build()
    val verUserLiveData = ObjectBoxLiveData(query)
    return verUserLiveData
  }

  /**
   * Sends a badge update only when it would lower the stored count, and always for Chats or when
   * nothing is stored yet. Example: stored voice count 5 and value 3 gives 5 > 3, so the request
   * goes out; value 5 or 7 gives false and nothing is sent.
   */
  override suspend fun updateBadgeServer(
    badgeType: BadgesManager.BadgeType,
    value: Int
  ) {
    // The name sent to the server is the badge type's own type string.
    val badgeTypeSimpleNameLowercase = badgeType.type

    val appBoxDataBase = boxStore.boxFor(AppBadgesDataEntity::class.java)
    val theBadgeEntity = appBoxDataBase.query().build().findFirst()
    // With no local row there is nothing to compare against, so the request is sent
    // unconditionally.
    if (theBadgeEntity == null) {
      updateBadgeServerRequest(
        UserRepositoryImpl@ this,
        badgeTypeSimpleNameLowercase,
        value
      )
      return
    }

    // The when covers the five shown subclasses; Tips compares against notificationsBadgeCount,
    // and Chats skips the comparison.
    val compareValuesAndUpdate = when (badgeType) {
      is BadgesManager.BadgeType.Voice -> theBadgeEntity.voiceCallsBadgeCount > value
      is BadgesManager.BadgeType.Video -> theBadgeEntity.videoCallsBadgeCount > value
      is BadgesManager.BadgeType.Chats -> true
      is BadgesManager.BadgeType.Consultations -> theBadgeEntity.freeConsultationsBadgeCount > value
      is BadgesManager.BadgeType.Tips -> theBadgeEntity.notificationsBadgeCount > value
    }

    if (compareValuesAndUpdate) {
      updateBadgeServerRequest(
        UserRepositoryImpl@ this,
        badgeTypeSimpleNameLowercase,
        value
      )
    }
  }

  /**
   * Fetches all badge counts and merges them into the local row. The Right or Left built inside
   * withContext is not returned, so on success the only effect is the database write and on
   * failure nothing happens.
   */
  override suspend fun getAppBadgesFromServerAndInsert() {
    val requestAsync = userApiService.getAppBadges()
    withContext(Dispatchers.IO){
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          val appBadgesResponse = firePopupAndReturnResponseBody(responseBody)
          val theBadgeEntity = appBadgesResponse.appBadgesDataEntity
          insertAppBadgesInDb(theBadgeEntity)

          return@withContext Right(Unit)

        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          return@withContext Left(err)
        }
      } catch (e: Exception) {
        return@withContext Left(toResultError(e))
      }
    }

  }

  override suspend fun changeUserStatus(online : Boolean): EitherErrorOr<Int> {
    // Status is sent as 1 for online and 2 for offline.
    val userStatusInt = if (online) 1 else 2
    val requestAsync = userApiService.changeUserStatus(userStatusInt)
    return withContext(Dispatchers.IO){
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        return@withContext if (response.isSuccessful && responseBody != null) {
          firePopupAndReturnResponseBody(responseBody)
          // Local status is changed only after a successful response; the Right carries whatever
          // updateUserStatus returns.
          val userStatus = SharedPrefsHelper.getInstance().updateUserStatus(userStatusInt)
          Right(userStatus)
        } else {
          val errorResponse = parseError(response)
          val err = Result.ServerError(errorResponse)
          Left(err)
        }
      } catch (e: Exception) {
        Left(toResultError(e))
      }
    }
  }

  /**
   * Works through the repository passed in, not through this. On success the response's badge
   * entity is merged into the local row. On failure the parsed or converted error is discarded and
   * nothing is returned, so the caller cannot tell the two outcomes apart.
   */
  private suspend fun updateBadgeServerRequest(userRepository: UserRepositoryImpl,
                                               type: String,
                                               badgeTypeValue: Int) {
    val requestAsync = userRepository.userApiService.updateBadge(type, badgeTypeValue)
    return withContext(Dispatchers.IO) {
      try {
        val response = requestAsync.execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
          val appBadgesResponse =
            userRepository.firePopupAndReturnResponseBody(responseBody)
          userRepository.insertAppBadgesInDb(appBadgesResponse.appBadgesDataEntity)

        } else {
          userRepository.parseError(response)
        }
      } catch (e: Exception) {
        userRepository.toResultError(e)

      }
    }
  }

  /**
   * Keeps the badge data in one row. When a row is stored, applyFrom merges the incoming values
   * into it and the merged object is written back; if applyFrom returns null the incoming entity
   * is written as is. With no stored row the incoming entity is put directly.
   */
  fun insertAppBadgesInDb(appBadgesDataEntity: AppBadgesDataEntity) {
    var appBadgesData = appBadgesDataEntity

    val appBoxDataBase = boxStore.boxFor(AppBadgesDataEntity::class.java)
    val appBadgesDataEntityFromDb =
      appBoxDataBase.query().build().findFirst()
    if (appBadgesDataEntityFromDb != null) {
      appBadgesData = appBadgesDataEntityFromDb.applyFrom(appBadgesDataEntity) ?: appBadgesDataEntity
    }
    val verUserBox: Box<AppBadgesDataEntity> = boxStore.boxFor(AppBadgesDataEntity::class.java)
    verUserBox.put(appBadgesData)
  }
}
