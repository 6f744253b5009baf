package obsaro.pc.bralelia.live.data.model

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.common.presentation.extensions.thisOrNormalShape
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.live.domain.model.ServerViewDimension
import obsaro.pc.bralelia.live.domain.model.StandardItemDomainEntity

/**
 * In the domain entity, link and icon stay nullable, while every other text field and the image
 * fall back to an empty string.
 */
class StandardItemDataEntity(
    val id: String,
    private val superTitle: String?,
    title: String?,
    val subtitle: String?,
    val text1: String?,
    val text2: String?,
    val text3: String?,
    val braleliaVerified: Boolean?,
    val link: String?,
    spanSize: Int?,
    val icon: String?,
    val image: String?,
    private val dimension: String?,
    fullWidth: Boolean?,
    fullHeight: Boolean?,
    val noImageResize: Boolean?
) : BaseDataEntity<StandardItemDomainEntity>(title, spanSize, fullWidth, fullHeight) {

    /**
     * The dimension string goes through thisOrNormalShape and is then wrapped in
     * ServerViewDimension, so a null dimension still produces a ServerViewDimension.
     */
    override fun toDomainEntity(): StandardItemDomainEntity = StandardItemDomainEntity(
        id = id,
        superTitle = superTitle ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        text1 = text1 ?: "",
        text2 = text2 ?: "",
        text3 = text3 ?: "",
        link = link,
        icon = icon,
        image = image ?: "",
        braleliaVerified = braleliaVerified.thisOr(false),
        spanSize = spanSize.thisOrDefaultSpan,
        dimension = ServerViewDimension(dimension.thisOrNormalShape),
        fullWidth = fullWidth ?: false,
        fullHeight = fullHeight ?: false,
        noImageResize = noImageResize ?: false
    )
}
