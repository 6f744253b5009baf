/*
 * Gives every TextWatcher callback an empty default body, so implementers override only the
 * callbacks they need.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.text.Editable
import android.text.TextWatcher

/**
 * Interface class impelmentation of [TextWatcher]
 */
interface TextChangeListener : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Gets the text as an Editable, so an override here can still change it after each edit.
     */
    override fun afterTextChanged(s: Editable) {}
}
