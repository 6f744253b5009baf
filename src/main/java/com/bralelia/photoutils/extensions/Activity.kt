/*
 * Extension functions on Activity that switch the window between sticky immersive fullscreen and
 * normal layout, and make the status bar transparent. They work by rewriting the decor view's
 * systemUiVisibility flags or the window's layout flags.
 */
package com.bralelia.photoutils.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

fun Activity.hideSystemUI() {
    // Assigning replaces every earlier visibility flag rather than adding to them.
    this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            or View.SYSTEM_UI_FLAG_FULLSCREEN) //hide status bar
}

fun Activity.showSystemUI() {
    // Only the layout flags remain, so content stays laid out behind the bars when they reappear.
    this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

fun Activity.makeTransparentStatusBar() {
    // FLAG_TRANSLUCENT_STATUS must be cleared first, otherwise it overrides statusBarColor.
    setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    window?.statusBarColor = Color.TRANSPARENT
}

fun Activity.setWindowFlag(bits: Int, on: Boolean) {
    val win = window
    // Window attributes are copied, edited and written back; only the final assignment applies the
    // change, e.g. flags 0b0110 with bits 0b0100 and on false gives 0b0010.
    val winParams = win.attributes
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams
}
