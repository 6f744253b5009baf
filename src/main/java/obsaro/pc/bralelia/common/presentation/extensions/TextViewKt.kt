/*
 * Attaches a KTextWatcher to this TextView, configured through the init block.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.widget.TextView

fun TextView.textWatcher(init: KTextWatcher.() -> Unit) {
    val textWatcher = KTextWatcher()
    textWatcher.init()
    addTextChangedListener(textWatcher)
}
