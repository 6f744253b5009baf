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
import obsaro.pc.bralelia.search.domain.usecase.GetRecomendedBroadcastsUseCase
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
 * Every entry calls a no-argument constructor, so Koin resolves no other definitions while
 * building these objects. Resolution is lazy and by type, so the order of entries does not affect
 * which instance a caller receives.
 */
val useCaseModule = module {

    //Finances
    single {
        // A `single` is built on first request, not at startup, because no `createdAtStart` is
        // set. After that the same instance is returned for the life of the Koin container, so any
        // field it holds is shared by every caller. Turning a `single` into a `factory` gives each
        // caller a private instance and ends that sharing.
        GetAndUpdateBankDetailsFromApiUseCase()
    }

    single {
        SaveBankDetailsApiUseCase()
    }

    single {
        GetWithdrawalSolutionsApiUseCase()
    }

    single {
        VerifyDepositUseCase()
    }

    single {
        WithdrawUseCase()
    }

    single {
        SearchApiUseCase()
    }

    single {
        SettingsUseCase()
    }

    single {
        UpdateSettingsUseCase()
    }

    single {
        SendRegTokenToServerUseCase()
    }

    single {
        RequestCodeTokenUseCase()
    }


    single {
        GetSupportUserUseCase()
    }

    single {
        LogoutUseCase()
    }

    single {
        DeactivateUseCase()
    }

    single {
        UpdateUserUseCase()
    }

    single {
        ConvertBraleliaCoinsUseCase()
    }

    single {
        ChangePhoneNumberUseCase()
    }

    single {
        CallUserUseCase()
    }

    single {
        GetCallUserUseCase()
    }

    single {
        KeepAliveUseCase()
    }

    single {
        CreateRoomUseCase()
    }

    single {
        RequestCallTokenUseCase()
    }

    single {
        UploadFileUseCase()
    }

    // A `factory` builds a new instance on every injection, and Koin keeps no reference to it.
    // State left in one instance is never seen by another caller, and the object can be collected
    // once its holder is gone. Turning this into a `single` would make every caller share one
    // object and its state.
    factory {
        DeleteConsultationsUseCase()
    }

    single {
        DepositApiUseCase()
    }

    single {
        DepositInAppApiUseCase()
    }

    single {
        DepositByMinutesApiUseCase()
    }

    single {
        DepositDisclaimerApiUseCase()
    }

    factory {
        GetRefQueryNewConsultationsUseCase()
    }

    single {
        ShowChatsNotificationsUseCase()
    }

    single {
        ShowIncomingCallNotificationUseCase()
    }

    single {
        ShowMissedCallsNotificationsUseCase()
    }

    factory {
        InsertRecentConversationsUseCase()
    }

    single {
        GetProfileUseCase()
    }

    single {
        RequestFreeConsultationUseCase()
    }

    //Verification
    single {
        GetVerificationUseCase()
    }

    single {
        SubmitVerificationUseCase()
    }

    single {
        CropUseCase()
    }

    factory {
        ReadNotificationUseCase()
    }

    single {
        GetFreeConsultationsRequestsUseCase()
    }

    single {
        GetNotificationsUseCase()
    }

    single {
        GetFreeConsultationUseCase()
    }

    //Finances
    single {
        GetFinancesUseCase()
    }

    single {
        GetCoinsOfferUseCase()
    }

    single {
        BuyCoinsUseCase()
    }

    single {
        BuyUnlockUseCase()
    }

    single {
        DonateUseCase()
    }

    single {
        GetAppBadgesFromServerUseCase()
    }

    factory {
        UpdateBadgeOnServerUseCase()
    }

    //Live
    single {
        SeeAllApiUseCase()
    }

    single {
        GetBroadcastApiUseCase()
    }

    single {
        BuyBroadcastUseCase()
    }

    single {
        NotifyMeAboutBroadcastUseCase()
    }

    single {
        GetLiveMainUseCase()
    }

    single {
        GetMainBroadcastsUseCase()
    }

    single {
        GetAdReferrerUseCase()
    }

    single {
        GetRecomendedBroadcastsUseCase()
    }

    single {
        ValidatePostBroadcastUseCase()
    }

    single {
        PostBroadcastUseCase()
    }

    single {
        PublishUnPublishBroadcastUseCase()
    }

    single {
        BookmarkUnBookmarkBroadcastUseCase()
    }

    single {
        DeleteBroadcastUseCase()
    }

    single {
        UpdateBroadcastUseCase()
    }

    single {
        ClearBroadcastNotifyMeNotificationUseCase()
    }

    single {
        AdjustChatsCounterUseCase()
    }

    single {
        SocketUseCase()
    }

    single {
        LoadCountriesUseCase()
    }

    single {
        LoadLanguagesUseCase()
    }

    single {
        UserStatusUseCase()
    }

    single {
        RateUserUseCase()
    }

    single {
        GetPickerApiDataUseCase()
    }

    single {
        GetPickerListByTypeUseCase()
    }

    // From here most entries are factories. Two classes injecting the same use case get separate
    // objects, and so does one class injecting it twice.
    factory {
        ValidateBraleliaIdUseCase()
    }

    factory {
        SignInWithFirebaseUseCase()
    }

    factory {
        RefreshTokenUseCase()
    }

    factory {
        RefreshTwTokenUseCase()
    }

    factory {
        PokeUserUseCase()
    }

    factory {
        InsertChatNotificationUseCase()
    }

    factory {
        InsertMissedCallNotificationUseCase()
    }

    factory {
        GetSpecificTypeConsultationsUseCase()
    }

    factory {
        NotificationActionUseCase()
    }

    factory {
        SaveNotificationUseCase()
    }

    factory {
        ShowBigImageNotificationUseCase()
    }

    factory {
        SaveBroadcastNotifyMeNotificationUseCase()
    }

    factory {
        ExpertsUseCase()
    }

    factory {
        LoginUseCase()
    }

    factory {
        PhoneFilledUseCase()
    }

    factory {
        CallMeUseCase()
    }

    factory {
        VerifyPhoneCodeUseCase()
    }

    factory {
        GetExpertSuggestionsUseCase()
    }

    factory {
        GetBankDetailsDbUseCase()
    }

    factory {
        ConnectionActionApiUseCase()
    }

    factory {
        GetTransactionsApiUseCase()
    }

    factory {
        GetPaymentMethodsApiCase()
    }

    factory {
        AvailabilityUseCase()
    }

    factory {
        DeleteNegativeStateConnectionsUseCase()
    }

    factory {
        UpdateConnectionStateUseCase()
    }

    factory {
        ShowStandardNotificationUseCase()
    }

    factory {
        // The message sender is a factory, while the chat entries just below are singles. Callers
        // that send messages do not share a sender instance, but they do share one end, pre-init
        // and item-loader instance each.
        SendChatMessageApiUseCase()
    }

    single {
        EndMessageUseCase()
    }

    single {
        ChatPreInitUseCase()
    }

    single {
        ChatItemsLoaderUseCase()
    }

    // This declares a scope under this qualifier with no definitions of its own. A scope opened
    // with this qualifier can still resolve every root-level definition in this module, because
    // scoped lookups fall back to the root. The string must match exactly where such a scope is
    // opened, since qualifiers are compared by value.
    scope(named("conversation_local_db_session")) {}

    single {
        ClearChatNotificationUseCase()
    }

    //Test
    single {
        TestUseCase()
    }

    //Analytics
    factory {
        // A factory, so each injection gets its own analytics event use case and Koin holds no
        // instance between requests.
        AnalyticsEventUseCase()
    }

    // Created once on first request and then shared, like the other singles.
    single {
        ClearPendingCreditsUseCase()
    }

    single {
        GetCallUserChatUseCase()
    }

    single {
        ServerStringsUseCase()
    }

    single {
        GetMinutesBuyOptionsUseCase()
    }
}
