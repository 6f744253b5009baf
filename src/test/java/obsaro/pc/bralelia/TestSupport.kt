package obsaro.pc.bralelia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.base.activities.DeepLinkActivity
import obsaro.pc.bralelia.login.domain.usecase.LoginUseCase
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.Store
import standin.server.UserRec

/**
 * Signs a fresh account in through the app's LoginUseCase against the stand-in server (it stores token
 * and user in SharedPrefsHelper): a member with a phone whose SMS check counts as passed, else a guest.
 */
fun signIn(name: String = "Tester", member: Boolean = true): UserRec {
    val number = if (member) "49" + (100000000..999999999).random() else ""
    val token = if (member) synchronized(Store) { Store.newId("pt").also { Store.phoneTokens[it] = number } } else ""
    val login = KoinJavaComponent.get(LoginUseCase::class.java)
    val result = runBlocking { login.run(LoginUseCase.Params("", "", "", "", "", "robolectric", if (member) name else "", token, number, "", !member,
        "", "", "", "DE")) }
    check(result is EitherErrorOr.Right) { "login failed: $result" }
    return synchronized(Store) { Store.user(SharedPrefsHelper.getInstance().getCurrentUser().id)!! }
}

/** Opens [link] through DeepLinkActivity, as a tap on it does, and starts the screen it routes to. */
fun openLink(link: String): Activity = openLinkScreen<Activity>(link).get()

/** [openLink], giving the controller that drives the started screen's lifecycle. */
fun <A : Activity> openLinkScreen(link: String): ActivityController<A> =
    launch(nextStarted(Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()))

/** Starts the screen [intent] names, as the system does. */
fun start(intent: Intent): Activity = launch<Activity>(intent).get()

@Suppress("UNCHECKED_CAST")
private fun <A : Activity> launch(intent: Intent): ActivityController<A> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()

/** Waits until [from] starts another screen, and starts it. */
fun startNext(from: Activity): Activity = start(nextStarted(from))

private fun nextStarted(from: Activity): Intent {
    awaitMain { shadowOf(from).peekNextStartedActivity() != null }
    return shadowOf(from).nextStartedActivity
}

/** The texts that [view] and its children show on screen. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until [activity] shows a text containing [text]. */
fun waitForText(activity: Activity, text: String) = runCatching {
    awaitMain { texts(activity.window.decorView).any { it.contains(text) } }
}.getOrElse { throw AssertionError("no '$text' in ${texts(activity.window.decorView)}") }
