/*
 * Holds one review and its sender, and maps both into the presentation Review.
 */
package obsaro.pc.bralelia.profile.domain.model

import java.text.DateFormat

import obsaro.pc.bralelia.profile.presentation.model.Review

data class ReviewDomainModel(
    val _id: String,
    val comment: String,
    val rate: Float,
    val senderModel: ReviewSenderDomainModel,
    val date: Long
) {
    /**
     * Formats date as epoch milliseconds in the default locale's date style.
     */
    fun toReview(): Review =
        Review(
            senderModel._id,
            senderModel.profile_picture,
            rate,
            senderModel.full_name,
            DateFormat.getDateInstance().format(date),
            comment
        )
}
