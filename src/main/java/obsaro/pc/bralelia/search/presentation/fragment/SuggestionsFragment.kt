/*
 * Shows a list screen with a search field that acts as a button rather than taking text. Touching
 * the field opens a new SearchFragment through Navigator. Back presses close the whole activity.
 * List setup, pagination and commands come from the base class.
 */
package obsaro.pc.bralelia.search.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentSuggestionMainBinding
import obsaro.pc.bralelia.search.presentation.viewmodel.SuggestionsFragmentViewModel
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

class SuggestionsFragment : BaseRefreshListFragment<SuggestionsFragmentViewModel.RecommendedFragmentFragmentState, SuggestionsFragmentViewModel>(
    SuggestionsFragmentViewModel::class) {
    private var _binding: FragmentSuggestionMainBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_suggestion_main
    }

    override fun titleRes(): Int {
        return R.string.profile_videocasts
    }

    override fun supportPagination(): Boolean = true

    override fun useFragmentToolbar(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       // The binding is kept, but the view returned is the one the base class builds.
       _binding = FragmentSuggestionMainBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * No extra bottom padding for the list.
     */
    override  fun addRecyclerViewBottomPadding(): Int  = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A text view used as an entry point; text is typed only in SearchFragment.
        var searchView = view.findViewById<BraleliaTextView>(R.id.searchHolder)

        // on touch open search fragment
        searchView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Each press makes a new SearchFragment with empty arguments.
                Navigator.openFragment(activity, SearchFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }, true, false, savedInstanceState)
            }
            // Every touch is consumed, and only ACTION_DOWN navigates, so the move and up events
            // of the same gesture do not open a second fragment.
            return@setOnTouchListener true
        }
        android.util.Log.d("toktok", "Recomended Created")
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
    }



    override fun backPressed(): Boolean {
        // Finishes the activity instead of going back inside it; the false result is passed back
        // to the base class.
        activity?.finish()
        return false
    }

}
