/*
 * UI model for one recent-call row, identified by its call id, that tells a list differ which
 * visible parts changed. isTheSameAs compares only the user name, level, picture and poke flag.
 * getChangePayload names each of those that differ, so a row can be updated partly instead of
 * rebound.
 */
package obsaro.pc.bralelia.consultations.data.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class RecentCallUiEntity(

    val id: String,
    val type: String,
    val date: Long,
    val amount: Double,
    val status: String,
    val duration: Long,
    val canPoke: Boolean,
    val otherUserId: String,
    val userFullName: String,
    val userLevel: String,
    val userProfilePicture: String
) : BaseUiEntity("", 6, true, true, true) {

    override val identifier: String get() {

        return id
    }

    /**
     * When true, the list can use the keys from getChangePayload to update a row partly.
     */
    override val supportPayload: Boolean = true

    override val itemViewType: Int
        get() = 5

    /**
     * Example: if only canPoke flips, the result is {CAN_POKE_CHANGED}. A change to the name, the
     * level or both adds the single key FULL_NAME_CHANGED. A non-call other falls back to the base
     * payload.
     */
    override fun getChangePayload(other: BaseUiEntity):Set<String> {

        return if (other is RecentCallUiEntity) {

            mutableSetOf<String>().apply {

                if (canPoke != other.canPoke)
                    add(CAN_POKE_CHANGED)
                if (userFullName != other.userFullName || userLevel != other.userLevel)
                    add(FULL_NAME_CHANGED)
                if (userProfilePicture != other.userProfilePicture)
                    add(PROFILE_PICTURE_CHANGED)
            }
        } else super.getChangePayload(other)
    }

    /**
     * Ignores id, date, amount, status and duration, so changes to those fields alone do not count
     * as a content change.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {

        return other is RecentCallUiEntity
                && userFullName == other.userFullName
                && userLevel == other.userLevel
                && canPoke == other.canPoke
                && userProfilePicture == other.userProfilePicture
    }

    companion object {
        const val CAN_POKE_CHANGED = "CAN_POKE_CHANGED"
        const val FULL_NAME_CHANGED = "FULL_NAME_CHANGED"
        const val PROFILE_PICTURE_CHANGED = "PROFILE_PICTURE_CHANGED"
    }
}
