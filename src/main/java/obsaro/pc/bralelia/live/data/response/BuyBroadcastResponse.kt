/*
 * Converts the broadcast-buy reply into a domain result that pairs the converted components with
 * eligibility, cost and product, each given a default when absent.
 */
package obsaro.pc.bralelia.live.data.response

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.data.model.BaseComponentsResponse
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.live.domain.model.BuyBroadDomainComponentsResult
import obsaro.pc.bralelia.network.Component

/**
 * Gson fills isEligible from the JSON key "eligible", and the other fields use their property
 * names.
 */
class BuyBroadcastResponse(
    components: List<Component>?,
    @SerializedName("eligible")
    val isEligible: Boolean?,
    private val buyCost: Double?,
    private val purchaseProduct: String?
) : BaseComponentsResponse<BuyBroadDomainComponentsResult>(components) {
    override fun toDomainResult(): BuyBroadDomainComponentsResult =
        BuyBroadDomainComponentsResult(
            entities = components.map {
                // Each component's value converts itself, keeping iteration order.
                it.value.toDomainEntity()
            },
            isEligibleToBuyBroadcast = isEligible.thisOr(false),
            buyCost = buyCost.thisOr(0.0),
            purchaseProduct = purchaseProduct.thisOr(String.empty())
        )
}
