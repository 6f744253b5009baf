package obsaro.pc.bralelia.common.presentation.extensions

import android.text.Editable
import android.text.TextWatcher

/**
 * The TextWatcher that [textWatcher] builds: its init block sets the callbacks, and a callback left
 * unset does nothing.
 */
class KTextWatcher : TextWatcher {
    var beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
    var onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
    var afterTextChanged: (Editable?) -> Unit = {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        beforeTextChanged.invoke(s, start, count, after)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        onTextChanged.invoke(s, start, before, count)

    override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
}
