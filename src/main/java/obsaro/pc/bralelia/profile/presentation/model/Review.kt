/*
 * Describes one review row keyed by the reviewer's userId; both content matching and payloads look
 * only at name and imageUrl.
 */
package obsaro.pc.bralelia.profile.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class Review(
	val userId: String,
	val imageUrl: String,
	val rating: Float,
	val name: String,
	val dateText: String,
	val review: String
) : BaseUiEntity(name, 6, true, true) {

	/**
	 * Rating, dateText and review text are not compared, so a change to those alone still counts
	 * as the same content.
	 */
	override fun isTheSameAs(other: BaseUiEntity): Boolean {
		return other is Review &&
				this.imageUrl == other.imageUrl &&
				this.name == other.name
	}

	override val itemViewType: Int get() = 50
	override val identifier: String get() = userId
	override val supportPayload: Boolean get() = true
	/**
	 * If both name and image differ, the result is {NAME_CHANGED, IMAGE_CHANGED}.
	 */
	override fun getChangePayload(other: BaseUiEntity): Set<String> {
		return if (other is Review) {
			mutableSetOf<String>().apply {
				if (other.name != name) add(NAME_CHANGED)
				if (other.imageUrl != imageUrl) add(IMAGE_CHANGED)
			}
		} else super.getChangePayload(other)
	}

	companion object {
		const val NAME_CHANGED = "NAME_CHANGED"
		const val IMAGE_CHANGED = "IMAGE_CHANGED"
	}
}
