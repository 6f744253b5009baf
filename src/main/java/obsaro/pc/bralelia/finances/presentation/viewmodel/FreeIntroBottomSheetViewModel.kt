/*
 * Backs the free intro bottom sheet by keeping the given consultation timer as its only extra
 * state and reporting entry to the server.
 */
package obsaro.pc.bralelia.finances.presentation.viewmodel

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

class FreeIntroBottomSheetViewModel(
    analyticsSource: String,
    freeConsultationTimer: FreeConsultationTimer
) : BaseStateViewModel<FreeIntroBottomSheetViewModel.State>(
    mExtraState = State(freeConsultationTimer)
) {
    init {
        // Runs at construction, so each new instance sends one Entered event tagged with
        // analyticsSource.
        fireServerEvent(Analytics.Event.FreeIntro.Entered(eventSource = analyticsSource))
    }

    data class State(val freeConsultationTimer: FreeConsultationTimer)
}
