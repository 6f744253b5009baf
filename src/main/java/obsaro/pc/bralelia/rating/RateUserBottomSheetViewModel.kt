/*
 * Holds the data for a rate-user bottom sheet and sends the rating. The state is copied once from
 * the parcelable params at construction and never changes afterwards. isEarning checks whether the
 * signed-in user is the receiver. rateUser builds the use case params from that state and the
 * user's input.
 */
package obsaro.pc.bralelia.rating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.koin.core.get
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class RateUserBottomSheetViewModel(
        rateUserViewModelParams: RateUserViewModelParams
) : BaseStateViewModel<RateUserBottomSheetViewModel.State>(
        State(
                senderId = rateUserViewModelParams.senderId,
                receiverId = rateUserViewModelParams.receiverId,
                callId = rateUserViewModelParams.callId,
                rateType = rateUserViewModelParams.rateType,
                userFullName = rateUserViewModelParams.userFullName,
                duration = rateUserViewModelParams.duration,
                cost = rateUserViewModelParams.cost,
                userImageUrl = rateUserViewModelParams.userImageUrl
        )
) {
    /**
     * Compares the current user id from SharedPrefsHelper with the stored receiverId, on
     * Dispatchers.Default, so callers must be in a coroutine.
     */
    suspend fun isEarning() = withContext(Dispatchers.Default){ SharedPrefsHelper.getInstance().currentUser.id == state.receiverId }

    /**
     * Ratings below 1 are raised to 1 before sending, e.g. 0.5 becomes 1.0, so the zero check in
     * RateUserUseCase never fires on this path.
     */
    fun rateUser(comment: String = String.empty(), ratingValue: Float) {
        // The use case is resolved from Koin on every call. It runs in GlobalScope, so the request
        // outlives this view model.
        val rateUserUseCase: RateUserUseCase = get()
        rateUserUseCase(
                RateUserUseCase.Params(
                        callId = state.callId,
                        senderId = state.senderId,
                        receiverId = state.receiverId,
                        rateType = state.rateType,
                        ratingValue = if (ratingValue < 1.0f) 1.0f else ratingValue,
                        comment = comment
                ),
                GlobalScope
        )
    }

    data class State(
            val senderId: String,
            val receiverId: String,
            val callId: String,
            val rateType: String,
            val userFullName: String,
            val duration: Int,
            val cost: Double,
            val userImageUrl: String
    )

}
