/*
 * Android Context and Activity helpers that look up colors and drawables by resource name with
 * fallbacks, tint a drawable, open assets and format a price with the currency stored in
 * SharedPrefsHelper. They also show a long toast and hide or show the soft keyboard. The keyboard
 * helpers act only when the current layout has a view with the rootView id.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.io.InputStream
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

@SuppressLint("DefaultLocale")
fun Context.getColor(resId: String): Int {
    // Lookup cascade: first the named color. If getIdentifier finds no match it yields 0, getColor
    // throws, and the theme's colorSurface is tried next. If that attribute gives no usable
    // resource id, colorTransparent is returned.
    return try {
        ContextCompat.getColor(this, resources.getIdentifier(resId, "color", packageName))
    } catch (e: Exception) {
        try {
            val typedValue = TypedValue()
            val theme = this.theme
            theme.resolveAttribute(R.attr.colorSurface, typedValue, true)
            ContextCompat.getColor(this, typedValue.resourceId)
        } catch (e: Exception) {
            ContextCompat.getColor(this, R.color.colorTransparent)
        }
    }
}

@SuppressLint("DefaultLocale")
fun Context.getDrawable(resId: String): Drawable? {
    // A name with no matching drawable resolves to id 0, whose lookup throws and is reported as
    // null.
    return try {
        this.getDrawable(resources.getIdentifier(resId, "drawable", packageName))
    } catch (e: java.lang.Exception) {
        null
    }
}

fun Context.getDrawableResTinted(
        @DrawableRes drawableId: Int,
        @ColorRes tint: Int
): Drawable? {
    return this.getDrawable(drawableId)?.apply {
        DrawableCompat.setTint(
                this,
                ContextCompat.getColor(this@getDrawableResTinted, tint)
        )
    }
}

fun Context.assetAsInputStream(assetName: String): InputStream {
    return assets.open(assetName)
}

/**
 * The string resource is used as a format pattern: cost fills the first placeholder and the saved
 * currency fills the second.
 */
fun Context.formatCurrency(stringId: Int, cost:Number) : String{
    return this.getString(stringId).format(cost, SharedPrefsHelper.getInstance().currency)
}

fun Context.toast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Activity.hideKeyboard() {
    val view: View? = this.findViewById(R.id.rootView)
    if (view != null) {
        (this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }
}

fun Activity.showKeyboard() {
    // toggleSoftInput flips the current keyboard state, so calling this while the keyboard is
    // already shown can hide it.
    if (this.findViewById<View>(R.id.rootView) != null) {
        (this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
