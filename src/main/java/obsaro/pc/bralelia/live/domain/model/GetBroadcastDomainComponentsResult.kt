/*
 * Wraps a broadcast's domain entities with optional extra data, handing the entity list to the
 * shared base result type.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * extraData is nullable, so callers must handle results that carry no popup message.
 */
class GetBroadcastDomainComponentsResult(entities: List<BaseDomainEntity<out BaseUiEntity>>,
                                         val extraData: ExtraData?): BaseDomainComponentsResult(entities) {

    class ExtraData(val popupMessage: String)
}
