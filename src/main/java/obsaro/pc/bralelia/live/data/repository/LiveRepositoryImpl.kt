package obsaro.pc.bralelia.live.data.repository

import com.bralelia.inappbilling.InAppPurchase
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.live.data.model.BroadcastNotifyMeNotificationEntity
import obsaro.pc.bralelia.live.data.model.BroadcastNotifyMeNotificationEntity_
import obsaro.pc.bralelia.live.data.request.InAppBroadcastBuyRequest
import obsaro.pc.bralelia.live.data.response.UpdateBroadcastResponse
import obsaro.pc.bralelia.live.data.service.LiveApiService
import obsaro.pc.bralelia.live.domain.model.BuyBroadDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.GetBroadcastDomainComponentsResult
import obsaro.pc.bralelia.live.domain.model.GetLiveMainDomainComponentsResult
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherErrorOr.Left
import obsaro.pc.bralelia.network.EitherErrorOr.Right
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * The only held state is the injected LiveApiService; the ObjectBox access goes through the shared
 * boxStore and SharedPrefsHelper singletons.
 */
class LiveRepositoryImpl(
        private val liveApiService: LiveApiService): LiveRepository {

    /**
     * Same flow as the other fetch methods: success needs both a successful HTTP status and a
     * non-null body, otherwise parseError builds the ServerError.
     */
    override suspend fun getLiveMainData(skip: Int): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        // Only the call object is built here; no network work happens until execute runs inside
        // the IO context below.
        val result = liveApiService.getLiveMain(skip)
        return withContext(Dispatchers.IO) {
            try {
                // execute is a blocking call, which is why it sits inside
                // withContext(Dispatchers.IO) and not on the caller's dispatcher.
                val response = result.execute()
                val body = response.body()
                // A successful status with an empty body still counts as a failure and goes
                // through parseError.
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    override suspend fun notifyMeAboutBroadcast(broadcastId: String, times: List<Long>): EitherErrorOr<BaseResponse> {
        val result = liveApiService.notifyMeAboutBroadcast(broadcastId, times)
        // Unlike the other calls in this class, this one delegates execution and error mapping to
        // safeApiCall on this repository.
        return safeApiCall(result)
    }

    /**
     * Builds the call from type alone; the overload below also passes skip. Both share the same
     * execution and mapping code.
     */
    override suspend fun getBroadcastsMainData(type: String): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        val result = liveApiService.getBroadcastsMain(type)
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Handles its result exactly like the single-argument overload; only the call built from the
     * service differs.
     */
    override suspend fun getBroadcastsMainData(type: String, skip: Int): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        val result = liveApiService.getBroadcastsMain(type, skip)
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Forwards every field unchanged to the service, in the same order. The returned value is only
     * the new broadcast's id, not a domain result.
     */
    override suspend fun postBroadcast(title: String, description: String, keywords: String, url: String, date: Long, cost: Float, duration: Long, supportCommunity: Boolean, reminders: List<Long>, preRecorded: Boolean, video: String, adsEnabled: Boolean
    ): EitherErrorOr<String> {
        val result = liveApiService.postBroadcast(title, description, keywords, url, date, cost, duration, supportCommunity, reminders, preRecorded, video, adsEnabled)
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The body still goes through firePopupAndReturnResponseBody before its id is
                    // read, like every other success path in this class.
                    val postBroadcastResponse = firePopupAndReturnResponseBody(response.body()!!)
                    Right(postBroadcastResponse.broadcastId)
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Unlike postBroadcast, it takes no supportCommunity argument and sends broadcastId as the
     * first field.
     */
    override suspend fun updateBroadcast(
        broadcastId: String, title: String, description: String, keywords: String, url: String, date: Long, cost: Float, duration: Long, reminders: List<Long>, preRecorded: Boolean, video: String, adsEnabled: Boolean
    ): EitherErrorOr<UpdateBroadcastResponse> {
        val result = liveApiService.updateBroadcast(broadcastId, title, description, keywords, url, date, cost, duration, reminders, preRecorded, video, adsEnabled)
        // The raw UpdateBroadcastResponse comes back with no domain mapping; execution, threading
        // and error handling come from safeApiCall.
        return safeApiCall(result)
    }

    /**
     * Takes no arguments; it uses the same success and error branches as the other fetch methods.
     */
    override suspend fun getAdsReferrerData(): EitherErrorOr<GetLiveMainDomainComponentsResult> {
        val result = liveApiService.getAdsReferrer()
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Looks up one broadcast by id and maps the body to GetBroadcastDomainComponentsResult.
     */
    override suspend fun getBroadcastDetails(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        val result = liveApiService.getBroadcastDetails(broadcastId)
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * The delete response maps to the same broadcast-details result type as a fetch, so callers
     * get the result the server sends back.
     */
    override suspend fun deleteBroadcast(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        val result = liveApiService.deleteBroadcast(broadcastId)
        return withContext(Dispatchers.IO) {
            try {
                val response = result.execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(response.body()!!).toDomainResult())
                } else {
                    val error = parseError(response)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * One endpoint covers both directions; the call itself passes no target state, only the
     * broadcastId.
     */
    override suspend fun publishUnPublish(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        val response = liveApiService.publishUnPublishBroadcast(broadcastId)
        return withContext(Dispatchers.IO) {
            try {
                val callResult = response.execute()
                val body = callResult.body()
                if (callResult.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(callResult.body()!!).toDomainResult())
                } else {
                    val error = parseError(callResult)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Like publishUnPublish, it sends only the id, and the returned details give the state after
     * the call.
     */
    override suspend fun bookmarkUnBookmark(broadcastId: String): EitherErrorOr<GetBroadcastDomainComponentsResult> {
        val response = liveApiService.bookmarkUnBookmarkBroadcast(broadcastId)
        return withContext(Dispatchers.IO) {
            try {
                val callResult = response.execute()
                val body = callResult.body()
                if (callResult.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(callResult.body()!!).toDomainResult())
                } else {
                    val error = parseError(callResult)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * The request shape depends on inAppPurchases. For example, null with checkEligibility = true
     * calls the two-argument overload, while a list of two purchases goes out wrapped in
     * InAppBroadcastBuyRequest and checkEligibility is not sent at all.
     */
    override suspend fun buyBroadcast(broadcastId: String, checkEligibility: Boolean, inAppPurchases: List<InAppPurchase>?): EitherErrorOr<BuyBroadDomainComponentsResult> {
        val calResult = if (inAppPurchases == null) {
            liveApiService.buyBroadcast(broadcastId, checkEligibility)
        } else {
            liveApiService.buyBroadcast(broadcastId, InAppBroadcastBuyRequest(inAppPurchases))
        }
        // After the call is chosen, execution and error mapping match the other methods.
        return withContext(Dispatchers.IO) {
            try {
                val result = calResult.execute()
                val body = result.body()
                if (result.isSuccessful && body != null) {
                    Right(firePopupAndReturnResponseBody(result.body()!!).toDomainResult())
                } else {
                    val error = parseError(result)
                    Left(Result.ServerError(error))
                }
            } catch (e: Exception) {
                Left(e.toResultError())
            }
        }
    }

    /**
     * Returns a stable id per broadcast: a second call with the same broadcastId finds the stored
     * entity and returns its existing notificationId without taking a new one.
     */
    override suspend fun insertBroadcastNotifyMeNotification(broadcastId: String): EitherErrorOr<Int> {
        val builder = boxStore.boxFor(BroadcastNotifyMeNotificationEntity::class.java).query {
            // The match is exact and case sensitive, so ids that differ only in letter case get
            // separate entries.
            equal(BroadcastNotifyMeNotificationEntity_.broadcastId, broadcastId, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }
        // findFirst returns null when nothing matches.
        var broadcastNotifyMeNotification = builder.findFirst()
        if (broadcastNotifyMeNotification == null) {
            broadcastNotifyMeNotification = BroadcastNotifyMeNotificationEntity(broadcastId)
            // The id comes from the shared counter in SharedPrefsHelper, and idAndIncrement also
            // moves that counter on. Reaching it only when no entity exists means repeated calls
            // for one broadcast don't use up extra ids.
            broadcastNotifyMeNotification.notificationId = SharedPrefsHelper.getInstance().idAndIncrement
            // The entity must be stored before returning, or a later clear call for this
            // broadcastId would find nothing to remove.
            boxStore.boxFor(BroadcastNotifyMeNotificationEntity::class.java).put(broadcastNotifyMeNotification)
        }
        // The Right holds the id of either the stored or the newly created entity; this path has
        // no Left branch.
        return Right(broadcastNotifyMeNotification.notificationId)
    }

    /**
     * Does nothing when no entity exists for broadcastId, so calling it twice or before any insert
     * has no effect.
     */
    override suspend fun clearBroadcastNotifyMeNotification(broadcastId: String) {
        val builder = boxStore.boxFor(BroadcastNotifyMeNotificationEntity::class.java).query {
            equal(BroadcastNotifyMeNotificationEntity_.broadcastId, broadcastId, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }
        val broadcastNotifyMeNotification = builder.findFirst()
        if (broadcastNotifyMeNotification != null) {
            // The entity is removed first, then the platform notification is cleared with the id
            // read from the already-loaded object, which stays in memory after the remove.
            boxStore.boxFor(BroadcastNotifyMeNotificationEntity::class.java).remove(broadcastNotifyMeNotification)
            NotificationPlatformActions.clearNotification(broadcastNotifyMeNotification.notificationId)
        }
    }

}
