/*
 * Converts a profile header payload into a ProfileHeaderDomainEntity, renaming fields and
 * replacing nulls with defaults along the way.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.profile.domain.model.ProfileHeaderDomainEntity

/**
 * The component-level fullWidth and fullHeight go only to the base class.
 */
class ProfileHeaderComponent(
    title: String?,
    spanSize : Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val data: ProfileHeaderDataModel
): BaseDataEntity<ProfileHeaderDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    override fun toDomainEntity(): ProfileHeaderDomainEntity {
        // Inside this block, names that data declares resolve to data first, so fullWidth and
        // fullHeight come from data; spanSize, which data lacks, comes from the component.
        with(data) {
            // Null talent, profileLink and headline become empty strings, and null layout flags
            // become false; freeConsultation stays nullable.
            return ProfileHeaderDomainEntity(
                spanSize.thisOrDefaultSpan, userId = _id, pictureUrl = profilePicture, name = fullName, country = countryCode, countryName = countryName, level = level,
                braleliaVerified = braleliaVerified, rating = starsAverage, status = status, profession = talent.orEmpty(), profileLink = profileLink.orEmpty(),
                freeConsultation = freeConsultation, expert = isExpert, profileCompleted = profileCompleted, headline = headline.orEmpty(), fullWidth = fullWidth ?: false,
                fullHeight = fullHeight ?: false, followed = isFollowed
            )
        }
    }
}
