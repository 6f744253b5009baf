/*
 * Shows an offer screen with a skip button and a next button, and decides where each one leads.
 * Once the view exists, the binding is taken from the base class's superbinding, and both click
 * listeners forward to companion functions that receive the fragment and the saved state. Next
 * always opens InsertUserInfoFragment with empty arguments, while skip picks its target from the
 * type of the hosting activity. All navigation goes through Navigator, which gets the saved state
 * passed along.
 */
package obsaro.pc.bralelia.login.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentOfferPaidConsultationBinding
import obsaro.pc.bralelia.live.presentation.fragment.LiveMainFragment
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.profile.presentation.ProfileFragment
import obsaro.pc.bralelia.userinfo.presentation.AddUserInfoActivity
import obsaro.pc.bralelia.verification.presentation.fragment.InsertUserInfoFragment

class OfferPaidConsultationFragment: BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_offer_paid_consultation
    private var _binding: FragmentOfferPaidConsultationBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding, so it must not be used during or
     * before view creation.
     */
    private val binding get() = _binding!!
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the base class having inflated the layout named by getLayoutId. The
        // listeners below depend on this assignment happening first.
        _binding = superbinding as FragmentOfferPaidConsultationBinding
        binding.skipButton.setOnClickListener { onSkipClicked(this, savedInstanceState, it) }
        binding.nextBtn.setOnClickListener { onNextClicked(this, savedInstanceState, it) }
    }

    companion object {
        fun onNextClicked(fragment: OfferPaidConsultationFragment, savedInstanceState: Bundle?, view: View) {
            handleNextClick(fragment, savedInstanceState, view)
        }

        fun onSkipClicked(fragment: OfferPaidConsultationFragment, savedInstanceState: Bundle?, view: View) {
            handleSkipClick(fragment, savedInstanceState, view)
        }
        /**
         * Hosts are tested in order. A login host opens the main activity, a main host shows
         * LiveMainFragment, a profile host shows ProfileFragment, and AddUserInfoActivity is
         * closed. Any other host, or a detached fragment whose activity is null, makes the tap do
         * nothing.
         */
        private fun handleSkipClick(fragment: OfferPaidConsultationFragment, savedInstanceState: Bundle?, view: View) {
            if (fragment.activity is LoginActivity) {
                Navigator.openMainActivity(fragment.activity)
            } else if (fragment.activity is MainActivity) {
                Navigator.openFragment(
                    fragment.activity,
                    LiveMainFragment().apply { this.arguments = bundleOf() },
                    true,
                    false,
                    savedInstanceState
                )
            } else if (fragment.activity is ProfileActivity) {
                Navigator.openFragment(
                    fragment.activity,
                    ProfileFragment().apply {
                        // The fragment's userId goes under EXTRA_USER_ID, so the profile opened
                        // belongs to that user.
                        this.arguments = bundleOf(Pair("EXTRA_USER_ID", fragment.userId))
                    },
                    true,
                    false,
                    savedInstanceState
                )
            } else if (fragment.activity is AddUserInfoActivity) {
                fragment.activity?.finish()
            }
        }
        private fun handleNextClick(fragment: OfferPaidConsultationFragment, savedInstanceState: Bundle?, view: View){
            Navigator.openFragment(fragment.activity, InsertUserInfoFragment().apply { this.arguments=bundleOf() }, true, false, savedInstanceState)
        }
    }
}
