/*
 * Holds a parcelable, mutable snapshot of a free consultation timer: four numeric fields plus a
 * description, all defaulted. It is built from a FreeConsultationTimerDataEntity through the
 * static copy.
 */
package obsaro.pc.bralelia.vo.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import obsaro.pc.bralelia.common.data.model.FreeConsultationTimerDataEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

@Parcelize
data class FreeConsultationTimer(
    var refillTime: Long = 0,
    var max: Int = 0,
    var current: Int = 0,
    var step: Int = 0,
    var description: String = String.empty()
): Parcelable {
    companion object {
        @JvmStatic
        fun copy(timer: FreeConsultationTimerDataEntity?): FreeConsultationTimer? = timer?.let {
            FreeConsultationTimer(
                it.refillTime,
                it.max,
                it.current,
                it.step,
                it.description
            )
        }
    }
}
