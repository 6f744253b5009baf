/*
 * Binds an image chat row: it loads the item's image center-cropped with rounded corners into
 * imageIv, passes taps to the item's optional click callback and shows the date. Both the corner
 * shape and the placeholder background depend on whether the item's view type is 3.
 */
package obsaro.pc.bralelia.messaging.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.imageCenterCrop
import obsaro.pc.bralelia.messaging.presentation.model.ImageViewChat

class ImageViewHolder(view: View) : ChatViewHolder<ImageViewChat>(view) {

    private val imageIv: ImageView = view.findViewById(R.id.imageIv)
    private val dateTv: TextView = view.findViewById(R.id.dateTv)

    override fun bindView(position: Int, item: ImageViewChat) {
        super.bindView(position, item)
        bindImage(item)
        bindDate(item.date)
    }

    private fun bindImage(item: ImageViewChat) {
        val imageToLoad = item.imageToLoad
        imageIv.setOnClickListener {
            item.onImageClicked?.invoke()
        }

        // View type 3 squares off the bottom-right corner, and any other type squares off the
        // bottom-left. For example, with a 16px radius a type-3 item gets topLeft 16, topRight 16,
        // bottomRight 0 and bottomLeft 16.
        val isSent = item.itemViewType == 3
        val bottomRightCorner = if (isSent) 0f else cornerPx
        val bottomLeftCorner = if (isSent) cornerPx else 0f

        val corners = GranularRoundedCorners(
            /*topLeft =*/ cornerPx,
            /*topRight =*/ cornerPx,
            /*bottomRight =*/ bottomRightCorner,
            /*bottomLeft =*/ bottomLeftCorner
        )
        val backgroundResId = if (isSent) R.drawable.rounded_corners_chat_image_sent_bg
        else R.drawable.rounded_corners_chat_image_received_bg
        // The boolean flag keeps its default value
        imageIv.imageCenterCrop(
            imageToLoad, placeHolderRes = backgroundResId, transformations = *arrayOf(corners)
        )
    }

    /**
     * Read once per holder on first use and then reused; getDimensionPixelSize rounds the
     * dimension to whole pixels.
     */
    private val cornerPx by lazy {
        itemView.context.resources.getDimensionPixelSize(R.dimen.chat_corner).toFloat()
    }

    private fun bindDate(date: String) {
        dateTv.text = date
    }

}
