/*
 * Bottom sheet for rating another user. It builds its view model from a params object passed in
 * its arguments under PARAM, and it renders each state update into the header, the cost line and
 * the avatar. On submit it hands the typed comment and the star rating to the view model, then
 * dismisses itself. The binding exists only between onViewCreated and onDestroyView, and the
 * binding getter throws outside that span.
 */
package obsaro.pc.bralelia.rating

import android.os.Bundle
import android.view.View

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseBottomSheetFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.databinding.FragmentRateUserBinding

class RateUserBottomSheet
    : BaseBottomSheetFragment<RateUserBottomSheetViewModel.State, RateUserBottomSheetViewModel>(RateUserBottomSheetViewModel::class) {

    override fun getViewModelDynamicParams(): Array<out Any> {
        // When no argument is stored, a default RateUserViewModelParams is used; a value of any
        // other type under PARAM makes the cast throw. The lazy delegate is read at once by the
        // return, so it adds no deferral.
        val param: RateUserViewModelParams by lazy {
            (arguments?.get(PARAM) ?: RateUserViewModelParams()) as RateUserViewModelParams
        }

        return arrayOf(param)
    }

    private var _binding: FragmentRateUserBinding? = null
    private val binding get() = _binding!!

    override fun getLayoutId() = R.layout.fragment_rate_user

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentRateUserBinding.bind(view)

        initSubmitBtn()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment itself lives on.
        _binding = null
    }

    override suspend fun onStateChanged(baseState: BaseStateFragmentState<RateUserBottomSheetViewModel.State>) {
        super.onStateChanged(baseState)
        val state = baseState.mExtraState

        binding.titleTv.text =
            String.format(
                getString(R.string.header_title_rate_screen_conversation_with),
                state.userFullName
            )

        // The view model decides whether the amount is an earning or a cost; only the string
        // pattern changes, and the same state.cost is formatted.
        val isEarning = mViewModel.isEarning()

        binding.costTv.text =
            getString(
                if (isEarning) R.string.formatted_earnings else R.string.formatted_cost
            ).formatCurrency(state.cost)

        binding.userIv.circleImage(state.userImageUrl)
    }

    private fun initSubmitBtn() = binding.run {
        submitBtn.setOnClickListener {
            val comment = commentEt.text.toString()
            val rating = ratingBar.rating
            mViewModel.rateUser(comment, rating)
            // The qualified this is needed because run makes the binding the receiver; the sheet
            // closes right after rateUser is called, without waiting for any result.
            this@RateUserBottomSheet.dismiss()
        }
    }

    companion object {
        const val PARAM = "PARAM"
    }
}
