/*
 * Shows a yes/no question on whether the broadcast supports the community, inside
 * PostBroadcastActivity. The activity's post state sets the selector's answer, toggling the
 * selector writes the answer back through setSupportCommunity, and the next button calls
 * onSupportNgoNextClicked.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastSupportCommunityBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

class PostBroadcastSupportNgoFragment : BaseFragment() {

    private var _binding: FragmentPostBroadcastSupportCommunityBinding? = null
    private val binding get() = _binding!!

    private val myActivity: PostBroadcastActivity?
        get() = activity as? PostBroadcastActivity

    private fun onStateChange(state: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>) {
        // The selector always mirrors supportCommunity from the latest state, including after
        // changes made elsewhere.
        binding.yesNoSelector.setAnswer(state.mExtraState.supportCommunity)
    }

    override fun getLayoutId(): Int = R.layout.fragment_post_broadcast_support_community

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentPostBroadcastSupportCommunityBinding
        // Observation starts before the listeners are attached and only when the host is
        // PostBroadcastActivity.
        myActivity?.let { observe(it.getPostStateLiveData(), this::onStateChange) }

        // Each toggle is written to the activity, which can emit a new state that onStateChange
        // applies back to the selector.
        binding.yesNoSelector.setOnToggleChange {
            myActivity?.setSupportCommunity(it)
        }

        binding.nextBtn.setOnClickListener {
            myActivity?.onSupportNgoNextClicked()
        }
    }
}
