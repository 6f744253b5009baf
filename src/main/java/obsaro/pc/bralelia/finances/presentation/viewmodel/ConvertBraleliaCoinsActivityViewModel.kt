/*
 * Logs an entry analytics event tagged with the caller's source once, when the view model is
 * created, and holds no state.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel

class ConvertBraleliaCoinsActivityViewModel(analyticsSource: String) : BaseViewModel() {

    init {
        fireServerEvent(Analytics.Event.ConvertBraleliaCoins.Entered(analyticsSource))
    }
}
