/*
 * Maps the network last-call-rate model to the domain one, copying its nine fields positionally in
 * constructor order.
 */
@file:JvmName("LastCallRateKt")

package obsaro.pc.bralelia.profile.domain.model

import obsaro.pc.bralelia.network.model.profile.LastCallRate as LastCallRateNW

fun LastCallRateNW.toDomain(): LastCallRate {
    return LastCallRate(callId, duration, name, pending, picture, receiverId, senderId, totalCost, type)
}
