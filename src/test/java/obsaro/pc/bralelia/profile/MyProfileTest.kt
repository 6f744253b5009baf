/*
 * Walks the edit path of one's own profile: the profile deep link, the edit row, then
 * UpdateUserInfoActivity built from the recorded intent. A blank name must be refused with an
 * inline error and leave the screen open; a new name plus a photo from takePhoto must finish with
 * RESULT_OK and change the user's record in Store. Store is only read and written inside
 * synchronized(Store) blocks.
 */
package obsaro.pc.bralelia.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.profile.presentation.ProfileFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.userinfo.presentation.activity.UpdateUserInfoActivity
import obsaro.pc.bralelia.userinfo.presentation.viewmodel.UpdateUserInfoFragment
import obsaro.pc.bralelia.userinfo.scrollToAndTap
import obsaro.pc.bralelia.userinfo.shown
import obsaro.pc.bralelia.userinfo.takePhoto
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/** My own profile, and editing its basic info and photo. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun editingMyProfileSavesNameAndPhoto() {
        val me = signIn("Nadia Aoun")
        // These fields change before the deep link opens, so the profile's first load already sees
        // them.
        synchronized(Store) { me.profileCompleted = true; me.braleliaId = "nadia${me.id}"; me.about = "Teacher" }
        val profile = openLink("bralelia://activity/profile/${me.id}") as FragmentActivity
        waitForText(profile, "Nadia Aoun")
        profile.shown<ProfileFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .scrollToAndTap(profile.getString(R.string.edit_profile))
        var started: android.content.Intent? = null
        // The edit row starts its screen for a result; the loop keeps that intent and ends once
        // one is recorded.
        awaitMain { shadowOf(profile).nextStartedActivityForResult?.also { started = it.intent } != null }
        assertEquals(UpdateUserInfoActivity::class.java.name, started!!.component?.className)

        val edit = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, started).setup().get()
        val form = edit.shown<UpdateUserInfoFragment>()
        val name = form.requireView().findViewById<EditText>(R.id.nameEditText)
        assertEquals("Nadia Aoun", name.text.toString())
        // Save with an empty name must put cannot_be_empty on the input layout and keep the form
        // open.
        name.setText("")
        shadowOf(edit).clickMenuItem(R.id.save)
        assertEquals(edit.getString(R.string.cannot_be_empty), form.requireView().findViewById<TextInputLayout>(R.id.nameInputLayout).error)
        assertFalse(edit.isFinishing)

        name.setText("Nadia Haddad Aoun")
        // The photo is taken before the second save so the name and picture go out together.
        edit.takePhoto(form)
        shadowOf(edit).clickMenuItem(R.id.save)
        awaitMain { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The checks read the server's user record, so they pass only if the save reached it.
        synchronized(Store) {
            assertEquals("Nadia Haddad Aoun", me.fullName)
            assertTrue(me.profilePicture.isNotEmpty())
        }
    }
}
