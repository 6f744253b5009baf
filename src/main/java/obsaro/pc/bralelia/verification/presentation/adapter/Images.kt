/*
 * A UI entity for one strip entry, keyed by its file path: identity and sameness both compare the
 * path. The view type is 1 for the literal path "add" and 0 for every other path.
 */
package obsaro.pc.bralelia.verification.presentation.adapter

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

class Images(
        title: String,
        spanSize: Int,
        val path: String,
        fullWidth: Boolean,
        fullHeight: Boolean
) : BaseUiEntity(title, spanSize, fullWidth, fullHeight) {

    override val identifier: String get() = path

    override fun isTheSameAs(other: BaseUiEntity): Boolean =
            other is Images && other.path == path

    override val itemViewType: Int get() {
        return if (path == "add") {
            1
        } else {
            0
        }
    }
}
