/*
 * Wraps reviews and chart data as a domain entity that builds the UI ReviewEntity. It adds a
 * read-all-reviews button only when showMore is set, and converts each review through
 * ReviewDomainModel.toReview.
 */
package obsaro.pc.bralelia.profile.domain.model

import com.github.mikephil.charting.data.BarData

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.profile.presentation.model.ReviewEntity
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.ActionButtonState

class ReviewsListDomainEntity(
    title: String,
    spanSize: Int,
    val value: ReviewsDomainModel,
    private val barData: BarData
) : BaseDomainEntity<ReviewEntity>(title, spanSize, true, false) {

    /**
     * Returns null when showMore is false, so the UI entity gets no action button.
     */
    private fun getActionButton() = if (value.showMore)
        ActionButtonState(
            R.string.read_all_reviews,
            "",
            "",
            false,
            ActionButton.ButtonAction.AllReviews
        ) else null

    /**
     * The same barData object passes through alongside the converted reviews.
     */
    override fun toUiEntity(): ReviewEntity =
        ReviewEntity(
            title,
            spanSize,
            getActionButton(),
            value.starsAverage,
            value.starsCount,
            value.reviewModels.map(ReviewDomainModel::toReview),
            barData
        )
}
