/*
 * Checks that long text is cut to a fixed length with a read-more link, and that tapping the link
 * toggles between the full and the cut text. Short text is left as it is. clickLink finds the link
 * span in the view's text and invokes it.
 */
package obsaro.pc.bralelia.utils.customviews

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResizableCustomViewTest {

    private fun TextView.clickLink() {
        val spanned = text as Spanned
        // single() fails the test unless the text holds exactly one clickable span.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(this)
    }

    @Test
    fun longTextIsCutWithReadMoreAndExpandsOnTap() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        // Sixty five-character words with the last space trimmed give 299 characters.
        val text = "word ".repeat(60).trim()

        ResizableCustomView(textView, text).addReadMore()
        // Expected: the first MAX_CHARS characters with trailing spaces dropped, then an ellipsis
        // and " Read more".
        assertEquals(text.take(ResizableCustomView.MAX_CHARS).trimEnd() + "\u2026 Read more", textView.text.toString())

        textView.clickLink()
        assertEquals("$text Read less", textView.text.toString())
        textView.clickLink()
        assertTrue(textView.text.endsWith("Read more"))

        ResizableCustomView(textView, "short").addReadMore()
        assertEquals("short", textView.text.toString())
    }
}
