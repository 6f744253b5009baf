/*
 * Opens the rate-user bottom sheet through Navigator on top of an expert's profile and submits a
 * comment without choosing any stars. The test waits for the sheet's view and the expert's name,
 * fills the comment, taps submit, then reads the one review the viewer sent from Store. That
 * review must name the expert as receiver and carry rate 1 with the typed comment.
 */
package obsaro.pc.bralelia.rating

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.texts
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ChatTree
import standin.server.Store
import standin.server.UserRec

/** Rating the other side after a call; no stars given counts as one star. */
@RunWith(RobolectricTestRunner::class)
class RateUserTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun aRatingWithoutStarsIsSentAsOneStarWithItsComment() {
        val me = signIn("Caller One")
        val expert = synchronized(Store) {
            UserRec(Store.newId("u"), "normal").apply { fullName = "Lina Aziz"; isExpert = true; profileCompleted = true }.also { Store.users[it.id] = it }
        }
        val activity = openLink("bralelia://activity/profile/${expert.id}") as FragmentActivity
        // The chat key is built with ChatTree.key from both ids, viewer first.
        Navigator.openRateUser(activity, me.id, expert.id, ChatTree.key(me.id, expert.id), "call", expert.fullName, 60, 2.0, "")
        awaitMain { activity.supportFragmentManager.fragments.any { it is RateUserBottomSheet && it.view != null } }
        // single() fails if more than one rating sheet is attached.
        val sheet = activity.supportFragmentManager.fragments.single { it is RateUserBottomSheet } as RateUserBottomSheet
        awaitMain { texts(sheet.requireView()).any { it.contains("Lina Aziz") } }
        sheet.requireView().findViewById<EditText>(R.id.commentEt).setText("Clear advice")
        sheet.requireView().findViewById<android.view.View>(R.id.submitBtn).performClick()

        awaitMain { synchronized(Store) { Store.reviews.any { it.senderId == me.id } } }
        val review = synchronized(Store) { Store.reviews.single { it.senderId == me.id } }
        assertEquals(expert.id, review.receiverId)
        // No stars chosen must be sent as a rate of exactly 1.
        assertEquals(1f, review.rate)
        assertEquals("Clear advice", review.comment)
    }
}
