/*
 * Drives a profile screen on top of a refreshable list base class, which loads profile components
 * with GetProfileUseCaseParams built from apiId and type. The screen's own state is a ProfileState
 * holding the ids, the type and the loaded user; onFetchDataSuccess fills in the user after each
 * successful load. Taps become one-shot Command objects passed to fireCommand, or calls to use
 * cases whose callbacks rewrite rows in the component list and the stored user. Block and follow
 * toggles call the connection action API and then rewrite the list and the state. Service settings
 * change the current user from SharedPrefsHelper and send it, reloading on success.
 */
package obsaro.pc.bralelia.profile.presentation

import android.util.Log
import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.DataFetchingPolicy
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseRefreshListFragmentViewModel
import obsaro.pc.bralelia.common.data.model.UpdateUserResult
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.viewholder.RowActionedItemUiEntity
import obsaro.pc.bralelia.connections.domain.UpdateConnectionStateUseCase
import obsaro.pc.bralelia.live.domain.usecase.ConnectionActionApiUseCase
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.profile.domain.model.ProfileDomainComponentsResult
import obsaro.pc.bralelia.profile.domain.model.UserDomainEntity
import obsaro.pc.bralelia.profile.domain.usecase.DonateUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCaseParams
import obsaro.pc.bralelia.profile.domain.usecase.RequestFreeConsultationUseCase
import obsaro.pc.bralelia.profile.presentation.model.ProfileEntity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.voip.domain.usecase.GetCallUserUseCase

/**
 * apiId and type feed both the fetch params and the initial ProfileState. actualUserId and
 * complete go only into the state, and analyticsSource is used only by the entry event in init.
 */
class ProfileViewModel(
    analyticsSource: String,
    actualUserId: String,
    apiId: String,
    type: String,
    complete: Boolean,
    getProfileUseCase: GetProfileUseCase,
    private val connectionActionApiUseCase: ConnectionActionApiUseCase,
    private val updateConnectionStateUseCase: UpdateConnectionStateUseCase,
    private val requestFreeConsultationUseCase: RequestFreeConsultationUseCase,
    private val getCallUserUseCase: GetCallUserUseCase,
    private val donateUseCase: DonateUseCase,
    private val updateUserUseCase: UpdateUserUseCase
) : BaseRefreshListFragmentViewModel<ProfileViewModel.ProfileState, GetProfileUseCaseParams, ProfileDomainComponentsResult>(
    GetProfileUseCaseParams(apiId, type),
    ProfileViewModel.ProfileState(actualUserId, apiId, type, complete),
    getProfileUseCase
) {

    /**
     * Runs once at construction. A true complete flag sends the same EditProfile command as
     * onEditProfileClicked (target 41, empty type, disabled).
     */
    init {
        if (extraState.complete) fireCommand(
            Command.EditProfile(
                target = 41,
                type = String.empty(),
                enabled = false
            )
        )
        // The entered event is only sent when viewing someone else's profile, tagged with the
        // analytics source and the viewed user's id.
        if (extraState.type != "me") {
            fireServerEvent(
                Analytics.Event.ProfileChecked.ProfileCheckedEntered(analyticsSource), extraState.actualUserId
            )
        }
    }

    /**
     * Finds the ProfileEntity whose identifier equals the loaded user's _id and swaps only its
     * follow button label. If followButton is null it stays null, and all other items pass through
     * unchanged. The rebuilt list is written back as a Success result.
     */
    private suspend fun changeHeaderRow(model: ProfileViewModel, followed: Boolean) {
        val userId = model.extraState.user._id

        val componentsList = model.componentsList()

        val data = componentsList.map {
            var mappedItem = it
            if (mappedItem is ProfileEntity && mappedItem.identifier == userId) {
                mappedItem = mappedItem.copy(
                    followButton = mappedItem.followButton?.copy(
                        buttonStringRes = if (followed) R.string.unfollow_button else R.string.follow_button
                    )
                )
            }
            mappedItem
        }

        model.copyComponentsListIntoResultState(Result.Success(data))
    }

    /**
     * Only isFollowed changes. The next followUnfollowUser call reads this flag to pick the
     * opposite action, so it must be kept in step with the server.
     */
    private fun setUserFollowedState(model: ProfileViewModel, followed: Boolean) {
        model.baseRefreshableListFragmentStateLiveData.value = model.baseState.copy(
            extraState = model.baseState.extraState.copy(user = model.extraState.user.copy(isFollowed = followed))
        )
    }

    private fun isMyProfile(): Boolean {
        return extraState.type == "me"
    }

    /**
     * Only the row with identifier "block_user" gets the new state. If no such row exists, the
     * list is written back with no change.
     */
    private suspend fun changeBlockRow(model: ProfileViewModel, blocked: Boolean) {

        val componentsList = model.componentsList()

        val data = componentsList.map {
            var mappedItem = it
            if (mappedItem is RowActionedItemUiEntity && mappedItem.identifier == "block_user") {
                mappedItem = mappedItem.copy(
                    state = blocked
                )
            }
            mappedItem
        }

        model.copyComponentsListIntoResultState(Result.Success(data))
    }

    /**
     * Only blocked changes. onBlockUnblockClicked reads this flag to choose between block and
     * unblock on the next tap.
     */
    private fun setUserBlockedState(model: ProfileViewModel, blocked: Boolean) {
        model.baseRefreshableListFragmentStateLiveData.value = model.baseState.copy(
            extraState = model.baseState.extraState.copy(user = model.extraState.user.copy(blocked = blocked))
        )
    }

    /**
     * Records the block state for this id under the "BLOCKED_USERS" connection type. The work runs
     * in viewModelScope.
     */
    private fun updateConnectionState(
        model: ProfileViewModel,
        userId: String,
        blocked: Boolean
    ) {
        model.updateConnectionStateUseCase(
            UpdateConnectionStateUseCase.Params(
                id = userId,
                type = "BLOCKED_USERS",
                state = blocked
            ),
            model.viewModelScope
        )
    }

    private fun finishKycSetup() {
        SharedPrefsHelper.getInstance().finishKycSetup()
    }

    /**
     * The branch order matters: the incomplete-profile check must come first, because the second
     * branch matches any own profile. For another user, the call type and amount are passed
     * through unchanged in the Call command.
     */
    fun handleCallClicked(type: String, amount: Float) {
        Log.d("toktok", "Profile Call... ${extraState.user._id}")
        when {
            extraState.type == "me" && !extraState.user.profileCompleted
            -> fireCommand(Command.OpenBecomeAnExpert)
            extraState.type == "me" -> fireCommand(
                Command.EditProfile(
                    target = 40,
                    type = type,
                    enabled = true
                )
            )
            else -> fireCommand(
                Command.Call(
                    user = extraState.user,
                    callType = type,
                    amount = amount
                )
            )
        }
    }

    fun initKycSetup() {
        SharedPrefsHelper.getInstance().initKycSetup()
    }

    /**
     * Follows the same three-way split as handleCallClicked, with the channel type fixed to
     * "chat".
     */
    fun handleChatClicked() {
        when {
            extraState.type == "me" && !extraState.user.profileCompleted ->
                fireCommand(Command.OpenBecomeAnExpert)
            extraState.type == "me" -> fireCommand(Command.EditProfile(target = 40, "chat", true))
            else -> fireCommand(Command.OpenChat(extraState.user))
        }
    }

    /**
     * Marks KYC setup finished before changing anything. It then turns voice, video and chat on in
     * the user object from SharedPrefsHelper and sends that object as the update.
     */
    fun setFreeService() {
        finishKycSetup()
        var saveUser = SharedPrefsHelper.getInstance().currentUser
        saveUser.voice.setEnabled(true)
        saveUser.video.setEnabled(true)
        saveUser.chat.setEnabled(true)
        updateUser(UpdateUserRequest(saveUser))
    }

    /**
     * Mirrors setFreeService but turns all three channels off.
     */
    fun setNoService() {
        finishKycSetup()
        var saveUser = SharedPrefsHelper.getInstance().currentUser
        saveUser.voice.setEnabled(false)
        saveUser.video.setEnabled(false)
        saveUser.chat.setEnabled(false)
        updateUser(UpdateUserRequest(saveUser))
    }

    /**
     * The update result is not read. A success just reloads the data so the screen shows the saved
     * values, and a failure shows a generic retry snackbar.
     */
    private fun updateUser(userUpdateRequest: UpdateUserRequest) {

        updateUserUseCase.invoke(
                UpdateUserUseCase.Param(
                        userUpdateRequest
                ), onSuccess = { result: UpdateUserResult ->
                fetchData(false)
            }, onFailure = { error ->
                fireCommand(
                        BaseSingleEventCommands.ShowSnackbar(
                                res = R.string.something_went_wrong_try_again_later
                        )
                )
            }, scope = viewModelScope
        )
    }

    /**
     * Tells the base class to fetch data on resume, so onFetchDataSuccess runs again each time the
     * screen comes back.
     */
    override val dataFetchingPolicy: DataFetchingPolicy
        get() = DataFetchingPolicy.OnResume

    /**
     * Holds the empty default UserDomainEntity until the first successful fetch. On the own
     * profile it is the current user.
     */
    val otherUser: UserDomainEntity
        get() = extraState.user

    /**
     * The own-profile event carries no user id, while the other-profile event carries
     * actualUserId.
     */
    fun fireShareEvent() {
        if (extraState.type == "me"
        ) fireServerEvent(
            Analytics.Event.ShareProfile.ShareMyProfile()
        ) else fireServerEvent(
            Analytics.Event.ShareProfile.ShareAnotherProfile(),
            extraState.actualUserId
        )
    }

    fun getSharableLink(link: String) = "https://$link?lang=${
        SharedPrefsHelper.getInstance().selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported
    }${if (isMyProfile()) "&p=0" else "&p=1"}"

    fun onEditProfileClicked() {
        fireCommand(Command.EditProfile(target = 41, type = String.empty(), false))
    }

    fun onBecomeAnExpertClicked() {
        fireCommand(Command.OpenBecomeAnExpert)
    }

    /**
     * The analytics event is sent before the request, with the source "profile". No failure
     * callback is given, so only a success has a visible effect: a data reload.
     */
    fun onRequestFreeIntroClicked() {
        val actualUserId = extraState.actualUserId

        fireServerEvent(Analytics.Event.FreeIntro.Requested(
            "profile"
        ), actualUserId)

        val params = RequestFreeConsultationUseCase.Params(userId = actualUserId)
        requestFreeConsultationUseCase(
            params, scope = viewModelScope,
            onSuccess = { fetchData(false) }
        )
    }

    /**
     * Verification opens only for a completed profile. Otherwise the user is sent to edit the
     * profile first.
     */
    override fun onVerifyProfileClicked() {
        if (extraState.user.profileCompleted) fireCommand(Command.OpenVerificationActivity) else onEditProfileClicked()
    }

    /**
     * An empty picture string opens nothing.
     */
    fun onProfilePictureClicked() {
        if (extraState.user.profile_picture.isNotEmpty()) fireCommand(Command.OpenImageViewer(extraState.user.profile_picture))
    }

    /**
     * Optimistic state is not applied before the call. On success, the block row, the connection
     * store and the user state all get the inverted value. On failure, the old value is written
     * back to all three.
     */
    fun onBlockUnblockClicked() {
        val blocked = extraState.user.blocked
        val actualUserId = extraState.actualUserId

        // With a blank target id, no request is sent and nothing changes.
        if (actualUserId.isBlank()) {
            return
        }

        // 3 blocks the user, -3 unblocks
        val action = if(blocked) -3 else 3
        connectionActionApiUseCase(
                ConnectionActionApiUseCase.Params(
                        action = action,
                        ids = listOf(actualUserId)
                ), onSuccess = {
                    changeBlockRow(this@ProfileViewModel, !blocked)
                    updateConnectionState(this@ProfileViewModel, actualUserId, !blocked)
                    setUserBlockedState(this@ProfileViewModel, !blocked)
                }, scope = viewModelScope, onFailure = {
            changeBlockRow(this@ProfileViewModel, blocked)
            updateConnectionState(this@ProfileViewModel, actualUserId, blocked)
            setUserBlockedState(this@ProfileViewModel, blocked)
        })
    }

    /**
     * For example, if isFollowed is false, action 4 is sent. On success, the header button shows
     * R.string.unfollow_button and isFollowed becomes true. On failure, both are rewritten with
     * the old value.
     */
    fun followUnfollowUser() {
        val followed = extraState.user.isFollowed
        val actualUserId = extraState.actualUserId

        if (actualUserId.isBlank()) return

        // 4 follows the user, -4 unfollows
        val action = if(followed) -4 else 4

        connectionActionApiUseCase(
                ConnectionActionApiUseCase.Params(
                        action = action,
                        ids = listOf(actualUserId)
                ), onSuccess = {
                    changeHeaderRow(this@ProfileViewModel, !followed)
                    setUserFollowedState(this@ProfileViewModel, !followed)
                }, scope = viewModelScope, onFailure = {
            changeHeaderRow(this@ProfileViewModel, followed)
            setUserFollowedState(this@ProfileViewModel, followed)
        })
    }

    fun onReportUserClicked() {
        fireCommand(Command.OpenReportSheet)
    }

    fun onGalleryClicked() {
        fireCommand(Command.OpenGallery(extraState.actualUserId))
    }

    fun onOpenAvailabilityScheduleClicked() {
        fireCommand(Command.OpenAvailabilitySchedule)
    }

    fun onReviewsClicked() {
        fireCommand(Command.OpenReviews(extraState.actualUserId))
    }

    /**
     * Unlike handleCallClicked, there is no branch for other users, so on their profiles this does
     * nothing. The EditProfile command is sent disabled with the given extra as its type.
     */
    fun onInactivatedButtonClicked(extra: String) {
        when {
            extraState.type == "me" && !extraState.user.profileCompleted
            -> fireCommand(Command.OpenBecomeAnExpert)
            extraState.type == "me" -> fireCommand(
                Command.EditProfile(
                    target = 40,
                    type = extra,
                    enabled = false
                )
            )
        }
    }

    //This one is from the reviews.
    fun onReviewsProfileClicked(userId: String) {
        fireCommand(Command.OpenProfile(userId = userId))
    }

    /**
     * The channel is set to the opposite of enabled. For example, ("video", true) calls
     * video.setEnabled(false). An unknown type changes no channel but still sends the update and
     * reloads on success.
     */
    fun updateCommunicationByType(enabled: Boolean, type: String) {
        val saveUser = SharedPrefsHelper.getInstance().currentUser
        when(type) {
            "voice" -> saveUser.voice.setEnabled(!enabled)
            "video" -> saveUser.video.setEnabled(!enabled)
            "chat" -> saveUser.chat.setEnabled(!enabled)
        }
        updateUser(UpdateUserRequest(saveUser))
    }

    /**
     * The donation goes to actualUserId as communityId. The amount is truncated by toInt, so 9.99
     * is sent as 9.
     */
    fun donate(amount: Float) {
        donateUseCase(
            DonateUseCase.Params(communityId = extraState.actualUserId, amount = amount.toInt()),
            scope = viewModelScope,
            onSuccess = {
                fireCommand(
                    BaseSingleEventCommands.ShowSnackbar(
                        res = R.string.thank_you_donation
                    )
                )
            }, onFailure = {
                fireCommand(
                    BaseSingleEventCommands.ShowSnackbar(
                        res = R.string.something_went_wrong_try_again_later
                    )
                )
            }
        )
    }

    fun setUserInfoLiveData() {
        getCallUserUseCase(GetCallUserUseCase.Params(extraState.actualUserId), scope = viewModelScope,
                onSuccess = {
                }
        )
    }

    /**
     * The base handling runs first, and then the fetched user replaces the one in extraState. This
     * is the only place in this class where the user is loaded. After each successful fetch,
     * CheckKycSetup carries the stored outgoing KYC flag.
     */
    override suspend fun onFetchDataSuccess(result: ProfileDomainComponentsResult) {
        super.onFetchDataSuccess(result)

        baseRefreshableListFragmentStateLiveData.value =
            baseState.copy(extraState = baseState.extraState.copy(user = result.user))

        fireCommand(Command.CheckKycSetup(SharedPrefsHelper.getInstance().isOutgoingKycSetup))
    }

    /**
     * Single-event commands for the screen to act on. Object members carry no data, while class
     * members carry the ids or values the screen needs.
     */
    sealed class Command : BaseSingleEventCommands() {
        class OpenChat(val user: UserDomainEntity) : Command()

        class Call(
            val user: UserDomainEntity,
            val callType: String,
            val amount: Float
        ) : Command()

        object ReCall : Command()

        /**
         * Within this class, target 41 is used with an empty type, and target 40 with a channel
         * type such as "chat".
         */
        class EditProfile(val target: Int, val type: String, val enabled: Boolean) : Command()

        object OpenBecomeAnExpert : Command()

        object OpenSuccessExpert : Command()

        object ShowCompleteProfileAlert : Command()

        object OpenVerificationActivity : Command()

        class OpenReviews(val userId: String) : Command()
        class OpenProfile(val userId: String) : Command()

        class OpenImageViewer(val imageUrl: String) : Command()

        object OpenReportSheet : Command()

        class OpenGallery(val userId: String) : Command()
        object OpenAvailabilitySchedule : Command()

        class CheckKycSetup(val isOutgoing: Boolean) : Command()

    }

    /**
     * The "me" value of type marks the own profile for every check in this class. user starts as
     * an empty UserDomainEntity and is replaced after each successful fetch.
     */
    data class ProfileState(
        val actualUserId: String,
        val apiId: String,
        val type: String,
        val complete: Boolean,
        val user: UserDomainEntity = UserDomainEntity()
    )
}
