/*
 * Holds one transaction row for a list, with its identity taken from id. isTheSameAs and
 * itemViewType are the hooks the shared list machinery uses to match and render rows.
 */
package obsaro.pc.bralelia.finances.presentation.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class TransactionUiEntity(
    val id: String,
    val duration: Double,
    val description: String,
    val amount: Double,
    val status: String,
    val type: String,
    val date: Long
) :
    BaseUiEntity("", fullWidth = false, fullHeight = false) {

    override val identifier: String
        get() = id

    /**
     * Two rows match only when both are transactions and the duration, description, amount,
     * status, type and date are all equal. The id is not compared here.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return when (other) {
            !is TransactionUiEntity -> {
                false
            }
            else -> {
                (duration == other.duration &&
                        description == other.description &&
                        amount == other.amount &&
                        status == other.status &&
                        type == other.type &&
                        date == other.date)
            }
        }
    }


    /**
     * A fixed view type of 80 sends every transaction row to the same holder layout.
     */
    override val itemViewType: Int get() {
        return 80
    }
}
