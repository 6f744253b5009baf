package obsaro.pc.bralelia.base.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers each screen's ViewModel with Koin. Because override is false, a second definition for
 * the same ViewModel type makes Koin reject the module at load, so each type must appear here only
 * once.
 */
val viewModelModule = module {

    viewModel(
        override = false,
        definition = SearchFragmentViewModelDefinition
    )

    viewModel(
        override = false,
        definition = NotificationsFragmentViewModelDefinition
    )

    viewModel(
        override = false,
        definition = FreeConsultationRequestsViewModelDefinition
    )

    viewModel(
        override = false,
        definition = PlayerViewModelDefinition
    )

    viewModel(
        override = false,
        definition = BroadcastViewModelDefinition
    )

    viewModel(
        override = false,
        definition = FinancesViewModelDefinition
    )

    viewModel(
        override = false,
        definition = ConvertBraleliaCoinsViewModelDefinition
    )

    // Unlike the others, this definition reads a value from the parameters, so callers must
    // resolve it with parametersOf.
    viewModel(
        override = false,
        definition = ConvertBraleliaCoinsActivityViewModelDefinition
    )

    viewModel(
        override = false,
        definition = ConsultationsActivityViewModelDefinition
    )

    viewModel(
        override = false,
        definition = LiveMainFragmentViewModelDefinition
    )

    viewModel(
        override = false,
        definition = MainBroadcastsFragmentViewModelDefinition
    )

    viewModel(
        override = false,
        definition = WithdrawalSolutionsViewModelDefinition
    )

    viewModel(
        override = false,
        definition = AdReferrerFragmentViewModelDefinition
    )

    viewModel(
        override = false,
        definition = SplashScreenViewModelDefinition
    )
}
