/*
 * Walks a new user through sign-up in LoginActivity as an expert and on to
 * PickFavoriteExpertsFragment. It checks that the experts tapped in that list end up exactly in
 * the user's following set on the server. Five expert users are put into Store first so the picker
 * has at least five rows. The verification code is read from Store's outbox, and shown and
 * fillExpertSteps handle the fragment waits and expert steps.
 */
package obsaro.pc.bralelia.login

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.live.presentation.fragment.PickFavoriteExpertsFragment
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.login.presentation.fragment.VerifyPhoneNumberFragment
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.userinfo.fillExpertSteps
import obsaro.pc.bralelia.userinfo.shown
import obsaro.pc.bralelia.utils.customviews.BraleliaRecyclerView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Store
import standin.server.UserRec

/** After signing up as an expert, the new user picks favourite experts and follows them. */
@RunWith(RobolectricTestRunner::class)
class FavoriteExpertsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun theExpertsPickedAfterSignUpAreFollowed() {
        synchronized(Store) {
            // Each expert gets a fresh "u" id, the "member" role and isExpert set, keyed in
            // Store.users by that id.
            repeat(5) { i -> Store.newId("u").let { Store.users[it] = UserRec(it, "member").apply { fullName = "Expert $i"; isExpert = true } } }
        }
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM is marked ready before the activity is built, as LoginFlowTest does before each
        // of its tests.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        // A non-member session, like the one the app holds before login.
        signIn(member = false)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The button only gets its listener once the screen has finished wiring up, so clicking
        // earlier would do nothing.
        awaitMain { activity.findViewById<View>(R.id.buttonNext)?.hasOnClickListeners() == true }
        activity.findViewById<EditText>(R.id.nameEditText).setText("Rana Aziz")
        activity.findViewById<EditText>(R.id.numberEditText).setText("6502530188")
        activity.findViewById<View>(R.id.buttonNext).performClick()
        val verify = activity.shown<VerifyPhoneNumberFragment>().requireView()
        // Outbox entries are (recipient, text) pairs; the last one sent to the entered number with
        // a leading 1 is the code to type.
        verify.findViewById<EditText>(R.id.codeTextInput).setText(synchronized(Store) { Store.outbox.last { it.first == "16502530188" }.second })
        verify.findViewById<View>(R.id.verifyCodeButton).performClick()
        activity.shown<OfferPaidConsultationFragment>()
        // The record created for this phone number supplies an id that makes the username passed
        // to fillExpertSteps unique.
        val me = synchronized(Store) { Store.byPhone("16502530188")!! }
        activity.fillExpertSteps("rana.aziz${me.id}")

        // "Don't offer free consultations"
        activity.shown<ExpertSuccessFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
        val picker = activity.shown<PickFavoriteExpertsFragment>().requireView()
        val list = picker.findViewById<BraleliaRecyclerView>(R.id.recyclerView)
        // Five laid-out rows are enough to tap the first two; the longer 30 s wait covers the
        // experts loading.
        awaitMain(30_000) { list.childCount >= 5 }
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        // The ids are read back from the list rather than assumed, since rows 0 and 1 need not be
        // the five experts added above.
        val picked = list.getSelectedIds()
        assertEquals(2, picked.size)
        picker.findViewById<View>(R.id.nextBtn).performClick()
        // Following happens asynchronously, so the test polls the server record; the set
        // comparison after it checks that nothing beyond the picked experts was followed.
        awaitMain(30_000) { synchronized(Store) { me.following.containsAll(picked) } }
        assertEquals(picked.toSet(), synchronized(Store) { me.following.toSet() })
    }
}
