/*
 * Renders one ad banner row from an AdBannerUiEntity. A full bind sets the banner image, icon and
 * title, while a payload bind rebinds only the parts named in the diff set. A tap on the icon
 * posts a play event on LiveBus and then fires the watch link. A tap on the share button starts a
 * sharing flow that first sends the link as plain text to one fixed app package. Only when no
 * activity handles that intent does it open a lazily built bottom sheet, whose chosen item id
 * picks clipboard copy, the system chooser or a package resolved through ShareHelper.
 */
package obsaro.pc.bralelia.live.presentation.viewholders

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.ShareSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.AsIsImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource
import obsaro.pc.bralelia.databinding.AdBannerItemBinding
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.AdBannerUiEntity
import obsaro.pc.bralelia.utils.helpers.ShareHelper

class AdBannerItemViewHolder(private val view: View) : BaseViewHolder<AdBannerUiEntity>(view) {

    private val binding = AdBannerItemBinding.bind(view)

    override fun bindView(item: AdBannerUiEntity) {
        bindImage(item.image)
        bindIcon(item.icon)
        bindTitle(item.title)
    }

    /**
     * Each key in diffSet triggers at most its one rebind, and unknown keys are ignored, so a
     * payload with none of the three keys changes nothing beyond what the superclass call does.
     */
    override fun bindViewPayloads(item: AdBannerUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)
        diffSet.forEach {
            when (it) {
                "IMAGE_CHANGED" -> bindImage(item.image)
                "ICON_OR_LINK_CHANGED" -> bindIcon(item.icon)
                "TITLE_CHANGED" -> bindTitle(item.title)
            }
        }
    }

    override fun bindChildWithListener(item: AdBannerUiEntity) {
        binding.iconIv.run {
            // The icon listener is attached only when an icon is present, which matches bindIcon
            // hiding the view for a null or blank icon.
            if (!item.icon.isNullOrBlank())
                setOnClickListener { onWatchClicked(it, item) }
        }

        binding.shareButtonIv.run {
            // The listener is cleared explicitly for a missing or blank share link, so a recycled
            // holder does not keep the previous item's share action.
            if (!item.shareLink.isNullOrBlank())
                setOnClickListener { onShareClicked(it, item) }
            else setOnClickListener(null)
        }
    }

    private fun onWatchClicked(v: View, model: AdBannerUiEntity) {
        LiveBus.postPlayBroadcastBtnClicked()
        Log.d("toktok:", "fireDeepLinkOrAction Watch AD")
        fireDeepLinkOrAction(model.watchLink, model)
    }

    private fun onShareClicked(v: View, model: AdBannerUiEntity) {
        Log.d("toktok:", "Sharing Link ${model.shareLink}")
        showShareSheet(model.shareLink)
    }


    private fun bindImage(image: String?) = binding.bannerIv.AsIsImage(image.orEmpty())

    /**
     * The title text is shown on the share button, and a blank title hides that button entirely.
     */
    private fun bindTitle(title: String) {
        binding.shareButtonIv.apply {
            if (title.isNotBlank()) {
                show()
                text = title
            }
            else hide()
        }
    }

    fun bindIcon(icon: String?) {
        binding.iconIv.run {
            when {
                !icon.isNullOrBlank() -> {
                    show()
                    setImageResource(icon.toDrawableResource())
                }
                else -> hide()
            }
        }
    }

    override fun onItemClicked(item: AdBannerUiEntity) {
        fireDeepLinkOrAction(item.watchLink, item)
    }

    /**
     * Built on first use from the activity's fragment manager, so containerView's context must be
     * an AppCompatActivity whenever a share falls back to the sheet. The same sheet instance is
     * reused for later shares from this holder.
     */
    private val shareSheet: GenericBottomSheet by lazy {
        val manager = (containerView?.context as AppCompatActivity).supportFragmentManager
        val view =  GenericBottomSheet(manager)
        view.setData(ShareSheet)
        view
    }

    private fun handleSharingIntent(link : String,media: String){
        val packageName = ShareHelper.getActivityNameFromType(media)
        Intent(Intent.ACTION_SEND).run{
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
            // Copy_Link puts the link on the clipboard under the label url and confirms with a
            // snackbar, returning before any activity is started.
            if(media == "Copy_Link"){
                val view = containerView
                val clipboard: ClipboardManager? = containerView?.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("url", link)
                clipboard?.setPrimaryClip(clip)
                view?.run {
                    Snackbar
                        .make(this, R.string.link_copied, Snackbar.LENGTH_SHORT)
                        .apply { show() }
                }
                return
            }else if (media == "Others") {
                // Others builds a fresh send intent with a subject and hands it to the system
                // chooser instead of targeting a single package.
                Intent(Intent.ACTION_SEND).run {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Sharing VideoCast")
                    putExtra(Intent.EXTRA_TEXT, link)
                    containerView?.context?.startActivity(
                        Intent.createChooser(
                            this,
                            "Share VideoCast with"
                        )
                    )
                }
                return
            }else if(packageName!!.isBlank().not()){
                // Any other id targets the package ShareHelper resolved for it, and when nothing
                // handles the intent a snackbar reports it.
                setPackage(packageName)
                try {
                    containerView?.context?.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    containerView?.run {
                        Snackbar
                            .make(this, R.string.unable_to_find, Snackbar.LENGTH_SHORT)
                            .apply { show() }
                    }
                }
            }
        }
    }

    private fun showShareSheet(b : String){
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, b)
            setPackage("com.whatsapp")
            try {
                containerView?.context?.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                shareSheet.show()
                Log.d("toktok:","Sharesheet Shown")
                // The handler is reassigned on every fallback so it captures the current link.
                // Selecting an item dismisses the sheet and passes its id to handleSharingIntent.
                shareSheet.onItemClick = { sheetItem ->
                    val selected = sheetItem as SimpleSheetItem
                    shareSheet.dismiss()
                    handleSharingIntent(b,selected.id)
                }
            }
        }
    }
}
