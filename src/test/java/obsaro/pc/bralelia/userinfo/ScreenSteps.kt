package obsaro.pc.bralelia.userinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.awaitMain
import obsaro.pc.bralelia.idleMain
import obsaro.pc.bralelia.pickers.presentation.fragment.ListBottomSheet
import android.app.Activity
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import android.widget.EditText
import androidx.core.content.FileProvider
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.utils.helpers.PermissionsHelper
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserClientsFragment
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserInfoFragment
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserProfessionFragment
import obsaro.pc.bralelia.waitForText
import org.robolectric.Shadows.shadowOf

/** Waits until a fragment of type [F] has its view, and returns it. */
inline fun <reified F : Fragment> FragmentActivity.shown(): F {
    awaitMain { supportFragmentManager.fragments.lastOrNull { it is F }?.view != null }
    return supportFragmentManager.fragments.last { it is F } as F
}

fun View.withText(text: String): View? = when {
    this is TextView && this.text?.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps the view that handles clicks on the text [text] (the text view or its nearest clickable parent). */
fun View.tapText(text: String) {
    var v: View? = withText(text) ?: throw AssertionError("no '$text'")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** Picks entry [entry] (the first unless told) of the list picker that [code] opened; [multi] pickers confirm with OK. */
fun FragmentActivity.pickEntry(code: String, multi: Boolean = false, entry: Int = 0) {
    var sheet: ListBottomSheet? = null
    awaitMain(30_000) {
        sheet = supportFragmentManager.fragments.filterIsInstance<ListBottomSheet>().firstOrNull { it.mViewModel.state.requestCode == code }
        (sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > entry
    }
    sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(entry).performClick()
    if (multi) sheet!!.requireView().findViewById<View>(R.id.okBtn).performClick()
    awaitMain { sheet!!.view == null }
}

/**
 * Taps [field] on [step]'s view and picks entry [entry] of the picker it opens; the choice is looked up off the
 * main thread and fills the field after the picker has closed.
 */
fun FragmentActivity.pick(step: View, field: Int, code: String, multi: Boolean = false, entry: Int = 0) {
    step.findViewById<View>(field).performClick()
    pickEntry(code, multi, entry)
    awaitMain { step.findViewById<EditText>(field).text.isNotEmpty() }
}

/** Scrolls the list until a row shows [text], and taps it. */
fun RecyclerView.scrollToAndTap(text: String) = scrollTo(text).tapText(text)

/** Scrolls the list until a row shows [text]; returns the list. */
fun RecyclerView.scrollTo(text: String): RecyclerView {
    for (i in 0 until (adapter?.itemCount ?: 0)) {
        scrollToPosition(i)
        idleMain(50)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        if (withText(text) != null) return this
    }
    throw AssertionError("no row '$text'")
}

/**
 * From the paid-consultations offer through the profile steps (info, camera photo, profession, specialty,
 * language, client count) to the expert success screen, with the mistakes the steps point out on the way.
 */
fun FragmentActivity.fillExpertSteps(braleliaId: String) {
    val activity = this
    activity.shown<OfferPaidConsultationFragment>().requireView().findViewById<View>(R.id.nextBtn).performClick()
    val info = activity.shown<InsertUserInfoFragment>().requireView()
    info.findViewById<EditText>(R.id.nameEditText).setText("Maya Saleh")
    info.findViewById<EditText>(R.id.aboutEditText).setText("Family lawyer")
    info.findViewById<EditText>(R.id.braleliaIdEditText).setText(braleliaId)
    info.findViewById<EditText>(R.id.emailEditText).setText("maya@example.com")
    info.findViewById<EditText>(R.id.genderEditText).setText(activity.getString(R.string.female))
    info.findViewById<View>(R.id.nextBtn).performClick()
    waitForText(activity, activity.getString(R.string.choose_profile_picture)) // no photo yet

    activity.takePhoto(activity.supportFragmentManager.fragments.last { it is InsertUserInfoFragment } as BaseFragment)
    info.findViewById<View>(R.id.nextBtn).performClick()

    val profession = activity.shown<InsertUserProfessionFragment>().requireView()
    profession.findViewById<View>(R.id.specialtyEditText).performClick()
    waitForText(activity, activity.getString(R.string.snackbar_speciality_before_proferssion_error))
    activity.pick(profession, R.id.professionEditText, InsertUserProfessionFragment.PROFESSION_REQ_CODE)
    activity.pick(profession, R.id.specialtyEditText, InsertUserProfessionFragment.SPECIALITIES_REQ_CODE)
    activity.pick(profession, R.id.languageEditText, InsertUserProfessionFragment.LANGUAGES_REQ_CODE, multi = true)
    profession.findViewById<View>(R.id.nextBtn).performClick()
    val clients = activity.shown<InsertUserClientsFragment>().requireView()
    activity.pick(clients, R.id.clientsEditText, InsertUserClientsFragment.PERSONALCLIENT_REQ_CODE)
    clients.findViewById<View>(R.id.nextBtn).performClick()
    activity.shown<ExpertSuccessFragment>()
}


/** Taps [fragment]'s profile photo, picks the camera in the photo sheet and returns a picture from it. */
fun FragmentActivity.takePhoto(fragment: BaseFragment) {
    shadowOf(application).grantPermissions(*PermissionsHelper.PERMISSIONSCAMERA())
    // FileProvider keeps the roots it resolved for an earlier test's cache folder
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    fragment.requireView().findViewById<View>(R.id.profilePhoto).performClick()
    shown<GenericBottomSheet>().requireView().tapText(getString(R.string.camera))
    val camera = shadowOf(this).nextStartedActivityForResult
    fragment.photoOutputFile!!.apply { parentFile?.mkdirs() }.writeBytes(ByteArray(64) { it.toByte() })
    shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, null)
}
