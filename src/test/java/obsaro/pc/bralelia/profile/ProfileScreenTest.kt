/*
 * Opens other users' profiles through the profile deep link and checks the header, following and
 * blocking with their server and ObjectBox effects, reporting by email, sharing web links, a share
 * sheet surviving recreation, and a free intro request. expert puts a completed expert into Store,
 * open waits until the name shows, list finds the profile's RecyclerView and stored reads one
 * connection row's state. Each test signs in a new viewer first, so following, blocking and free
 * requests are checked on that viewer's record only.
 */
package obsaro.pc.bralelia.profile

import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.openLinkScreen
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.waitForText
import android.content.Intent
import android.view.View
import obsaro.pc.bralelia.live.addBroadcast
import obsaro.pc.bralelia.live.detailsBanner
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.profile.presentation.ProfileFragment
import obsaro.pc.bralelia.userinfo.pickEntry
import obsaro.pc.bralelia.userinfo.scrollTo
import obsaro.pc.bralelia.userinfo.scrollToAndTap
import obsaro.pc.bralelia.userinfo.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.connections.data.ConnectionDataEntity
import obsaro.pc.bralelia.connections.domain.ConnectionsRepository
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Store
import standin.server.UserRec

/** Another user's profile and what its screen offers; follow and block state kept in ObjectBox. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }

        /**
         * Creates and registers the user under the Store lock; braleliaId is the name lowercased
         * with spaces as dots, e.g. "First Last" gives "first.last".
         */
        fun expert(name: String): UserRec = synchronized(Store) {
            UserRec(Store.newId("u"), "normal").apply {
                fullName = name; braleliaId = name.lowercase().replace(' ', '.'); isExpert = true; profileCompleted = true
                about = "Heart doctor in Beirut"; languages = mutableListOf("2", "1") // ids of the app's languages.json
                profession = mapOf("_id" to "p1", "text" to "Doctor")
            }.also { Store.users[it.id] = it }
        }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Waiting for the full name means the returned screen has loaded the profile.
     */
    private fun open(user: UserRec): FragmentActivity =
        (openLink("bralelia://activity/profile/${user.id}") as FragmentActivity).also { waitForText(it, user.fullName) }

    /**
     * single() throws if no ProfileFragment, or more than one, is attached.
     */
    private fun FragmentActivity.list() = supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        .requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun aProfileShowsHeaderAboutAndActions() {
        val me = signIn("Viewer One")
        val e = expert("Rami Khoury")
        val activity = open(e)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.any { it.startsWith("Rami Khoury") })
        assertTrue(shown.containsAll(listOf("Heart doctor in Beirut", activity.getString(R.string.follow_button))))
        activity.list().scrollTo("English").scrollTo(activity.getString(R.string.report_user)) // the rows below the header load too
        waitForText(open(me), activity.getString(R.string.complete_you_profile)) // my own header: no free intro of mine
    }

    private fun stored(id: String, type: String) =
        boxStore.boxFor(ConnectionDataEntity::class.java).all.single { it.id == id && it.type == type }.state

    @Test
    fun followThenUnfollowAndBlockThenUnblockKeepTheStoredConnections() {
        val me = signIn("Viewer Two")
        val e = expert("Dina Farah")
        val activity = open(e)
        activity.window.decorView.tapText(activity.getString(R.string.follow_button))
        // The follow is first checked on the server, then the button must switch to unfollow.
        awaitMain { synchronized(Store) { e.id in me.following } }
        waitForText(activity, activity.getString(R.string.unfollow_button))

        // the followed list, as its screen stores it
        val row = ConnectionDataEntity(e.fullName, "FOLLOWED_USERS", e.id, "", "", "", true, false, 0, "", "", "", "")
        // The row goes through the repository from Koin, the path the app's own writes take;
        // runBlocking is there because updateConnections suspends.
        runBlocking { KoinJavaComponent.get(ConnectionsRepository::class.java).updateConnections(listOf(row), "FOLLOWED_USERS", false) }
        activity.list().scrollToAndTap(activity.getString(R.string.block))
        awaitMain { synchronized(Store) { e.id in me.blocked } }
        awaitMain { !stored(e.id, "FOLLOWED_USERS") } // blocking also unfollows, on the server and in the stored list
        // Blocking must also remove the expert from the viewer's following list on the server.
        assertFalse(synchronized(Store) { e.id in me.following })

        val unblock = activity.getString(R.string.unblock)
        awaitMain { runCatching { activity.list().scrollTo(unblock) }.isSuccess } // the row turns when the list reloads
        activity.list().scrollToAndTap(unblock)
        awaitMain { synchronized(Store) { e.id !in me.blocked } }
        assertFalse(stored(e.id, "FOLLOWED_USERS")) // unblocking does not follow again
    }

    @Test
    fun reportingPicksASubjectAndOpensAnEmail() {
        val me = signIn("Viewer Three")
        val e = expert("Karim Aziz")
        val activity = open(e)
        activity.list().scrollToAndTap(activity.getString(R.string.report_user))
        // pickEntry answers the sheet opened with REPORT_SUBJECTS_REQUEST_CODE; the checks below
        // expect the first subject of report_subjects to be the one chosen.
        activity.pickEntry(ProfileFragment.REPORT_SUBJECTS_REQUEST_CODE)
        var sent: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }
        // The started activity wraps the email in EXTRA_INTENT; its ACTION_SENDTO data must hold
        // the subject and both user ids.
        val email = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        val uri = email.data.toString()
        assertTrue(uri, uri.contains(activity.resources.getStringArray(R.array.report_subjects).first()))
        assertTrue(uri, uri.contains(me.id) && uri.contains(e.id))
    }

    @Test
    fun sharingAProfileOrABroadcastSendsItsWebLinkToTheChosenApp() {
        signIn("Viewer Five")
        val e = expert("Nour Haddad")
        val activity = open(e)
        activity.window.decorView.tapText("Profile link: app.example/profile/${e.id}")
        val text = activity.sentToWhatsApp()
        // The shared text must be the profile's web address with a lang query and end in "&p=1".
        assertTrue(text, text.startsWith("https://app.example/profile/${e.id}?lang=") && text.endsWith("&p=1"))

        // a broadcast's banner shares the broadcast's own web address
        val b = addBroadcast(e, "Nour Talk")
        val (details, banner) = detailsBanner(b.id)
        banner.findViewById<View>(R.id.shareButtonIv).performClick()
        assertEquals("https://app.example/broadcast/${b.id}", details.sentToWhatsApp())
    }

    @Test
    fun aShareSheetOpenWhenTheScreenTurnsComesBackWithIt() {
        signIn("Viewer Six")
        val e = expert("Rami Khoury")
        val screen = openLinkScreen<FragmentActivity>("bralelia://activity/profile/${e.id}")
        waitForText(screen.get(), e.fullName)
        screen.get().window.decorView.tapText("Profile link: app.example/profile/${e.id}")
        awaitMain { screen.get().supportFragmentManager.fragments.any { it is GenericBottomSheet } }
        // After recreate the fragment manager must bring the open share sheet back, and the
        // profile must load its name again.
        screen.recreate()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is GenericBottomSheet })
        waitForText(screen.get(), e.fullName)
    }

    /** Picks WhatsApp in the share sheet; returns the text sent to it. */
    private fun FragmentActivity.sentToWhatsApp(): String {
        var sheet: GenericBottomSheet? = null
        // Waits until the share sheet is attached and its view lists the target app's label.
        awaitMain {
            sheet = supportFragmentManager.fragments.filterIsInstance<GenericBottomSheet>().firstOrNull()
            sheet?.view?.let { texts(it).contains("WhatsApp") } == true
        }
        sheet!!.requireView().tapText("WhatsApp")
        var sent: Intent? = null
        awaitMain { shadowOf(this).nextStartedActivity?.also { sent = it } != null }
        // The package check shows the chosen target, not a general chooser, got the text.
        assertEquals("com.whatsapp", sent!!.`package`)
        return sent!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun aFreeIntroRequestTakesOneOfTheViewersFreeRequests() {
        val me = signIn("Viewer Four")
        val e = expert("Lama Nassar")
        val activity = open(e)
        activity.window.decorView.tapText("Request a free intro")
        // The request is checked on the server: one consultation from this viewer to this expert,
        // and the viewer's free count must read 2 after it.
        awaitMain { synchronized(Store) { Store.consultations.any { it.clientId == me.id && it.expertId == e.id } } }
        synchronized(Store) { assertEquals(2, me.freeTimer.current) }
        waitForText(activity, activity.getString(R.string.free_intro_requested))
        // once the expert accepts, the header tells this viewer of the free minutes
        synchronized(Store) { Store.consultations.single { it.clientId == me.id }.state = "accepted" }
        // A new profile screen is opened so the header is drawn from a fresh load that sees the
        // accepted state.
        waitForText(open(e), "You have 3 free voice minutes")
    }
}
