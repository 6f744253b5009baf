/*
 * Registers the app's repository implementations with Koin, each under its domain interface, so
 * that other code asks for the interface and receives the matching implementation. The module does
 * nothing until it is loaded into a Koin application, and each entry's lambda runs only when that
 * type is first requested. Constructor arguments are filled from the same dependency graph, so the
 * modules providing them must be loaded alongside this one.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.dsl.module
import obsaro.pc.bralelia.analytics.AnalyticsRepositoryImpl
import obsaro.pc.bralelia.analytics.domain.AnalyticsRepository
import obsaro.pc.bralelia.common.data.repository.AuthenticationRepositoryImpl
import obsaro.pc.bralelia.common.data.repository.CommonRepositoryImpl
import obsaro.pc.bralelia.common.data.repository.FirebaseRepositoryImpl
import obsaro.pc.bralelia.common.data.repository.UploadFileRepositoryImpl
import obsaro.pc.bralelia.common.data.repository.UserRepositoryImpl
import obsaro.pc.bralelia.common.domain.repository.AuthenticationRepository
import obsaro.pc.bralelia.common.domain.repository.CommonRepository
import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.common.domain.repository.UploadFileRepository
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.connections.data.ConnectionsRepositoryImpl
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import obsaro.pc.bralelia.consultations.data.repository.ConsultationsRepositoryImpl
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.finances.data.repository.FinancesRepositoryImpl
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.live.data.repository.LiveRepositoryImpl
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.login.data.repository.ExpertsRepositoryImpl
import obsaro.pc.bralelia.login.domain.repository.ExpertsRepository
import obsaro.pc.bralelia.messaging.data.repository.ChatRepositoryImpl
import obsaro.pc.bralelia.messaging.data.repository.FirebaseChatRepositoryImpl
import obsaro.pc.bralelia.messaging.domain.repository.ChatRepository
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.presentation.data.GetChatUserRepository
import obsaro.pc.bralelia.messaging.presentation.data.GetChatUserRepositoryImplementer
import obsaro.pc.bralelia.notification.data.repo.NotificationsRepositoryImpl
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.pickers.data.repository.DataLoaderRepositoryImpl
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.profile.data.repository.CommunityRepositoryImpl
import obsaro.pc.bralelia.profile.domain.repository.CommunityRepository
import obsaro.pc.bralelia.search.data.repository.SearchRepositoryImpl
import obsaro.pc.bralelia.search.domain.repository.SearchRepository
import obsaro.pc.bralelia.settings.data.repository.SettingsRepositoryImpl
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository
import obsaro.pc.bralelia.test.data.TestRepository
import obsaro.pc.bralelia.test.data.TestRepositoryImplementer
import obsaro.pc.bralelia.verification.data.repository.VerificationRepositoryImpl
import obsaro.pc.bralelia.verification.domain.repository.VerificationRepository
import obsaro.pc.bralelia.voip.data.repository.VoipRepositoryImpl
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

/**
 * Definitions are resolved lazily, so their order here does not matter. Each one is registered
 * only under the interface named in angle brackets, so requesting a concrete Impl class directly
 * will not match these entries.
 */
val repositoryModule = module {
    // A factory builds a new SearchRepositoryImpl on every injection, unlike the single entries
    // below, so no state is shared between the screens that use it.
    factory<SearchRepository> { SearchRepositoryImpl(get()) }
    // A single entry is built once, on the first request, and that same instance is returned to
    // every later caller until Koin is stopped. Each get() picks its definition by the constructor
    // parameter's type, and Koin throws at that moment if nothing matching is registered.
    single<SettingsRepository> { SettingsRepositoryImpl(get()) }
    single<AuthenticationRepository> { AuthenticationRepositoryImpl(get()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    single<CommunityRepository> { CommunityRepositoryImpl(get()) }
    single<VoipRepository> { VoipRepositoryImpl(get()) }
    single<UploadFileRepository> { UploadFileRepositoryImpl(get()) }
    // This entry takes no constructor arguments, so creating it pulls nothing from the graph.
    single<ConsultationsRepository> { ConsultationsRepositoryImpl() }
    single<VerificationRepository> { VerificationRepositoryImpl(get()) }
    single<NotificationsRepository> { NotificationsRepositoryImpl(get())}
    single<FinancesRepository> { FinancesRepositoryImpl(get()) }
    single<CommonRepository> { CommonRepositoryImpl(get()) }
    single<LiveRepository> { LiveRepositoryImpl(get())}
    // This entry is also built without arguments, so it has no dependencies to resolve on first
    // use.
    single<FirebaseRepository> { FirebaseRepositoryImpl() }
    single<ExpertsRepository> { ExpertsRepositoryImpl(get()) }
    // Each of the three get() calls resolves independently, by the type of the parameter it fills.
    single<DataLoaderRepository> { DataLoaderRepositoryImpl(get(), get(), get()) }
    single<ConnectionsRepository> { ConnectionsRepositoryImpl() }
    single<AnalyticsRepository> { AnalyticsRepositoryImpl(get()) }
    single<FirebaseChatRepository> { FirebaseChatRepositoryImpl(get()) }
    single<ChatRepository> { ChatRepositoryImpl(get()) }
    // This binding is still created only when TestRepository is requested.
    single<TestRepository> { TestRepositoryImplementer(get()) }
    // As with every single here, the first caller creates the instance and later callers get that
    // same object.
    single<GetChatUserRepository> { GetChatUserRepositoryImplementer(get()) }
}
