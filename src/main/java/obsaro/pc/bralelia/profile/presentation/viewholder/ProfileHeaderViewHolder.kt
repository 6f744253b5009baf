/*
 * Renders the profile header from a ProfileEntity: the name with level and verified mark, country,
 * status dot, headline, round photo, profile link, a free-intro button and a follow button.
 * bindView runs every binder. bindViewPayloads maps each change key to the one binder it affects;
 * NAME and BRALELIA_VERIFIED both rebind the name, and both free-intro keys rebind the button.
 * Clicks on the photo and the link are posted as ActionButton.ButtonAction events on the default
 * EventBus instead of being handled here, so they take effect only through a registered
 * subscriber.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColorResource

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.helpers.SpannableUtil
import obsaro.pc.bralelia.databinding.ProfileHeaderBinding
import obsaro.pc.bralelia.profile.presentation.model.ProfileEntity
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ProfileHeaderViewHolder(parent: View) : BaseViewHolder<ProfileEntity>(parent) {

    val binding = ProfileHeaderBinding.bind(parent)

    /**
     * The link listener captures item.profileLink from this call, so the shared link is the one
     * from the item last passed here.
     */
    override fun bindChildWithListener(item: ProfileEntity) {
        binding.profileIv.setOnClickListener {
            EventBus.getDefault().post(ActionButton.ButtonAction.ProfileImage)
        }
        binding.profileLinkTv.setOnClickListener {
            EventBus.getDefault().post(ActionButton.ButtonAction.ShareProfile(item.profileLink))
        }
    }

    override fun bindView(item: ProfileEntity) {
        bindName(item.name, item.level, item.braleliaVerified)
        bindCountry(item.countryName)
        bindStatus(item.status, item.expert)
        bindHeadline(item.headline)
        bindPhoto(item.pictureUrl)
        bindProfileLink(item.profileLink)
        bindActionButton(item.freeIntroButton, item.freeIntroType, item.freeIntroValue)
        bindFollow(item.followButton)
    }

    override fun bindViewPayloads(item: ProfileEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)

        for (value in diffSet) {
            when (value) {
                "NAME_CHANGED" -> bindName(item.name, item.level, item.braleliaVerified)
                "COUNTRY_CHANGED" -> bindCountry(item.countryName)
                "STATUS_CHANGED" -> bindStatus(item.status, item.expert)
                "FREE_INTRO_BUTTON_CHANGED" -> bindActionButton(
                    item.freeIntroButton,
                    item.freeIntroType,
                    item.freeIntroValue
                )
                "FREE_INTRO_VALUE_CHANGED" -> bindActionButton(
                    item.freeIntroButton,
                    item.freeIntroType,
                    item.freeIntroValue
                )
                "BRALELIA_VERIFIED_CHANGED" -> bindName(
                    item.name,
                    item.level,
                    item.braleliaVerified
                )
                "PHOTO_CHANGED" -> bindPhoto(item.pictureUrl)
                "HEADLINE_CHANGED" -> bindHeadline(item.headline)
                "PROFILE_LINK_CHANGED" -> bindProfileLink(item.profileLink)
                "FOLLOW_BUTTON_CHANGED" -> bindFollow(item.followButton)
            }
        }
    }

    private fun bindActionButton(
        freeIntroButton: ActionButtonState?,
        freeIntroType: Int,
        freeIntroValue: Int
    ) {
        // If either field is zero, init gets false and no custom text or color is applied.
        // Otherwise freeIntroValue is divided by 60 with integer division, so 150 gives 2 and 59
        // gives 0, and freeIntroType is used as a string resource id for the unit text.
        if (freeIntroType == 0 || freeIntroValue == 0) {
            binding.freeIntroBtn.init(freeIntroButton, false)
        } else {
            binding.freeIntroBtn.apply {
                init(freeIntroButton, true)

                val format = itemView.resources.getString(R.string.profile_button_you_have_free_into_minutes)
                val minutes = freeIntroValue / 60
                val buttonTextValue = String.format(format, minutes, itemView.resources.getString(freeIntroType))

                setText(buttonTextValue)
                // Only this branch sets the green text color, and it is applied after init and
                // setText.
                textColorResource = R.color.green
            }
        }
    }

    private fun bindCountry(countryName: String) {
        // profile_header_country is a format string filled with the country name.
        val stringResource = itemView.resources.getString(R.string.profile_header_country)

        binding.countryTv.apply {
            text = String.format(stringResource, countryName)
        }
    }

    private fun bindStatus(status: Int, expert: Boolean) {
        // Only status 2 gives the gray dot; every other value, including unexpected ones, shows
        // green.
        val imageResource = when (status) {
            2 -> R.drawable.circle_gray
            else -> R.drawable.circle_green
        }

        binding.statusIv.setImageResource(imageResource)
    }

    private fun bindHeadline(headline: String) {

        binding.headlineTv.apply {
            // A blank or empty headline hides the view, leaving its previous text in place but not
            // visible.
            if (headline.isNotBlank()) {
                show()
                text = headline
            } else {
                hide()
            }
        }
    }

    private fun bindName(name: String, level: String?, verified: Boolean) {

        // The name is passed through SpannableUtil.cleanUp before the custom view is given it
        // together with the level and verified flag.
        binding.nameTv.setText(
                value = SpannableUtil.cleanUp(name),
                level = level,
                verified = verified
        )
    }

    private fun bindPhoto(pictureUrl: String) {

        binding.profileIv.apply {
            circleImage(
                    pictureUrl,
                    R.drawable.ic_baseline_person_24
            )
        }
    }

    private fun bindProfileLink(profileLink: String) {
        binding.profileLinkTv.apply {
            // A blank link hides the view; otherwise the link is inserted into the profile_link
            // format string. The click listener stays attached in both cases.
            if (profileLink.isNotBlank()) {
                show()
                val stringResource = itemView.resources.getString(R.string.profile_link)
                text = String.format(stringResource, profileLink)
            } else {
                hide()
            }
        }
    }

    private fun bindFollow(followButtonState: ActionButtonState?) {
        // The nullable state is passed to init as it is, with no null check here.
        binding.followButton.apply {
            init(followButtonState)
        }
    }
}
