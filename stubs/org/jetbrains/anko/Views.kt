// Stand-in for Anko's view and context properties (not the real library). As in Anko, the
// write-only properties have no usable getter.
package org.jetbrains.anko

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColor: Int
    get() = noGetter()
    set(value) = setBackgroundColor(value)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var TextView.textColorResource: Int
    get() = noGetter()
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** Runs f now on the main thread, or posts it there from another thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
