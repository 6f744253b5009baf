/*
 * Bundles the entity list for the live main screen with an upcoming broadcast id and three flags;
 * the entities go to the base result.
 */
package obsaro.pc.bralelia.live.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * Every extra field is non-null and has no default, so each caller must supply all four values.
 */
class GetLiveMainDomainComponentsResult (entities: List<BaseDomainEntity<out BaseUiEntity>>,
                                         val upcomingBroadcastId: String,
                                         val isBroadcaster: Boolean,
                                         val broadcasterCalls: Boolean,
                                         val canAddFunds: Boolean): BaseDomainComponentsResult(entities)
