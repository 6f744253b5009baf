/*
 * Hosts three pages of recent consultations in a ViewPager with tabs, one
 * RecentConsultationsFragment for each entry of TYPES. Each page selection is reported to the view
 * model. The view model's state drives the badge counts on the tabs. Its
 * ResetCallBadgesAccordingToPosition command comes back here to ask the matching fragment whether
 * its first data has loaded. Fragments are found again by the type string stored in their
 * arguments, so TYPES, TITLES and the badge order in onStateChanged must keep the same positions.
 */
package obsaro.pc.bralelia.consultations.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.consultations.presentation.fragment.RecentConsultationsFragment
import obsaro.pc.bralelia.consultations.presentation.viewmodel.ConsultationsActivityViewModel
import obsaro.pc.bralelia.consultations.presentation.viewmodel.ConsultationsActivityViewModel.ConsultationActivityState
import obsaro.pc.bralelia.databinding.ActivityConsultationsBinding

/**
 * Consultation history in three tabs, voice calls, video calls and chats, each a
 * RecentConsultationsFragment of that type. The {EXTRA_NAVIGATION_TAB} path value, or the extra of
 * that name, picks the first tab shown.
 */
@DeepLink("bralelia://activity/conversations/{EXTRA_NAVIGATION_TAB}")
class ConsultationsActivity :
    BaseStateActivity<ConsultationActivityState, ConsultationsActivityViewModel>(ConsultationsActivityViewModel::class) {

    private val binding: ActivityConsultationsBinding
        get() = requireBinding() as ActivityConsultationsBinding

    // A deep link delivers the tab as text, a notification as an Int.
    private val navigationTab: Int by lazy {
        // Read once, at its first use in onCreate. Values outside 0..2 are clamped: "5" becomes 2
        // and -1 becomes 0. Unparsable text or a missing extra gives 0.
        when (val tab = intent?.extras?.get("EXTRA_NAVIGATION_TAB")) {
            is Int -> tab
            is String -> tab.toIntOrNull() ?: 0
            else -> 0
        }.coerceIn(0, TYPES.size - 1)
    }

    override fun getLayoutId(): Int = R.layout.activity_consultations

    override fun titleRes(): Int = R.string.consultations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a limit equal to the page count, all three pages are kept created, so
        // fragmentOfType can find any tab's fragment and not only the neighbours of the current
        // one.
        binding.viewpager.offscreenPageLimit = TYPES.size
        // Only the page on screen is resumed; the others stop at started.
        binding.viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = TYPES.size

            // Each page gets a new fragment whose EXTRA_TYPE argument is the key that
            // fragmentOfType later matches on.
            override fun getItem(position: Int): Fragment = RecentConsultationsFragment().apply {
                arguments = bundleOf(RecentConsultationsFragment.EXTRA_TYPE to TYPES[position])
            }

            // TITLES is indexed by the same positions as TYPES.
            override fun getPageTitle(position: Int): CharSequence = getString(TITLES[position])
        }
        // Tab labels come from getPageTitle, and selecting a tab moves the pager.
        binding.tabLayout.tabs.setupWithViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mViewModel.onPageSelected(position)
                // The fragment may not exist yet, in which case only the view model is told.
                fragmentOfType(TYPES[position])?.updateToolbar()
            }
        })
        // Setting page 0, which is already current, fires no onPageSelected, so the view model is
        // told directly on the next line. For pages 1 or 2 the listener above also reports the
        // selection.
        binding.viewpager.currentItem = navigationTab
        mViewModel.onPageSelected(navigationTab)
    }

    /**
     * Only the tab shown writes the toolbar counter.
     */
    fun positionMatchWithType(type: String): Boolean = mViewModel.positionMatchWithType(type)

    /**
     * While items are selected, back only clears the selection.
     */
    override fun backPressed(): Boolean {
        // If the shown page's fragment is not found, the base handling decides; otherwise the
        // fragment's onHomeUp result is returned as is.
        val fragment = fragmentOfType(TYPES[binding.viewpager.currentItem]) ?: return super.backPressed()
        return fragment.onHomeUp()
    }

    override suspend fun onStateChanged(state: BaseStateFragmentState<ConsultationActivityState>) {
        super.onStateChanged(state)
        val badges = state.mExtraState.appBadgesDataEntity
        // Counts are listed in TYPES order, so index 0 is voice, 1 is video and 2 is chats.
        listOf(badges.voiceCallsBadgeCount, badges.videoCallsBadgeCount, badges.chatsBadgeCount)
            .forEachIndexed { position, count ->
                val tab = binding.tabLayout.tabs.getTabAt(position) ?: return@forEachIndexed
                // A count of 3 shows 3 on that tab; 0 or less removes the badge instead of showing
                // zero.
                if (count > 0) tab.orCreateBadge.number = count else tab.removeBadge()
            }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        if (command is ConsultationsActivityViewModel.Command.ResetCallBadgesAccordingToPosition) {
            // A fragment not yet created counts as not having loaded its first data.
            val fetchedInitialData = fragmentOfType(TYPES[command.tabPosition])?.initialDataLoaded() ?: false
            mViewModel.resetCallBadgesAccordingToPosition(fetchedInitialData, command.tabPosition)
        }
    }

    /**
     * Matches on the EXTRA_TYPE argument set in getItem, and returns null when no such fragment is
     * attached to this activity's fragment manager.
     */
    private fun fragmentOfType(type: String): RecentConsultationsFragment? =
        supportFragmentManager.fragments
            .filterIsInstance<RecentConsultationsFragment>()
            .firstOrNull { it.arguments?.getString(RecentConsultationsFragment.EXTRA_TYPE) == type }

    companion object {
        /**
         * Positions here fix both the tab order and the type each fragment is created with.
         */
        private val TYPES = listOf("voice/call", "video/call", "plain/text")
        private val TITLES = listOf(
            R.string.screen_title_voice_calls,
            R.string.screen_title_video_calls,
            R.string.screen_title_chats
        )
    }
}
