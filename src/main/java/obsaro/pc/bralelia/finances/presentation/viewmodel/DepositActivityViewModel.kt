/*
 * Holds no view state (None); on construction it only sends an AddFunds.Entered analytics event
 * through fireServerEvent, tagged with the caller's source.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.network.None

class DepositActivityViewModel(analyticsSource: String) : BaseStateViewModel<None>(None) {
  init {
    fireServerEvent(Analytics.Event.AddFunds.Entered(analyticsSource))
  }
}
