/*
 * Mutable timer counters and a description, each defaulting to zero or empty.
 */
package obsaro.pc.bralelia.common.data.model

data class FreeConsultationTimerDataEntity(
    var refillTime: Long = 0,
    var max: Int = 0,
    var current: Int = 0,
    var step: Int = 0,
    var description: String = ""
)
