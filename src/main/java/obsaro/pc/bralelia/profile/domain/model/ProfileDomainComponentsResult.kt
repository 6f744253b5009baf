/*
 * Turns a profile's domain components into the list of UI rows and splices in a block of action
 * rows chosen by the profile type and the user's flags. toUiEntities maps every component and
 * looks up the index of the REVIEWS_SECTION item. It then inserts the rows built by
 * getExtraSection at that index. The inserted block always starts and ends with an empty spacer
 * entity, with ids "1" and "2". Which rows sit between the spacers depends on whether type is "me"
 * or "users" and on the user's expert, profileCompleted, broadcastDetails and blocked values.
 */
package obsaro.pc.bralelia.profile.domain.model

import org.koin.core.KoinComponent
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.getIndexByIdOrLast
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.viewholder.RowActionedItemUiEntity
import obsaro.pc.bralelia.network.model.component.EmptyUiEntity

data class ProfileDomainComponentsResult(
    val type: String,
    val components: List<BaseDomainEntity<out BaseUiEntity>>,
    val user: UserDomainEntity
) : BaseDomainComponentsResult(components), KoinComponent {


    /**
     * The order of the checks below fixes the display order: edit, availability, videocasts,
     * gallery, block, report. For example, type "me" with an expert user yields spacer, edit,
     * availability, gallery, spacer.
     */
    private fun getExtraSection(): List<BaseUiEntity> {
        val baseUiEntities = arrayListOf<BaseUiEntity>()

        baseUiEntities.add(EmptyUiEntity("1"))

        val availabilityScheduleTitle: String
        val availabilityScheduleSubtitle: String
        // Any type other than "me", including "users" and unknown values, gets the expert-facing
        // availability strings. Only "me" gets the strings for the user's own schedule.
        if (type != "me") {
            availabilityScheduleTitle = "expert_availability_schedule";
            availabilityScheduleSubtitle = "expert_availability_subtitle"
        } else {
            availabilityScheduleTitle = "screen_title_user_time_availability";
            availabilityScheduleSubtitle = "screen_title_user_time_availability_subtitle"
        }
        // The edit row's action depends on profileCompleted: EditProfile when it is true,
        // BecomeAnExpert otherwise.
        if (type == "me") {
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "edit_user", "edit_profile", "edit_profile",
                    "edit_profile_subtitle", "ic_user_edit".toDrawableResource(),
                    "ic_user_edit".toDrawableResource(), true,
                    action = if(user.profileCompleted) ItemAction.EditProfile else ItemAction.BecomeAnExpert
                )
            )
        }
        // The availability row depends only on the expert flag, so it also appears when type is
        // neither "me" nor "users".
        if (user.expert == true) {
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "availability_schedule", availabilityScheduleTitle, availabilityScheduleTitle,
                    availabilityScheduleSubtitle, "calendar_check_outline".toDrawableResource(),
                    "calendar_check_outline".toDrawableResource(), true,
                    action = ItemAction.AvailabilitySchedule
                )
            )
        }
        // This row carries a deep link instead of an action and is skipped when broadcastDetails
        // is null or empty. The profile mapping turns a missing value into "", so an absent value
        // is skipped here as empty.
        if (type == "users" && user.broadcastDetails?.isNotEmpty() == true) {
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "videocast", "profile_videocasts", "profile_videocasts",
                    "profile_videocasts_subtitle", "video_outline".toDrawableResource(),
                    "video_outline".toDrawableResource(), true,
                    deepLink = user.broadcastDetails
                )
            )
        }
        if (type == "me" || type == "users") {
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "gallery_user", "gallery", "gallery",
                    "profile_gallery_subtitle", "ic_gallery".toDrawableResource(),
                    "ic_gallery".toDrawableResource(), true,
                    action = ItemAction.Gallery
                )
            )
        }
        // The block row passes both the unblock and block labels and both icons, with blocked ==
        // true as its flag where the other rows pass a constant true.
        if (type == "users") {
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "block_user", "unblock", "block",
                    "block_subtitle", "ic_user_blocked".toDrawableResource(),
                    "ic_user".toDrawableResource(), user.blocked == true,
                    action = ItemAction.BlocUnblockUser
                )
            )
            baseUiEntities.add(
                RowActionedItemUiEntity(
                    "report_user", "report_user", "report_user",
                    "report_user_subtitle", "ic_report".toDrawableResource(),
                    "ic_report".toDrawableResource(), true,
                    action = ItemAction.ReportUser
                )
            )
        }


        baseUiEntities.add(EmptyUiEntity("2"))
        return baseUiEntities
    }

    override fun toUiEntities(): List<BaseUiEntity> {
        // Components are mapped again on every call, and the result is a fresh list each time.
        val baseUiEntitiesList = components.map { component -> component.toUiEntity() }

        // The extra rows go right before the reviews section, or at the end if there is none
        val position: Int = baseUiEntitiesList.getIndexByIdOrLast("REVIEWS_SECTION")
        val newList = arrayListOf<BaseUiEntity>()
        newList.addAll(baseUiEntitiesList)
        // addAll at an index shifts the item at position and everything after it to the right, so
        // the extra block lands just before the reviews row. Any index from 0 to size is accepted;
        // an index outside that range throws IndexOutOfBoundsException.
        newList.addAll(position,getExtraSection())

        return  newList
    }


}
