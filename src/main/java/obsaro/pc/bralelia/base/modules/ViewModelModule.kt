/*
 * Registers every screen's ViewModel with Koin so that activities, fragments and bottom sheets can
 * obtain them by type instead of building them by hand. Each call hands Koin a prebuilt definition
 * value declared elsewhere in this same package, since none of them is imported or qualified here.
 * Koin keys each entry by the ViewModel type that the definition returns, and creates the instance
 * lazily when a screen first asks for it. The Android ViewModelStore of that screen then keeps it
 * across configuration changes. Nothing runs until the module is loaded into Koin, and the order
 * of the calls below has no effect on how types are resolved.
 */
package obsaro.pc.bralelia.base.modules

import com.bralelia.photoutils.crop.viewmodel.CropperViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import obsaro.pc.bralelia.connections.presentation.ConnectionsViewModel
import obsaro.pc.bralelia.connections.presentation.FollowUsersViewModel
import obsaro.pc.bralelia.consultations.presentation.viewmodel.ConsultationsActivityViewModel
import obsaro.pc.bralelia.consultations.presentation.viewmodel.RecentConsultationsFragmentViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.BankDetailsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.CoinsFragmentViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsActivityViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositActivityViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.FinancesViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.FreeIntroBottomSheetViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.PaymentMethodsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.SpecifyMinutesViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.TransactionsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawMoneyViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsActivityViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsViewModel
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationRequestsViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerActivityViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerFragmentViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsActivityViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.LiveMainFragmentViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.MainBroadcastActivityViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.MainBroadcastsFragmentViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.PickFavoriteExpertsViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.PlayerViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel
import obsaro.pc.bralelia.live.presentation.viewmodel.SeeAllViewModel
import obsaro.pc.bralelia.login.presentation.viewmodel.LoginViewModel
import obsaro.pc.bralelia.login.presentation.viewmodel.VerifyPhoneNumberViewModel
import obsaro.pc.bralelia.main.viewmodel.ExpertSuccessViewModel
import obsaro.pc.bralelia.main.viewmodel.MainActivityViewModel
import obsaro.pc.bralelia.messaging.presentation.ChatFragmentViewModel
import obsaro.pc.bralelia.notification.presentation.NotificationsFragmentViewModel
import obsaro.pc.bralelia.pickers.presentation.viewmodel.ListBottomSheetViewModel
import obsaro.pc.bralelia.profile.presentation.ProfileViewModel
import obsaro.pc.bralelia.rating.RateUserBottomSheetViewModel
import obsaro.pc.bralelia.search.presentation.viewmodel.SearchFragmentViewModel
import obsaro.pc.bralelia.search.presentation.viewmodel.SuggestionsFragmentViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.AccountSettingsViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.AvailabilityViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.ChangePhoneNumberViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.InfoSettingsViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.RemoteSettingsViewModel
import obsaro.pc.bralelia.settings.presentation.viewmodel.SettingsMainViewModel
import obsaro.pc.bralelia.splash.presentation.viewmodel.SplashScreenViewModel
import obsaro.pc.bralelia.test.presentation.fragment.TestFragmentViewModel
import obsaro.pc.bralelia.verification.presentation.viewmodel.UserInfoViewModel
import obsaro.pc.bralelia.verification.presentation.viewmodel.VerificationViewModel
import obsaro.pc.bralelia.voip.VoipViewModel

/**
 * Declaring this value only builds the list of definitions. Koin knows none of them until this
 * module is passed to its loader, and a screen that injects one of these types before that point
 * fails to resolve it.
 */
val viewModelModule = module {
    // The registered type is inferred from the definition's declared result type, not from its
    // name. Changing what a definition returns therefore changes the key that screens must
    // request.
    viewModel(
        override = false,
        definition = SearchFragmentViewModelDefinition
    )
    // With override set to false, and the module block also left at its default of no overriding,
    // Koin rejects a second definition of the same ViewModel type while loading modules instead of
    // silently replacing the first one. Each type must therefore appear once across all loaded
    // modules.
    viewModel(
        override = false,
        definition = WithdrawalSolutionsViewModelDefinition
    )
    viewModel(
        override = false,
        definition = RemoteSettingsViewModelDefinition
    )
    viewModel(
        override = false,
        definition = AccountSettingsViewModelDefinition
    )
    // Definitions ending in Factory are registered exactly like those ending in Definition. The
    // suffix has no effect on how Koin treats them.
    viewModel(
        override = false,
        definition = ChangePhoneNumberViewModelFactory
    )
    viewModel(
        override = false,
        definition = SettingsMainViewModelFactory
    )
    viewModel(
        override = false,
        definition = InfoSettingsViewModelDefinition
    )
    // This ViewModel comes from the separate photo utilities package, yet its definition is
    // resolved from this package like the rest, so the app module is where it becomes injectable.
    viewModel(
        override = false,
        definition = CropperViewModelDefinition
    )
    viewModel(
        override = false,
        definition = VoipViewModelDefinition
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
    // The coin conversion screen and its hosting activity have two distinct types and so two
    // separate entries. Each owner receives its own instance unless a fragment asks for the one
    // scoped to its activity.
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
        definition = AdReferrerFragmentViewModelDefinition
    )
    viewModel(
        override = false,
        definition = SplashScreenViewModelDefinition
    )
    // Koin runs the definition on every fresh creation. Any values a screen supplies at injection
    // time reach the definition as its parameter object, so screens that share a ViewModelStore
    // get the instance created by whoever asked first.
    viewModel(
        override = false,
        definition = LoginViewModelDefinition
    )
    viewModel(
        override = false,
        definition = UserInfoViewModelDefinition
    )
    viewModel(
        override = false,
        definition = VerifyPhoneNumberViewModelDefinition
    )
    viewModel(
        override = false,
        definition = MainActivityViewModelDefinition
    )
    viewModel(
        override = false,
        definition = PaymentMethodsViewModelDefinition
    )
    viewModel(
        override = false,
        definition = DepositViewModelDefinition
    )
    // Verification and the user info screen are separate types, so they never share state through
    // Koin. Any state they share has to travel through the objects their definitions inject.
    viewModel(
        override = false,
        definition = VerificationViewModelDefinition
    )
    viewModel(
        override = false,
        definition = PostBroadcastActivityViewModelDefinition
    )
    viewModel(
        override = false,
        definition = AvailabilityViewModelDefinition
    )
    viewModel(
        override = false,
        definition = ProfileViewModelDefinition
    )
    viewModel(
        override = false,
        definition = RecentConsultationsFragmentViewModelDefinition
    )
    // The Activity-level entries here and below follow the same pattern as the fragment ones.
    // Keeping both entries present matters, because a missing activity entry only shows up when
    // that screen opens.
    viewModel(
        override = false,
        definition = WithdrawalSolutionsActivityViewModelDefinition
    )
    viewModel(
        override = false,
        definition = DepositActivityViewModelDefinition
    )
    viewModel(
        override = false,
        definition = BroadcastDetailsViewModelDefinition
    )
    viewModel(
        override = false,
        definition = CoinsFragmentViewModelDefinition
    )
    viewModel(
        override = false,
        definition = FreeIntroBottomSheetViewModelDefinition
    )
    viewModel(
        override = false,
        definition = WithdrawMoneyViewModelDefinition
    )
    viewModel(
        override = false,
        definition = BankDetailsViewModelDefinition
    )
    viewModel(
        override = false,
        definition = SeeAllViewModelDefinition
    )
    viewModel(
        override = false,
        definition = BroadcastDetailsActivityViewModelDefinition
    )
    // The list picker bottom sheet is keyed by one type. Every sheet built on it resolves through
    // this single entry, with per-use data supplied at injection time if its definition reads
    // parameters.
    viewModel(
        override = false,
        definition = ListBottomSheetViewModelDefinition
    )
    viewModel(
        override = false,
        definition = PickFavoriteExpertsViewModelFactory
    )
    viewModel(
        override = false,
        definition = TransactionsViewModelFactory
    )
    viewModel(
        override = false,
        definition = RateUserBottomSheetViewModelFactory
    )
    viewModel(
        override = false,
        definition = ConnectionsViewModelFactory
    )
    viewModel(
        override = false,
        definition = FollowUsersViewModelFactory
    )
    viewModel(
        override = false,
        definition = ChatFragmentViewModelFactory
    )
    viewModel(
        override = false,
        definition = ExpertSuccessViewModelFactory
    )
    // The test fragment's ViewModel is registered in the same module as production screens. It is
    // therefore resolvable wherever this module is loaded.
    viewModel(
        override = false,
        definition = TestFragmentViewModelFactory
    )
    viewModel(
        override = false,
        definition = MainBroadcastActivityViewModelFactory
    )
    viewModel(
        override = false,
        definition = AdReferrerActivityViewModelFactory
    )
    viewModel(
        override = false,
        definition = SuggestionsFragmentViewModelFactory
    )
    // To add a screen, declare its definition in this package and add one more call like this.
    // Without the call, requesting the type fails at injection time with Koin's missing-definition
    // error rather than at compile time.
    viewModel(
        override = false,
        definition = SpecifyMinutesViewModelFactory
    )
}
