/*
 * Describes the list item for the finance summary: balance, cashable, non-cashable, pending
 * credits and available coins. It compares itself with a newer entity in two ways. isTheSameAs
 * checks every field for equality. getChangePayload names each differing field, so a binder can
 * update only those views.
 */
package obsaro.pc.bralelia.finances.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class FinancesGeneralInfoEntity(
    title: String,
    spanSize: Int,
    val balance: Float,
    val cashable: Float,
    val nonCashable: Float,
    val creditsPending: Float,
    val availableBraleliaCoins: Float
) : BaseUiEntity(title, spanSize, false, false, false) {
    /**
     * Marks this entity as producing partial-change payloads from getChangePayload.
     */
    override val supportPayload = true


    /**
     * These keys go into the payload set, one for each field that differs.
     */
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val BALANCE_CHANGED = "BALANCE_CHANGED"
        const val CASHABLE_CHANGED = "CASHABLE_CHANGED"
        const val NON_CHASHABLE_CHANGED = "NON_CHASHABLE_CHANGED"
        const val PENDING_CREDITS_CHANGED = "PENDING_CREDITS_CHANGED"
        const val AVAILABLE_BRALELIA_COINS_CHANGED = "AVAILABLE_BRALELIA_COINS_CHANGED"
    }

    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        // For example, if the other entity differs only in balance, 10f against 12f, the result is
        // {BALANCE_CHANGED}. If nothing differs, the set is empty.
        return if (other is FinancesGeneralInfoEntity) {
            mutableSetOf<String>().apply {
                if (other.title != title) {
                    add(TITLE_CHANGED)
                }
                if (other.balance != balance) {
                    add(BALANCE_CHANGED)
                }
                if (other.cashable != cashable) {
                    add(CASHABLE_CHANGED)
                }
                if (other.nonCashable != nonCashable) {
                    add(NON_CHASHABLE_CHANGED)
                }
                if (other.creditsPending != creditsPending) {
                    add(PENDING_CREDITS_CHANGED)
                }
                if (other.availableBraleliaCoins != availableBraleliaCoins) {
                    add(AVAILABLE_BRALELIA_COINS_CHANGED)
                }
            }
        } else {
            // Other entity types defer to the base implementation.
            super.getChangePayload(other)
        }
    }

    /**
     * Compares the title, the four balance fields and availableBraleliaCoins.
     */
    override fun isTheSameAs(other: BaseUiEntity) =
        other is FinancesGeneralInfoEntity && title == other.title && balance == other.balance && cashable == other.cashable && nonCashable == other.nonCashable && creditsPending == other.creditsPending && availableBraleliaCoins == other.availableBraleliaCoins

    /**
     * The identifier is fixed, so every instance of this entity reports the same identifier.
     */
    override val itemViewType: Int
        get() = 43
    override val identifier: String
        get() = "FinancesGeneralInfoEntity"
}
