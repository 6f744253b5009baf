package obsaro.pc.bralelia.finances.data.response

import obsaro.pc.bralelia.finances.domain.model.UnlockDataDomainEntity

data class UnlockResponse(
        val eligible: Boolean,
        val purchaseProduct: String?,
        val popupMessage: String?,
        val unlock: Boolean
) {
    /**
     * Both nullable strings default to empty, while eligible and unlock pass through unchanged.
     */
    fun toDomain(): UnlockDataDomainEntity {
        return UnlockDataDomainEntity(
                eligible,
                purchaseProduct ?: "",
                popupMessage ?: "",
                unlock
        )
    }
}
