/*
 * Binds one broadcast banner row from a BroadcastBannerUiEntity and turns taps into deep links or
 * LiveBus events. bindView does a full bind, bindViewPayloads rebinds only the fields named in a
 * change set, and bindChildWithListener attaches the click handlers. Nearly every field helper
 * shows its view with the value when it is non-blank and hides it otherwise. The button row's
 * visibility is read from the cancel, notify and edit buttons, so it is recomputed after they are
 * bound. Sharing opens a lazily built bottom sheet, and the id of the chosen item selects
 * clipboard copy, a system chooser, or a send intent aimed at one package.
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
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.ShareSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource
import obsaro.pc.bralelia.databinding.BroadcastBannerViewHolderBinding
import obsaro.pc.bralelia.live.presentation.LiveBus
import obsaro.pc.bralelia.live.presentation.model.BroadcastBannerUiEntity
import obsaro.pc.bralelia.utils.helpers.ShareHelper

/**
 * The holder keeps no per-item state of its own; the values read later by click handlers live in
 * the bound views or are captured in lambdas.
 */
class BroadcastBannerViewHolder(
    view: View
) : BaseViewHolder<BroadcastBannerUiEntity>(view) {

    /**
     * Every bind helper and click handler works on this one binding of the row view.
     */
    private val binding: BroadcastBannerViewHolderBinding =
            BroadcastBannerViewHolderBinding.bind(view)

    /**
     * Built on the first share tap, not at construction. The cast requires the row's context to be
     * an AppCompatActivity, or the first share throws ClassCastException.
     */
    private val shareSheet: GenericBottomSheet by lazy {
        GenericBottomSheet(
                (binding.root.context as AppCompatActivity).supportFragmentManager
        ).also {
            // Each item clicked in this sheet is cast to SimpleSheetItem in showShareSheet, and
            // its id becomes the shareType in handleSharingIntent.
            it.setData(ShareSheet)
        }
    }

    /**
     * The link is watchLink, a slash, then that text: with watchLink "W" and startPoint "120" it
     * fires "W/120". With a blank startPoint the text is empty and it fires "W/".
     */
    override fun onItemClicked(item: BroadcastBannerUiEntity) {
        // The path segment comes from the hidden startPointTv text, not from item.startPoint.
        // bindStartPoint sets that text when startPoint is not blank; otherwise it clears it.
        fireDeepLinkOrAction("${item.watchLink}/${binding.startPointTv.text}", item)
    }

    /**
     * Listeners for the icon, cancel and notify buttons are only attached when their text is
     * non-blank, and are not removed otherwise. Only the share button gets an explicit null
     * listener in its else branch.
     */
    override fun bindChildWithListener(item: BroadcastBannerUiEntity) {
        binding.run {
            if (!item.icon.isNullOrBlank()) {
                iconIv.setOnClickListener {
                    // The play event is posted before the deep link fires. Unlike onItemClicked,
                    // the path segment here comes straight from item.startPoint.
                    LiveBus.postPlayBroadcastBtnClicked()
                    Log.d("toktok:", "fireDeepLinkOrAction Watch Video Position ${item.startPoint}")
                    fireDeepLinkOrAction("${item.watchLink}/${item.startPoint}", item)
                }
            }
            if (!item.shareLink.isNullOrBlank()) {
                shareButtonIv.setOnClickListener {
                    Log.d("toktok:", "Sharing Link ${item.shareLink}")
                    showShareSheet(item.shareLink)
                }
            } else {
                shareButtonIv.setOnClickListener(null)
            }
            if (!item.unpublishText.isNullOrBlank()) {
                cancelBtn.setOnClickListener {
                    LiveBus.postCancelBroadcast()
                }
            }
            if (!item.notifyText.isNullOrBlank()) {
                notifyBtn.setOnClickListener {
                    LiveBus.postNotifyMeAboutBroadcast(
                            date = item.date,
                            reminders = item.reminders
                    )
                }
            }
            // Sets editBtn's visibility and text the same way bindEditBtn does, then adds the
            // listener.
            if (!item.editText.isNullOrBlank()) {
                editBtn.show()
                editBtn.text = item.editText
                editBtn.setOnClickListener {
                    // Sends the item's editable fields. The video argument is always an empty
                    // string and typeChosen is always true.
                    LiveBus.postEditBroadcast(
                            broadcastId = item.broadcastId,
                            title = item.title,
                            description = item.description,
                            keywords = item.keywords,
                            image = item.image,
                            date = item.date,
                            cost = item.cost,
                            duration = item.duration,
                            reminders = item.reminders,
                            supportCommunity = item.supportCommunity,
                            broadcasterCalls = item.broadcasterCalls,
                            preRecorded = item.preRecorded,
                            video = "",
                            adsEnabled = item.adsEnabled,
                            typeChosen = true,
                            startedDate = item.startedDate
                    )
                }
            } else {
                editBtn.hide()
            }
            // The bookmark and un-bookmark icons post the same event. Which icon is visible is
            // decided by bindBookmarkIcons.
            bookmarkButtonIv.setOnClickListener {
                LiveBus.postBookmarkBroadcast()
            }
            unBookmarkButtonIv.setOnClickListener {
                LiveBus.postBookmarkBroadcast()
            }
        }
    }

    /**
     * bindCancelBtn, bindNotifyBtn and bindEditBtn must run before bindButtonsLayout, which reads
     * their visibility. The trailing Unit fixes the expression body's result type.
     */
    override fun bindView(item: BroadcastBannerUiEntity) = binding.run {
        bindImage(item.image)
        bindUpperLeftText(item.upperLeftText)
        bindShareLink(item.shareLink)
        bindStartPoint(item.startPoint)
        bindCommunityImage(item.communityImage)
        bindIcon(item.icon)
        bindTitle(item.title)
        bindSubtitle(item.subtitle)
        bindMiddleText(item.middleText)
        bindLeftText(item.leftText)
        bindRightText(item.rightText)
        bindCancelBtn(item.unpublishText)
        bindNotifyBtn(item.notifyText)
        bindDescription(item.description)
        bindEditBtn(item)
        bindViewsText(item.viewsText)
        bindBookmarkIcons(item.saved, item.ownBroadcast)
        bindButtonsLayout()
        Unit
    }

    /**
     * Whatever the input, startPointTv ends up GONE. It only stores the value that onItemClicked
     * appends. Clearing the text on blank input stops a recycled row from reusing the previous
     * item's start point.
     */
    private fun BroadcastBannerViewHolderBinding.bindStartPoint(startPoint: String?) {
        if (!startPoint.isNullOrBlank()) {
            startPointTv.show()
            startPointTv.text = startPoint
            startPointTv.visibility = View.GONE
        } else {
            startPointTv.hide()
            startPointTv.text = ""
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindCommunityImage(communityImage: String?) {
        if (!communityImage.isNullOrBlank()) {
            communityIv.show()
            communityIv.circleImage(communityImage)
        } else {
            communityIv.hide()
        }
    }

    /**
     * Stores the link in a view that ends up GONE. Sharing takes item.shareLink directly, not this
     * text. On blank input the old text is not cleared.
     */
    private fun BroadcastBannerViewHolderBinding.bindShareLink(shareLink: String?) {
        if (!shareLink.isNullOrBlank()) {
            shareLinkTv.show()
            shareLinkTv.text = shareLink
            shareLinkTv.visibility = View.GONE
        } else {
            shareLinkTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindMiddleText(middleText: String?) {
        if (!middleText.isNullOrBlank()) {
            middleTextTv.show()
            middleTextTv.text = middleText
        } else {
            middleTextTv.hide()
        }
    }

    /**
     * null becomes an empty string before loading. The banner view is never hidden.
     */
    private fun BroadcastBannerViewHolderBinding.bindImage(image: String?) {
        bannerIv.imageCenterCrop(image.orEmpty())
    }

    private fun BroadcastBannerViewHolderBinding.bindSubtitle(subtitle: String?) {
        if (!subtitle.isNullOrBlank()) {
            subtitleTextTv.show()
            subtitleTextTv.text = subtitle
        } else {
            subtitleTextTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindDescription(description: String?) {
        if (!description.isNullOrBlank()) {
            descriptionTextTv.show()
            descriptionTextTv.text = description
        } else {
            descriptionTextTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindLeftText(leftText: String?) {
        if (!leftText.isNullOrBlank()) {
            leftTextTv.show()
            leftTextTv.text = leftText
        } else {
            leftTextTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindUpperLeftText(upperLeftText: String?) {
        if (!upperLeftText.isNullOrBlank()) {
            upperLeftTv.show()
            upperLeftTv.text = upperLeftText
        } else {
            upperLeftTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindViewsText(viewsText: String?) {
        if (!viewsText.isNullOrBlank()) {
            viewsTv.show()
            viewsTv.text = viewsText
        } else {
            viewsTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindRightText(rightText: String?) {
        if (!rightText.isNullOrBlank()) {
            rightTextTv.show()
            rightTextTv.text = rightText
        } else {
            rightTextTv.hide()
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindTitle(title: String?) {
        if (!title.isNullOrBlank()) {
            titleTextTv.show()
            titleTextTv.text = title
        } else {
            titleTextTv.hide()
        }
    }

    /**
     * The icon string is turned into a drawable resource id by toDrawableResource.
     */
    private fun BroadcastBannerViewHolderBinding.bindIcon(icon: String?) {
        if (!icon.isNullOrBlank()) {
            iconIv.show()
            iconIv.setImageResource(icon.toDrawableResource())
        } else {
            iconIv.hide()
        }
    }

    /**
     * Shows buttonsLayout when the button appears but never hides it. Hiding is left to
     * bindButtonsLayout.
     */
    private fun BroadcastBannerViewHolderBinding.bindCancelBtn(cancelBtnText: String?) {
        if (!cancelBtnText.isNullOrBlank()) {
            cancelBtn.show()
            buttonsLayout.show()
            cancelBtn.text = cancelBtnText
        } else {
            cancelBtn.hide()
        }
    }

    /**
     * Declared on the holder, not on the binding, so inside binding.run it is called with the
     * holder as the outer implicit receiver and reaches the views through the binding property.
     */
    private fun BroadcastBannerViewHolder.bindNotifyBtn(notifyBtnText: String?) {
        binding.run {
            if (!notifyBtnText.isNullOrBlank()) {
                notifyBtn.show()
                buttonsLayout.show()
                notifyBtn.text = notifyBtnText
            } else {
                notifyBtn.hide()
            }
        }
    }

    /**
     * Takes the whole item but reads only editText. It follows the same show-and-reveal-row rule
     * as bindCancelBtn.
     */
    private fun BroadcastBannerViewHolderBinding.bindEditBtn(item: BroadcastBannerUiEntity) {
        if (!item.editText.isNullOrBlank()) {
            editBtn.show()
            buttonsLayout.show()
            editBtn.text = item.editText
        } else {
            editBtn.hide()
        }
    }

    /**
     * ownBroadcast takes priority. If it is true, both icons are gone; otherwise a saved item
     * shows only the un-bookmark icon and an unsaved one shows only the bookmark icon.
     */
    private fun BroadcastBannerViewHolderBinding.bindBookmarkIcons(
        saved: Boolean,
        ownBroadcast: Boolean
    ) {

        if (ownBroadcast) {
            bookmarkButtonIv.visibility = View.GONE
            unBookmarkButtonIv.visibility = View.GONE
        } else if (saved) {
            bookmarkButtonIv.visibility = View.GONE
            unBookmarkButtonIv.visibility = View.VISIBLE
        } else {
            unBookmarkButtonIv.visibility = View.GONE
            bookmarkButtonIv.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the row if any of the three buttons is visible. With notify and cancel hidden and
     * editText "Edit", the edit button alone keeps the row shown. If all three are hidden, the row
     * is hidden.
     */
    private fun BroadcastBannerViewHolderBinding.bindButtonsLayout() {

        binding.run {
            val visible = notifyBtn.isVisible || cancelBtn.isVisible || editBtn.isVisible
            buttonsLayout.showOrHide(visible)
        }
    }

    private fun BroadcastBannerViewHolderBinding.bindKeywords(keywords: String?) {
    }

    /**
     * Runs the base handling first. Each key then rebinds one field; keys not listed are ignored.
     */
    override fun bindViewPayloads(item: BroadcastBannerUiEntity, diffSet: Set<String>) {
        super.bindViewPayloads(item, diffSet)

        diffSet.forEach { key ->
            binding.run {
                // The three button keys also re-run bindButtonsLayout, so the row hides when its
                // last visible button goes. SAVED_CHANGED and OWNBROADCAST_CHANGED both rebind the
                // icons because the icons depend on both flags.
                when (key) {
                    "UPPER_LEFT_TEXT_CHANGED" -> bindUpperLeftText(item.upperLeftText)
                    "IMAGE_CHANGED" -> bindImage(item.image)
                    "START_POINT_CHANGED" -> bindStartPoint(item.startPoint)
                    "SHARE_LINK_CHANGED" -> bindShareLink(item.shareLink)
                    "COMMUNITY_IMAGE_CHANGED" -> bindCommunityImage(item.communityImage)
                    "ICON_OR_LINK_CHANGED" -> bindIcon(item.icon)
                    "TITLE_CHANGED" -> bindTitle(item.title)
                    "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle)
                    "MIDDLE_TEXT_CHANGED" -> bindMiddleText(item.middleText)
                    "LEFT_TEXT_CHANGED" -> bindLeftText(item.leftText)
                    "VIEWS_TEXT_CHANGED" -> bindViewsText(item.viewsText)
                    "RIGHT_TEXT_CHANGED" -> bindRightText(item.rightText)
                    "UNPUBLISH_TEXT_CHANGED" -> {
                        bindCancelBtn(item.unpublishText)
                        bindButtonsLayout()
                    }

                    "NOTIFY_TEXT_OR_REMINDERS_CHANGED" -> {
                        bindNotifyBtn(item.notifyText)
                        bindButtonsLayout()
                    }
                    "DESCRIPTION_CHANGED" -> bindDescription(item.description)
                    "SAVED_CHANGED" -> bindBookmarkIcons(item.saved, item.ownBroadcast)
                    "EDIT_TEXT_CHANGED" -> {
                        bindEditBtn(item)
                        bindButtonsLayout()
                    }
                    "OWNBROADCAST_CHANGED" -> bindBookmarkIcons(item.saved, item.ownBroadcast)
                    "KEYWORDS_CHANGED" -> bindKeywords(item.keywords)
                }
            }

        }
    }

    /**
     * shareType is the id of the sheet item that was picked. The string literals below select the
     * path, and any other value goes to the package-targeted send.
     */
    private fun BroadcastBannerViewHolderBinding.handleSharingIntent(
        shareLink: String?,
        shareType: String?
    ) {
        // Looked up for every call but only used in the final else branch.
        val activityName = ShareHelper.getActivityNameFromType(shareType)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareLink)
        }

        // A null ClipboardManager skips the copy, but the "link copied" snackbar is still shown.
        if (shareType == "Copy_Link") {
            val clipboard: ClipboardManager? =
                    this.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            clipboard?.setPrimaryClip(ClipData.newPlainText("url", shareLink))
            Snackbar.make(
                    root,
                    R.string.link_copied,
                    Snackbar.LENGTH_SHORT
            ).show()
        } else if (shareType == "Others") {
            // This path adds a subject and shows the system chooser, so no package is named.
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Sharing VideoCast")
                putExtra(Intent.EXTRA_TEXT, shareLink)
            }
            binding.root.context.startActivity(Intent.createChooser(intent, "Share VideoCast with"))
        } else {
            // A blank package name does nothing. A named package whose app cannot handle the
            // intent raises ActivityNotFoundException, which is turned into a snackbar.
            activityName!!.let { name ->
                if (name.isNotBlank()) {
                    sendIntent.setPackage(name)

                    try {
                        binding.root.context.startActivity(sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        Snackbar.make(
                            this.root,
                            R.string.unable_to_find,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
    /**
     * Shows the sheet and then replaces its click callback. Because the sheet lives as long as the
     * holder, each call must rebind the callback so it captures the current shareLink. The sheet
     * is dismissed before the share is handled, and an item that is not a SimpleSheetItem throws
     * ClassCastException.
     */
    private fun showShareSheet(shareLink: String?) {
        shareSheet.show()
        Log.d("toktok:", "Sharesheet Shown")

        shareSheet.onItemClick = { sheetItem ->
            val newItem = sheetItem as SimpleSheetItem
            shareSheet.dismiss()
            binding.handleSharingIntent(shareLink, newItem.id)
        }
    }
}
