package obsaro.pc.bralelia.finances.data.response

import obsaro.pc.bralelia.finances.domain.model.BuyCoinsDataDomainEntity

data class BuyCoinsResponse(
        val eligible: Boolean,
        val purchaseProduct: String?
) {
    /**
     * A null purchaseProduct becomes an empty string, so the domain entity never receives null.
     */
    fun toDomain(): BuyCoinsDataDomainEntity {
        return BuyCoinsDataDomainEntity(
                eligible,
                purchaseProduct ?: ""
        )
    }
}
