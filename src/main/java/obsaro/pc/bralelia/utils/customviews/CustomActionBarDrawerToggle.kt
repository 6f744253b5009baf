/*
 * Defers drawer navigation until the drawer settles. onDrawerItemClicked stores an action and
 * closes the drawer. onDrawerStateChanged runs that action once when the drawer reports the idle
 * state, then resets it to a no-op. A Class item launches that activity for a result; a String, or
 * any other value, is posted as a deep link event.
 */
package obsaro.pc.bralelia.utils.customviews

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.close
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.network.Either
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

class CustomActionBarDrawerToggle(
  val activity: Activity,
  val analyticsSource: String,
  val drawerLayout: DrawerLayout,
  toolbar: Toolbar,
  @StringRes openDrawerContentDescRes: Int = R.string.navigation_drawer_open,
  @StringRes closeDrawerContentDescRes: Int = R.string.navigation_drawer_close,
) : ActionBarDrawerToggle(
  activity,
  drawerLayout,
  toolbar,
  openDrawerContentDescRes,
  closeDrawerContentDescRes,
) {

  // Action deferred until the drawer has settled into the idle state.
  lateinit var doOnIdle: () -> Unit

  fun onDrawerItemClicked(
    item: Any? = null,
    requestCode: Int = 1928,
    doOnIdle: (Activity) -> Unit = {},
    intentBlock: Intent.() -> Intent = { this },
  ) {
    // Anything that is not a Class or String, including null, becomes Right with whatever
    // String.empty() returns.
    val either = when (item) {
      is Class<*> -> Either.Left(item)
      is String -> Either.Right(item)
      else -> Either.Right(String.empty())
    }

    // Each click overwrites any pending action, so only the latest click runs. The caller's
    // doOnIdle runs before navigation.
    this.doOnIdle = {
      doOnIdle(activity)
      when (either) {
        is Either.Left -> {
          // The host activity must be a BaseResultLauncherActivityKt, or this cast throws when the
          // idle state arrives.
          val launcher = activity as BaseResultLauncherActivityKt
          val intent = Intent(launcher, either.a).putExtra("EXTRA_SOURCE", analyticsSource)
          launcher.startLauncherForResult(intentBlock(intent), requestCode)
        }

        is Either.Right -> DeepLinkClickEvent.postToBus(either.b)
      }
    }

    drawerLayout.close()
  }

  override fun onDrawerStateChanged(state: Int) {
    super.onDrawerStateChanged(state)
    // Drag-driven state changes can occur before any click, so the guard keeps an uninitialized
    // lateinit from being read.
    if (::doOnIdle.isInitialized && state == DrawerLayout.STATE_IDLE) {
      doOnIdle()
      // The reset stops later idle transitions, such as a manual open and close, from repeating
      // the navigation.
      doOnIdle = {}
    }
  }
}
