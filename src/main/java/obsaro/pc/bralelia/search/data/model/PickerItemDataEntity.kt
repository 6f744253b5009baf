package obsaro.pc.bralelia.search.data.model

import com.google.gson.annotations.SerializedName

import obsaro.pc.bralelia.search.domain.model.PickerItemDomainEntity

class PickerItemDataEntity(
    @SerializedName("_id")
    val id: String?,
    val text: String?
) {
    /**
     * A null id or text becomes an empty string.
     */
    fun toDomainModel() = PickerItemDomainEntity(
        id ?: "", text ?: ""
    )
}
