/*
 * Converts the network FreeConsultation model into the domain one, copying all three fields in
 * order.
 */
@file:JvmName("FreeConsultationKt")

package obsaro.pc.bralelia.profile.domain.model

import obsaro.pc.bralelia.network.model.profile.FreeConsultation as FBFreeConsultation

fun FBFreeConsultation.toDomain(): FreeConsultation {
    return FreeConsultation(this.canRequest, this.type, this.value)
}
