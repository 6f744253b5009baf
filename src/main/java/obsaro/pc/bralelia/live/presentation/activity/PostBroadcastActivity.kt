/*
 * Hosts a step-by-step flow for posting a broadcast, with one fragment per step swapped into the
 * same activity. Step fragments call the activity's public methods, which pass the input on to the
 * view model, so the collected data lives there rather than in any one fragment. The view model
 * answers with single-event commands, and onNewCommand turns each one into the next fragment, a
 * finish, a jump to the broadcast details screen or an error message. onCreate picks the first
 * step from checkFlow. The view model's state LiveData is exposed so that fragments can observe
 * the shared state.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.textfield.TextInputLayout
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.snackbar
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ActivityBaseNonElevatedBinding
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastChooseTypeFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastCostFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastDateFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastDescriptionFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastDescriptionKeywordsFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastDurationFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastSupportNgoFragment
import obsaro.pc.bralelia.live.presentation.fragment.PostBroadcastUploadFragment
import obsaro.pc.bralelia.live.presentation.sealed.PostBroadcastCommands
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

/**
 * Registers this screen with DeepLinkDispatch under this URI, so it can be opened without the info
 * extra.
 */
@DeepLink("bralelia://activity/live/postBroadcast")
class PostBroadcastActivity : BaseStateActivity<PostBroadcastActivityViewModel.PostBroadcastState, PostBroadcastActivityViewModel>(PostBroadcastActivityViewModel::class) {

    companion object {
        /**
         * Intent key for a Parcelable that callers use to prefill the broadcast; it is read in
         * getViewModelDynamicParams.
         */
        const val EXTRA_POST_BROADCAST_INFO = "EXTRA_POST_BROADCAST_INFO"
    }

    /**
     * Set in onCreate right after super; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBaseNonElevatedBinding

    /**
     * This method and the ones after it, down to setPickedDate, pass each value to the view model
     * unchanged, so the data outlives the fragment that supplied it.
     */
    fun onAdsEnabledChanged(adsEnabled: Boolean) {
        mViewModel.onAdsEnabledChanged(adsEnabled)
    }

    fun onChooseTypeClicked(preRecorded: Boolean) {
        mViewModel.onChooseTypeClicked(preRecorded)
    }

    fun onCostNextClicked() {
        mViewModel.onCostNextClicked()
    }

    fun onDateNextClicked() {
        mViewModel.onDateNextClicked()
    }

    fun onDescriptionNextClicked(title: String) {
        mViewModel.onDescriptionNextClicked(title)
    }

    fun onDurationNextClicked() {
        mViewModel.onDurationNextClicked()
    }

    fun onSupportNgoNextClicked() {
        mViewModel.onSupportNgoNextClicked()
    }

    fun onTextKeywordsNextClicked(description: String, keywords: String) {
        mViewModel.onTextKeywordsNextClicked(description, keywords)
    }

    fun onUploadNextClicked() {
        mViewModel.onUploadNextClicked()
    }

    fun setCost(cost: Float) {
        mViewModel.setCost(cost)
    }

    fun setDuration(durationId: String) {
        mViewModel.setDuration(durationId)
    }

    fun setImagePath(imagePath: String) {
        mViewModel.setImagePath(imagePath)
    }

    fun setSupportCommunity(supportCommunity: Boolean) {
        mViewModel.setSupportCommunity(supportCommunity)
    }

    fun setVideoPath(videoPath: String) {
        mViewModel.setVideoPath(videoPath)
    }

    fun getPickedDate(): Long {
        return mViewModel.getPickedDate()
    }

    fun setPickedDate(date: Long) {
        mViewModel.setPickedDate(date)
    }

    /**
     * Returns the view model's own LiveData, so every step fragment observes the same state
     * object.
     */
    fun getPostStateLiveData(): MediatorLiveData<BaseStateFragmentState<PostBroadcastActivityViewModel.PostBroadcastState>> {
        return mViewModel.stateLiveData
    }

    override fun getViewModelDynamicParams(): Array<Any?> {
        // Without an extra the flow starts from an empty broadcast description
        val postBroadcastInformationExtra = intent.getParcelableExtra<Parcelable>(EXTRA_POST_BROADCAST_INFO) ?: PostBroadcastInformation()
        return arrayOf(this.analyticsSource, postBroadcastInformationExtra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class hands back a general binding; the cast assumes it inflated the
        // non-elevated layout and throws ClassCastException otherwise.
        binding = requireBinding() as ActivityBaseNonElevatedBinding

        // When checkFlow is true, the description step is added only on a fresh start, because
        // after recreation the restored fragment is already present. When it is false, the
        // type-choice step opens every time, and the saved state is handed to Navigator.
        if (mViewModel.checkFlow()) {
            if (savedInstanceState == null) Navigator.openFragment(this, PostBroadcastDescriptionFragment().apply {
                arguments = bundleOf()
            }, false, true, null)
        } else {
            Navigator.openFragment(this, PostBroadcastChooseTypeFragment().apply {
                arguments = bundleOf()
            }, true, false, savedInstanceState)
        }

        // Runs on every create, including recreation, so the view model always gets the text
        // resolved in the current configuration.
        mViewModel.setUploadingText(getString(R.string.uploading))
    }

    /**
     * A flat toolbar, in line with the non-elevated binding used above.
     */
    override fun supportElevationToolbar(): Boolean {
        return false
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        // The base class handles the commands first; the when has no else branch, so commands not
        // listed here are ignored at this level.
        super.onNewCommand(command)

        when (command) {
            is PostBroadcastCommands.OpenPostBroadcastDescriptionFragment ->
                Navigator.openFragment(this, PostBroadcastDescriptionFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastDescriptionKeywordsFragment ->
                Navigator.openFragment(this, PostBroadcastDescriptionKeywordsFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastDateFragment ->
                Navigator.openFragment(this, PostBroadcastDateFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastUploadFragment ->
                Navigator.openFragment(this, PostBroadcastUploadFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastCostFragment ->
                Navigator.openFragment(this, PostBroadcastCostFragment().apply {
                    // The cost step is the only step that gets an argument: the value
                    // broadcasterCalls returns when the command arrives.
                    arguments = bundleOf("broadcasterCalls" to mViewModel.broadcasterCalls())
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastSupportNgoFragment ->
                Navigator.openFragment(this, PostBroadcastSupportNgoFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.OpenPostBroadcastDurationFragment ->
                Navigator.openFragment(this, PostBroadcastDurationFragment().apply {
                    arguments = bundleOf()
                }, false, true, null)
            is PostBroadcastCommands.Finish -> finish()
            is PostBroadcastCommands.OpenBroadcastDetailsActivity -> {
                // The tag marks the details screen as opened after creating a broadcast; finishing
                // afterwards keeps Back from returning to this flow.
                Navigator.openBroadcastDetailsActivity(this, command.broadcastId, "createBroadcast")
                finish()
            }
            is PostBroadcastCommands.ShowSnackBar -> {
                // The snackbar appears only if the resolved string is not blank. The title field
                // is still updated either way: with isTitleError true it shows the message and
                // takes focus, and with false any earlier title error is cleared.
                val errorMessage = getString(command.stringsRes)
                if (errorMessage.isNotBlank()) snackbar(command.stringsRes)
                binding.root.findViewById<TextInputLayout>(R.id.titleInputLayout).apply {
                    if (command.isTitleError) {
                        error = getString(command.stringsRes)
                        requestFocus(View.FOCUS_RIGHT)
                    } else {
                        error = String.empty()
                    }
                }
            }
        }
    }
}
