/*
 * Turns a Gson-parsed withdrawal option into a WithdrawalSolutionDomainEntity. The JSON keys "_id"
 * and "image" are mapped onto id and imageUrl.
 */
package obsaro.pc.bralelia.finances.data.model

import com.google.gson.annotations.SerializedName

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionDomainEntity

class WithdrawalSolutionDataEntity(
    @SerializedName("_id") val id: String?,
    @SerializedName("image") val imageUrl: String?,
    title: String?,
    val subtitle: String?,
    val providerName: String?
) : BaseDataEntity<WithdrawalSolutionDomainEntity>(title, 6, false, false) {

    /**
     * Each null field becomes an empty string. title here is the property inherited from
     * BaseDataEntity, not the constructor parameter.
     */
    override fun toDomainEntity(): WithdrawalSolutionDomainEntity {
        return WithdrawalSolutionDomainEntity(
            id ?: "",
            imageUrl ?: "",
            title ?: "",
            subtitle ?: "",
            providerName ?: ""
        )
    }
}
