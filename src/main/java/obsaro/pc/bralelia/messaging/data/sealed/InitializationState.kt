/*
 * Maps a child event's string value to one of four initialization states by comparing it with the
 * current user's id.
 */
package obsaro.pc.bralelia.messaging.data.sealed

import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent

sealed class InitializationState {

    object None : InitializationState()
    object Initializing : InitializationState()
    object Me : InitializationState()
    object Him : InitializationState()

    companion object {
        /**
         * A Cancelled event gives None at once; otherwise "N/A" or "n/a" gives None, the caller's
         * own id gives Me, and any other value gives Him. This function never returns
         * Initializing.
         */
        fun map(currentUserId: String, childEvent: ChildEvent<String>): InitializationState {
            val state = when (childEvent) {
                is ChildEvent.DataChanged -> childEvent.value
                is ChildEvent.ChildChanged -> childEvent.value
                is ChildEvent.ChildMoved -> childEvent.value
                is ChildEvent.ChildAdded -> childEvent.value
                is ChildEvent.ChildRemoved -> childEvent.value
                is ChildEvent.Cancelled -> return None
            }

            return when (state) {
                "N/A", "n/a" -> None
                currentUserId -> Me
                else -> Him
            }
        }
    }
}
