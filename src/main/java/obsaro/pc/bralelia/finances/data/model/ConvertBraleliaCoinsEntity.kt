/*
 * ObjectBox-stored snapshot of coin-conversion figures: available coins, the minimum required, the
 * rate, and the message texts shown alongside them.
 */
package obsaro.pc.bralelia.finances.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ConvertBraleliaCoinsEntity(
        val minCoinsRequiredMessage: String,
        val availableBraleliaCoins: Float,
        val minCoinsRequired: Float,
        val braleliaCoinRate: Float,
        val popupMessage: String,

        @Id(assignable = true)
        var id: Long = 0
){
    /**
     * Default instance with empty texts and every amount at 0F.
     */
    constructor() : this("", 0F, 0F, 0F, "")

    /**
     * Mixes every constructor field, id included, with multiplier 31, matching what the generated
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = minCoinsRequiredMessage.hashCode()
        result = 31 * result + availableBraleliaCoins.hashCode()
        result = 31 * result + minCoinsRequired.hashCode()
        result = 31 * result + braleliaCoinRate.hashCode()
        result = 31 * result + popupMessage.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
