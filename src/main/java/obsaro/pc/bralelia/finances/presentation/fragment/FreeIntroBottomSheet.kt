/*
 * Bottom sheet that shows a free consultation countdown and persists its progress. The timer comes
 * from the fragment arguments, or a default FreeConsultationTimer when absent, and is handed to
 * the view model through getViewModelDynamicParams; the view later reads it back from
 * mViewModel.state. The setup block is given to SingleOnCreateExecutionObserver on the fragment
 * lifecycle. It fills the texts, shows the premium text and deposit button only to non-premium
 * users, and then starts the timer. Each tick writes the current and lifetime values to
 * SharedPrefsHelper on the IO dispatcher.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseBottomSheetFragment
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnCreateExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentFreeConsultationTimerBinding
import obsaro.pc.bralelia.finances.presentation.viewmodel.FreeIntroBottomSheetViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

class FreeIntroBottomSheet :
    BaseBottomSheetFragment<FreeIntroBottomSheetViewModel.State, FreeIntroBottomSheetViewModel>(
        FreeIntroBottomSheetViewModel::class
    ) {

    /**
     * Suspends because of the delay below, so it must run inside a coroutine; onViewCreated calls
     * it from lifecycleScope.
     */
    private suspend fun initTimerView() {
        binding.timerView.apply {
            insideText = mViewModel.state.freeConsultationTimer.current.toString()
            insideTextSize = R.dimen.text_size_34sp
            strokeWidth = 10f

            // A separate IO coroutine is launched on every tick; because it is tied to
            // lifecycleScope, pending writes are cancelled once the lifecycle is destroyed.
            onNewTick = { current, lifetime ->
                // Run updates off the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    SharedPrefsHelper.getInstance().updateUserFreeConsultationTimer(current, lifetime)
                }
            }
            // Waits half a second before starting; if the lifecycle is destroyed during the wait,
            // the coroutine is cancelled and start is never reached.
            delay(500)
            start(mViewModel.state.freeConsultationTimer)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_consultation_timer
    }

    override fun getViewModelDynamicParams(): Array<Any?> {
        // arguments?.get yields null when there are no arguments or no such key, which falls back
        // to a default timer; a value of another type makes the cast throw ClassCastException.
        val timer by lazy {
            (arguments?.get(EXTRA_CONSULTATION_TIMER) ?: FreeConsultationTimer()) as FreeConsultationTimer
        }
        return arrayOf(source, timer)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFreeConsultationTimerBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFreeConsultationTimerBinding.bind(view)

        lifecycle.addObserver(SingleOnCreateExecutionObserver {
            // lifecycleScope launches on the main dispatcher by default, so the view updates run
            // on the UI thread.
            lifecycleScope.launch {
                binding.apply {
                    titleTv.text = String.format(
                        getString(R.string.timer_title_screen),
                        mViewModel.state.freeConsultationTimer.current
                    )

                    descriptionTv.text = getString(R.string.timer_description_screen)

                    // Read once and reused for both the premium text and the button.
                    val isPremium = SharedPrefsHelper.getInstance().currentUser.isPremium()
                    if (!isPremium) {
                        premiumDescriptionTv.apply {
                            show()
                            text = getString(R.string.timer_description_premium_screen)
                        }
                    } else {
                        premiumDescriptionTv.hide()
                    }

                    button.apply {
                        // The button needs both a non-premium user and canAddFunds; a click
                        // dismisses the sheet before opening the deposit screen with the "popup"
                        // source.
                        if (!isPremium && SharedPrefsHelper.getInstance().canAddFunds) {
                            show()
                            setOnClickListener {
                                dismiss()
                                Navigator.openDeposit(activity, "popup")
                            }
                        } else {
                            hide()
                        }
                    }

                    // Started last, after all texts are set.
                    initTimerView()
                }
            }
        })
    }

    companion object {
        /**
         * Key read by getViewModelDynamicParams to fetch the timer from the arguments.
         */
        const val EXTRA_CONSULTATION_TIMER: String = "EXTRA_CONSULTATION_TIMER"
    }
}
