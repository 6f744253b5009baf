package obsaro.pc.bralelia.base.modules

import org.koin.core.module.Module
import org.koin.dsl.module

val useCaseModule: Module = module {
    single(definition = GetAndUpdateBankDetailsFromApiUseCaseDefinition)
    single(definition = RequestCodeTokenUseCaseDefinition)
    single(definition = GetSupportUserUseCaseDefinition)
    single(definition = ChatPreInitUseCaseDefinition)
    single(definition = ChatItemsLoaderUseCaseDefinition)
    single(definition = ClearChatNotificationUseCaseDefinition)
    single(definition = TestUseCaseDefinition)
    // factory builds a new AnalyticsEventUseCase on every request; the other entries are single,
    // so each is built lazily once and then shared.
    factory(definition = AnalyticsEventUseCaseDefinition)
    single(definition = ClearPendingCreditsUseCaseDefinition)
    single(definition = GetCallUserChatUseCaseDefinition)
    single(definition = ServerStringsUseCaseDefinition)
    single(definition = GetMinutesBuyOptionsUseCaseDefinition)
}
