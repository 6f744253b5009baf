/*
 * Hosts the home screen: the live feed fragment plus a navigation drawer whose items, header
 * profile frame and header timer each hand a click object to onDrawerItemClick, which parks it on
 * the drawer toggle and closes the drawer. The toggle created in onCreate is shared by every click
 * object, which reads its activity and analytics source when it runs. State updates rerun the
 * drawer menu refresher and set the drawer button's badge count, while view model commands and
 * EventBus events open screens, rebind the header or email support. The header is always filled
 * from the current user in SharedPrefsHelper, not from state.
 */
package obsaro.pc.bralelia.main.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.composeEmail
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ActivityMainBinding
import obsaro.pc.bralelia.databinding.NavHeaderMainBinding
import obsaro.pc.bralelia.finances.presentation.activity.FinancesActivity
import obsaro.pc.bralelia.freeconsultations.presentation.FreeConsultationsRequestActivityKt
import obsaro.pc.bralelia.live.presentation.fragment.LiveMainFragment
import obsaro.pc.bralelia.login.presentation.fragment.OfferPaidConsultationFragment
import obsaro.pc.bralelia.main.domain.MainActivityCommands
import obsaro.pc.bralelia.main.fragments.ExpertSuccessFragment
import obsaro.pc.bralelia.main.viewmodel.MainActivityViewModel
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.notification.presentation.NotificationCenterActivityKt
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.settings.presentation.activity.SettingsActivityKt
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.CustomActionBarDrawerToggle
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.FreeConsultationTimer

/**
 * Home screen: the live feed in the container, with the drawer menu, its header and the badge on
 * the drawer button.
 */
@DeepLink("bralelia://activity/main")
class MainActivity : BaseStateActivity<MainActivityState, MainActivityViewModel>(MainActivityViewModel::class),
    NavigationView.OnNavigationItemSelectedListener {

    val binding: ActivityMainBinding
        get() = requireBinding() as ActivityMainBinding

    /**
     * Set in onCreate; reading it earlier, or from a click built before onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBarDrawerToggle: CustomActionBarDrawerToggle

    val badgeDrawable: BadgeDrawable by lazy { BadgeDrawable.create(this) }

    private val headerBinding: NavHeaderMainBinding by lazy {
        // Header view 0 is the navigation view's first header; binding it lazily means it is bound
        // on first use and then reused.
        NavHeaderMainBinding.bind(binding.navigationView.getHeaderView(0))
    }

    // Items with their own action still go through the drawer click classes; the empty link they
    // post is the toggle's own choice for an item without a target.
    private val noTarget: Either<Class<out Activity>, String> = Either.Right(String.empty())

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun shouldDisplayHomeUp(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same toggle instance is later handed to every drawer click, so it must exist before
        // any listener below can fire.
        actionBarDrawerToggle = CustomActionBarDrawerToggle(this, "menu", binding.drawerLayout, binding.toolbar)
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener(this)

        badgeDrawable.badgeGravity = BadgeDrawable.TOP_START
        badgeDrawable.isVisible = false
        // Posted so the badge is anchored only after the toolbar has been laid out.
        binding.toolbar.post { BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.toolbar) }

        headerBinding.profileFrame.setOnClickListener {
            // The profile frame uses the same deferred path as the menu items, so the profile
            // opens after the drawer settles.
            onDrawerItemClick(ProfileDrawerItemClick(actionBarDrawerToggle, noTarget, REQUEST_CODE, this))
        }
        bindHeader()

        Navigator.openFragment(this, LiveMainFragment().apply { arguments = bundleOf() }, true, false, savedInstanceState)

        // These three requests are made on every creation, including after a configuration change.
        mViewModel.registerForCallInvites()
        mViewModel.clearPendingCredits()
        mViewModel.checkKycSetup()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            Navigator.openSearch(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true marks the item as handled and selected; unknown ids return false so the view
     * leaves the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val toggle = actionBarDrawerToggle
        when (item.itemId) {
            // With noTarget, a click class such as ConsultationsDrawerItemClick runs its own
            // action and then takes the Either.Right branch, posting a deep-link event instead of
            // casting the activity and launching for a result.
            R.id.consultations -> onDrawerItemClick(ConsultationsDrawerItemClick(toggle, noTarget, REQUEST_CODE, this))
            R.id.addFunds -> onDrawerItemClick(AddFundsDrawerItemClick(toggle, noTarget, REQUEST_CODE, this))
            R.id.finances -> onDrawerItemClick(DrawerItemClick(toggle, Either.Left(FinancesActivity::class.java), REQUEST_CODE))
            R.id.settings -> onDrawerItemClick(DrawerItemClick(toggle, Either.Left(SettingsActivityKt::class.java), REQUEST_CODE))
            R.id.notifications -> onDrawerItemClick(DrawerItemClick(toggle, Either.Left(NotificationCenterActivityKt::class.java), REQUEST_CODE))
            R.id.freeConsultations -> onDrawerItemClick(DrawerItemClick(toggle, Either.Left(FreeConsultationsRequestActivityKt::class.java), REQUEST_CODE))
            R.id.offerFreeConsultations -> onDrawerItemClick(OfferFreeConsultationsDrawerItemClick(toggle, noTarget, REQUEST_CODE, this))
            R.id.help -> onDrawerItemClick(HelpSubjectsDrawerItemClick(toggle, noTarget, REQUEST_CODE))
            R.id.support -> onDrawerItemClick(SupportDrawerItemClick(toggle, noTarget, REQUEST_CODE, this))
            // A plain lambda also works here, because onDrawerItemClick takes any no-argument
            // function.
            R.id.referFriend -> onDrawerItemClick { shareInvite() }
            else -> return false
        }
        return true
    }

    /**
     * The click runs once the drawer has closed and settled.
     */
    private fun onDrawerItemClick(click: () -> Unit) {
        // Set before closing so the toggle already holds the click when the drawer settles; the
        // toggle holds only one, so a second item chosen first replaces the earlier click.
        actionBarDrawerToggle.doOnIdle = click
        binding.drawerLayout.closeDrawers()
    }

    override suspend fun onStateChanged(state: BaseStateFragmentState<MainActivityState>) {
        super.onStateChanged(state)
        // Runs on every state change, so the drawer menu always reflects the latest state.
        DrawerMenuRefresher(this).invoke(lifecycleScope)
        val total = state.mExtraState.appBadgesDataEntity.getTotal(getUserLevel())
        // A total of zero or less leaves the badge's number and visibility as they were.
        if (total > 0) {
            badgeDrawable.number = total
            badgeDrawable.isVisible = true
        }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is MainActivityCommands.NavigateToSupportChat ->
                Navigator.openChat(this, command.id, analyticsSource = "menu")
            is MainActivityCommands.SendEmailToSupport -> sendEmailToSupport(null)
            is MainActivityCommands.ShowKycPopup -> Navigator.openMyProfile(this, "menu")
            is MainActivityCommands.UserUpdated -> bindHeader()
            is MainActivityCommands.OpenBecomeExpert -> openOverHome(OfferPaidConsultationFragment())
            is MainActivityCommands.OpenSuccessExpert -> openOverHome(ExpertSuccessFragment())
        }
    }

    /**
     * Unlike the home fragment, these screens are opened with addToBackStack true and replace
     * false, so back returns to the live feed.
     */
    private fun openOverHome(fragment: androidx.fragment.app.Fragment) {
        Navigator.openFragment(
            this,
            fragment.apply { arguments = bundleOf() },
            addToBackStack = true,
            replace = false,
            bundle = null
        )
    }

    @Subscribe
    fun onButtonAction(buttonAction: ActionButton.ButtonAction) {
        // Actions with no branch of their own fall back to their deep link, and nothing happens
        // when it is null.
        when (buttonAction) {
            is ActionButton.ButtonAction.SuccessExpert -> openOverHome(ExpertSuccessFragment())
            is ActionButton.ButtonAction.BecomeAnExpert -> Navigator.openInsertUserInfoActivity(this, "menu")
            is ActionButton.ButtonAction.OpenProfile ->
                Navigator.openUser(this, "users", buttonAction.userId, analyticsSource = "menu")
            else -> buttonAction.deepLink?.let { Navigator.navigateDeepLink(this, it) }
        }
    }

    /**
     * The help sheet opened from the drawer answers with the chosen subject, which becomes the
     * subject of the email to support.
     */
    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        // Other list sheets post the same event type; only an answer carrying this request code is
        // taken as a help subject.
        if (listBottomSheetEvent.requestCode != HELP_SUBJECTS_REQUEST_CODE) return
        // A sheet closed without a selection gives null, which sendEmailToSupport turns into the
        // default subject.
        sendEmailToSupport(listBottomSheetEvent.firstSelectedOrNull)
    }

    /** An invite on the web host of the profile links, in the form DeepLinkActivity's referral branch reads. */
    private fun shareInvite() {
        // The link's query carries a campaign name and the current user's id.
        val link = "https://app.example/?utm_campaign=referer-program&id=${SharedPrefsHelper.getInstance().currentUser.id}"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), getString(R.string.menu_refer)))
    }

    private fun sendEmailToSupport(subject: String?) {
        val user = SharedPrefsHelper.getInstance().currentUser
        // The body is filled from a format resource with the user's braleliaId, so support can
        // tell who wrote.
        composeEmail(
            subject ?: getString(R.string.support_subject),
            getString(R.string.support_email_body_user_id, user.braleliaId)
        )
    }

    fun refreshProfile() {
        mViewModel.refreshProfile()
    }

    /**
     * Reads the stored user on every call, so it can run both at creation and after a UserUpdated
     * command.
     */
    private fun bindHeader() {
        val user = SharedPrefsHelper.getInstance().currentUser
        with(headerBinding) {
            nameTv.text = user.fullName
            headlineTv.text = user.headline
            // A missing picture is passed as an empty string rather than null.
            userIv.circleImage(user.profilePicture ?: String.empty())
            balanceTv.text = formatCurrency(R.string.dollar_sign_point_two, user.availableCredits)
            // Two decimals in the default locale, e.g. 3.5 coins shows as "3.50".
            coinsTv.text = String.format("%1$.2f", user.availableBraleliaCoins)
            val timer = user.freeConsultationTimer
            // Without a timer the frame is hidden and no listener or tick handler is set.
            timerFrame.showOrHide(timer != null)
            if (timer != null) {
                timerFrame.setOnClickListener { onTimerFrameClick(this@MainActivity, timer, it) }
                timerView.onNewTick = TimerTickedHandler(this@MainActivity)
                // The timer starts on every bind, so each rebind restarts it with the user's
                // current timer.
                timerView.start(timer)
            }
        }
    }

    companion object {
        /**
         * Passed to every drawer click as the request code for results started through the
         * toggle's activity.
         */
        private const val REQUEST_CODE = 1928
        /**
         * Compared against the requestCode string on ListBottomSheetEvent, so it must match
         * whatever the help sheet sends back.
         */
        private const val HELP_SUBJECTS_REQUEST_CODE = "HELP_SUBJECTS_REQUEST_CODE"

        /**
         * The header's timer opens the free intro sheet once the drawer has closed.
         */
        @JvmStatic
        fun onTimerFrameClick(activity: MainActivity, timer: FreeConsultationTimer, view: View) {
            // Being inside the companion lets this reach the private onDrawerItemClick and
            // noTarget, so the timer also waits for the drawer to settle.
            activity.onDrawerItemClick(
                FreeIntroDrawerItemClick(activity.actionBarDrawerToggle, activity.noTarget, REQUEST_CODE, timer)
            )
        }
    }
}

/**
 * The drawer button's badge is only ever hidden or shown, never removed.
 */
internal fun BadgeDrawable.hide() {
    // Only visibility changes; the last number set in onStateChanged stays on the drawable and
    // shows again when it is made visible.
    isVisible = false
}
