/*
 * Backs a three-tab consultations screen, where tab positions 0, 1 and 2 pair with the types
 * "voice/call", "video/call" and "plain/text". Badge data from the user repository is merged into
 * the state, which also holds the last selected tab. Page changes and pauses fire a command that
 * carries a tab position, and resetCallBadgesAccordingToPosition turns that position into a zeroed
 * server badge and, for call tabs, deletion of stored missed calls. Pause and resume also toggle
 * the session foreground flag and clear conversation notifications.
 */
package obsaro.pc.bralelia.consultations.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.presentation.extensions.updateBadgesFromServer
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity_
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity
import obsaro.pc.bralelia.utils.session.Session
import io.objectbox.query.QueryBuilder

class ConsultationsActivityViewModel :
    BaseStateViewModel<ConsultationsActivityViewModel.ConsultationActivityState>(ConsultationActivityState()) {

    init {
        val userRepository = getKoin().get<UserRepository>()
        // Only the first entry of each emitted list is used, so an empty list leaves the state
        // unchanged.
        stateLiveData.addSource(userRepository.getAppBadgesLiveData()) {
            it.firstOrNull()?.let { appBadgesDataEntity ->
                stateLiveData.value =
                    baseState.copy(
                        mExtraState = baseState.mExtraState.copy(
                            appBadgesDataEntity = appBadgesDataEntity
                        )
                    )
            }
        }

        updateBadgesFromServer(viewModelScope)
    }

    data class ConsultationActivityState(
        val lastPosition: Int = 0,
        val appBadgesDataEntity: AppBadgesDataEntity = AppBadgesDataEntity(),
    )

    sealed class Command : BaseSingleEventCommands() {
        class ResetCallBadgesAccordingToPosition(val tabPosition: Int) : Command()
    }

    /**
     * Parent of the pending delayed badge reset, so a newer page change can cancel the older
     * reset.
     */
    private var badgesResetJobDelayed: CompletableJob = SupervisorJob()

    private fun deleteMissedCallsEntities(type: String) {
        // Runs in GlobalScope on the IO dispatcher, so the deletion is not tied to this view
        // model's lifetime, and any exception is caught and dropped.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val missedCallEntities =
                    boxStore.boxFor<MissedCallEntity>().query {
                        // Exact, case-sensitive match on type, so only entries of this one type
                        // are removed.
                        equal(
                            MissedCallEntity_.type,
                            type,
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                    }
                // Deletes every entity the built query matches, and does nothing when none match.
                missedCallEntities.remove()

            } catch (ignore: Exception) {
                ignore.toString()
            }
        }
    }

    fun positionMatchWithType(type: String) =
        (state.lastPosition == 0 && type == "voice/call") ||
                (state.lastPosition == 1 && type == "video/call") ||
                (state.lastPosition == 2 && type == "plain/text")

    private fun hideConversationNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            NotificationPlatformActions.clearNotification(2)
            NotificationPlatformActions.clearNotification(1000000)

            // Loads every stored chat notification entity and clears each one by its id; the
            // entities themselves stay in the box.
            val chatNotificationBox = boxStore.boxFor<ChatNotificationEntity>().query().build().find()
            chatNotificationBox.forEach {
                NotificationPlatformActions.clearNotification(it.notificationId)
            }
        }

    }

    private fun resetBadgesWithDelay(delay: Long) {
        // A cancelled job cannot parent new work, so the old timer is cancelled and a fresh job
        // takes its place.
        badgesResetJobDelayed.cancel()
        badgesResetJobDelayed = SupervisorJob()

        viewModelScope.launch(badgesResetJobDelayed) {
            if (!isActive)
                return@launch

            delay(delay)
            // The position is read after the delay, so it is the tab shown when the timer ends.
            fireCommand(Command.ResetCallBadgesAccordingToPosition(state.lastPosition))
        }
    }

    fun onPageSelected(position: Int) {
        // Under viewModelScope's immediate main dispatcher, a zero delay fires at once for the tab
        // being left, before setLastPosition changes it; the 2000 ms call then covers the new tab
        // unless another page change cancels it first.
        resetBadgesWithDelay(0)
        setLastPosition(position)
        resetBadgesWithDelay(2000)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen resets the current tab at once, without waiting for a pending timer.
        fireCommand(Command.ResetCallBadgesAccordingToPosition(state.lastPosition))

        Session.conversationActivityForeground = false

        hideConversationNotifications()
    }

    override fun onResume() {
        super.onResume()
        Session.conversationActivityForeground = true

        hideConversationNotifications()
    }

    fun resetCallBadgesAccordingToPosition(fetchedInitialData: Boolean, tabPosition: Int) {
        // Does nothing until initial data is fetched, and any position other than 0, 1 or 2 is
        // ignored.
        if (fetchedInitialData) {
            when (tabPosition) {
                0 -> {
                    BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Voice, 0)
                    deleteMissedCallsEntities("voice/call")

                }

                1 -> {
                    BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Video, 0)
                    deleteMissedCallsEntities("video/call")
                }
                2 -> {
                    // The chat tab only zeroes its server badge; no stored entities are deleted.
                    BadgesManager.updateBadgeOnServer(BadgesManager.BadgeType.Chats, 0)
                }
            }
        }
    }

    fun setLastPosition(lastPosition: Int) {
        // Copies the extra state, so the badge data stays and only lastPosition changes.
        stateLiveData.value = baseState.copy(
            mExtraState = baseState.mExtraState.copy(
                lastPosition = lastPosition
            )
        )
    }

}
