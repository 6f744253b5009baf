package obsaro.pc.bralelia.utils.customviews

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import obsaro.pc.bralelia.R

/**
 * Shows [text] in [textView], cut to its first [MAX_CHARS] characters with a "read more" link when
 * it is longer; the link shows the whole text with a "read less" link that cuts it again.
 */
class ResizableCustomView(private val textView: TextView, private val text: String) {

    fun addReadMore() {
        if (text.length <= MAX_CHARS) {
            textView.movementMethod = null
            textView.text = text
            return
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        showShort()
    }

    private fun showShort() {
        show(text.take(MAX_CHARS).trimEnd() + "\u2026 ", R.string.read_more) { showFull() }
    }

    private fun showFull() {
        show("$text ", R.string.read_less) { showShort() }
    }

    private fun show(shown: String, linkRes: Int, onLinkClick: () -> Unit) {
        val builder = SpannableStringBuilder(shown)
        val start = builder.length
        builder.append(textView.context.getString(linkRes))
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    companion object {
        const val MAX_CHARS = 150
    }
}
