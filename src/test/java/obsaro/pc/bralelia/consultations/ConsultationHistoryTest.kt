/*
 * Drives the recent-consultations screen, opened by deep link, across its voice, video and chat
 * tabs. Helpers seed the data: other() adds an expert to Store and to ChatTree, and call() records
 * a recent call. tab() and rows() reach a tab's list and its bound rows. The first test checks
 * four things: listing, opening a profile from a call row, deleting a call both on screen and in
 * the RecentVoice records, and opening a chat. The second checks that a missed call's poke button
 * notifies the callee once and then hides.
 */
package obsaro.pc.bralelia.consultations

import androidx.fragment.app.FragmentActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.consultations.presentation.fragment.RecentConsultationsFragment
import obsaro.pc.bralelia.consultations.presentation.viewholder.RecentCallViewHolder
import obsaro.pc.bralelia.consultations.presentation.viewholder.RecentChatViewHolder
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Call
import standin.server.ChatTree
import standin.server.Store
import standin.server.UserRec

/** The voice, video and chat history, deleting entries, opening a profile or chat, and poking. */
@RunWith(RobolectricTestRunner::class)
class ConsultationHistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Builds and stores the expert under Store's lock, then passes the record to ChatTree.user
     * once the lock is released.
     */
    private fun other(name: String): UserRec = synchronized(Store) {
        UserRec(Store.newId("u"), "normal").apply { fullName = name; isExpert = true }.also { Store.users[it.id] = it }
    }.also { ChatTree.user(it) }

    private fun call(me: UserRec, to: UserRec, type: String, missed: Boolean) {
        // Each call gets a fresh id from Store.newId and a duration of 65 before ChatTree records
        // it as recent, missed or not.
        val c = synchronized(Store) { Call(Store.newId("c"), me.id, to.id, type, 1f).apply { duration = 65 } }
        ChatTree.recentCall(c, missed, false)
        Thread.sleep(5)
    }

    private fun tab(activity: FragmentActivity, type: String): BraleliaRecyclerView {
        var f: RecentConsultationsFragment? = null
        // Polls until some fragment's EXTRA_TYPE argument equals type and it has a view. Fragments
        // of other tabs, or ones not yet created, are skipped, so the returned list is the live
        // one for that tab.
        awaitMain { f = activity.supportFragmentManager.fragments.filterIsInstance<RecentConsultationsFragment>()
            .firstOrNull { it.arguments?.getString(RecentConsultationsFragment.EXTRA_TYPE) == type && it.view != null }; f != null }
        return f!!.mRecyclerView
    }

    /**
     * Only positions with a bound holder of type H count, so rows scrolled off or of another
     * holder type drop out; a list with no adapter yields an empty list.
     */
    private inline fun <reified H> rows(list: BraleliaRecyclerView) =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as? H }

    @Test
    fun historyTabsListCallsAndChatsAndADeletedCallStaysGone() {
        val me = signIn("History Owner")
        // Two experts for the voice tab and one for the video tab.
        val (rana, sami, vera) = listOf(other("Rana Voice"), other("Sami Voice"), other("Vera Video"))
        call(me, rana, "voice/call", missed = false)
        call(me, sami, "voice/call", missed = false)
        call(me, vera, "video/call", missed = false)
        // A chat item between me and Rana, keyed by ChatTree.key, gives the plain/text tab one
        // conversation carrying "hello there".
        ChatTree.item(ChatTree.key(me.id, rana.id), rana, me, "plain/text", "hello there", System.currentTimeMillis(), System.currentTimeMillis(), 0)

        // The voice list is looked up without touching the pager; video and chat are reached later
        // by setting the pager's current item to 1 and 2.
        val activity = openLink("bralelia://activity/conversations/0") as FragmentActivity
        val voice = tab(activity, "voice/call")
        // Two voice calls were seeded, so exactly two call rows are expected; the video call must
        // not appear here.
        awaitMain(20_000) { rows<RecentCallViewHolder>(voice).size == 2 }
        assertTrue(texts(voice).containsAll(listOf("Rana Voice", "Sami Voice")))

        rows<RecentCallViewHolder>(voice)[0].itemView.performClick()
        // nextStartedActivity also takes this intent off the queue, so the later chat check sees
        // only its own start.
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)

        // a long press selects a row; the trash item deletes it, here and in the stored history
        val gone = rows<RecentCallViewHolder>(voice)[1]
        // The name is read before deletion so its absence can be checked afterwards; the "Voice"
        // suffix picks the name among the row's texts.
        val goneName = texts(gone.itemView).first { it.endsWith("Voice") }
        gone.itemView.performLongClick()
        // clickMenuItem returns whether the item was found and handled, so the long press must
        // already have shown the menu with toggle_archive.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toggle_archive))
        awaitMain(20_000) { rows<RecentCallViewHolder>(voice).size == 1 }
        // Waits on after the count drops, so a late reload would have time to bring the row back
        // before absence is checked.
        idleMain(1_500)
        assertFalse(texts(voice).contains(goneName))
        assertEquals(1, rows<RecentCallViewHolder>(voice).size)
        // the stored history hides it too
        var stored: Map<*, *>? = null
        // One-shot read of RecentVoice under my id through the Firebase client; the listener keeps
        // the whole child map.
        FirebaseDatabase.getInstance().getReference("RecentVoice").child(me.id).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot.getValue(Map::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        awaitMain { stored != null }
        // Sorting by it == false puts true before false, so the check holds whatever order the map
        // yields: one record still visible, and the deleted one kept with visible set to false.
        assertEquals(listOf(true, false), stored!!.values.map { (it as Map<*, *>)["visible"] }.sortedBy { it == false })

        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 1
        val video = tab(activity, "video/call")
        awaitMain(20_000) { texts(video).contains("Vera Video") }

        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 2
        val chats = tab(activity, "plain/text")
        awaitMain(20_000) { rows<RecentChatViewHolder>(chats).isNotEmpty() }
        assertTrue(texts(chats).contains("hello there"))
        rows<RecentChatViewHolder>(chats)[0].itemView.performClick()
        // peek leaves the intent queued, so nextStartedActivity can then take it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // The chat must open with the other party's id, Rana's, as EXTRA_USER_ID.
        assertEquals(rana.id, chat.getStringExtra("EXTRA_USER_ID"))
    }

    @Test
    fun aMissedCallCanBePokedOnce() {
        val me = signIn("Poker")
        val busy = other("Busy Expert")
        call(me, busy, "voice/call", missed = true)
        val activity = openLink("bralelia://activity/conversations/0") as FragmentActivity
        val voice = tab(activity, "voice/call")
        awaitMain(20_000) { rows<RecentCallViewHolder>(voice).isNotEmpty() }
        // On a missed call's row, infoBtn is the poke button. It must be shown before the tap and
        // hidden after it, and Store must then hold a poke note for the callee.
        val poke = rows<RecentCallViewHolder>(voice)[0].itemView.findViewById<android.view.View>(R.id.infoBtn)
        assertTrue(poke.isShown)
        poke.performClick()
        awaitMain { synchronized(Store) { Store.notes.any { it.userId == busy.id && it.type == "poke" } } }
        awaitMain { !rows<RecentCallViewHolder>(voice)[0].itemView.findViewById<android.view.View>(R.id.infoBtn).isShown }
    }
}
