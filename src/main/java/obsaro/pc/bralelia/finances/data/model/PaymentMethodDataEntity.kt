/*
 * Maps a Gson-parsed payment method into a PaymentMethodDomainEntity that has no nullable fields.
 * The JSON key "_id" fills id. Missing strings become empty, and missing products fall back to the
 * fixed test product list below.
 */
package obsaro.pc.bralelia.finances.data.model

import com.google.gson.annotations.SerializedName

import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodDomainEntity

class PaymentMethodDataEntity(
    @SerializedName("_id") val id: String?,
    title: String?,
    val providerName: String?,
    val expertID: String?,
    val actionType: String?,
    var handler: String?,
    val image: String?,
    val subtitle: String?,
    val offerRate: Float?,
    val savePaymentInfo: Boolean?,
    val currencies: List<String>?,
    val amounts: List<Int>?,
    val products: List<String>?
) : BaseDataEntity<PaymentMethodDomainEntity>(title, 6, false, false) {

    // Without products from the server, Google Play's static test product IDs are used
    private val productList: List<String>
        get() = products ?: listOf(
            "android.test.purchased",
            "android.test.item_unavailable",
            "android.test.canceled"
        )

    /**
     * Arguments are positional, so their order must follow PaymentMethodDomainEntity's
     * constructor: subtitle comes before image, and the lists end as products, amounts,
     * currencies. handler is a var, so the value used is whatever it holds when this is called.
     */
    override fun toDomainEntity(): PaymentMethodDomainEntity {
        return PaymentMethodDomainEntity(
            id ?: "",
            title ?: "",
            providerName ?: "",
            expertID ?: "",
            actionType ?: "",
            handler ?: "",
            subtitle ?: "",
            image ?: "",
            savePaymentInfo.thisOr(false),
            offerRate.thisOr(0f),
            productList,
            amounts.thisOr(emptyList()),
            currencies.thisOr(emptyList())
        )
    }
}
