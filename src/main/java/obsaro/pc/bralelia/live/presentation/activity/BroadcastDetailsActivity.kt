/*
 * Shows one live broadcast, opened by deep link or by intent with a broadcast id extra, and lets
 * the user share a link to it. The id is read from the current intent whenever it is needed, so
 * setIntent in onNewIntent changes the id used by later share links. On create and on each new
 * intent the view model is asked to decide whether to finish or navigate. That answer comes back
 * through onNewCommand, which either finishes or stacks a BroadcastDetailsFragment. The share menu
 * item opens a bottom sheet whose chosen item id selects the sharing route in handleSharingIntent.
 */
package obsaro.pc.bralelia.live.presentation.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseStateActivity
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.ShareSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SheetItem
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.fragment.BroadcastDetailsFragment
import obsaro.pc.bralelia.live.presentation.viewmodel.BroadcastDetailsActivityViewModel
import obsaro.pc.bralelia.utils.helpers.ShareHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * DeepLinkDispatch puts the {broadcastId} path segment into the intent extras under the same key
 * as EXTRA_BROADCAST_ID, so both launch routes read the id the same way.
 */
@DeepLink("bralelia://activity/broadcasts/{broadcastId}")
class BroadcastDetailsActivity :
    BaseStateActivity<BroadcastDetailsActivityViewModel.State, BroadcastDetailsActivityViewModel>(
        BroadcastDetailsActivityViewModel::class
    ) {


    companion object {
        const val EXTRA_BROADCAST_ID = "broadcastId"
    }

    //region Fields

    private val shareSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(supportFragmentManager).apply {
            setData(ShareSheet)
        }
    }
    //endregion

    private val broadcastIdArg: String get() = (intent?.extras?.get(EXTRA_BROADCAST_ID) ?: "") as String


    /**
     * Picks a route from the sheet item id. "Copy_Link" puts the link on the clipboard, and
     * "Others" opens the system chooser. Any other id sends a plain-text intent to the package
     * that ShareHelper maps it to, or does nothing when that package name is blank.
     */
    private fun handleSharingIntent(link: String, media: String) {
        val activityName = ShareHelper.getActivityNameFromType(media)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT,
            getSharableLink(link))

        if (media == "Copy_Link") {
            val clipboardManager = applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("url",
                getSharableLink(link)
            ))
        } else if (media == "Others") {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Sharing VideoCast")
                .putExtra(Intent.EXTRA_TEXT,
                    getSharableLink(link)
                )
            startActivity(Intent.createChooser(intent, "Share VideoCast with"))
        } else {
            if (activityName.isNotBlank()) {
                shareIntent.setPackage(activityName)
                try {
                    startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    private fun openBroadcastDetailsFragment(
        broadcastId: String
    ) {
        val fragment = BroadcastDetailsFragment().apply {
            arguments = bundleOf(
                EXTRA_BROADCAST_ID to broadcastId
            )
        }
        // With replace false and addToBackStack true, each navigation command stacks another
        // fragment, which the back button then pops.
        Navigator.openFragment(this, fragment, replace = false, addToBackStack = true, bundle = null)
    }


    //region Options menu.
    private fun showShareSheet(shareLink: String){
        shareSheet.show()
        // The handler is set again on every call, so it always uses the link passed in most
        // recently.
        shareSheet.onItemClick = { sheetItem: SheetItem ->
            val simpleItem = sheetItem as SimpleSheetItem
            shareSheet.dismiss()
            handleSharingIntent(shareLink, simpleItem.id)
        }

    }

    //endregion

    fun getSharableLink(link: String): String {
        val broadcastId = broadcastIdArg
        val langCode = SharedPrefsHelper.getInstance()
            .getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported()
        return "https://$link?broadcastid=$broadcastId&lang=$langCode" + if (isMyProfile()) "&p=0" else "&p=1"
    }

    /**
     * The id comes from the launching intent, so it is empty when the extra is missing.
     */
    override fun getViewModelDynamicParams() = arrayOf<Any?>(broadcastIdArg)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, which sets up mViewModel.
        mViewModel.killOrNavigate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    //region EventBus Subscribers.
    @Subscribe
    fun onFinishBroadcastDetailsActivity(finishBroadcastDetailsActivity: LiveBus.FinishBroadcastDetailsActivity) {
        // Closes this screen whenever a FinishBroadcastDetailsActivity event arrives on the bus.
        finish()
    }
    //endregion

    //region BaseStateActivity Impl.
    private fun isMyProfile(): Boolean {
        return true

    }

    /**
     * The base handling runs first. Only the two view model commands below are acted on here.
     */
    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is BroadcastDetailsActivityViewModel.Commands.NavigateToBroadcastDetailsFragment -> {
                openBroadcastDetailsFragment(
                    broadcastId = command.broadcastId
                )
            }
            is BroadcastDetailsActivityViewModel.Commands.Finish -> {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before the view model calls so that broadcastIdArg, and with it later share
        // links, use the new id.
        setIntent(intent)
        val broadcastId = intent.getStringExtra(EXTRA_BROADCAST_ID) ?: ""
        Log.d("toktok:","BroadcastDetailsActivity onNewIntent broadcastId")

        // The id is swapped in before killOrNavigate so that the decision is made on the new
        // broadcast.
        mViewModel.replaceWithNewBroadcastId(broadcastId)
        mViewModel.killOrNavigate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                showShareSheet("<Expert Share URL>")
                return true
            }
            else ->{
                return super.onOptionsItemSelected(item)
            }
        }

    }
    //endregion
}
