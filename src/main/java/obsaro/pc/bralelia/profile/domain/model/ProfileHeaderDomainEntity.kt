/*
 * Holds a profile header's data and turns it into a ProfileEntity, deciding which follow and
 * free-intro buttons the header shows. toUiEntity calls getFreeIntroButton and getFollowButton,
 * each of which returns null when no button applies, and getFreeIntroType, which returns the label
 * resource for the consultation type. Both button methods compare userId with the current user
 * stored in SharedPrefsHelper, so the same entity can produce different buttons depending on who
 * is stored there at mapping time. toUiEntity and getFollowButton also log the ids, the expert
 * flag and the name each time they run.
 */
package obsaro.pc.bralelia.profile.domain.model

import android.util.Log
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.network.model.profile.FreeConsultation
import obsaro.pc.bralelia.profile.presentation.model.ProfileEntity
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.ActionButtonState
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * spanSize, fullWidth and fullHeight go straight to the base class, and name is also passed as the
 * base's first constructor argument.
 */
class ProfileHeaderDomainEntity(
    spanSize: Int,
    val userId: String,
    val pictureUrl: String,
    val name: String,
    val country: String,
    val countryName: String,
    val level: String?,
    val braleliaVerified: Boolean,
    val rating: Float,
    val status: Int,
    val profession: String,
    val profileLink: String,
    val freeConsultation: FreeConsultation?,
    val expert: Boolean,
    val profileCompleted: Boolean,
    val headline: String,

    fullWidth: Boolean,
    fullHeight: Boolean,
    val followed: Boolean
) : BaseDomainEntity<ProfileEntity>(name, spanSize, fullWidth, fullHeight) {

    /**
     * Only an expert profile that is not the current user's own gets this button. The label is
     * unfollow when the profile is already followed and follow otherwise, and the action is
     * FollowUnfollow in both cases.
     */
    private fun getFollowButton(): ActionButtonState? {
        Log.d("toktok:","getFollowButton userId="+userId+" curuserid="+SharedPrefsHelper.getInstance().getCurrentUser().id+" Expert="+expert+" name="+name+" pictureUrl="+pictureUrl)
        var button: ActionButtonState? = null
        if (expert == true && userId != SharedPrefsHelper.getInstance().getCurrentUser().id) {
           var stringRef =  when(followed) {
                true -> R.string.unfollow_button
                else -> R.string.follow_button
            }
            button = ActionButtonState(
               buttonStringRes = stringRef ,
                buttonTextColor = "#4CAF50",

                action = ActionButton.ButtonAction.FollowUnfollow,

            )
        }

        return button
    }

    /**
     * The branches are checked in order and the first match wins: canRequest, then pending, then a
     * non-zero value, then the current user's own non-expert profile. Any other case returns null.
     * For example, canRequest false, pending false, value 5 and type "video" give a communication
     * button whose call deep link is built from the type and userId. That button reuses the
     * requested label.
     */
    private fun getFreeIntroButton(): ActionButtonState? {
        var freeIntroButton: ActionButtonState? = null
        if (freeConsultation != null && freeConsultation.canRequest == true) {
            freeIntroButton = ActionButtonState(
                buttonStringRes = R.string.free_intro_request,
                buttonTextColor = "#4CAF50",

                action = ActionButton.ButtonAction.FreeIntro

            )
        } else if (freeConsultation != null && freeConsultation.pending == true) {
            freeIntroButton = ActionButtonState(
                buttonStringRes = R.string.free_intro_requested,
                buttonTextColor = "#4CAF50",

                action = ActionButton.ButtonAction.NoAction

            )
        } else if (freeConsultation != null && freeConsultation.value != 0) {
            freeIntroButton = ActionButtonState(
                buttonStringRes = R.string.free_intro_requested,
                buttonTextColor = "#4CAF50",

                action = ActionButton.ButtonAction.CommunicationButton(0.0F, type = freeConsultation.type, deepLink = "bralelia://activity/call/${freeConsultation.type}/$userId")

            )
        } else if (userId == SharedPrefsHelper.getInstance().getCurrentUser().id && expert != true) {
            freeIntroButton = ActionButtonState(
                buttonStringRes = if (profileCompleted == true) R.string.verify_profile_text else R.string.complete_you_profile,
                buttonTextColor = "#4CAF50",

                action = if (profileCompleted == true) ActionButton.ButtonAction.SuccessExpert else ActionButton.ButtonAction.BecomeAnExpert
            )
        }
        return freeIntroButton
    }

    /**
     * A null consultation, a null type or an unrecognised type all give 0, which is not a valid
     * Android resource id.
     */
    private fun getFreeIntroType(): Int {
        return freeConsultation?.type?.let {
            when (it) {
                "voice" -> R.string.voice
                "video" -> R.string.video
                "chat" -> R.string.chat
                else -> 0
            }
        } ?: 0
    }

    /**
     * The buttons are computed fresh on every call, so changes to the stored current user show up
     * the next time this runs.
     */
    override fun toUiEntity(): ProfileEntity {
        Log.d("toktok:","ProfileEntity userId="+userId+" curuserid="+SharedPrefsHelper.getInstance().getCurrentUser().id+" Expert="+expert+" name="+name+" level="+level+" followed= "+followed)
        // A missing consultation gives a freeIntroValue of 0, the same value that makes
        // getFreeIntroButton skip its communication branch.
        return ProfileEntity(
            spanSize,
            userId,
            pictureUrl,
            name,
            level,
            braleliaVerified,
            country,
            countryName,
            rating,
            status,
            profession,
            profileLink,
            expert,
            headline,
            freeIntroButton = getFreeIntroButton(),
            followButton = getFollowButton(),
            freeIntroValue = freeConsultation?.value ?: 0,
            freeIntroType = getFreeIntroType(),
            fullWidth = fullWidth,
            fullHeight = fullHeight)
    }
}
