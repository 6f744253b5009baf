package obsaro.pc.bralelia.verification.presentation.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.verification.presentation.activity.VerificationActivity

/**
 * Base of the verification step screens that VerificationActivity stacks over its summary.
 */
abstract class VerificationBaseFragment : BaseFragment() {

    /**
     * The step a finished upload from this screen belongs to.
     */
    abstract val step: STEPS

    fun activity(): VerificationActivity? = activity as? VerificationActivity

    /**
     * Takes this screen off the host, back to the summary.
     */
    fun removeFragment() {
        activity?.supportFragmentManager?.run {
            beginTransaction().remove(this@VerificationBaseFragment).commit()
            popBackStack()
        }
    }

    /**
     * type is the step name the server uses; index is the step's place in the summary sequence.
     * The summary shows drawableRes, title, the start button text stringRes and the skip text.
     */
    enum class STEPS(
        val type: String,
        val index: Int,
        @DrawableRes val drawableRes: Int,
        @StringRes val title: Int,
        @StringRes val stringRes: Int,
        @StringRes val skipText: Int,
        val skipVisibility: Boolean,
        val startEnabled: Boolean,
        @StringRes val stepName: Int,
        @StringRes val text: Int,
        @StringRes val mandatoryStepName: Int = stepName,
        @StringRes val mandatoryText: Int = text
    ) {
        FACE("face", 1, R.drawable.face_agent, R.string.face_verification, R.string.start_recording, R.string.skip, false, true,
            R.string.face_verification, R.string.face_verification_description),
        PASSPORT("passport", 0, R.drawable.img_summary_passport, R.string.identity_verification, R.string.upload_photo, R.string.skip, false, true,
            R.string.identity_verification, R.string.identity_verification_description),
        CERT("cert", 2, R.drawable.img_summary_certificate, R.string.certificates_verification, R.string.upload, R.string.skip, true, true,
            R.string.certificates_verification, R.string.optional_certificates_prompt,
            R.string.certificates_verification_required, R.string.required_certificates_prompt),
        COMPLETED("completed", 3, R.drawable.img_summary_laptop, R.string.verification_pending_prompt, R.string.start_earning, R.string.no_thanks, true, true,
            R.string.completed, R.string.verification_pending_prompt)
    }
}
