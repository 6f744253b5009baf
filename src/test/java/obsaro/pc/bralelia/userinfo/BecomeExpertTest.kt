/*
 * Covers the become-expert flow against the server Store: the offer screen, the profile steps run
 * by fillExpertSteps, the profession picker, and the success screen. The success screen's text and
 * buttons follow flags that the tests set on the user record, such as profileCompleted,
 * completeProfileEligible, payForVerified, level, credits and coupons. becomeExpert runs the steps
 * with a braleliaId built from the user id, so different accounts get different IDs.
 * verifyMyProfile reaches the same success screen from the user's own profile, and markedAccount
 * sets the flags right after sign-in.
 */
package obsaro.pc.bralelia.userinfo

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.finances.dialogWith
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.openLink
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserProfessionFragment
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.signIn
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserInfoFragment
import obsaro.pc.bralelia.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import obsaro.pc.bralelia.texts
import standin.server.Store
import standin.server.UserRec

/** The become-expert link, its offer, the profile steps and the services choice. */
@RunWith(RobolectricTestRunner::class)
class BecomeExpertTest {
    companion object {
        /**
         * Reads Backend.server once before any test so that its initialization runs first.
         */
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    /** From the become-expert link to the end of the profile steps. */
    private fun becomeExpert(me: UserRec): FragmentActivity =
        (openLink("bralelia://activity/become-expert") as FragmentActivity).also { it.fillExpertSteps("maya.law${me.id}") }

    @Test
    fun theOfferLeadsToTheProfileStepsOrIsSkipped() {
        signIn("Sami")
        // Each branch opens the link anew, so the first activity closing on skip cannot affect the
        // second.
        val skipped = openLink("bralelia://activity/become-expert") as FragmentActivity
        skipped.shown<OfferPaidConsultationFragment>().requireView().findViewById<View>(R.id.skipButton).performClick()
        assertTrue(skipped.isFinishing)

        val next = openLink("bralelia://activity/become-expert") as FragmentActivity
        next.shown<OfferPaidConsultationFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
        next.shown<InsertUserInfoFragment>()
        assertFalse(next.isFinishing)
    }

    @Test
    fun theProfileStepsSaveInfoPhotoProfessionAndClientCount() {
        val me = signIn("Maya")
        // The values asserted below are the ones fillExpertSteps enters for this account.
        becomeExpert(me)
        synchronized(Store) {
            assertEquals("Maya Saleh", me.fullName)
            assertEquals("maya.law${me.id}", me.braleliaId)
            assertEquals("Doctor", me.profession["text"])
            assertEquals("Cardiology", me.speciality["text"])
            assertEquals(1, me.languages.size)
            assertEquals("1-10", me.personalClients["text"])
            assertTrue(me.profilePicture.isNotEmpty())
            // The picture URL must contain the key of an uploaded file, which ties the saved
            // picture to an actual upload.
            assertTrue(Store.files.keys.any { me.profilePicture.contains(it) })
        }
    }

    @Test
    fun aNewProfessionDropsTheSpecialtyPickedForTheOldOne() {
        signIn("Rana")
        val activity = openLink("bralelia://activity/become-expert") as FragmentActivity
        // The offer screen must be shown before the profession step is pushed over it.
        activity.shown<OfferPaidConsultationFragment>()
        // the step after the info and photo, as the info step's Next opens it
        fun openProfessionStep() = Navigator.openFragment(activity, InsertUserProfessionFragment().apply { arguments = bundleOf() },
            replace = true, addToBackStack = true, bundle = null, analyticsSource = "registration")
        openProfessionStep()
        val profession = activity.shown<InsertUserProfessionFragment>().requireView()
        // Picks a profession, then a specialty for it, then another profession (entry 1); each
        // pick passes the request code of its field's picker.
        activity.pick(profession, R.id.professionEditText, InsertUserProfessionFragment.PROFESSION_REQ_CODE)
        activity.pick(profession, R.id.specialtyEditText, InsertUserProfessionFragment.SPECIALITIES_REQ_CODE)
        activity.pick(profession, R.id.professionEditText, InsertUserProfessionFragment.PROFESSION_REQ_CODE, entry = 1) // another profession
        // A new profession must clear the specialty picked for the old one on the same screen.
        awaitMain { profession.findViewById<EditText>(R.id.specialtyEditText).text.isEmpty() }
        activity.supportFragmentManager.popBackStackImmediate()                     // back a step, and on again
        openProfessionStep()
        val again = activity.shown<InsertUserProfessionFragment>().requireView()
        // After reopening, the profession is filled again once loaded while the specialty stays
        // empty, so the clearing was kept and not only shown.
        awaitMain { again.findViewById<EditText>(R.id.professionEditText).text.isNotEmpty() }
        assertEquals("", again.findViewById<EditText>(R.id.specialtyEditText).text.toString())
    }

    @Test
    fun freeServiceTurnsTheChannelsOnAndUnpaidBillingUnlocksNothing() {
        val me = signIn("Hadi")
        // Voice and chat start off, so the final wait proves that the free-service button turned
        // them on.
        synchronized(Store) { me.voice.enabled = false; me.chat.enabled = false }
        val activity = becomeExpert(me)
        val success = activity.shown<ExpertSuccessFragment>()
        waitForText(activity, activity.getString(R.string.congratulation_expert_text_non_eligible))
        // asking to buy the unlock: the billing stand-in leaves it unpaid
        success.mViewModel.askServerIfEligibleToBuyCoin()
        // Waits for the progress dialog to close, then idles the main looper for 1.5 seconds so
        // that follow-up work on the reply has run before the checks.
        awaitMain { !success.mViewModel.baseState.progressDialogVisible }
        idleMain(1_500)
        // The account stays locked because nothing was paid.
        synchronized(Store) { assertFalse(me.unlocked) }
        // the server's blank link, not a "No string" alert: the button still offers free consultations
        assertTrue(ShadowDialog.getShownDialogs().none { texts(it.window!!.decorView).any { t -> "No string" in t } })
        val offer = success.requireView().findViewById<TextView>(R.id.NoFreeBtn)
        assertEquals(activity.getString(R.string.free_service), offer.text.toString())

        // Granted before the click, since the free-service action turns on voice, chat and video.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE)
        offer.performClick()
        // All three channels must end up on, video included, although only voice and chat were
        // switched off above.
        awaitMain { synchronized(Store) { me.voice.enabled && me.chat.enabled && me.video.enabled } }
        assertTrue(activity.isFinishing)
    }

    /** My own completed profile's "Verify your profile" opens the screen as the server marked the account. */
    private fun verifyMyProfile(me: UserRec): FragmentActivity =
        (openLink("bralelia://activity/profile/${me.id}") as FragmentActivity).also {
            // Waits for the verify text, taps it, and returns once the success fragment is shown.
            waitForText(it, it.getString(R.string.verify_profile_text))
            it.window.decorView.tapText(it.getString(R.string.verify_profile_text))
            it.shown<ExpertSuccessFragment>()
        }

    /** The account signed in as [name] with a completed profile, as the server marked it. */
    private fun markedAccount(name: String, mark: UserRec.() -> Unit) =
        signIn(name).also { synchronized(Store) { it.profileCompleted = true; it.mark() } }

    @Test
    fun anAccountTheServerMarkedDeclinesFreeServiceOrVerifiesWithItsCouponOrItsCredits() {
        // An eligible, completed account with 600 credits, and WELCOME10 added to the server's
        // coupons.
        val me = markedAccount("Rana") { completeProfileEligible = true; credits = 600.0; Store.coupons += "WELCOME10" }
        verifyMyProfile(me).let {
            waitForText(it, it.getString(R.string.congratulation_expert_text))
            idleMain(1_500) // the server's (blank) link has come: the screen keeps its own choices
            // Without payForVerified, the button offers to skip free consultations, and tapping it
            // closes the activity.
            it.findViewById<TextView>(R.id.NoFreeBtn).apply { assertEquals(it.getString(R.string.dont_offer_free_consulations), text.toString()) }
                .performClick()
            assertTrue(it.isFinishing)
        }

        // The same account must now pay for verification, so the screen shows the pay-for-verified
        // text with a coupon button.
        synchronized(Store) { me.payForVerified = true }
        val activity = verifyMyProfile(me)
        waitForText(activity, activity.getString(R.string.congratulation_expert_text_pay_for_verified))
        activity.findViewById<View>(R.id.couponBtn).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.couponET) != null }
        val coupon = ShadowDialog.getLatestDialog()
        // Checks the coupon field's hint and the dialog's texts, which must read Cancel then Next.
        assertEquals("Coupon code" to listOf("Cancel", "Next"), coupon.findViewById<EditText>(R.id.couponET).hint?.toString() to texts(coupon.window!!.decorView))
        fun redeem(code: String) {
            coupon.findViewById<EditText>(R.id.couponET).setText(code)
            coupon.findViewById<View>(R.id.nextBtn).performClick()
        }
        // An unknown code must bring up the invalid-coupon message while the same dialog stays
        // usable for the next try.
        redeem("NOPE")
        // the progress dialog may open and close around it: look at every dialog shown
        awaitMain { ShadowDialog.getShownDialogs().any { texts(it.window!!.decorView).contains("This coupon is not valid") } }
        redeem("WELCOME10")
        awaitMain { activity.isFinishing }
        // Credits stay at 600: the coupon, not the balance, paid for the unlock.
        synchronized(Store) { assertTrue(me.unlocked); assertEquals(600.0, me.credits, 0.0) } // the coupon paid for it

        // A second account with 640 credits and no coupon; paying costs 500 credits, which leaves
        // 640 - 500 = 140.
        val payer = markedAccount("Omar") { completeProfileEligible = true; payForVerified = true; credits = 640.0 }
        val paying = verifyMyProfile(payer)
        idleMain(1_500) // the blank link has come too
        paying.window.decorView.tapText(paying.getString(R.string.pay_for_verify))
        // The confirm dialog mentioning 500 credits is accepted with its positive button.
        dialogWith("500 credits").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { paying.isFinishing }
        synchronized(Store) { assertTrue(payer.unlocked); assertEquals(140.0, payer.credits, 0.0) }
    }

    @Test
    fun aVerifiedExpertIsOfferedHomeAndHowToMakeMoney() {
        // A level of "verified" makes the screen offer Home and how to make money instead of the
        // verification choices.
        val activity = verifyMyProfile(markedAccount("Lina") { level = "verified" })
        waitForText(activity, activity.getString(R.string.home))
        waitForText(activity, activity.getString(R.string.how_to_make_money))
        activity.window.decorView.tapText(activity.getString(R.string.how_to_make_money))
        // The tapped entry must open the URL that the server stores under HOW_TO_MAKE_MONEY.
        assertEquals(Store.strings["HOW_TO_MAKE_MONEY"], shadowOf(activity).nextStartedActivity.dataString)
    }
}
