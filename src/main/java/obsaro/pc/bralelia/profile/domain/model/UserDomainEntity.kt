/*
 * Holds one user's profile as an immutable value, with nested Voice, Video and Chat objects
 * carrying per-channel settings.
 */
package obsaro.pc.bralelia.profile.domain.model

import obsaro.pc.bralelia.common.presentation.extensions.empty

/**
 * Every property has a default, so UserDomainEntity() builds a placeholder; copy() derives updated
 * instances.
 */
data class UserDomainEntity(
    val _id: String = String.empty(),
    val bralelia_id: String = String.empty(),
    val status: Int = 0,
    val full_name: String = String.empty(),
    val level: String = String.empty(),
    val profile_picture: String = String.empty(),
    val expert: Boolean = false,
    val profileCompleted: Boolean = false,
    val blocked: Boolean = false,
    val broadcastDetails: String = String.empty(),
    val voice: Voice = Voice(),
    val video: Video = Video(),
    val chat: Chat = Chat(),
    val isFollowed: Boolean = false
)
