/*
 * Describes a payment method as a parcelable list item and tells the list when two items match and
 * which shown fields differ. isTheSameAs decides whether content matches by comparing provider and
 * display fields. getChangePayload lists change keys for title, subtitle and image only, so
 * changes to other fields can fail isTheSameAs while yielding an empty payload.
 */
package obsaro.pc.bralelia.finances.presentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty

@Parcelize
data class PaymentMethodUiEntity(
    val id: String = String.empty(),
    override val title: String = String.empty(),
    val providerName: String = String.empty(),
    val expertID: String = String.empty(),
    val actionType: String = String.empty(),
    val handler: String = String.empty(),
    val subtitle: String = String.empty(),
    val imageUrl: String = String.empty(),
    val savePaymentInfo: Boolean = false,
    val offerRate: Float = 0f,
    val products: List<String> = emptyList(),
    val amounts: List<Int> = emptyList(),
    val currencies: List<String> = emptyList()
) : BaseUiEntity(title, 6, false, false, false), Parcelable {

    /**
     * Kept out of the parcel, but the initializer still runs through the constructor, so every
     * instance, including unparceled ones, holds true.
     */
    @IgnoredOnParcel
    override val supportPayload = true
    /**
     * Identity follows id alone, while isTheSameAs never looks at id.
     */
    override val identifier: String
        get() = id

    override val itemViewType: Int get() = 17

    /**
     * A different entity type falls back to the base result. Otherwise each differing field adds
     * its key: a new subtitle and image give {SUBTITLE_CHANGED, IMAGE_CHANGED}, and matching
     * display fields give an empty set.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return if (other !is PaymentMethodUiEntity) {
            super.getChangePayload(other)
        } else {
            val set = mutableSetOf<String>()
            if (title != other.title) {
                set.add(TITLE_CHANGED)
            }
            if (subtitle != other.subtitle) {
                set.add(SUBTITLE_CHANGED)
            }
            if (imageUrl != other.imageUrl) {
                set.add(IMAGE_CHANGED)
            }

            set
        }
    }

    /**
     * Fields left out here, such as id, actionType, offerRate and the lists, never affect the
     * result.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean =
        other is PaymentMethodUiEntity &&
            subtitle == other.subtitle &&
            providerName == other.providerName &&
            expertID == other.expertID &&
            handler == other.handler &&
            imageUrl == other.imageUrl &&
            other.title == title

    /**
     * Keys returned by getChangePayload.
     */
    companion object {
        const val TITLE_CHANGED = "TITLE_CHANGED"
        const val SUBTITLE_CHANGED = "SUBTITLE_CHANGED"
        const val IMAGE_CHANGED = "IMAGE_CHANGED"
    }
}
