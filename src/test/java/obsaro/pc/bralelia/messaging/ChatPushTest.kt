/*
 * Feeds chat-message pushes straight into NotificationService's onMessageReceived and checks the
 * tray through the shadow NotificationManager. push builds the RemoteMessage data from the chat
 * key of the two users, the sender's details and the current time. shown flattens each posted
 * notification to title|text|subText|group|summary-flag, so a test can match the tray as plain
 * strings. The tests cover bundling under one group summary, suppression while a chat is open, and
 * the conversation each notification opens.
 */
package obsaro.pc.bralelia.messaging

import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.messaging.presentation.ChatFragment
import obsaro.pc.bralelia.openLinkScreen
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.ChatTree
import standin.server.UserRec

@RunWith(RobolectricTestRunner::class)
class ChatPushTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Each call creates a new service instance, so nothing held inside the service carries from
     * one push to the next.
     */
    private fun push(me: UserRec, from: UserRec, id: String, text: String) =
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("x").setData(mapOf("notificationType" to "chatMessage", "convId" to ChatTree.key(me.id, from.id),
                "msgId" to id, "message" to text, "senderId" to from.id, "senderFullName" to from.fullName,
                "type" to "plain/text", "date" to System.currentTimeMillis().toString())).build())

    /**
     * FLAG_GROUP_SUMMARY is 512, so a string ending in "|512" is a group summary and one ending in
     * "|0" is a single chat notification.
     */
    private fun shown(): List<String> = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .allNotifications.map { n -> "${n.extras.get("android.title")}|${n.extras.get("android.text")}|${n.extras.get("android.subText")}|${n.group}|${n.flags and android.app.Notification.FLAG_GROUP_SUMMARY}" }

    @Test
    fun chatPushesAreBundledAndSuppressedWhileThatChatIsOpen() {
        val ann = signIn("Ann"); val bob = signIn("Bob"); val me = signIn("Me")
        // delivered one after another: each push is stored before the next arrives
        push(me, ann, "a1", "Hi from Ann"); awaitMain { shown().any { it.endsWith("|512") } }
        push(me, ann, "a2", "Still there?"); awaitMain { shown().any { "|2 messages from 1 chat|" in it } }
        push(me, bob, "b1", "Hello from Bob")
        // The summary takes its title and text from the newest push, and its subText counts 3
        // messages across Ann's and Bob's chats.
        awaitMain { shown().any { it.startsWith("Bob|Hello from Bob|3 messages from 2 chats|") } }   // the group summary
        // Each chat has one notification that shows only its latest text, with no subText, in the
        // CHATS_GROUP_KEY group.
        assertTrue(shown().toString(), shown().containsAll(listOf("Ann|Still there?|null|CHATS_GROUP_KEY|0", "Bob|Hello from Bob|null|CHATS_GROUP_KEY|0")))
        openChat(ann)
        push(me, ann, "a3", "While open"); push(me, bob, "b2", "Bob again")
        // Opening Ann's chat removes her notifications and suppresses a3, so only Bob's b1 and b2
        // remain: 2 messages from 1 chat.
        awaitMain { shown().any { it.startsWith("Bob|Bob again|2 messages from 1 chat|") } }   // Ann's cleared on opening
        assertTrue(shown().none { "While open" in it })
    }

    @Test
    fun eachChatNotificationOpensItsSendersConversation() {
        val ann = signIn("Ann"); val bob = signIn("Bob"); val me = signIn("Me")
        push(me, ann, "a1", "Hi from Ann"); awaitMain { shown().any { it.endsWith("|512") } }
        push(me, bob, "b1", "Hello from Bob"); awaitMain { shown().any { "|2 messages from 2 chats|" in it } }
        // Summaries are left out; each contentIntent's last saved intent gives the EXTRA_USER_ID
        // that it opens.
        val opens = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY == 0 }
            .associate { it.extras.get("android.title").toString() to shadowOf(it.contentIntent).savedIntents.last().getStringExtra("EXTRA_USER_ID") }
        assertEquals(mapOf("Ann" to ann.id, "Bob" to bob.id), opens)
    }

    @Test
    fun aChatLeftForTheHomeScreenIsNotifiedAgain() {
        val ann = signIn("Ann"); val me = signIn("Me")
        val screen = openLinkScreen<FragmentActivity>("bralelia://activity/chat/${ann.id}")
        val chat = screen.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
        awaitMain { chat.mViewModel.state.initialized }
        // Pausing and stopping the screen means the chat is no longer in the foreground, so the
        // next push for it is shown again.
        screen.pause().stop()
        push(me, ann, "a1", "While away")
        awaitMain { shown().any { it.startsWith("Ann|While away|") } }
    }
}
