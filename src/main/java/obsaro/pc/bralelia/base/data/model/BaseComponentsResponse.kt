/*
 * Base for server responses whose components list subclasses turn into a domain result; a list
 * absent from the response reads as empty.
 */
package obsaro.pc.bralelia.base.data.model

import com.google.gson.annotations.SerializedName
import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.network.Component

abstract class BaseComponentsResponse<T : BaseDomainComponentsResult>(
    @SerializedName("components") private val componentsList: List<Component>?
) : BaseResponse() {

    val components: List<Component>
        get() = componentsList ?: emptyList()

    abstract fun toDomainResult(): T

}
