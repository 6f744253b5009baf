/*
 * Lists six share targets: four social networks, a copy link entry and a catch-all entry, each
 * with its own title, logo and tint.
 */
package obsaro.pc.bralelia.common.presentation.bottomsheet.data

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem

object ShareSheet : DataSheet<SimpleSheetItem>() {

    /**
     * Ids such as "Copy_Link" and "Others" are the identifiers SheetAdapter's DiffCallback
     * compares, and they arrive in the item passed to onItemClick. The list is rebuilt on every
     * read, in this fixed order.
     */
    override val data: List<SimpleSheetItem>
        get() = listOf(
            SimpleSheetItem(
                "WhatsApp",
                R.string.whatsapp,
                R.drawable.logo_whatsapp,
                R.color.green
            ),
            SimpleSheetItem(
                "Facebook",
                R.string.facebook,
                R.drawable.logo_facebook,
                R.color.facebook
            ),
            SimpleSheetItem(
                "LinkedIn",
                R.string.linkedin,
                R.drawable.logo_linkedin,
                R.color.linkedin
            ),
            SimpleSheetItem(
                "Twitter",
                R.string.twitter,
                R.drawable.logo_twitter,
                R.color.twitter
            ),
            SimpleSheetItem(
                "Copy_Link",
                R.string.copy_link,
                R.drawable.icon_copy,
                R.color.blue_gray
            ),
            SimpleSheetItem(
                "Others",
                R.string.more,
                R.drawable.icon_more,
                R.color.dark_gray
            )
        )
}
