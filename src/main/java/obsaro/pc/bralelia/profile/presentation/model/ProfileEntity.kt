/*
 * Holds one user's profile card for a list built on BaseUiEntity and tells the list how two cards
 * relate. isTheSameAs decides whether their content matches, identifier keys the card by userId,
 * and getChangePayload names the parts that differ so a partial rebind can target them. The
 * companion's string keys link the payload producer to its readers.
 */
package obsaro.pc.bralelia.profile.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

data class ProfileEntity(
	override val spanSize: Int,
	val userId: String,
	val pictureUrl: String,
	val name: String,
	val level: String?,
	val braleliaVerified: Boolean,
	val country: String,
	val countryName: String,
	val rating: Float,
	val status: Int,
	val profession: String,
	val profileLink: String,
	val expert: Boolean,
	val headline: String,
	val freeIntroButton: ActionButtonState?,
	val followButton: ActionButtonState?,
	val freeIntroValue: Int,
	val freeIntroType: Int,
	override val fullWidth: Boolean,
	override val fullHeight: Boolean
) : BaseUiEntity(name, spanSize, true, true, false) {

	/**
	 * Content equality covers every display field but leaves out userId, spanSize, fullWidth and
	 * fullHeight, and userId is matched through identifier instead. The type check comes first, so
	 * any other BaseUiEntity yields false before a field is read.
	 */
	override fun isTheSameAs(other: BaseUiEntity): Boolean {
		return other is ProfileEntity &&
				this.pictureUrl == other.pictureUrl &&
				this.name == other.name && this.level == other.level &&
				this.country == other.country && this.countryName == other.countryName &&
				this.profileLink == other.profileLink &&
				this.rating == other.rating &&
				this.profession == other.profession &&
				this.headline == other.headline &&
				this.braleliaVerified == other.braleliaVerified &&
				other.freeIntroButton == this.freeIntroButton &&
				this.freeIntroValue == other.freeIntroValue &&
				this.freeIntroType == other.freeIntroType &&
				other.followButton == this.followButton &&
				this.expert == other.expert && this.status == other.status
	}

	override val itemViewType: Int get() = 46

	/**
	 * Keys the row by userId, so two entities for the same user count as one item even when their
	 * content differs.
	 */
	override val identifier: String get() = userId
	override val supportPayload: Boolean get() = true

	/**
	 * The result is a set, so a key appears once even when several fields lead to it; for anything
	 * that is not a ProfileEntity the base class answer is returned.
	 */
	override fun getChangePayload(other: BaseUiEntity): Set<String> {
		return if (other is ProfileEntity) {
			mutableSetOf<String>().apply {
				if (this@ProfileEntity.pictureUrl != other.pictureUrl) add(PHOTO_CHANGED)
				// Name and level share one key: if only level goes from "1" to "2", the result is
				// exactly {NAME_CHANGED}.
				if (this@ProfileEntity.name != other.name || this@ProfileEntity.level != other.level) add(
					NAME_CHANGED
				)
				if (this@ProfileEntity.countryName != other.countryName) add(COUNTRY_CHANGED)
				if (this@ProfileEntity.rating != other.rating) add(RATING_CHANGED)
				// Status and expert share STATUS_CHANGED, just as intro value and intro type share
				// FREE_INTRO_VALUE_CHANGED below.
				if (this@ProfileEntity.status != other.status || this@ProfileEntity.expert != other.expert) add(
					STATUS_CHANGED
				)
				if (this@ProfileEntity.headline != other.headline) add(HEADLINE_CHANGED)
				if (this@ProfileEntity.freeIntroButton != other.freeIntroButton) add(
					FREE_INTRO_BUTTON_CHANGED
				)
				if (this@ProfileEntity.followButton != other.followButton) add(
					FOLLOW_BUTTON_CHANGED
				)
				if (this@ProfileEntity.freeIntroValue != other.freeIntroValue || this@ProfileEntity.freeIntroType != other.freeIntroType) add(
					FREE_INTRO_VALUE_CHANGED
				)
				if (this@ProfileEntity.profileLink != other.profileLink) add(PROFILE_LINK_CHANGED)
				if (this@ProfileEntity.braleliaVerified != other.braleliaVerified) add(
					BRALELIA_VERIFIED_CHANGED
				)
			}
		} else super.getChangePayload(other)
	}

	companion object {
		const val PHOTO_CHANGED = "PHOTO_CHANGED"
		const val NAME_CHANGED = "NAME_CHANGED"
		const val COUNTRY_CHANGED = "COUNTRY_CHANGED"
		const val RATING_CHANGED = "RATING_CHANGED"
		const val STATUS_CHANGED = "STATUS_CHANGED"
		const val HEADLINE_CHANGED = "HEADLINE_CHANGED"
		const val FREE_INTRO_BUTTON_CHANGED = "FREE_INTRO_BUTTON_CHANGED"
		const val FOLLOW_BUTTON_CHANGED = "FOLLOW_BUTTON_CHANGED"
		const val BRALELIA_VERIFIED_CHANGED = "BRALELIA_VERIFIED_CHANGED"
		const val PROFILE_LINK_CHANGED = "PROFILE_LINK_CHANGED"
		const val FREE_INTRO_VALUE_CHANGED = "FREE_INTRO_VALUE_CHANGED"
	}
}
