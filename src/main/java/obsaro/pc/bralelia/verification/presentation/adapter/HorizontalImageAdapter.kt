/*
 * Shows a horizontal strip of chosen image paths, each as a cropped thumbnail with a clear button,
 * plus an add tile. setData wraps each path in an Images entity and submits the list to the base
 * adapter, and getViewHolder picks a holder by view type. Both holders inflate the same item
 * layout. Clicks go out through the two callbacks set by addListener: the clear button sends the
 * image's path, and the add tile sends nothing.
 */
package obsaro.pc.bralelia.verification.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.adapter.BaseAdapter
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.inflate
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.HorizontalImageAdapterItemBinding

class HorizontalImageAdapter(recyclerView: RecyclerView) : BaseAdapter(recyclerView) {
    /**
     * Both callbacks start as no-op lambdas, so clicks before addListener is called do nothing.
     */
    private var addImageListener: () -> Unit = {}
    private var removeImageListener: (String) -> Unit = {}

    fun addListener(addImageListener: () -> Unit, removeImageListener: (String) -> Unit) {
        this.addImageListener = addImageListener
        this.removeImageListener = removeImageListener
    }

    /**
     * View type IMAGE (0) gets a thumbnail holder; any other value, such as the 1 that Images
     * reports for the path "add", gets the add tile.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseUiEntity> =

            if (viewType == IMAGE) {
                val itemView = parent.inflate(R.layout.horizontal_image_adapter_item)
                ImageViewHolder(itemView) as BaseViewHolder<BaseUiEntity>
            } else {
                val itemView = parent.inflate(R.layout.horizontal_image_adapter_item)
                MoreViewHolder(itemView) as BaseViewHolder<BaseUiEntity>
            }

    fun setData(paths: List<String>) {
        // Each path becomes an entry with span size 6 that is neither full width nor full height,
        // and the path also serves as the entry's identity.
        val items = paths.map { Images("", 6, it, false, false) }.toMutableList()
        submitList(items)
    }

    inner class ImageViewHolder(parent: View) : BaseViewHolder<Images>(parent) {
        private val binding = HorizontalImageAdapterItemBinding.bind(parent)
        var image: AppCompatImageView = binding.image
        var clearButton: AppCompatImageButton = binding.clearButton

        override fun bindView(item: Images) {
            Glide.with(image)
                    .load(item.path)
                    .into(image)

            image.scaleType = ImageView.ScaleType.CENTER_CROP

            // Resource 0 removes any background, so the cropped picture fills the cell.
            image.setBackgroundResource(0)

            clearButton.show()

            // Passes the bound path so the caller knows which image to remove.
            clearButton.setOnClickListener {
                removeImageListener(item.path)
            }
        }
    }

    inner class MoreViewHolder(parent: View) : BaseViewHolder<Images>(parent) {
        private val binding = HorizontalImageAdapterItemBinding.bind(parent)
        var image: AppCompatImageView = binding.image

        override fun bindView(item: Images) {
            // The icon is centered rather than cropped, so the small add icon keeps its size.
            image.setImageResource(R.drawable.ic_add_gray_24dp)
            image.scaleType = ImageView.ScaleType.CENTER

            image.setOnClickListener {
                addImageListener()
            }
        }
    }

    companion object {
        private const val IMAGE = 0
    }
}
