/*
 * Lets the user set a per-minute broadcast cost and toggle ads, and pushes both to the hosting
 * PostBroadcastActivity. onViewCreated sets up the seekbar, the suggestion grid and the ads
 * switch, and observes the activity's post-state LiveData. Each state emission redraws the range
 * labels and moves the seekbar to the stored cost. A new cost comes either from the seekbar's
 * final value or from a NumberTextUiEntity event delivered by EventBus. Both paths call setCost
 * and then showHideAdsEnableByCost, which forces ads on at zero cost and off at any other cost.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.appcompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridOuterDecorator
import obsaro.pc.bralelia.common.presentation.extensions.clearDecorations
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastCostBinding
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.model.NumberTextUiEntity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class PostBroadcastCostFragment : BaseFragment() {

    private var _binding: FragmentPostBroadcastCostBinding? = null
    private val binding: FragmentPostBroadcastCostBinding get() = _binding!!

    private val myActivity: PostBroadcastActivity?
        get() = activity as? PostBroadcastActivity

    private val postState: PostBroadcastActivityViewModel.PostBroadcastState?
        get() = myActivity?.mViewModel?.state as? PostBroadcastActivityViewModel.PostBroadcastState

    private fun onStateChange(state: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>) {
        val extra = state.mExtraState

        // The lower bound depends on whether the broadcaster takes calls; the same rule sets the
        // seekbar minimum in onViewCreated.
        val minCost = LiveConfig.getMinBroadcastCost(extra.broadcasterCalls)
        // Matches the seekbar maximum set in onViewCreated.
        val sideCost = 1f
        // The minimum cost label sits on the start side of the seekbar
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            binding.leftText.text = getString(R.string.dollar_sign_point_two).formatCurrency(minCost)
            binding.rightText.text = getString(R.string.dollar_sign_point_two).formatCurrency(sideCost)
        } else {
            binding.rightText.text = getString(R.string.dollar_sign_point_two).formatCurrency(minCost)
            binding.leftText.text = getString(R.string.dollar_sign_point_two).formatCurrency(sideCost)
        }
        // The big label always shows the cost stored in state, so it stays in sync after any state
        // emission.
        val stringCost = getString(R.string.float_number, extra.cost)
        binding.costBigTxt.text = stringCost
        binding.seekbar.apply {
            setMinStartValue(extra.cost)
            // Inside the apply block this resolves to the seekbar's own apply(), which commits the
            // new start value.
            apply()
        }
    }


    override fun getLayoutId(): Int =
        R.layout.fragment_post_broadcast_cost

    /**
     * Called reflectively by EventBus, so the IDE reports no callers.
     */
    @Suppress("unused")
    @Subscribe
    fun onValueNumberTextUiEntityClicked(item: NumberTextUiEntity) {
        // The item value is converted to a float so it follows the same setCost path as a seekbar
        // value.
        val cost = item.value.toFloat()
        binding.seekbar.apply {
            setMinStartValue(cost)
            apply()
        }
        myActivity?.setCost(cost)
        showHideAdsEnableByCost(cost)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentPostBroadcastCostBinding

        myActivity?.let {
            observe(it.getPostStateLiveData(), this::onStateChange)
        }
        binding.currency.text =
            String.format(getString(R.string.usd_per_minute), SharedPrefsHelper.getInstance().currency)
        applyDefaultAds()
        binding.nextBtn.setOnClickListener {
            myActivity?.onCostNextClicked()
        }
        binding.moreInfoIv.setOnClickListener {
            activity?.let {
                it.alert(appcompat, R.string.ads_enabled_info_text) {
                    positiveButton(R.string.okay) { it.dismiss() }
                }.show()
            }
        }

        binding.adsEnabled.setOnCheckedChangeListener { _, isChecked ->
            myActivity?.onAdsEnabledChanged(isChecked)
        }

        binding.recyclerView.apply {
            setGridLayoutManager()
            clearDecorations()
            addItemDecoration(BraleliaGridOuterDecorator())
            submitList(LiveConfig.costSuggestionList)
        }
        binding.seekbar.apply {
            // A null post state counts as no calls, so the non-calls minimum is used.
            setMinValue(LiveConfig.getMinBroadcastCost(postState?.broadcasterCalls == true))
            setMaxValue(1f)
            // The thumb moves in 0.05 steps between the minimum and 1.
            setSteps(.05f)
            // Updates only the label while dragging; the cost is committed in the final-value
            // listener.
            setOnSeekbarChangeListener { number: Number ->
                showCostText(number)
            }
            setOnSeekbarFinalValueListener { value: Number ->
                onCostSelected(value)
            }
        }
    }

    private fun applyDefaultAds() {
        // Because && binds tighter than ||, this reads as "ads already on, or never started and
        // cost is zero". The !! needs a non-null state whenever adsEnabled is not true.
        if (postState?.adsEnabled == true ||
            postState?.startedDate!! <= 0 &&
            postState?.cost == 0f
        ) {
            binding.adsEnabled.isChecked = true
            // Called directly because this runs before the switch's change listener is attached,
            // so the listener does not report this change.
            myActivity?.onAdsEnabledChanged(true)
        }
    }

    fun showCostText(it: Number) {
        // Uses the same float_number format as the state-driven label at onStateChange.
        binding.costBigTxt.text = String.format(getString(R.string.float_number), it)
    }

    fun onCostSelected(it: Number) {
        myActivity?.setCost(it.toFloat())
        showHideAdsEnableByCost(it)
    }


    fun showHideAdsEnableByCost(number: Number) {
        // Exact comparison: only a cost of exactly 0 enables ads. For example, 0.05 takes the else
        // branch.
        if (number.toFloat() == 0f) {
            binding.adsEnabled.visibility = View.VISIBLE
            binding.adsEnabled.isChecked = true
            myActivity?.onAdsEnabledChanged(true)
        } else {
            // The switch is unchecked but its visibility is left unchanged here.
            binding.adsEnabled.isChecked = false
            myActivity?.onAdsEnabledChanged(false)
        }
    }
}
