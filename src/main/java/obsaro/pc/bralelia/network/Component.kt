/*
 * Pairs a type name with the value that ComponentDeserializer parsed for it.
 */
package obsaro.pc.bralelia.network

import obsaro.pc.bralelia.base.data.model.BaseDataEntity

data class Component(
    val type: String,
    val value: BaseDataEntity<*>
)
