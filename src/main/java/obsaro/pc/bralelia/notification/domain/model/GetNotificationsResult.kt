package obsaro.pc.bralelia.notification.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult

/**
 * Domain result that hands the notification list straight to BaseDomainComponentsResult.
 */
class GetNotificationsResult(components: List<Notification>): BaseDomainComponentsResult(components)
