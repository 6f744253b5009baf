/*
 * Holds domain entities and maps each one, in order, to its UI entity; the constructor's covariant
 * list is cast unchecked to a fixed element type.
 */
package obsaro.pc.bralelia.base.domain.model

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

abstract class BaseDomainComponentsResult(
    entities: List<BaseDomainEntity<out BaseUiEntity>>
) {

    @Suppress("UNCHECKED_CAST")
    open val entities: List<BaseDomainEntity<BaseUiEntity>> = entities as List<BaseDomainEntity<BaseUiEntity>>

    open fun toUiEntities(): List<BaseUiEntity> {
        return mutableListOf<BaseUiEntity>().apply {
            entities.forEach {
                add(it.toUiEntity())
            }
        }
    }

}
