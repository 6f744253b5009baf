/*
 * Wraps the reviews section: summary stars, chart BarData, an optional action button and the list
 * of Review rows.
 */
package obsaro.pc.bralelia.profile.presentation.model

import com.github.mikephil.charting.data.BarData
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.utils.config.Config
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ReviewEntity(title: String, spanSize: Int, val action: ActionButtonState?, val starsAverage: Double, val starsCount: Int, val reviews:List<Review>, val barData: BarData) :
	BaseUiEntity(title, spanSize, true, false, false) {

	override fun isTheSameAs(other: BaseUiEntity): Boolean {
		return other is ReviewEntity && this.title == other.title && this.reviews == other.reviews
	}

	override val itemViewType: Int get() = 49

	/**
	 * Every ReviewEntity returns this same fixed id, so two of them always count as one item, and
	 * only title and reviews are compared for content.
	 */
	override val identifier: String
		get() = Config.UiModelStaticIds.REVIEWS_SECTION
}
