/*
 * Registers the app's domain use cases with Koin so that view models and other components can
 * inject them by type. Each entry pairs a use case type with a `Definition`, which is either an
 * inline lambda calling the constructor with `get()` or a named definition object. The
 * registration call (`single`, `factory` or `scope`) decides how long a built instance lives.
 * Nothing here runs until the module is loaded into a Koin application and a type is requested.
 * Dependencies are resolved from whatever other modules are loaded alongside this one.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.qualifier.named
import org.koin.dsl.module
import obsaro.pc.bralelia.analytics.domain.AnalyticsEventUseCase
import obsaro.pc.bralelia.common.domain.usecase.AdjustChatsCounterUseCase
import obsaro.pc.bralelia.common.domain.usecase.AvailabilityUseCase
import obsaro.pc.bralelia.common.domain.usecase.ChangePhoneNumberUseCase
import obsaro.pc.bralelia.common.domain.usecase.CropUseCase
import obsaro.pc.bralelia.common.domain.usecase.DeactivateUseCase
import obsaro.pc.bralelia.common.domain.usecase.GetFreeConsultationUseCase
import obsaro.pc.bralelia.common.domain.usecase.LogoutUseCase
import obsaro.pc.bralelia.common.domain.usecase.RequestCodeTokenUseCase
import obsaro.pc.bralelia.common.domain.usecase.ServerStringsUseCase
import obsaro.pc.bralelia.common.domain.usecase.ShowBigImageNotificationUseCase
import obsaro.pc.bralelia.common.domain.usecase.ShowStandardNotificationUseCase
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.common.domain.usecase.UploadFileUseCase
import obsaro.pc.bralelia.common.domain.usecase.UserStatusUseCase
import obsaro.pc.bralelia.common.domain.usecase.ValidateBraleliaIdUseCase
import obsaro.pc.bralelia.connections.domain.DeleteNegativeStateConnectionsUseCase
import obsaro.pc.bralelia.connections.domain.UpdateConnectionStateUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.DeleteConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.GetRefQueryNewConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.GetSpecificTypeConsultationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertChatNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertMissedCallNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConversationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.PokeUserUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowIncomingCallNotificationUseCase
import obsaro.pc.bralelia.consultations.domain.usecase.ShowMissedCallsNotificationsUseCase
import obsaro.pc.bralelia.finances.domain.usecase.BuyCoinsUseCase
import obsaro.pc.bralelia.finances.domain.usecase.BuyUnlockUseCase
import obsaro.pc.bralelia.finances.domain.usecase.ConvertBraleliaCoinsUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositByMinutesApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositDisclaimerApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.DepositInAppApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetAndUpdateBankDetailsFromApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetBankDetailsDbUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetCoinsOfferUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetFinancesUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetMinutesBuyOptionsUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetPaymentMethodsApiCase
import obsaro.pc.bralelia.finances.domain.usecase.GetTransactionsApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetWithdrawalSolutionsApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.SaveBankDetailsApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.VerifyDepositUseCase
import obsaro.pc.bralelia.finances.domain.usecase.WithdrawUseCase
import obsaro.pc.bralelia.freeconsultations.domain.usecase.GetFreeConsultationsRequestsUseCase
import obsaro.pc.bralelia.live.domain.usecase.BookmarkUnBookmarkBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.BuyBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.ClearBroadcastNotifyMeNotificationUseCase
import obsaro.pc.bralelia.live.domain.usecase.ConnectionActionApiUseCase
import obsaro.pc.bralelia.live.domain.usecase.DeleteBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.GetAdReferrerUseCase
import obsaro.pc.bralelia.live.domain.usecase.GetBroadcastApiUseCase
import obsaro.pc.bralelia.live.domain.usecase.GetLiveMainUseCase
import obsaro.pc.bralelia.live.domain.usecase.GetMainBroadcastsUseCase
import obsaro.pc.bralelia.live.domain.usecase.NotifyMeAboutBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.PostBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.PublishUnPublishBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.SaveBroadcastNotifyMeNotificationUseCase
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase
import obsaro.pc.bralelia.live.domain.usecase.SocketUseCase
import obsaro.pc.bralelia.live.domain.usecase.UpdateBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.ValidatePostBroadcastUseCase
import obsaro.pc.bralelia.login.domain.usecase.CallMeUseCase
import obsaro.pc.bralelia.login.domain.usecase.ExpertsUseCase
import obsaro.pc.bralelia.login.domain.usecase.GetExpertSuggestionsUseCase
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.login.domain.usecase.PhoneFilledUseCase
import obsaro.pc.bralelia.login.domain.usecase.VerifyPhoneCodeUseCase
import obsaro.pc.bralelia.main.domain.GetSupportUserUseCase
import obsaro.pc.bralelia.main.domain.SendRegTokenToServerUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.EndMessageUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiUseCase
import obsaro.pc.bralelia.messaging.presentation.usecase.GetCallUserChatUseCase
import obsaro.pc.bralelia.notification.domain.usecase.GetNotificationsUseCase
import obsaro.pc.bralelia.notification.domain.usecase.NotificationActionUseCase
import obsaro.pc.bralelia.notification.domain.usecase.ReadNotificationUseCase
import obsaro.pc.bralelia.notification.domain.usecase.SaveNotificationUseCase
import obsaro.pc.bralelia.notification.domain.usecase.UpdateBadgeOnServerUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerApiDataUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.GetPickerListByTypeUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.LoadCountriesUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.LoadLanguagesUseCase
import obsaro.pc.bralelia.profile.domain.usecase.DonateUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetAppBadgesFromServerUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCase
import obsaro.pc.bralelia.profile.domain.usecase.RequestFreeConsultationUseCase
import obsaro.pc.bralelia.rating.RateUserUseCase
import obsaro.pc.bralelia.search.domain.usecase.GetRecommendedBroadcastsUseCase
import obsaro.pc.bralelia.search.domain.usecase.SearchApiUseCase
import obsaro.pc.bralelia.settings.domain.usecase.SettingsUseCase
import obsaro.pc.bralelia.settings.domain.usecase.UpdateSettingsUseCase
import obsaro.pc.bralelia.splash.domain.usecase.ClearPendingCreditsUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.RefreshTwTokenUseCase
import obsaro.pc.bralelia.splash.domain.usecase.SignInWithFirebaseUseCase
import obsaro.pc.bralelia.test.domain.TestUseCase
import obsaro.pc.bralelia.verification.domain.usecase.GetVerificationUseCase
import obsaro.pc.bralelia.verification.domain.usecase.SubmitVerificationUseCase
import obsaro.pc.bralelia.voip.domain.usecase.CallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.CreateRoomUseCase
import obsaro.pc.bralelia.voip.domain.usecase.GetCallUserUseCase
import obsaro.pc.bralelia.voip.domain.usecase.KeepAliveUseCase
import obsaro.pc.bralelia.voip.domain.usecase.RequestCallTokenUseCase

/**
 * Every entry builds its use case with the real constructor, through its definition object or
 * with get(), so Koin resolves the repositories it needs when the use case is first requested.
 * Resolution is lazy and by type, so the order of entries does not affect which instance a caller
 * receives.
 */
val useCaseModule = module {

    //Finances
    // A `single` is built on first request, not at startup, because no `createdAtStart` is
    // set. After that the same instance is returned for the life of the Koin container, so any
    // field it holds is shared by every caller. Turning a `single` into a `factory` gives each
    // caller a private instance and ends that sharing.
    single(definition = GetAndUpdateBankDetailsFromApiUseCaseDefinition)

    // `single { ... }` with an inline lambda works the same way as the definition-object entries
    // around it. The lambda body runs once, on the first request for `SaveBankDetailsApiUseCase`.
    single {
        // `get()` asks Koin for an instance of the constructor parameter's type, which the
        // compiler infers. If no loaded module provides that type, Koin throws when this use case
        // is first requested, not when the module is loaded.
        SaveBankDetailsApiUseCase(get())
    }

    // Passing an object as `definition` supplies a value of Koin's `Definition` function type.
    // Koin stores it and later runs it as a `Scope` extension, with any parameters the caller
    // supplies.
    single(definition = GetWithdrawalSolutionsApiUseCaseDefinition)

    // A single is cached only after its definition returns. If building the use case throws,
    // nothing is stored, and the next request runs the definition again.
    single(definition = VerifyDepositUseCaseDefinition)

    single(definition = WithdrawUseCaseDefinition)

    // The object's name ends in `Factory`, but it is passed to `single`, so Koin still keeps one
    // instance. The registration call decides the lifetime; the definition object's name does not.
    single(definition = SearchApiUseCaseFactory)

    single(definition = SettingsUseCaseFactory)

    single(definition = UpdateSettingsUseCaseFactory)

    // Built lazily, so the use case and its dependencies do not exist until some caller first
    // injects it.
    single(definition = SendRegTokenToServerUseCaseFactory)

    single(definition = RequestCodeTokenUseCaseDefinition)


    single(definition = GetSupportUserUseCaseDefinition)

    single {
        // `get()` resolves its dependency through the same container. If that dependency is itself
        // a single, every use case taking it shares one instance of it.
        LogoutUseCase(get())
    }

    single {
        DeactivateUseCase(get())
    }

    single {
        UpdateUserUseCase(get())
    }

    single {
        ConvertBraleliaCoinsUseCase(get())
    }

    single {
        ChangePhoneNumberUseCase(get())
    }

    single {
        // The call-related use cases on this and the next four entries are each a single with one
        // `get()` argument. If they depend on the same registered type and that type is a single,
        // all of them hold the same object.
        CallUserUseCase(get())
    }

    single {
        GetCallUserUseCase(get())
    }

    single {
        KeepAliveUseCase(get())
    }

    single {
        CreateRoomUseCase(get())
    }

    single {
        RequestCallTokenUseCase(get())
    }

    single {
        UploadFileUseCase(get())
    }

    factory {
        // Because this is a factory, every `get()` or `inject()` of `DeleteConsultationsUseCase`
        // runs this lambda again and calls `get()` again for its dependency. Koin keeps no
        // reference to the result, so the instance lives only as long as whatever injected it.
        DeleteConsultationsUseCase(get())
    }

    single {
        DepositApiUseCase(get())
    }

    single {
        DepositInAppApiUseCase(get())
    }

    single(definition = DepositByMinutesApiUseCaseDefinition)

    single(definition = DepositDisclaimerApiUseCaseDefinition)

    // The same `Definition` type serves `single` and `factory` alike. Swapping the registration
    // call changes the lifetime without touching the definition object.
    factory(definition = GetRefQueryNewConsultationsUseCaseDefinition)

    single(definition = ShowChatsNotificationsUseCaseDefinition)

    single(definition = ShowIncomingCallNotificationUseCaseDefinition)

    single(definition = ShowMissedCallsNotificationsUseCaseDefinition)

    // A factory, so two components that each inject this use case get separate objects and share
    // nothing held in its fields.
    factory(definition = InsertRecentConversationsUseCaseDefinition)

    single(definition = GetProfileUseCaseDefinition)

    single(definition = RequestFreeConsultationUseCaseDefinition)

    //Verification
    single(definition = GetVerificationUseCaseDefinition)

    single(definition = SubmitVerificationUseCaseDefinition)

    single(definition = CropUseCaseDefinition)

    // Each injection builds a new read-notification use case, so no state carries over from one
    // use of it to the next.
    factory(definition = ReadNotificationUseCaseDefinition)

    single(definition = GetFreeConsultationsRequestsUseCaseDefinition)

    single(definition = GetNotificationsUseCaseDefinition)

    single(definition = GetFreeConsultationUseCaseDefinition)

    //Finances
    single(definition = GetFinancesUseCaseDefinition)

    single(definition = GetCoinsOfferUseCaseDefinition)

    single(definition = BuyCoinsUseCaseDefinition)

    single(definition = BuyUnlockUseCaseDefinition)

    single(definition = DonateUseCaseDefinition)

    single(definition = GetAppBadgesFromServerUseCaseDefinition)

    // Only callers that resolve this factory directly get a fresh instance each time. A single
    // that takes it through `get()` keeps the one instance it received when it was built.
    factory(definition = UpdateBadgeOnServerUseCaseDefinition)

    //Live
    single(definition = SeeAllApiUseCaseDefinition)

    single(definition = GetBroadcastApiUseCaseDefinition)

    single(definition = BuyBroadcastUseCaseDefinition)

    single(definition = NotifyMeAboutBroadcastUseCaseDefinition)

    // Like the other `...Factory` objects in this run of entries, this one is registered with
    // `single` and yields one shared instance.
    single(definition = GetLiveMainUseCaseFactory)

    single(definition = GetMainBroadcastsUseCaseFactory)

    single(definition = GetAdReferrerUseCaseFactory)

    single(definition = GetRecommendedBroadcastsUseCaseFactory)

    single(definition = ValidatePostBroadcastUseCaseFactory)

    single(definition = PostBroadcastUseCaseFactory)

    single(definition = PublishUnPublishBroadcastUseCaseFactory)

    single(definition = BookmarkUnBookmarkBroadcastUseCaseFactory)

    single(definition = DeleteBroadcastUseCaseFactory)

    single(definition = UpdateBroadcastUseCaseFactory)

    single(definition = ClearBroadcastNotifyMeNotificationUseCaseFactory)

    single(definition = AdjustChatsCounterUseCaseFactory)

    // A single, so the socket use case and any connection state it keeps inside itself persist for
    // as long as the Koin container does.
    single(definition = SocketUseCaseFactory)

    single(definition = LoadCountriesUseCaseFactory)

    single(definition = LoadLanguagesUseCaseFactory)

    single(definition = UserStatusUseCaseFactory)

    single(definition = RateUserUseCaseFactory)

    single(definition = GetPickerApiDataUseCaseFactory)

    single(definition = GetPickerListByTypeUseCaseFactory)

    // A factory, so each injection validates through a newly built instance.
    factory(definition = ValidateBraleliaIdUseCaseFactory)

    // The sign-in and token refresh use cases on this and the next two entries are factories. Each
    // caller gets its own instance, and Koin does not keep them between requests.
    factory(definition = SignInWithFirebaseUseCaseFactory)

    factory(definition = RefreshTokenUseCaseFactory)

    factory(definition = RefreshTwTokenUseCaseFactory)

    factory(definition = PokeUserUseCaseFactory)

    // A factory, so each caller inserting chat notifications works with its own instance.
    factory(definition = InsertChatNotificationUseCaseFactory)

    factory(definition = InsertMissedCallNotificationUseCaseFactory)

    factory(definition = GetSpecificTypeConsultationsUseCaseFactory)

    factory(definition = NotificationActionUseCaseFactory)

    factory(definition = SaveNotificationUseCaseFactory)

    factory(definition = ShowBigImageNotificationUseCaseFactory)

    factory(definition = SaveBroadcastNotifyMeNotificationUseCaseFactory)

    factory(definition = ExpertsUseCaseFactory)

    factory(definition = LoginUseCaseFactory)

    factory(definition = PhoneFilledUseCaseFactory)

    factory(definition = CallMeUseCaseFactory)

    factory(definition = VerifyPhoneCodeUseCaseFactory)

    factory(definition = GetExpertSuggestionsUseCaseFactory)

    factory(definition = GetBankDetailsDbUseCaseFactory)

    factory(definition = ConnectionActionApiUseCaseFactory)

    factory(definition = GetTransactionsApiUseCaseFactory)

    factory(definition = GetPaymentMethodsApiCaseFactory)

    factory(definition = AvailabilityUseCaseFactory)

    factory(definition = DeleteNegativeStateConnectionsUseCaseFactory)

    factory(definition = UpdateConnectionStateUseCaseFactory)

    factory(definition = ShowStandardNotificationUseCaseFactory)

    // Each injection of the chat send use case gets a new instance, whereas the end-message use
    // case on the next entry is a single and is shared.
    factory(definition = SendChatMessageApiUseCaseFactory)

    single(definition = EndMessageUseCaseFactory)

    // The chat pre-init and chat items loader use cases are singles. Screens that inject them
    // receive the same object each time, for as long as the container lives.
    single(definition = ChatPreInitUseCaseDefinition)

    single(definition = ChatItemsLoaderUseCaseDefinition)

    // This declares a scope under this qualifier holding the recent-consultation snapshot use case.
    // A scope opened with this qualifier can also resolve every root-level definition in this
    // module, because scoped lookups fall back to the root. The string must match exactly where such a scope is
    // opened, since qualifiers are compared by value.
    scope(named("conversation_local_db_session"), InsertRecentConsultationSnapshotScopeDeclaration)

    // A single registered at the root, not inside the scope above, so callers inside and outside
    // that scope resolve the same instance.
    single(definition = ClearChatNotificationUseCaseDefinition)

    //Test
    single(definition = TestUseCaseDefinition)

    //Analytics
    // A factory, so each injection gets its own analytics event use case and Koin holds no
    // instance between requests.
    factory(definition = AnalyticsEventUseCaseDefinition)

    // Built on first request and reused afterwards, like the other singles.
    single(definition = ClearPendingCreditsUseCaseDefinition)

    single(definition = GetCallUserChatUseCaseDefinition)

    // One shared instance serves every caller that injects the server strings use case.
    single(definition = ServerStringsUseCaseDefinition)

    // How Koin handles a second definition for a type that is already declared depends on its
    // override setting. Check that a type is not already declared here before adding a new entry.
    single(definition = GetMinutesBuyOptionsUseCaseDefinition)
}
