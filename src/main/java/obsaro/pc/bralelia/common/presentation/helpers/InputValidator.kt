/*
 * Validation extensions for EditText that show errors on the enclosing TextInputLayout. Each
 * validator passes a failure flag to setError and negates the flag it returns. Because &&
 * short-circuits, the empty check runs first and the format or length check runs only on non-empty
 * text.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.util.Patterns
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import obsaro.pc.bralelia.R

fun EditText.isValid(@StringRes errorString: Int = R.string.cannot_be_empty) =
        !setError(this, this.text.isNullOrEmpty(), errorString)

/**
 * Empty text reports cannot_be_empty; non-empty text must match Patterns.EMAIL_ADDRESS.
 */
fun TextInputEditText.isValidEmail(@StringRes errorString: Int = R.string.email_address_not_valid) =
        !setError(this, this.text.isNullOrEmpty(), R.string.cannot_be_empty)
                && !setError(this, !Patterns.EMAIL_ADDRESS.matcher(this.text.toString()).matches(), errorString)

/**
 * Requires at least four characters, so "123" fails with errorString.
 */
fun TextInputEditText.isValidBraleliaId(@StringRes errorString: Int = R.string.bralelia_id_must_be_bigger_then) =
        !setError(this, this.text.isNullOrEmpty(), R.string.cannot_be_empty)
                && !setError(this, this.length() < 4, errorString)

fun EditText.removeError() {
    (getTextInputLayout(this))?.let {
        if (it.isErrorEnabled) {
            it.isErrorEnabled = false
        }
    }
}

/**
 * TextInputLayout wraps its EditText in an inner frame, hence parent.parent; any other nesting
 * yields null, and validation then still returns its result without showing a message.
 */
private fun getTextInputLayout(editText: EditText): TextInputLayout? {
    val textInputLayout = editText.parent.parent
    return if (textInputLayout is TextInputLayout) textInputLayout else null
}

/**
 * The return value depends only on isError, whether or not a layout was found.
 */
private fun setError(editText: EditText, isError: Boolean, @StringRes message: Int): Boolean {
    getTextInputLayout(editText)?.let {
        // An error already on display is left unchanged, so removeError must run before a new
        // message can appear.
        if (!it.isErrorEnabled) {
            val menuMode = it.endIconMode
            // The end icon is switched off while the error icon and message are set, then restored
            // afterwards.
            it.endIconMode = TextInputLayout.END_ICON_NONE
            it.errorIconDrawable = ContextCompat.getDrawable(it.context, R.drawable.ic_error_outline_black_24dp)
            it.error = it.resources.getString(message)
            // Assigning error above turns error display on; this line then keeps it only when the
            // check actually failed.
            it.isErrorEnabled = isError
            it.endIconMode = menuMode
        }
    }
    return isError
}
