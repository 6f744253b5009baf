/*
 * Lists suggested experts whose rows can be selected, with selection mode starting on the first
 * tap. The next button sends the selected ids to the view model to follow them. The view model is
 * created with UTM values read from the fragment arguments. It replies with commands: Fetched
 * reveals the title, and Finish opens the main activity and closes this one. A spinner stays
 * visible until the initial data has loaded.
 */
package obsaro.pc.bralelia.live.presentation.fragment

import android.os.Bundle
import android.view.View
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseRefreshableListFragmentState
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentPickFavoriteBroadcastersBinding
import obsaro.pc.bralelia.live.presentation.viewmodel.PickFavoriteExpertsViewModel
import obsaro.pc.bralelia.login.domain.usecase.GetExpertSuggestionsUseCase
import obsaro.pc.bralelia.network.None

class PickFavoriteExpertsFragment : BaseRefreshListFragment<None,PickFavoriteExpertsViewModel>(PickFavoriteExpertsViewModel::class) {

    private var _binding: FragmentPickFavoriteBroadcastersBinding? = null
    /**
     * Reading this throws a NullPointerException until onViewCreated assigns _binding. Views must
     * therefore be touched only after that step.
     */
    private val binding get() = _binding!!



    private fun initViews(){
        binding.recyclerView.apply {
            setHasFixedSize(false)
        }
        binding.nextBtn.setOnClickListener {
            // Sends the ids currently selected in the list.
            mViewModel.followExperts(binding.recyclerView.getSelectedIds())
        }
    }



    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        // Unlike the broadcasts screen, super.onNewCommand is not called, so only these two
        // commands are acted on here.
        when(command){
            is PickFavoriteExpertsViewModel.Commands.Fetched -> {
                binding.titleTv.show()
            }
            is PickFavoriteExpertsViewModel.Commands.Finish -> {
                Navigator.openMainActivity(activity)
                activity?.finish()
            }
        }

    }

    override suspend fun onStateChanged(baseState: BaseRefreshableListFragmentState<None>) {
        super.onStateChanged(baseState)
        // The progress view stays shown while initialDataLoaded is false and hides once it becomes
        // true.
        binding.circularProgress.progress.showOrHide(!baseState.initialDataLoaded)

    }


    /**
     * A missing argument becomes an empty string. An argument present with a non-String value
     * makes the cast throw ClassCastException. The fourth parameter is always "circleBig".
     */
    override fun getViewModelDynamicParams() =
        arrayOf(GetExpertSuggestionsUseCase.Params(arguments?.get("utmSource") as String? ?: String.empty(),
            arguments?.get("utmMedium") as String? ?: String.empty(),
            arguments?.get("utmCampaign") as String? ?: String.empty(), "circleBig"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base binding is cast to this layout's binding type, so getLayoutId must keep
        // returning the matching layout.
        _binding = superbinding as FragmentPickFavoriteBroadcastersBinding
        initViews()
    }

    override fun getLayoutId() = R.layout.fragment_pick_favorite_broadcasters
    override fun supportSelection() = true
    override fun supportPagination() = false
    override fun startSelectionOnFirstClick() = true
}
