/*
 * Lists only the gallery and camera choices, both tinted with colorAccent, for a photo sheet that
 * offers no remove.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.data

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem

object PhotoPickerSheet : DataSheet<SimpleSheetItem>() {
    /**
     * A new list is built on each read.
     */
    override val data: List<SimpleSheetItem> get() = listOf(
        SimpleSheetItem("gallery", R.string.gallery, R.drawable.icon_photos, R.color.colorAccent),
        SimpleSheetItem("camera", R.string.camera, R.drawable.ic_photo_camera_white_24dp, R.color.colorAccent)
    )
}
