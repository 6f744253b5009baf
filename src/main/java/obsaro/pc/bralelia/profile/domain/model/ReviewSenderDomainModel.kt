/*
 * Describes a review's author; ReviewDomainModel reads its id, name and picture.
 */
package obsaro.pc.bralelia.profile.domain.model

data class ReviewSenderDomainModel(
    val _id: String,
    val full_name: String,
    val level: String?,
    val profile_picture: String,
    val star_average: Double,
    val star_total: Int
)
