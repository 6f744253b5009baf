/*
 * Builds a SplashScreenViewModel from four use cases resolved in the calling Koin scope:
 * RefreshTokenUseCase, SignInWithFirebaseUseCase, RefreshTwTokenUseCase and LoginUseCase.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTwTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.splash.presentation.viewmodel.SplashScreenViewModel

internal object SplashScreenViewModelDefinition : Function2<Scope, DefinitionParameters, SplashScreenViewModel> {
    /**
     * Lookups run left to right in constructor order, so reordering the view model's parameters
     * means reordering these lines. The first missing definition throws before later ones are
     * tried, and the definition parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SplashScreenViewModel = SplashScreenViewModel(
        (scope.get(RefreshTokenUseCase::class, null, null) as RefreshTokenUseCase),
        (scope.get(SignInWithFirebaseUseCase::class, null, null) as SignInWithFirebaseUseCase),
        (scope.get(RefreshTwTokenUseCase::class, null, null) as RefreshTwTokenUseCase),
        (scope.get(LoginUseCase::class, null, null) as LoginUseCase)
    )

}
