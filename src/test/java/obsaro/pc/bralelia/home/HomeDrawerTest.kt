/*
 * Exercises MainActivity's navigation drawer and header for members and guests. Drawer items are
 * fired through the NavigationView menu. Because no frames are drawn, the drawer's close is
 * advanced by hand with computeScroll while the test waits for the next started intent. User
 * fields are changed in Store under its lock and reach the app through refreshProfile, and the
 * test polls SharedPrefsHelper's current user to know a change has landed. Tests cover the badge
 * total, the screen each item opens, the referral share, the guest alert, support as email or
 * chat, the help subject picker and the free-intro timer sheet.
 */
package obsaro.pc.bralelia.home

import android.content.Intent
import android.net.Uri
import androidx.core.view.GravityCompat
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.consultations.presentation.activity.ConsultationsActivity
import obsaro.pc.bralelia.finances.presentation.activity.DepositActivity
import obsaro.pc.bralelia.finances.presentation.activity.FinancesActivity
import obsaro.pc.bralelia.finances.presentation.fragment.FreeIntroBottomSheet
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsRequestActivityKt
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.messaging.presentation.ChatActivity
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store
import standin.server.Timer

/** The home screen, its drawer and header, support, the help picker and the free-intro sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {
    companion object {
        /**
         * Reading Backend.server forces its one-time setup before the tests run.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * Opens the main screen by deep link, and the cast fails if the link routes anywhere else.
     */
    private fun home(): MainActivity = openLink("bralelia://activity/main") as MainActivity

    /** Taps a drawer item as a user does: the drawer is open, the tap closes it, the item acts once it settles. */
    private fun tap(home: MainActivity, item: Int): Intent? {
        // Opening without animation makes the drawer fully open at once, as it would be when a
        // user taps an item.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.navigationView.menu.performIdentifierAction(item, 0)
        return started(home)
    }

    /**
     * The next screen [home] starts, once its closing drawer has settled (no frames are drawn here). An item
     * with its own action also posts the toggle's empty link, which opens nothing.
     */
    private fun started(home: MainActivity): Intent? {
        var next: Intent? = null
        // runCatching swallows the timeout, so an item that starts nothing within 5 seconds yields
        // null instead of failing, and the guest test relies on that null.
        runCatching { awaitMain(5_000) {
            // Each poll moves the drawer's closing scroll one step, so items that wait for the
            // drawer to settle can fire.
            home.binding.drawerLayout.computeScroll()
            // Drains the started intents and keeps the first one that has data, a component or an
            // action other than VIEW, so a bare VIEW with empty data is skipped.
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { !it.dataString.isNullOrEmpty() || it.component != null || it.action != Intent.ACTION_VIEW }
                ?.also { next = it } != null
        } }
        return next
    }

    private fun emailed(intent: Intent?): String {
        // The started intent is a chooser, so the real intent sits in EXTRA_INTENT, and it must be
        // SENDTO with a mailto URI as its data.
        val inner = intent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, inner.action)
        return inner.dataString!!
    }

    @Test
    fun headerBadgeAndEachDrawerItemOpensItsScreen() {
        val me = signIn("Hana Home")
        // Two tips plus one chat should add up to 3 on the header badge.
        synchronized(Store) { me.badges["tips"] = 2; me.badges["chats"] = 1 }
        val home = home()
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        waitForText(home, "Hana Home")
        awaitMain { home.badgeDrawable.isVisible && home.badgeDrawable.number == 3 }
        // Every item is tapped on the same home screen, and tap reopens the drawer before each
        // one.
        mapOf(
            R.id.consultations to ConsultationsActivity::class.java, R.id.finances to FinancesActivity::class.java,
            R.id.settings to SettingsActivityKt::class.java, R.id.notifications to NotificationCenterActivityKt::class.java,
            R.id.freeConsultations to FreeConsultationsRequestActivityKt::class.java,
        ).forEach { (item, screen) -> assertEquals(screen.name, tap(home, item)?.component?.className) }
        // "Refer a friend" shares the invite link that the app's deep links take as a referral
        val invite = Uri.parse(tap(home, R.id.referFriend)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The shared text is parsed as a URI, and its utm_campaign and id query parameters must
        // name the referral campaign and the sharing user.
        assertEquals(listOf("referer-program", me.id), listOf(invite.getQueryParameter("utm_campaign"), invite.getQueryParameter("id")))
        // the manifest gives the invite to DeepLinkActivity, which takes a member home
        assertEquals(DeepLinkActivity::class.java.name, home.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, invite), 0)?.activityInfo?.name)
        // Opening the invite as a signed-in member lands on MainActivity.
        assertTrue(openLink(invite.toString()) is MainActivity)
    }

    @Test
    fun aGuestIsAskedToRegisterInsteadOfSeeingConsultations() {
        // member = false signs in a guest.
        signIn(member = false)
        val home = home()
        // For a guest, consultations starts nothing, so started returns null after its timeout and
        // a dialog appears instead.
        assertEquals(null, tap(home, R.id.consultations))
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog's text must include the register-first message from
        // R.string.you_must_register_alert.
        assertTrue(texts(alert.window!!.decorView).contains(home.getString(R.string.you_must_register_alert)))
    }

    @Test
    fun supportIsAnEmailForAClientAndAChatForAnExpert() {
        val me = signIn("Client Home")
        val home = home()
        assertTrue(emailed(tap(home, R.id.support)).startsWith("mailto:"))
        // Making the user an expert on the server reaches the app only after refreshProfile, which
        // is why the prefs are polled before tapping support again.
        synchronized(Store) { me.isExpert = true }
        home.refreshProfile()
        awaitMain { SharedPrefsHelper.getInstance().currentUser.isExpert }
        val chat = tap(home, R.id.support)
        assertEquals(ChatActivity::class.java.name, chat?.component?.className)
        // The expert's support chat must target the server's support user.
        assertEquals(Store.supportUser.id, chat!!.getStringExtra("EXTRA_USER_ID"))
    }

    @Test
    fun theChosenHelpSubjectBecomesTheEmailSubject() {
        signIn("Helped Home")
        val home = home()
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.navigationView.menu.performIdentifierAction(R.id.help, 0)
        var sheet: ListBottomSheet? = null
        // The help item opens a ListBottomSheet, so each poll also moves the drawer closer to
        // closed and waits until the sheet has a view.
        awaitMain { home.binding.drawerLayout.computeScroll(); sheet = home.supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>().firstOrNull(); sheet?.view != null }
        val subjects = home.resources.getStringArray(R.array.help_subjects).toList()
        // Waiting for the first three subjects makes sure the list rows are bound before one is
        // tapped.
        awaitMain { texts(sheet!!.requireView()).containsAll(subjects.take(3)) }
        val list = sheet!!.binding.recyclerView
        // Position 1 is the second help subject, which must then appear after "subject=" in the
        // mailto data.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(emailed(started(home)).contains("subject=" + subjects[1]))
    }

    @Test
    fun theHeaderTimerTicksIntoPrefsAndOpensTheDepositSheet() {
        val me = signIn("Timer Home")
        // Gives the user a free timer on the server; the app should then report its current count
        // as 1.
        synchronized(Store) { me.freeTimer = Timer(60_000L, 3, 1, 1, "") }
        val home = home()
        home.refreshProfile()
        awaitMain { SharedPrefsHelper.getInstance().currentUser.freeConsultationTimer?.current == 1 }
        tap(home, R.id.support)         // its progress comes and goes: each state change redraws the drawer's menu list, header and all
        // Lets the main looper run for 500 ms so the redraws settle before refillTime is sampled.
        idleMain(500)
        val left = SharedPrefsHelper.getInstance().currentUser.freeConsultationTimer!!.refillTime
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        // refillTime must fall below the sampled value without reaching 0, which shows the timer
        // ticking into prefs.
        awaitMain { SharedPrefsHelper.getInstance().currentUser.freeConsultationTimer!!.refillTime in 1 until left }
        // Waits up to 20 seconds for canAddFunds to turn true before tapping the timer frame.
        awaitMain(20_000) { SharedPrefsHelper.getInstance().canAddFunds }
        home.findViewById<android.view.View>(R.id.timerFrame).performClick()
        var sheet: FreeIntroBottomSheet? = null
        awaitMain { home.binding.drawerLayout.computeScroll(); sheet = home.supportFragmentManager.fragments.filterIsInstance<FreeIntroBottomSheet>().firstOrNull(); sheet?.view != null }
        awaitMain { texts(sheet!!.requireView()).contains("1") }
        // The sheet's button should start DepositActivity, read from the shadow below.
        sheet!!.binding.button.performClick()
        var next: Intent? = null
        awaitMain { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(DepositActivity::class.java.name, next!!.component?.className)
    }
}
