package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.presentation.viewmodel.RecentConsultationsFragmentViewModel

/**
 * The caller supplies only consultationTypeId; six dependencies come from
 * get().
 */
internal val RecentConsultationsFragmentViewModelDefinition: Scope.(DefinitionParameters) -> RecentConsultationsFragmentViewModel = { (consultationTypeId: String) ->
    RecentConsultationsFragmentViewModel(consultationTypeId, get(), get(), get(), get(), get(), get())
}
