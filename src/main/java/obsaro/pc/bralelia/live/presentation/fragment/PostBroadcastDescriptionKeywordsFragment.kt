/*
 * Collects a broadcast's description and keywords inside PostBroadcastActivity. When the view is
 * created, it observes the activity's post-state LiveData so onStateChange refills both fields.
 * The next button sends the two texts to the activity's onTextKeywordsNextClicked. Every activity
 * call is skipped when the host is not a PostBroadcastActivity.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.observe
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastDescriptionTextBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

class PostBroadcastDescriptionKeywordsFragment : BaseFragment() {

    private var _binding: FragmentPostBroadcastDescriptionTextBinding? = null

    private val binding: FragmentPostBroadcastDescriptionTextBinding
        get() = _binding!!

    private val myActivity
        get() = activity as? PostBroadcastActivity

    /**
     * Each field is overwritten only when its state value is non-empty, and the two are checked
     * independently; for example, an empty description with keywords set updates only the keywords
     * field.
     */
    internal fun onStateChange(baseStateFragmentState: BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>){
        baseStateFragmentState.mExtraState.description.takeIf { it.isNotEmpty() }?.let {
            binding.descriptionEditText.setText(it)
        }

        baseStateFragmentState.mExtraState.keywords.takeIf { it.isNotEmpty() }?.let {
            binding.keywordsEditText.setText(it)
        }
    }

    override fun getLayoutId() = R.layout.fragment_post_broadcast_description_text

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast must match the layout from getLayoutId; binding throws if it is read before
        // this assignment.
        _binding = superbinding as FragmentPostBroadcastDescriptionTextBinding
        binding.nextBtn.setOnClickListener {
            myActivity?.onTextKeywordsNextClicked(
                binding.descriptionEditText.text.toString(),
                binding.keywordsEditText.text.toString()
            )
        }

        myActivity?.let { observe(it.getPostStateLiveData(), ::onStateChange) }
    }

    /**
     * Unlike PostBroadcastDescriptionFragment, this does not finish the activity; it only defers
     * to the base behaviour.
     */
    override fun backPressed(): Boolean {
        return super.backPressed()
    }
}
