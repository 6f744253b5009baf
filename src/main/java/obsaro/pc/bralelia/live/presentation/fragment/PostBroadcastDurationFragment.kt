/*
 * Shows a grid of broadcast durations inside PostBroadcastActivity and keeps it in step with the
 * activity's post state. State updates from the activity's live data go to onStateChange, which
 * marks the current duration as selected and loads the list from LiveConfig off the main thread.
 * User picks go back to the activity through setDuration, and the next button hands control to
 * onDurationNextClicked.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.decorators.BraleliaGridOuterDecorator
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.clearDecorations
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastDurationBinding
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

class PostBroadcastDurationFragment : BaseFragment() {

    private val myActivity: PostBroadcastActivity?
        get() = activity as? PostBroadcastActivity
    private var _binding: FragmentPostBroadcastDurationBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding get() = _binding!!

    private fun onStateChange(state: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>) {

        // The selection and list update run inside an observer added to the lifecycle, not
        // directly, so each state change registers its own deferred update.
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                val mExtraState = state.mExtraState
                binding.recyclerView.apply {
                    // Item identifiers are strings of the duration times 1000, so a duration of 30
                    // selects the item with id "30000".
                    setSelectedIdentifiers(listOf((mExtraState.duration * 1000).toString()))
                    // The list is read on Dispatchers.IO, then submitted back on the coroutine's
                    // original context.
                    submitList(withContext(Dispatchers.IO) {
                        LiveConfig.durationsList
                    })
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_post_broadcast_duration
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast only succeeds because getLayoutId returns the layout this binding class belongs
        // to.
        _binding = superbinding as FragmentPostBroadcastDurationBinding
        binding.recyclerView.setGridLayoutManager()
        binding.recyclerView.clearDecorations()
        binding.recyclerView.addItemDecoration(BraleliaGridOuterDecorator())
        // When an item is selected its key is sent; when one is deselected, the first id still
        // selected is sent instead.
        binding.recyclerView.supportSelection(true, 1, false, onSelectionChanged = { key, isSelected ->
           myActivity?.setDuration(if (isSelected) key else binding.recyclerView.getSelectedIds()[0])
        })
        binding.nextBtn.setOnClickListener {
            myActivity?.onDurationNextClicked()
        }
        // Observation starts only when the host is PostBroadcastActivity; otherwise nothing is
        // observed and the clicks have no effect.
        myActivity?.let { observe(it.getPostStateLiveData(), this::onStateChange) }
    }
}
