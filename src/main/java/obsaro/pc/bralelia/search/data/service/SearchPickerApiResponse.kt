/*
 * Picker search response whose "results" array is read into list and converted to UI text
 * entities.
 */
package obsaro.pc.bralelia.search.data.service

import com.google.gson.annotations.SerializedName

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity
import obsaro.pc.bralelia.search.data.model.PickerItemDataEntity

class SearchPickerApiResponse(
    @SerializedName("results")
    val list: List<PickerItemDataEntity>?
): BaseResponse() {

    /**
     * Items pass through the domain model, where its empty-string defaults apply, before becoming
     * UI entities, and they keep the server's order.
     */
    fun toSimpleTextUiEntities(): List<SimpleTextUiEntity> = list.thisOr(emptyList()).map { it.toDomainModel().toUiEntity() }
}
