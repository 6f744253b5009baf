/*
 * Puts MainActivity's drawer back into its default look. It syncs the drawer toggle's state, hides
 * the badge drawable, and sets each listed navigation-menu entry back to its default icon. It
 * touches views, so it has to run on the main thread.
 */
package obsaro.pc.bralelia.main.activities

import kotlinx.coroutines.CoroutineScope
import obsaro.pc.bralelia.R

class DrawerMenuRefresher(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.actionBarDrawerToggle.syncState()
        // Hides the badge before the icons are reset, so no badge stays drawn over the toggle.
        activity.badgeDrawable.hide()
        // restore the default icons of the drawer menu entries
        val menu = activity.binding.navigationView.menu
        // Each lookup uses ?., so a menu that lacks one of these item ids skips that entry instead
        // of failing.
        menu.findItem(R.id.consultations)?.setIcon(R.drawable.ic_format_list_bulleted_24dp)
        menu.findItem(R.id.addFunds)?.setIcon(R.drawable.ic_add_shopping_cart_24dp)
        menu.findItem(R.id.referFriend)?.setIcon(R.drawable.ic_share_gray_24dp)
        menu.findItem(R.id.finances)?.setIcon(R.drawable.ic_credit_card_24dp)
        menu.findItem(R.id.settings)?.setIcon(R.drawable.ic_settings_24dp)
        menu.findItem(R.id.notifications)?.setIcon(R.drawable.ic_notifications_24dp)
        menu.findItem(R.id.freeConsultations)?.setIcon(R.drawable.ic_hand)
        menu.findItem(R.id.help)?.setIcon(R.drawable.ic_help_outline_24dp)
        menu.findItem(R.id.support)?.setIcon(R.drawable.ic_people_outline_24dp)
    }
}
