/*
 * Groups the string and integer constants used for connection lists and connection API actions.
 * The source-retention annotation classes only serve as namespaces for their companion constants.
 */
package obsaro.pc.bralelia.connections.data

import kotlin.annotation.AnnotationRetention

object Connections {
    /**
     * Lists two of the three SeeAllType values; ADD_FOLLOWERS is not included.
     */
    val connectionTypes = arrayOf(SeeAllType.BLOCKED_USERS, SeeAllType.FOLLOWED_USERS)

    @Retention(AnnotationRetention.SOURCE)
    annotation class SeeAllType {
        companion object {
            const val BLOCKED_USERS = "BLOCKED_USERS"
            const val ADD_FOLLOWERS = "BROADCASTERS_USERS"
            const val FOLLOWED_USERS = "FOLLOWED_USERS"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ConnectionApiAction {
        companion object {
            /**
             * Each reverse action is the negative of its forward code, for example BLOCK 3 and
             * UNBLOCK -3.
             */
            const val BLOCK: Int = 3
            const val UNBLOCK: Int = -3
            const val FOLLOW: Int = 4
            const val UNFOLLOW: Int = -4
        }
    }
}
