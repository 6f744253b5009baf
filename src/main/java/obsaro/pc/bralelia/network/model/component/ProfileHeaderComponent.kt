package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.getThisOrDefaultSpan
import obsaro.pc.bralelia.profile.domain.model.ProfileHeaderDomainEntity

class ProfileHeaderComponent(
    title: String?,
    spanSize : Int?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val data: ProfileHeaderDataModel
): BaseDataEntity<ProfileHeaderDomainEntity>(title, spanSize, fullWidth, fullHeight) {
    /**
     * Inside with(data), fullWidth and fullHeight resolve to the data model's fields, not this
     * component's. spanSize comes from the component because data has none. Nullable fields become
     * false or empty.
     */
    override fun toDomainEntity(): ProfileHeaderDomainEntity {
        with(data) {
            return ProfileHeaderDomainEntity(
                spanSize.getThisOrDefaultSpan(), userId = _id, profilePicture = profilePicture, name = fullName, countryCode = countryCode, countryName = countryName, levelPake = level,
                braleliaVerified = braleliaVerified, ratingAverade = starsAverage, statusPoint = status, talent = talent.orEmpty(), linkUrl = profileLink.orEmpty(),
                freeConsultation = freeConsultation, isExpert = isExpert, profileCompleted = profileCompleted, headline = headline.orEmpty(), fullWidth = fullWidth ?: false,
                fullHeight = fullHeight ?: false, isFollowed = isFollowed
            )
        }
    }
}
