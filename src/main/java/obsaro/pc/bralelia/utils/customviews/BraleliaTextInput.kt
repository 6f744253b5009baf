/*
 * Extends the Material text field with helpers that show a tinted icon at the end of the field and
 * send error text to the nearest enclosing TextInputLayout. Setting an error always clears the end
 * icon first. A zero resource id turns the error off instead of looking up a string.
 */
package obsaro.pc.bralelia.utils.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import obsaro.pc.bralelia.R

open class BraleliaTextInput : TextInputEditText {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Walks up the parent chain on each access, so intermediate wrapper views are skipped. Returns
   * null when no TextInputLayout encloses the field, and the error calls then do nothing.
   */
  private val patent: TextInputLayout?
    get() {
      var parent: ViewParent? = parent
      while (parent is View) {
        if (parent is TextInputLayout) {
          return parent
        }

        parent = parent.parent
      }

      return null
    }

  fun removeDrawableEnd() {
    // Clears all four compound drawable slots, not only the end one.
    setCompoundDrawables(null, null, null, null)
  }

  fun removeError() {
    patent?.isErrorEnabled = false
  }

  fun setDrawableEnd(@DrawableRes drawableId: Int, @ColorRes tint: Int) {
    // If loading fails, the drawable is null and the end slot is simply cleared.
    val drawable: Drawable? = context?.getDrawable(drawableId)
    drawable?.let { DrawableCompat.setTint(it, ContextCompat.getColor(context, tint)) }
    // Intrinsic bounds let the icon size itself, so no setBounds call is needed.
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
  }

  fun setError(@StringRes error: Int) {
    removeDrawableEnd()
    // setError(0) disables the error, while any other id shows its string on the enclosing layout.
    if (error == 0) removeError() else patent?.error = context.getString(error)
  }

  fun showErrorDrawable() {
    setDrawableEnd(R.drawable.ic_clear_black_24dp, R.color.colorAccent)
  }

  fun showSuccessDrawable() {
    setDrawableEnd(R.drawable.ic_check_white_24dp, R.color.green)
  }
}
