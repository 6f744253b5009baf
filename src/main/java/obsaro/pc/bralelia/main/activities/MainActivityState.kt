/*
 * Holds the main screen's state, which defaults to empty app badge data.
 */
package obsaro.pc.bralelia.main.activities

import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity

data class MainActivityState(
        val appBadgesDataEntity: AppBadgesDataEntity = AppBadgesDataEntity()
)
