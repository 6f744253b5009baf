/*
 * Fills Store with two notifications for the signed-in user, opens the notification centre and
 * checks that both rows show. Tapping the first row must mark exactly one note as read on the
 * server and start an activity for that note's link.
 */
package obsaro.pc.bralelia.notification

import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.notification.presentation.NotificationsFragment
import obsaro.pc.bralelia.notification.presentation.NotificationViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun listsTheNotificationsAndATapMarksOneReadAndOpensItsLink() {
        val me = signIn()
        synchronized(Store) {
            // The two notes differ only in title, body and the profile link each one carries.
            Store.notify(me.id, 0, "Tip one", "first", "tips", "bralelia://activity/profile/u1")
            Store.notify(me.id, 0, "Tip two", "second", "tips", "bralelia://activity/profile/u2")
        }
        val activity = Robolectric.buildActivity(NotificationCenterActivityKt::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().first()
        val list = fragment.mRecyclerView
        // When position 1 has a bound NotificationViewHolder, both notes have arrived and been
        // laid out.
        awaitMain { list.findViewHolderForAdapterPosition(1) is NotificationViewHolder }
        // Other view holder types may sit in the list, so only NotificationViewHolder rows are
        // counted, and there must be 2.
        assertEquals(2, (0 until list.adapter!!.itemCount).count { list.findViewHolderForAdapterPosition(it) is NotificationViewHolder })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Marking a note read happens on the server, so the test waits on Store and not on the
        // screen.
        awaitMain { synchronized(Store) { Store.notes.any { it.userId == me.id && it.read } } }
        val read = synchronized(Store) { Store.notes.filter { it.userId == me.id && it.read } }
        assertEquals(1, read.size)
        val started = shadowOf(activity).nextStartedActivity
        // The test does not depend on which note sits at position 0, because it compares with the
        // one that Store marked read.
        assertTrue(started.dataString, started.dataString!!.startsWith(read[0].link))
    }
}
