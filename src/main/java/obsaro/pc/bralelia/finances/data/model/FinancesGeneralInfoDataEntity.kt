/*
 * Plain holder for the balance, the cashable, non-cashable and pending credit totals, and the
 * available coins.
 */
package obsaro.pc.bralelia.finances.data.model

class FinancesGeneralInfoDataEntity(val balance: Float, val creditsCashable: Float,
                                    val creditsNonCashable: Float, val creditsPending: Float,
                                    val availableBraleliaCoins: Float)
