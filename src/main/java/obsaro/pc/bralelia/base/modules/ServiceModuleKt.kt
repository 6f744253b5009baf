/*
 * Declares a Koin module that registers API, chat, picker and test services as singletons, so
 * every injection point within one Koin application shares the same instance. Most constructors
 * receive one dependency through get(), which Koin resolves by type when the service is first
 * requested; that type must come from another loaded module, or resolution fails at runtime.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.dsl.module
import obsaro.pc.bralelia.analytics.data.AnalyticsApiService
import obsaro.pc.bralelia.common.data.service.AuthenticationApiService
import obsaro.pc.bralelia.common.data.service.CommonApiService
import obsaro.pc.bralelia.common.data.service.UploadApiService
import obsaro.pc.bralelia.common.data.service.UserApiService
import obsaro.pc.bralelia.finances.data.service.FinancesApiService
import obsaro.pc.bralelia.live.data.service.LiveApiService
import obsaro.pc.bralelia.login.data.service.ExpertsApiService
import obsaro.pc.bralelia.messaging.data.service.ChatApiService
import obsaro.pc.bralelia.messaging.data.service.FirebaseChatService
import obsaro.pc.bralelia.messaging.presentation.data.GetChatUserApiImplementer
import obsaro.pc.bralelia.notification.data.api.NotificationApiService
import obsaro.pc.bralelia.pickers.data.service.PickerDataLocalService
import obsaro.pc.bralelia.profile.data.service.CommunityApiService
import obsaro.pc.bralelia.search.data.service.SearchApiService
import obsaro.pc.bralelia.settings.data.service.SettingsApiService
import obsaro.pc.bralelia.test.data.TestAPIImpl
import obsaro.pc.bralelia.verification.data.service.VerificationApiService
import obsaro.pc.bralelia.voip.data.service.VoipApiService

/**
 * Definitions are lazy, so their order here does not matter: each service is built on its first
 * lookup, not when the module loads.
 */
val serviceModule = module {
    single { SearchApiService(get()) }
    single { UserApiService(get()) }
    single { SettingsApiService(get()) }
    single { CommunityApiService(get()) }
    single { VoipApiService(get()) }
    single { UploadApiService(get()) }
    single { VerificationApiService(get()) }
    single { NotificationApiService(get()) }
    single { FinancesApiService(get()) }
    single { LiveApiService(get()) }
    // Built with no arguments, so this one and FirebaseChatService need nothing else from the
    // graph.
    single { PickerDataLocalService() }
    single { AuthenticationApiService(get()) }
    single { ExpertsApiService(get()) }
    single { CommonApiService(get()) }
    single { AnalyticsApiService(get()) }
    single { FirebaseChatService() }
    single { ChatApiService(get()) }
    single { TestAPIImpl(get()) }
    single { GetChatUserApiImplementer(get()) }
}
