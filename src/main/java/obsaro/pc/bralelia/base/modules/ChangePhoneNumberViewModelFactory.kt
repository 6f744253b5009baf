/*
 * Koin definition lambda that builds a ChangePhoneNumberViewModel from three use cases resolved in
 * the given scope, ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.ChangePhoneNumberUseCase
import obsaro.pc.bralelia.common.domain.usecase.RequestCodeTokenUseCase
import obsaro.pc.bralelia.settings.presentation.viewmodel.ChangePhoneNumberViewModel
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase

/**
 * The argument order must match the constructor: change-number, Firebase sign-in, then code-token
 * use case. A missing definition makes scope.get fail when the view model is created.
 */
val ChangePhoneNumberViewModelFactory = { scope: Scope, _: DefinitionParameters ->
    ChangePhoneNumberViewModel(
            scope.get<ChangePhoneNumberUseCase>(),
            scope.get<SignInWithFirebaseUseCase>(),
            scope.get<RequestCodeTokenUseCase>()
    )
}
