/*
 * Lists the gallery, camera and remove choices for a photo sheet; remove uses a different icon
 * source and tint.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.data

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem

object PhotoPickerDeleteSheet : DataSheet<SimpleSheetItem>() {


    /**
     * The getter builds a new list on each read, so callers get fresh items.
     */
    override val data: List<SimpleSheetItem> get() = listOf(
        SimpleSheetItem("gallery", R.string.gallery, R.drawable.icon_photos, R.color.second_main_color),
        SimpleSheetItem("camera", R.string.camera, R.drawable.ic_photo_camera_white_24dp, R.color.second_main_color),
        SimpleSheetItem("remove", R.string.remove, com.bralelia.photoutils.R.drawable.ic_delete_white_24dp, R.color.colorAccent)
    )
}
