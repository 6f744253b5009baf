/*
 * Shows one review from a Review: the reviewer's name, review text, rating, date and round profile
 * image. A payload bind refreshes only the name and the image, for NAME_CHANGED and IMAGE_CHANGED,
 * so changes to the text, rating or date appear only on a full bind. Tapping the row posts an
 * OpenProfile event carrying the reviewer's userId on the default EventBus.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import org.greenrobot.eventbus.EventBus

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.databinding.ReviewsItemBinding
import obsaro.pc.bralelia.profile.presentation.model.Review
import obsaro.pc.bralelia.utils.customviews.ActionButton

class ReviewViewHolder(parent: View) : BaseViewHolder<Review>(parent) {

    val binding = ReviewsItemBinding.bind(parent)

    override fun bindView(item: Review) {
        bindName(item.name)
        bindReview(item.review)
        bindRating(item.rating)
        bindDate(item.dateText)
        bindProfileImage(item.imageUrl)
    }

    override fun bindViewPayloads(item: Review, diffSet: Set<String>) {
        for (value in diffSet) {
            when (value) {
                "NAME_CHANGED" -> bindName(item.name)
                "IMAGE_CHANGED" -> bindProfileImage(item.imageUrl)
            }
        }
    }

    override fun onItemClicked(item: Review) {
        // The event carries only the userId, so the subscriber that opens the profile receives
        // nothing else from the review.
        EventBus.getDefault().post(ActionButton.ButtonAction.OpenProfile(item.userId))
    }

    private fun bindDate(dateText: String) {
        binding.dateTv.text = dateText
    }

    private fun bindProfileImage(imageUrl: String) {
        // circleImage is called with the URL alone, without the drawable argument that the header
        // passes.
        binding.profileImage.circleImage(
            imageUrl
        )
    }

    private fun bindName(name: String) {
        binding.nameTv.text = name
    }

    private fun bindRating(rating: Float) {
        binding.ratingBar.rating = rating
    }

    private fun bindReview(review: String) {
        binding.reviewTv.text = review
    }
}
