/*
 * Converts a two-state item payload into a DoubleStateItemDomainEntity, mapping each nullable
 * string to empty and each nullable flag to false. The arguments are positional, so their order
 * must match the domain entity's parameters.
 */
package obsaro.pc.bralelia.network.model.component

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOr

class DoubleStateItemDataEntity(
    val id: String,
    title: String?,
    val subtitle: String?,
    val link: String?,
    val type: String?,
    val image: String?,
    private val btnTextPositive: String?,
    private val btnTextNegative: String?,
    val action: Int?,
    val state: Boolean?,
    val braleliaVerified: Boolean?,
    val positiveColor: String?,
    val negativeColor: String?
) : BaseDataEntity<DoubleStateItemDomainEntity>(title, 6, true, true) {
    override fun toDomainEntity(): DoubleStateItemDomainEntity {
        return DoubleStateItemDomainEntity(
            title.orEmpty(),
            type.orEmpty(),
            id,
            image.orEmpty(),
            subtitle.orEmpty(),
            state ?: false,
            braleliaVerified ?: false,
            btnTextPositive.orEmpty(),
            btnTextNegative.orEmpty(),
            link.orEmpty(),
            action.thisOr(-1),
            positiveColor.orEmpty(),
            negativeColor.orEmpty()
        )
    }
}
