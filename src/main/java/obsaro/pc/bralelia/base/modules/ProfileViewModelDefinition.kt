/*
 * Koin definition that builds a ProfileViewModel from five caller parameters and seven
 * dependencies resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.profile.presentation.ProfileViewModel

/**
 * The four Strings come first, in the order shown, then the Boolean; passing the Strings in the
 * wrong order still compiles.
 */
internal val ProfileViewModelDefinition: Scope.(DefinitionParameters) -> ProfileViewModel = { (consultationId: String, transactionId: String, paymentId: String, donateRedirectPayerId: String, isDonation: Boolean) ->
    ProfileViewModel(consultationId, transactionId, paymentId, donateRedirectPayerId, isDonation, get(), get(), get(), get(), get(), get(), get())
}
