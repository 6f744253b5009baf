/*
 * Domain result for free consultation requests, passing the notification list to the shared
 * components result base.
 */
package obsaro.pc.bralelia.freeconsultations.domain.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainComponentsResult
import obsaro.pc.bralelia.notification.domain.model.Notification

class GetFreeConsultationsResult(components: List<Notification>) : BaseDomainComponentsResult(components)
