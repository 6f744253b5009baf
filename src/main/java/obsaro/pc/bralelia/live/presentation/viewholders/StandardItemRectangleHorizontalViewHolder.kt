package obsaro.pc.bralelia.live.presentation.viewholders

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.AsIsImage
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.fireDeepLinkOrAction
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.databinding.StandardItemRectangleHorizontalBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

/**
 * View holder used to display a rectangle horizontal item.
 *
 * @param parent View holder parent view.
 */
open class StandardItemRectangleHorizontalViewHolder(parent: View) :
    BaseViewHolder<StandardItemUiEntity>(parent) {


    private val binding = StandardItemRectangleHorizontalBinding.bind(parent)

    /** Binds the item image. */
    private val imageIv: AppCompatImageView = binding.imageIv

    /** Binds the item main title. */
    val titleTv: BraleliaTextView = binding.titleTv

    /** Binds the item subtitle. */
    val subtitleTv: BraleliaTextView = binding.subtitleTv

    /** Binds the item supertitle. */
    private val superTitleTv: BraleliaTextView = binding.supertitleTv

    /**
     * Bind the image with an image provider.
     *
     * @param item Item UI entity.
     */
    private fun bindImage(item: StandardItemUiEntity) {
        with(item) {
            // Checked before the view type: a set noImageResize always shows the image unscaled
            // and skips the switch below.
            if (noImageResize) {
                imageIv.AsIsImage(image)
                return
            }
            // Types 62, 68, 69 and 70 are circle-cropped and 87 is left as is. Any other value
            // falls back to a centre crop.
            when (item.viewType) {

                // Fill the view with a centered circle of the image.
                62,
                68,
                69,
                70 -> imageIv.circleImage(image)

                // Fill the view showing the image as it is
                87 -> imageIv.AsIsImage(image)

                // Fill the view with a centered slice of the image (all but circle).
                else -> imageIv.imageCenterCrop(image)
            }

        }
    }

    /**
     * Binds the item subtitle.
     *
     * @param item Item UI entity.
     */
    private fun bindSubtitle(item: StandardItemUiEntity) {
        with(subtitleTv) {

            // Bind the subtitle text.
            showOrHide(item.subtitle)
        }
    }

    /**
     * Binds the item supertitle.
     *
     * @param item Item UI entity.
     */
    private fun bindSuperTitle(item: StandardItemUiEntity) {
        with(superTitleTv) {

            // Bind the superTitle text.
            showOrHide(item.superTitle, item.braleliaVerified)

        }
    }

    /**
     * Binds the item title.
     *
     * @param item Item UI entity.
     */
    private fun bindTitle(item: StandardItemUiEntity) {
        with(titleTv) {

            // Bind the title text.
            showOrHide(item.title)
        }
    }

    /**
     * Binds the item view.
     *
     * @param item Item UI entity.
     */
    override fun bindView(item: StandardItemUiEntity) {

        // Trigger the different items' bindings.
        bindImage(item)
        // The three text bindings are independent show-or-hide calls and do not rely on their
        // order.
        bindSuperTitle(item)
        bindTitle(item)
        bindSubtitle(item)
    }

    /**
     * Binds the items partially, used to only modify the actually views which have
     * changes on the [diffSet].
     *
     * @param item    Item UI entity to bind.
     * @param diffSet Set of cumulative diffs on the item.
     */
    override fun bindViewPayloads(item: StandardItemUiEntity, diffSet: Set<String>) {

        // Trigger the super's binding.
        super.bindViewPayloads(item, diffSet)

        // Loop over each difference between both compared items.
        diffSet.forEach {
            // A verified-flag change redraws the supertitle, where that flag is shown. Keys not
            // listed here leave the views unchanged.
            when (it) {

                // Check each difference and update the corresponding field.
                "TITLE_CHANGED" -> bindTitle(item)
                "SUBTITLE_CHANGED" -> bindSubtitle(item)
                "IMAGE_CHANGED" -> bindImage(item)
                "SUPER_TITLE_CHANGED" -> bindSuperTitle(item)
                "BRALELIA_VERIFIED_CHANGED" -> bindSuperTitle(item)
            }
        }
    }

    /**
     * Fires a pre-defined deep link when binded item is clicked.
     *
     * @param item Item UI entity.
     */
    override fun onItemClicked(item: StandardItemUiEntity) {

        // Check if the source is empty or not.
        val source = item.sectionId
        // The link is used as is when sectionId is blank. Otherwise the section is appended as an
        // encoded EXTRA_SOURCE query parameter, after any parameters the link already has.
        val deepLink = if (source.isBlank()) {
            item.link
        } else {
            val uri = Uri.parse(item.link)
            val uriBuilder = uri.buildUpon()
            uriBuilder
                .appendQueryParameter("EXTRA_SOURCE", source)
                .build()
                .toString()

        }

        // Fire the deep link.
        fireDeepLinkOrAction(deepLink)
    }
}
