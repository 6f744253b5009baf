/*
 * Bundles reviews with star average, count and display flags; showMore decides the read-all
 * button.
 */
package obsaro.pc.bralelia.profile.domain.model

data class ReviewsDomainModel(
    val reviewModels: List<ReviewDomainModel>,
    val showMore: Boolean,
    val starsAverage: Double,
    val starsCount: Int,
    val fullWidth: Boolean,
    val fullHeight: Boolean,
)
