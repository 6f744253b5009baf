/*
 * Parcelable inputs for the rating sheet. Every field defaults to an empty string or zero, so
 * callers may set only some of them.
 */
package obsaro.pc.bralelia.rating

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import obsaro.pc.bralelia.common.presentation.extensions.empty

@Parcelize
data class RateUserViewModelParams(
    val senderId: String = String.empty(),
    val receiverId: String = String.empty(),
    val callId: String = String.empty(),
    val rateType: String = String.empty(),
    val userFullName: String = String.empty(),
    val duration: Int = 0,
    val cost: Double = 0.0,
    val userImageUrl: String = String.empty()
) : Parcelable
