/*
 * Checks how DeepLinkActivity routes incoming ACTION_VIEW intents. Each test builds the activity
 * with a link, waits on the main looper for the intent it starts, and reads the target class and
 * extras from Robolectric's shadow. The links covered are custom-scheme profile links, web links
 * with id and type or target parameters, and a live-broadcast link that must first ask for the
 * camera. Navigator.checkGuest is called directly, first for a guest and then for a member.
 */
package obsaro.pc.bralelia.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.live.presentation.activity.BroadcastActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        /**
         * Reading Backend.server forces its one-time setup before any test in the class runs.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /**
     * setup() creates, starts and resumes DeepLinkActivity with the link as intent data, but
     * routing can finish later, so callers poll for the started intent.
     */
    private fun open(link: String) = Robolectric.buildActivity(
        DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).setup().get()

    @Test
    fun profileLinkOpensTheProfileWithItsUserId() {
        signIn()
        // The last path segment u42 should come through as EXTRA_USER_ID, and the query tab=2 as
        // the string extra "tab".
        val activity = open("bralelia://activity/profile/u42?tab=2")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, started.component?.className)
        assertEquals("u42", started.getStringExtra("EXTRA_USER_ID"))
        assertEquals("2", started.getStringExtra("tab"))
        // Once it has handed the link on, the link activity finishes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webLinksOpenTheExpertsProfileOrTheChatTab() {
        // The first sign-in only supplies the expert id for the web link, and the second sign-in
        // is the user who opens it.
        val expert = signIn("Web Expert").id
        signIn()
        val profile = shadowOf(open("https://app.example/?id=$expert&type=users"))
        awaitMain { profile.peekNextStartedActivity() != null }
        assertEquals(listOf(ProfileActivity::class.java.name, expert), profile.nextStartedActivity.let { listOf(it.component?.className, it.getStringExtra("EXTRA_USER_ID")) })
        val chat = shadowOf(open("https://app.example/?target=chat"))
        awaitMain { chat.peekNextStartedActivity() != null }
        // The chat web link resolves to another link, and opening that one should show the screen
        // whose ViewPager is on page 2.
        assertEquals(2, openLink(chat.nextStartedActivity.dataString!!).findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem)
    }

    @Test
    fun liveBroadcastLinkAsksForTheCameraFirst() {
        signIn()
        val activity = open("bralelia://activity/broadcasts/b7/live")
        // Without the camera granted, the activity asks for it instead of starting
        // BroadcastActivity.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // The permission request is the only intent started, so the queue is now empty.
        assertNull(shadowOf(activity).nextStartedActivity)
        // With the permissions granted, a second live link goes straight to BroadcastActivity.
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        val again = open("bralelia://activity/broadcasts/b8/live")
        assertEquals(BroadcastActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun guestFilterDeniesWhatItListsOnly() {
        // For a guest, checkGuest returns false on chat, conversations and voice-call links but
        // true on a profile link, and a signed-in member passes the chat link.
        signIn(member = false)
        assertFalse(Navigator.checkGuest("bralelia://activity/chat/u1", null))
        assertFalse(Navigator.checkGuest("bralelia://activity/conversations/0", null))
        assertFalse(Navigator.checkGuest("bralelia://activity/call/voice/u1", null))
        assertTrue(Navigator.checkGuest("bralelia://activity/profile/u1", null))
        signIn()
        assertTrue(Navigator.checkGuest("bralelia://activity/chat/u1", null))
    }
}
