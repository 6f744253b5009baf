/*
 * Lets the user choose between going live and uploading when posting a broadcast, and passes the
 * choice to the hosting PostBroadcastActivity as a boolean: false for the live button, true for
 * the upload button. The view binding is taken from the base fragment's superbinding once
 * super.onViewCreated has run. If the fragment is not attached to that activity type, taps do
 * nothing.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.databinding.FragmentPostBroadcastChooseTypeBinding
import obsaro.pc.bralelia.live.presentation.activity.PostBroadcastActivity

class PostBroadcastChooseTypeFragment : BaseFragment() {

    private var _binding: FragmentPostBroadcastChooseTypeBinding? = null
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding: FragmentPostBroadcastChooseTypeBinding get() = _binding!!

    /**
     * Built on first access only, with the photo picker data already set on it.
     */
    private val bottomSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(activity?.supportFragmentManager).apply { setData(PhotoPickerSheet) }
    }

    private val myActivity: PostBroadcastActivity?
        get() = activity as? PostBroadcastActivity

    override fun getLayoutId(): Int =
        R.layout.fragment_post_broadcast_choose_type

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = superbinding as FragmentPostBroadcastChooseTypeBinding
        binding.liveBtn.setOnClickListener {
            myActivity?.onChooseTypeClicked(false)
        }
        binding.uploadBtn.setOnClickListener {
            myActivity?.onChooseTypeClicked(true)
        }
    }


}
