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
import obsaro.pc.bralelia.databinding.StandardItemCircleHorizontalBinding
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

/**
 * View holder used to display a circle horizontal item.
 *
 * @param parent View holder parent view.
 */
open class StandardItemCircleHorizontalViewHolder(parent: View) :
    BaseViewHolder<StandardItemUiEntity>(parent) {

    private val binding = StandardItemCircleHorizontalBinding.bind(parent)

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
            // noImageResize overrides viewType. When it is set, the image is always shown as is,
            // whatever the type.
            if (noImageResize) {
                imageIv.AsIsImage(image)
                return
            }
            with(imageIv) {
                // View types 62 and 68 to 70 get a circle crop and 87 keeps the image unscaled.
                // Every other type, including unknown ones, gets a centre crop.
                when (item.viewType) {

                    // Fill the view with a centered circle of the image.
                    62,
                    68,
                    69,
                    70 -> circleImage(image)

                    // Fill the view showing the image as it is
                    87 -> AsIsImage(image)

                    // Fill the view with a centered slice of the image (all but circle).
                    else -> imageCenterCrop(image)
                }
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
        // Each text view shows or hides itself on its own value, so these calls can run in any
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
            // The verified flag is rendered with the supertitle, so its change rebinds the
            // supertitle rather than the title. Unknown keys are ignored.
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
        // A blank or whitespace-only sectionId leaves the link untouched. Otherwise
        // EXTRA_SOURCE=<sectionId> is added with '&' after an existing query or '?' when there is
        // none, and the value is percent-encoded.
        val deepLink =
            if (source.isBlank()) {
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
