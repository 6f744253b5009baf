/*
 * Runs the chat screen against the backend's ChatTree and Store: history paging, voice-note
 * playback, sending text and a picture, paying for and cancelling a question, and a refused send.
 * The helper functions at the top are shared with the package's other tests. openChat reaches
 * ChatFragment through a deep link and waits for the view model's first page. expert marks a
 * signed-in user as an expert with a rate and writes the profile again. Every read or write of
 * Store happens under its lock, because the server side touches it too.
 */
package obsaro.pc.bralelia.messaging

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.SendingStatus
import obsaro.pc.bralelia.messaging.presentation.ChatFragment
import obsaro.pc.bralelia.messaging.presentation.model.ImageViewChat
import obsaro.pc.bralelia.messaging.presentation.model.QuestionViewChat
import obsaro.pc.bralelia.messaging.presentation.model.TextMessageViewChat
import obsaro.pc.bralelia.messaging.presentation.model.VoiceMessageViewChat
import obsaro.pc.bralelia.openLinkScreen
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.server.ChatTree
import standin.server.Store
import standin.server.UserRec
import java.io.File

/** The chat screen's list, as its adapter holds it. */
internal fun ChatFragment.items(): List<ChatBaseUiView> = (0 until mAdapter.itemCount).mapNotNull { mAdapter.getItem(it) }

/**
 * Only text bubbles count here, in adapter order, so pictures and voice notes are left out.
 */
internal fun ChatFragment.messages() = items().filterIsInstance<TextMessageViewChat>().map { it.message }

/** Opens the chat with [other] the way a link to it does (on [screen]) and waits for its first page. */
internal fun openChat(other: UserRec, screen: ActivityController<FragmentActivity> = openLinkScreen("bralelia://activity/chat/${other.id}")): ChatFragment {
    // The link's activity hosts the chat as a fragment, and the first ChatFragment found is the
    // one used.
    val chat = screen.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
    // Until state.initialized is set, the adapter may still be empty.
    awaitMain { chat.mViewModel.state.initialized }
    return chat
}

/** Presses the positive button of the dialog shown last. */
internal fun confirm() {
    // The cast assumes the latest dialog is an androidx AlertDialog; any other kind throws
    // ClassCastException.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** [expert] answers chats for [rate] credits; their Realtime Database profile is written again. */
internal fun expert(name: String, rate: Float): UserRec = signIn(name).also {
    // The fields change inside Store's lock before ChatTree.user republishes the profile, so
    // readers never see a half-updated expert.
    synchronized(Store) { it.isExpert = true; it.chat.rate = rate; ChatTree.user(it) }
}

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun showsHistoryLoadsOlderSendsTextAndPictureAndCancelsTheQuestion() {
        val eve = expert("Expert Eve", 2f)
        val me = signIn("Client Carl")
        synchronized(Store) { me.credits = 10.0 }
        val key = ChatTree.key(me.id, eve.id)
        val t0 = System.currentTimeMillis() - 3_600_000
        synchronized(Store) {
            (1..22).forEach { ChatTree.item(key, eve, me, "plain/text", "old $it", t0 + it * 1000L, t0 + it * 1000L, -1) }
            ChatTree.item(key, eve, me, "image", "https://files.example/pic.jpg", t0 + 30_000, t0 + 30_000, -1)
            ChatTree.item(key, eve, me, "voice/message", "https://files.example/note.m4a", t0 + 31_000, t0 + 31_000, -1)
        }
        val screen = openLinkScreen<FragmentActivity>("bralelia://activity/chat/${eve.id}")
        val chat = openChat(eve, screen)
        awaitMain { chat.items().any { it is VoiceMessageViewChat } }
        // the received voice note plays from its address
        val note = DataSource.toDataSource("https://files.example/note.m4a")
        // MediaInfo takes the duration and the preparation delay: 60 s long, with no delay before
        // the player is prepared.
        ShadowMediaPlayer.addMediaInfo(note, ShadowMediaPlayer.MediaInfo(60_000, 0))
        var player: ShadowMediaPlayer? = null
        // Captures the shadow of whichever MediaPlayer the chat creates, so the test can read its
        // state.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val list = chat.mRecyclerView!!
        val at = chat.items().indexOfFirst { it is VoiceMessageViewChat }
        // A row is bound only once it is scrolled on screen, so the view holder exists only after
        // this.
        list.scrollToPosition(at)
        awaitMain { list.findViewHolderForAdapterPosition(at) != null }
        val play = list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.widget.Button>(R.id.playPauseButton)
        assertEquals("Play", play.text.toString())
        play.performClick()
        awaitMain { player?.state == ShadowMediaPlayer.State.STARTED }
        assertEquals(note, player!!.dataSource)
        play.performClick()                                // a second tap pauses the same player
        awaitMain { player?.state == ShadowMediaPlayer.State.PAUSED }
        assertTrue(chat.items().any { it is ImageViewChat })
        // The first page stops at old 5, with the picture and the voice note alongside, which
        // leaves old 1 to 4 for loadMoreData.
        assertEquals((5..22).map { "old $it" }, chat.messages())

        chat.mViewModel.loadMoreData()   // what scrolling up to the top of the list asks for
        awaitMain { "old 1" in chat.messages() }
        assertEquals((1..22).map { "old $it" }, chat.messages())

        // blank text shows no send button; a real one asks to pay the opening cost first
        val input = chat.requireView().findViewById<EditText>(R.id.messageEt)
        val send = chat.requireView().findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        input.setText("   ")
        // Text that is only whitespace counts as blank, and no send icon shows for it.
        assertFalse(send.isShown)
        input.setText("Hello Eve")
        send.performClick()
        // The first real message opens a cost dialog, and nothing is sent until it is confirmed.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        awaitMain { chat.items().any { it is TextMessageViewChat && it.message == "Hello Eve" && it.sendingStatus == SendingStatus.Success } }
        awaitMain { chat.items().any { it is QuestionViewChat } && chat.mViewModel.state.cancelBtnVisible }
        // After confirmation the open chat is recorded against this user at the expert's rate of 2
        // credits.
        assertEquals(me.id to 2.0, synchronized(Store) { Store.openChats[key] })

        val picture = File.createTempFile("chat", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        chat.mViewModel.sendPicture(picture.absolutePath)   // what the gallery or camera hands back
        // The history already holds one picture, so a successful send brings the count of pictures
        // to 2.
        awaitMain { chat.items().count { it is ImageViewChat && it.sendingStatus == SendingStatus.Success } == 2 }

        chat.requireView().findViewById<View>(R.id.cancelBtn).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        // Cancelling removes the open-chat entry on the server first, then the screen hides its
        // cancel button.
        awaitMain { synchronized(Store) { Store.openChats[key] } == null }
        awaitMain { !chat.mViewModel.state.cancelBtnVisible }
        assertNull(synchronized(Store) { Store.openChats[key] })
        // The balance is back at its starting 10 credits after the cancel.
        assertEquals(10.0, me.credits, 0.0)
        // leaving the chat releases the note's player
        screen.pause().stop().destroy()
        // Destroying the screen moves the captured player to END.
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
    }

    @Test
    fun aSendTheServerRefusesIsMarkedFailedAndTheNewRateIsReadAgain() {
        val eve = expert("Expert Eve", 2f)
        signIn("Client Carl").also { synchronized(Store) { it.credits = 10.0 } }
        val chat = openChat(eve)
        // The screen has already read a rate of 2, so its send carries an outdated price.
        synchronized(Store) { eve.chat.rate = 3f }   // changed after the screen read it
        // The third argument is the callback that runs after the refusal, and here it reads the
        // user info again.
        chat.mViewModel.sendTextMessage("Are you there?", null, { chat.mViewModel.updateCurUserInfo() })
        awaitMain { chat.items().any { it is TextMessageViewChat && it.sendingStatus == SendingStatus.Failure } }
        // After the reload, the cost comes from the new rate of 3.
        awaitMain { chat.mViewModel.getChatMessageCost(false) == 3f }
        // The refused send leaves no open chat that involves the expert.
        assertTrue(synchronized(Store) { Store.openChats.isEmpty() || Store.openChats.keys.none { eve.id in it } })
    }
}
