/*
 * Maps a Gson-deserialised finances payload, read from the JSON key "data", into a domain entity
 * that wraps a presentation FinancesGeneralInfoEntity. The title and span are normalised once and
 * then passed to both the outer and the inner entity, so the two always agree.
 */
package obsaro.pc.bralelia.network.model.component

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.FinancesGeneralInfoDomainEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOrDefaultSpan
import obsaro.pc.bralelia.finances.data.model.FinancesGeneralInfoDataEntity
import obsaro.pc.bralelia.finances.presentation.model.FinancesGeneralInfoEntity

/**
 * Unlike the other components in this package, the width and height flags are fixed to false.
 */
class FinancesGeneralInfoComponent(
    title: String?,
    spanSize: Int?,
    @SerializedName("data") val financesGeneralInfoDataEntity: FinancesGeneralInfoDataEntity
) : BaseDataEntity<FinancesGeneralInfoDomainEntity>(title, spanSize, false, false) {

    override fun toDomainEntity(): FinancesGeneralInfoDomainEntity {
        // A null title becomes an empty string.
        val titleUi = title.orEmpty()
        val spanUi = spanSize.thisOrDefaultSpan
        // Copies the balance, three credit amounts and the coin count positionally, in this order.
        return FinancesGeneralInfoDomainEntity(titleUi, spanUi,
            FinancesGeneralInfoEntity(
                titleUi, spanUi,
                financesGeneralInfoDataEntity.balance,
                financesGeneralInfoDataEntity.creditsCashable,
                financesGeneralInfoDataEntity.creditsNonCashable,
                financesGeneralInfoDataEntity.creditsPending,
                financesGeneralInfoDataEntity.availableBraleliaCoins
            )
        )
    }
}
