/*
 * Helpers for activities and contexts that check permissions, show short snackbars, pick a
 * coroutine scope, open an email chooser, read intent extras lazily, detect night mode and
 * right-to-left layout, and change system bar and window flags. Most functions stand alone. The
 * snackbar helpers anchor on the view from getRootView, and makeTransparentStatusBar clears its
 * flag through setWindowFlag.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Returns true for an empty array, because all() on no elements is true.
 */
internal fun AppCompatActivity.areAllPermissionsGranted(permissions: Array<String>) =
    permissions.all { isPermissionGranted(it) }

internal fun AppCompatActivity.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Returns the shown Snackbar, or null without showing anything when the content frame has no child
 * yet.
 */
fun Activity.snackbar(str: String) = getRootView()?.let {
    Snackbar.make(it, str, Snackbar.LENGTH_SHORT).apply { show() }
}

fun Activity.snackbar(@StringRes strRes: Int) = getRootView()?.let {
    Snackbar.make(it, strRes, Snackbar.LENGTH_SHORT).apply { show() }
}

/**
 * The first child of android.R.id.content is the layout set through setContentView, and it is null
 * before one is set.
 */
fun Activity.getRootView(): View? {
    val contentViewGroup = findViewById<ViewGroup>(android.R.id.content)
    return contentViewGroup?.getChildAt(0)
}

/**
 * A null receiver falls back to GlobalScope, so coroutines started there are not cancelled by any
 * lifecycle.
 */
fun FragmentActivity?.getLifecycleOrGlobalScope(): CoroutineScope {
    return this?.lifecycleScope?: GlobalScope
}

fun Activity?.composeEmail(
        subject: String? = null,
        emailBody: String? = null,
        address: String = "support@app.example"
) {
    this?.let {
        // Passing " " as allowed characters leaves spaces unescaped, and a null subject or body
        // becomes an empty string.
        val uri = Uri.parse("mailto:$address?subject=${Uri.encode(subject ?: "", " ")}&body=${Uri.encode(emailBody ?: "", " ")}")
        it.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), "Send email with"))
    }
}

/**
 * The extra is read on first access and then cached, and a missing or null extra yields default. A
 * String extra becomes a Boolean only when default is a Boolean, so "true" gives true.
 */
inline fun <reified T : Any?> Activity.intent(key: String, default: T): Lazy<T> = lazy {
    var value = this.intent?.extras?.get(key)
    if (value == null) {
        value = default
    }
    if (default is Boolean && value is String) {
        value = value.toBoolean()
    }
    return@lazy value as T
}

fun Context.isNightMode(): Boolean {
    // Masks uiMode down to its night bits, and a null resources or configuration gives false.
    return resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Context.isRtl(): Boolean {
    // The stored language setting can force right-to-left even when the system configuration does
    // not.
    return resources.configuration.layoutDirection == 1 || SharedPrefsHelper.getInstance().selectedLangNeedRtl()
}

fun Activity.hideSystemUI() {
    // Sticky immersive mode hides both bars until a swipe shows them for a while. The layout flags
    // keep content sized as if the bars were absent.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Activity.showSystemUI() {
    // Drops the hide flags but keeps the layout flags, so content does not resize when the bars
    // return.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

fun Activity.makeTransparentStatusBar() {
    // statusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the flag is cleared
    // first.
    setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    window?.statusBarColor = Color.TRANSPARENT
}

fun Activity.setWindowFlag(bits: Int, on: Boolean) {
    val win = window
    val winParams = win.attributes
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        // Clears only the given bits, so flags 0b0110 with bits 0b0010 becomes 0b0100.
        winParams.flags = winParams.flags and bits.inv()
    }
    // Writing the params back through window.attributes applies the changed flags.
    window.attributes = winParams
}

fun Activity.getCutoutPadding(): Int {

    // Below API 28, or when there is no cutout, this returns 0. Otherwise it returns the top safe
    // inset plus the left safe inset.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val displayCutout = window.decorView.rootWindowInsets.displayCutout
        (displayCutout?.safeInsetTop ?: 0) + (displayCutout?.safeInsetLeft ?: 0)
    } else 0
}
