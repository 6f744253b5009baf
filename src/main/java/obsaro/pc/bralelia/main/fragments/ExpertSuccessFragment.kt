/*
 * Drives a result screen whose texts, buttons and layout guideline are chosen in onViewCreated
 * from the stored current user's level and flags. Its follow-up actions arrive as commands from a
 * view model shared with the host. Button taps call the view model or setFreeService/setNoService,
 * and the view model answers through onNewCommand, which shows dialogs, starts a Google Play
 * purchase, consumes products or marks the stored user as an expert with a completed profile.
 * Purchase results come back through the SkuListener callbacks and are passed to buyUnlock.
 * Leaving the screen goes through goBackToPreviousActivity or goHome, which branch on the host
 * activity type.
 */
package obsaro.pc.bralelia.main.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.bralelia.inappbilling.InAppBilling
import com.bralelia.inappbilling.InAppPurchase
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.design.snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.batchRequestPermissions
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ExpertSuccessLayoutViewHolderBinding
import obsaro.pc.bralelia.databinding.FragmentCouponDetailsBinding
import obsaro.pc.bralelia.live.presentation.fragment.LiveMainFragment
import obsaro.pc.bralelia.live.presentation.fragment.PickFavoriteExpertsFragment
import obsaro.pc.bralelia.login.presentation.activity.LoginActivity
import obsaro.pc.bralelia.main.activities.MainActivity
import obsaro.pc.bralelia.main.viewmodel.ExpertSuccessViewModel
import obsaro.pc.bralelia.profile.presentation.ProfileActivity
import obsaro.pc.bralelia.userinfo.presentation.AddUserInfoActivity
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class ExpertSuccessFragment : BaseStateFragment<ExpertSuccessViewModel.ViewModelState, ExpertSuccessViewModel>(ExpertSuccessViewModel::class), InAppBilling.SkuListener {


    /**
     * Assigned in onViewCreated from the base class binding and cleared in onDestroyView.
     */
    private var _binding: ExpertSuccessLayoutViewHolderBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Holds the coupon dialog, so Finish can dismiss it and ShowCouponDialog can skip opening a
     * second one while it is showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Supplies a single fixed value to the base class.
     */
    override fun getViewModelDynamicParams(): Array<Any> {
        return arrayOf("registration")
    }

    /**
     * Kept from onViewCreated and handed to every Navigator.openFragment call in this class.
     */
    private var savedInstanceState: Bundle? = null

    override fun isSharedViewModel(): Boolean {
        return true
    }
    /**
     * Returns true only when camera, audio recording and phone state are all granted. Otherwise it
     * requests just the missing ones with request code 1 and returns false, and the rest of the
     * flow happens in the two callbacks: the first one tries setFreeService and then leaves, and
     * the second one only leaves.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camera = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
        val audio = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO);
        val permissions = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE)
        val permissionNeeded: MutableList<String> = ArrayList()
        // Missing permissions are added in the order audio, camera, phone state; if only camera is
        // granted, the request is [RECORD_AUDIO, READ_PHONE_STATE].
        if (audio != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.RECORD_AUDIO)
        if (camera != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.CAMERA)
        if (permissions != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.READ_PHONE_STATE)
        if (permissionNeeded.isNotEmpty()) {
            batchRequestPermissions(permissionNeeded.toTypedArray(), 1,
                {
                    setFreeService()
                    goBackToPreviousActivity()
                },
                {
                    goBackToPreviousActivity()
                })
            // False tells setFreeService not to go on, because the callbacks above take over.
            return false
        }
        return true
    }

    /**
     * Login host opens PickFavoriteExpertsFragment, Main host refreshes the profile and opens
     * LiveMainFragment, Profile and AddUserInfo hosts finish; any other host leaves the screen in
     * place.
     */
    internal fun goBackToPreviousActivity() {
        when (activity) {
            is LoginActivity -> {
                Navigator.openFragment(activity, PickFavoriteExpertsFragment::class.java.newInstance().apply { arguments = bundleOf() }, true, false, savedInstanceState)
            }
            is MainActivity -> {
                (activity as MainActivity).refreshProfile()
                Navigator.openFragment(activity, LiveMainFragment::class.java.newInstance().apply { arguments = bundleOf() }, true, false, savedInstanceState)
            }
            is ProfileActivity -> {
                activity?.finish()
            }
            is AddUserInfoActivity -> {
                activity?.finish()
            }
        }
    }

    /**
     * Unlike goBackToPreviousActivity, Main and Profile hosts reopen the main activity, and an
     * AddUserInfo host falls through with no navigation; false is returned in every case.
     */
    override fun backPressed(): Boolean {
        when (val activity = activity) {
            is LoginActivity -> {
                Navigator.openFragment(activity, PickFavoriteExpertsFragment::class.java.newInstance().apply { arguments = bundleOf() }, true, false, savedInstanceState)
            }
            is MainActivity -> {
                Navigator.openMainActivity(activity)
            }
            is ProfileActivity -> {
                Navigator.openMainActivity(activity)
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.expert_success_layout_view_holder
    }

    /**
     * Differs from goBackToPreviousActivity only for a Login host, which opens the main activity
     * and finishes itself instead of picking favourite experts.
     */
    fun goHome() {
        when (val activity = activity) {
            is LoginActivity -> {
                Navigator.openMainActivity(activity)
                activity.finish()
            }
            is MainActivity -> {
                (activity as MainActivity).refreshProfile()
                Navigator.openFragment(activity, LiveMainFragment::class.java.newInstance().apply { arguments = bundleOf() }, true, false, savedInstanceState)
            }
            is ProfileActivity -> {
                (activity as ProfileActivity).finish()
            }
            is AddUserInfoActivity -> {
                (activity as AddUserInfoActivity).finish()
            }
        }
    }

    /**
     * Releases the billing client together with the view; any later read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        inAppBilling.destroyBillingClient()
        _binding = null
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is ExpertSuccessViewModel.Command.Finish -> {
                // Dismisses the coupon dialog if open, stores the expert and profile-completed
                // flags on the current user, then leaves.
                alertDialog?.dismiss()
                SharedPrefsHelper.getInstance().getCurrentUser()
                    .setExpert(true)
                SharedPrefsHelper.getInstance().getCurrentUser()
                    .setProfileCompleted(true)
                goBackToPreviousActivity()
            }
            is ExpertSuccessViewModel.Command.OpenGpayDialog -> {
                // Run in lifecycleScope so the billing flow call is a coroutine tied to this
                // fragment's lifecycle.
                lifecycleScope.launch {
                    inAppBilling.launchBillingFlow(activity, command.productId)
                }
            }
            is ExpertSuccessViewModel.Command.ConsumeCoinsPurchasedProduct -> {
                // The user is marked expert with a completed profile and the screen is left
                // whether or not consumption succeeded; a failure only adds a snackbar.
                inAppBilling.consumeProducts(command.productIds) { consumeSuccess ->
                    if (!consumeSuccess) {
                        // No snackbar appears if the view is already gone.
                        view?.snackbar(R.string.something_went_wron_try_again_later)
                     }
                    SharedPrefsHelper.getInstance().getCurrentUser()
                        .setExpert(true)
                    SharedPrefsHelper.getInstance().getCurrentUser()
                        .setProfileCompleted(true)
                    goBackToPreviousActivity()
                }
            }
            is ExpertSuccessViewModel.Command.ShowBuyCoinsConfirmationDialog -> {
                // OK calls buyUnlock with no purchases; Cancel only dismisses.
                activity?.alert(Appcompat, command.popupMessage) {
                    positiveButton(R.string.okay) {
                        mViewModel.buyUnlock()
                    }
                    negativeButton(R.string.cancel) {
                       it.dismiss()
                    }
                }?.show()
            }
            is ExpertSuccessViewModel.Command.ShowCouponDialog -> {
                // Guards against stacking a second coupon dialog when the command fires twice.
                if(alertDialog?.isShowing == true) return
                val builder = AlertDialog.Builder(requireContext())
                val inflater = layoutInflater
                // A local binding for the dialog layout that shadows the fragment's binding inside
                // this branch.
                val binding = FragmentCouponDetailsBinding.inflate(inflater, null, false)
                builder.setView(binding.root)
                // Not cancelable, so the dialog closes only through cancelBtn or a later Finish
                // command.
                builder.setCancelable(false)
                alertDialog= builder.create()
                binding.nextBtn.setOnClickListener {
                    // Blank input is ignored; "  AB12 " is sent to the server as "AB12".
                    if(binding.couponET.text.toString().trim().isNotEmpty())
                        mViewModel.askServerIfCouponValid(binding.couponET.text.toString().trim())
                }
                binding.cancelBtn.setOnClickListener {
                    alertDialog?.dismiss()
                }
                alertDialog?.show()
            }
            is ExpertSuccessViewModel.Command.ShowMessageDialog -> {
                activity?.alert(Appcompat, command.popupMessage) {
                    positiveButton(R.string.okay) {
                       it.dismiss()
                    }
                }?.show()
            }
            is ExpertSuccessViewModel.Command.HowToMakeMoney -> {
                // Acts only on a non-blank deeplink, turning NoFreeBtn into a link button and
                // replacing whatever listener onViewCreated set on it.
                if((command.deeplink.trim().toString() != "")){
                    binding.NoFreeBtn.setText(R.string.how_to_make_money)
                    val deeplink = command.deeplink
                    binding.NoFreeBtn.setOnClickListener {
                        // In-app links are routed internally, anything else opens externally
                        if (deeplink.startsWith("bralelia:")) {
                            Navigator.navigateDeepLink(activity, deeplink)
                        } else {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                        }
                    }
                    binding.NoFreeBtn.visibility= View.VISIBLE
                }

            }
        }
    }
    /**
     * Created on first use with this fragment as the listener, so purchase results arrive in
     * onPurchaseFailed and onPurchaseSuccess.
     */
    internal val inAppBilling: InAppBilling by lazy {
        // Billing client bound to this fragment's lifecycle
        InAppBilling(context, this, lifecycleScope)
    }

    /**
     * Only three response codes are handled; any other code does nothing, including leaving the
     * progress dialog as it is.
     */
    override fun onPurchaseFailed(statusCode: Int) {
        when (statusCode) {
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                progressDialog.dismiss()
                view?.snackbar(R.string.internet_connection_problem)
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                progressDialog.dismiss()
                view?.snackbar(R.string.inapp_purshase_snackbar_google_play_error)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Finish the unlock with the purchases that are still pending
                inAppBilling.getPendingPurchases { inappPurchase-> mViewModel.buyUnlock(inappPurchase) }

            }
        }
    }

    /**
     * Every successful purchase list goes straight to the view model to finish the unlock.
     */
    override fun onPurchaseSuccess(purchases: List<InAppPurchase>) {
        mViewModel.buyUnlock(purchases)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class inflates the layout; the cast assumes it matches getLayoutId.
        _binding = superbinding as ExpertSuccessLayoutViewHolderBinding
        this.savedInstanceState = savedInstanceState
        // A Login host keeps the layout's default guideline; Profile and Main hosts move it to
        // 80%.
        when (activity) {
            is LoginActivity -> {
            }
            is ProfileActivity -> {
                binding.horizontalGuideline.setGuidelinePercent(0.8f)
            }
            is MainActivity -> {
                binding.horizontalGuideline.setGuidelinePercent(0.8f)
            }
        }
        // The answer comes back later as a HowToMakeMoney command, which can re-label NoFreeBtn.
        mViewModel.getHowToMakeMoney()
        // Hidden first, then shown only for profile-complete-eligible users; the verified and
        // pay-for-verified branches below hide it again.
        binding.whileWaitingTextTv.visibility = View.GONE
        if (!SharedPrefsHelper.getInstance().getCurrentUser().isCompleteProfileEligible) {
            binding.whileWaitingTextTv.visibility = View.GONE
        } else {
            binding.whileWaitingTextTv.visibility = View.VISIBLE
        }

        binding.congratulationTitleTv.setText( R.string.congratulations)

        // Branches are tried in order: verified, not eligible, pay-for-verified, then the default.
        // So a verified user who is also not eligible gets the verified screen.
        if (SharedPrefsHelper.getInstance().getCurrentUser()
                .getLevel() == "verified"
        ) {
            binding.couponBtn.visibility = View.GONE
            binding.whileWaitingTextTv.visibility = View.GONE
            binding.congratulationTextTv.setText( R.string.success_fragment_verified_text)
            binding.nextBtn.setText( R.string.home)
            binding.nextBtn.setOnClickListener {
                goHome()
            }
            binding.NoFreeBtn.visibility = View.GONE
        } else if (!SharedPrefsHelper.getInstance().getCurrentUser().isCompleteProfileEligible) {
            binding.couponBtn.visibility = View.GONE
            binding.congratulationTextTv.setText( R.string.congratulation_expert_text_non_eligible)

            binding.nextBtn.setText( R.string.dont_offer_free_consulations)

            binding.nextBtn.setOnClickListener {
                setNoService()
            }

            binding.NoFreeBtn.setText(R.string.free_service)
            binding.NoFreeBtn.setOnClickListener {
                setFreeService()
            }
        } else if (SharedPrefsHelper.getInstance().getCurrentUser().isPayForVerified()) {
            binding.whileWaitingTextTv.visibility = View.GONE
            binding.congratulationTextTv.setText( R.string.congratulation_expert_text_pay_for_verified)
            binding.couponBtn.setText(R.string.use_coupon)
            binding.couponBtn.visibility = View.VISIBLE
            // Overrides the 80% guideline set for Profile and Main hosts to make room for the
            // coupon button.
            binding.horizontalGuideline.setGuidelinePercent(0.55f)
            binding.NoFreeBtn.setText( R.string.pay_for_verify)
            binding.NoFreeBtn.setOnClickListener {
                // The server decides; a confirmation or message dialog comes back as a command.
                mViewModel.askServerIfEligibleToBuyCoin()
            }
            binding.couponBtn.setOnClickListener {
                // Routed through the view model so the dialog is built in onNewCommand like the
                // other commands.
                mViewModel.fireCommand(ExpertSuccessViewModel.Command.ShowCouponDialog)
            }
            binding.nextBtn.setText( R.string.free_service)
            binding.nextBtn.setOnClickListener {
                setFreeService()
            }

        } else {
            binding.couponBtn.visibility = View.GONE
            binding.congratulationTextTv.setText( R.string.congratulation_expert_text)
            binding.nextBtn.setText( R.string.free_service)
            binding.NoFreeBtn.setText( R.string.dont_offer_free_consulations)
            binding.nextBtn.setOnClickListener {
                setFreeService()
            }

            // Leaves without telling the view model anything, unlike setNoService.
            binding.NoFreeBtn.setOnClickListener {
                goBackToPreviousActivity()
            }
        }
    }

    /**
     * Tells the view model and leaves only when every permission is already granted; otherwise the
     * permission callbacks take over.
     */
    fun setFreeService() {
        if (checkAndRequestPermissions()) {
            mViewModel.setFreeService()
            goBackToPreviousActivity()
        }
    }

    /**
     * Needs no permissions, so it always tells the view model and leaves at once.
     */
    fun setNoService() {
        mViewModel.setNoService()
        goBackToPreviousActivity()
    }
}
