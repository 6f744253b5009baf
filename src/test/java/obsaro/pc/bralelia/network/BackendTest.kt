/*
 * Calls the app's use cases, as Koin builds them, against the backend, so each test runs the whole
 * path through repository, Retrofit service, server answer and mapping. io runs a suspend block on
 * Dispatchers.IO while the main looper keeps turning, because results are posted back to the main
 * thread. value turns an EitherErrorOr into its result or into an AssertionError that names the
 * server error. The tests cover guest login, profile fetch, posting and reading a broadcast, and
 * chat delivery through the database listener.
 */
package obsaro.pc.bralelia.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.extensions.ChildEvent
import obsaro.pc.bralelia.live.domain.model.BroadcastBannerDomainEntity
import obsaro.pc.bralelia.live.domain.usecase.GetBroadcastApiUseCase
import obsaro.pc.bralelia.live.domain.usecase.PostBroadcastUseCase
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.messaging.ChatConfig
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiParams
import obsaro.pc.bralelia.messaging.domain.usecase.SendChatMessageApiUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCase
import obsaro.pc.bralelia.profile.domain.usecase.GetProfileUseCaseParams
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * The app's own use cases and repositories, as App's Koin modules build them, against the stand-in servers:
 * each test fails when its chain (use case -> repository -> Retrofit service -> server answer -> mapping) breaks.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Resolves T from the Koin context that App started, so each test gets the same instances the
     * app itself uses.
     */
    private inline fun <reified T> get(): T = KoinContextHandler.get().get()

    /** Runs [block] off the main thread while the main looper goes on (the app posts its callbacks there). */
    private fun <T> io(block: suspend () -> T): T {
        // Blocking the main thread to wait would stop the main-thread callbacks the use case
        // depends on, so the block runs on an IO thread instead.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        // awaitMain pumps the main looper for up to 20 s, until the async call has completed.
        awaitMain(20_000) { call.isCompleted }
        // The call has already completed here, so await returns at once, with the result or with
        // the block's exception thrown again.
        return runBlocking { call.await() }
    }

    private fun <T> EitherErrorOr<T>.value(): T = when (this) {
        is EitherErrorOr.Right -> b
        is EitherErrorOr.Left -> throw AssertionError("server answered an error: ${(a as? Result.ServerError)?.apiError?.let { "${it.code} ${it.message}" } ?: a}")
    }

    /**
     * Only the guest id changes between calls; the other positional values stay fixed.
     */
    private fun guestLogin(guestId: String) = LoginUseCase.Params("", "", "", "", "", "device-1", "", "", "", "", true,
        "", "", guestId, "EG")

    @Test
    fun aReturningGuestKeepsItsGuestAccount() = io {
        // An empty guest id makes the first login, which stores a guest user in the shared
        // preferences.
        val first = get<LoginUseCase>().run(guestLogin("")).value()
        // The second login sends back the id the first one stored, and the server must answer with
        // the same account.
        val again = get<LoginUseCase>().run(guestLogin(SharedPrefsHelper.getInstance().currentUser.id)).value()
        assertEquals(first.userId, again.userId)
        assertTrue(SharedPrefsHelper.getInstance().currentUser.isGuest)
        assertTrue(SharedPrefsHelper.getInstance().isUserLoggedIn)
    }

    @Test
    fun aMemberFetchesAnotherUsersProfile() {
        val other = signIn("Nour Adel")
        // The second sign-in makes this user the current one, so the profile is fetched as a
        // different member.
        signIn("Omar Said")
        val profile = io { get<GetProfileUseCase>().fetchData(GetProfileUseCaseParams(other.id, "users")).value() }
        assertEquals(other.id, profile.user._id)
        assertEquals("Nour Adel", profile.user.full_name)
    }

    @Test
    fun aPostedBroadcastCanBeReadBack() {
        signIn("Hana Aly")
        val details = io {
            val id = get<PostBroadcastUseCase>().run(PostBroadcastUseCase.Params("Night sky", "Stars over Siwa", "astronomy",
                "", System.currentTimeMillis() + 3_600_000, 0.5f, 30, false, listOf(10L), false, "", false)).value()
            id to get<GetBroadcastApiUseCase>().fetchData(id).value()
        }
        // single() fails unless the details hold exactly one banner entity.
        val banner = details.second.entities.filterIsInstance<BroadcastBannerDomainEntity>().single()
        assertEquals(details.first, banner.broadcastId)
        assertEquals("Night sky", banner.title)
    }

    @Test
    fun aSentChatMessageArrivesThroughTheDatabaseListener() {
        val receiver = signIn("Laila Fathy")
        val sender = signIn("Karim Nabil")
        val arrived = io {
            // The last sign-in is the sender, so the message goes from that user to the receiver.
            get<SendChatMessageApiUseCase>().run(SendChatMessageApiParams("", "plain/text", "Hello there", 0f, receiver.id,
                System.currentTimeMillis())).value()
            // A listener started at index 0 also sees a message that is already stored, and
            // withTimeout stops the wait after 5 s.
            withTimeout(5_000) {
                get<FirebaseChatRepository>().getNewMessagesAsFlow(ChatConfig.getChatKey(sender.id, receiver.id), 0)
                    .first { (it as? ChildEvent.ChildAdded)?.value is ChatItem.TextMessage }
            }
        }
        val message = (arrived as ChildEvent.ChildAdded).value as ChatItem.TextMessage
        assertEquals("Hello there", message.message)
        assertEquals(sender.id, message.senderId)
    }
}
