/*
 * Binds a title and subtitle pair, and applies to each an optional text size and an alignment
 * keyword. A full bind trims both strings, while a payload bind runs the matching helper again for
 * each changed-property key and passes the strings untrimmed. A null size or alignment leaves the
 * view's earlier value in place, and that value can be left over from a recycled item.
 */
package obsaro.pc.bralelia.profile.presentation.viewholder

import android.view.View

import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.model.TitleSubtitleEntity
import obsaro.pc.bralelia.databinding.TitleSubtitleSectionBinding
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView

class TitleSubtitleViewHolder(parent: View) : BaseViewHolder<TitleSubtitleEntity>(parent) {
    val binding: TitleSubtitleSectionBinding = TitleSubtitleSectionBinding.bind(itemView)
    private val titleTv: BraleliaTextView = binding.title
    private val subtitleTv: BraleliaTextView = binding.subtitle

    /**
     * Same rules as bindTitle, applied to the subtitle view with the item's text size and text
     * alignment.
     */
    private fun bindSubtitle(subtitle: String, size: Float?, align: String?) = binding.run {
        subtitleTv.text = subtitle
        size?.let { subtitleTv.setTextSize(size) }
        align?.let {
            // LEFT and RIGHT map to the text start and end, so they follow the text direction; any
            // other string leaves the alignment as it was.
            when(align){
                "LEFT" -> subtitleTv.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                "CENTER" -> subtitleTv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                "RIGHT" -> subtitleTv.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
        }
    }

    private fun bindTitle(title: String, size: Float?, align: String?) = binding.run {
        titleTv.text = title
        size?.let { titleTv.setTextSize(size) }
        align?.let {
            when(align){
                "LEFT" -> titleTv.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                "CENTER" -> titleTv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                "RIGHT" -> titleTv.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
        }
    }

    override fun bindView(item: TitleSubtitleEntity) {
        // Trimming happens only on a full bind, so text set through payloads keeps its leading and
        // trailing whitespace.
        bindTitle(item.title.trim(), item.titleSize, item.titleAlign)
        bindSubtitle(item.subtitle.trim(), item.textSize, item.textAlign)
    }

    override fun bindViewPayloads(item: TitleSubtitleEntity, diffSet: Set<String>) {
        // Each key runs one helper, and all three title keys do the same full title rebind, so a
        // set holding both TITLE_CHANGED and TITLE_SIZE_CHANGED rebinds the title twice; keys not
        // listed are ignored.
        diffSet.forEach { changedProp ->
            when (changedProp){
                "TITLE_CHANGED" ->  bindTitle(item.title, item.titleSize, item.titleAlign)
                "SUBTITLE_CHANGED" -> bindSubtitle(item.subtitle, item.textSize, item.textAlign)
                "TITLE_ALIGN_CHANGED" -> bindTitle(item.title, item.titleSize, item.titleAlign)
                "TEXT_ALIGN_CHANGED" -> bindSubtitle(item.subtitle, item.textSize, item.textAlign)
                "TITLE_SIZE_CHANGED" -> bindTitle(item.title, item.titleSize, item.titleAlign)
                "TEXT_SIZE_CHANGED" -> bindSubtitle(item.subtitle, item.textSize, item.textAlign)
            }
        }
    }
}
