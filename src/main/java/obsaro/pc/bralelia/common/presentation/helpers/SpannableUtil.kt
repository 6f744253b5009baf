package obsaro.pc.bralelia.common.presentation.helpers

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import obsaro.pc.bralelia.base.presentation.activity.BaseResultLauncherActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.getColor
import obsaro.pc.bralelia.common.presentation.extensions.getDrawable
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.common.presentation.view.CenterImageSpan

/**
 * This util class is a helper for handling any possible Text styling and String manipulation
 */
object SpannableUtil {

    /////////////
    // METHODS //
    ///////////

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Bold]
     */
    private fun boldCheck(text: String): StyleSpan? {
        // Only the extras before the inner brace are searched, so marker words inside the
        // displayed text never trigger a style.
        val result = find(
            RegexPatterns.Bold,
            getExtras(text)
        )
        return if (result != null) StyleSpan(Typeface.BOLD) else null
    }

    /**
     * Collects all [CharacterStyle] instances from the checked [SpannableUtil.RegexPatterns]
     */
    private fun checkAll(text: String, textView: TextView) = listOfNotNull(
        //Check for Color
        colorCheck(text, textView),
        //Check for line trough
        lineCheck(text),
        //Check for bold
        boldCheck(text),
        //Check for underline
        underlineCheck(text),
        //Check for italic
        italicCheck(text),
        //Check for size
        sizeCheck(text),
        //Check for shadow
        shadowCheck(text),
        //Check for link
        linkCheck(text, textView),
        //Check for Drawable
        drawableCheck(text, textView)
    )

    /**
     * Gets rid of all [SpannableUtil.RegexPatterns.Check]
     * Basically strips the extras from the text
     */
    private fun clean(text: CharSequence) = text.replace("\\{(.*?)\\{|\\}\\}".toRegex(), "")

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.ColorHex] or [SpannableUtil.RegexPatterns.ColorRes] and returns
     * [ForegroundColorSpan]
     */
    private fun colorCheck(text: String, textView: TextView): ForegroundColorSpan? {
        val result = find(RegexPatterns.ColorHex, getExtras(text))
        val hexColor = if (result != null) {
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse, so bad
            // hex markup fails the whole apply call.
            val intColor = Color.parseColor(
                if (result.length == 4) result.replace(Regex("[0-9A-Fa-f]"), "$0$0") else result
            )
            ForegroundColorSpan(intColor)
        } else null

        val idResult = find(RegexPatterns.ColorRes, getExtras(text))
        val disColor = if (idResult != null) {
            //Get Color Id
            val intColor = textView.context.getColor(idResult)
            //Apply foreground color
            ForegroundColorSpan(intColor)
        } else null


        return hexColor thisOr disColor
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Drawable] or [SpannableUtil.RegexPatterns.DrawableRes] and returns
     * [CharacterStyle] which can be applied.
     */
    private fun drawableCheck(text: String, textView: TextView): CharacterStyle? {
        // Both the bracket form @drawable[name] and the slash form @drawable/name are read and
        // resolved through the same lookup.
        val resourceDraw = find(RegexPatterns.Drawable, getExtras(text))?.let { id ->
            //Initiate resource
            textView.context.getDrawable(id)
        }

        val internalDraw = find(RegexPatterns.DrawableRes, getExtras(text))?.let { id ->
            //Inititate resource
            textView.context.getDrawable(id)
        }

        val drawable = resourceDraw thisOr internalDraw

        return drawable?.let {
            //Check for size
            val size = find(RegexPatterns.Size, getExtras(text))?.toFloat() ?: 100f
            // The image is scaled from the text size and defaults to 100 percent. For example,
            // textSize 40px with @sizePercent[50] gives 20x20 bounds. A non-numeric percent throws
            // NumberFormatException.
            val sizeProcent = size / 100f
            val expectedSize = (textView.textSize * sizeProcent).toInt()
            // The tint comes from the block's own color markup, falling back to the view's current
            // text color.
            it.setBounds(0, 0, expectedSize, expectedSize)

            //Check for color
            val foreColor = colorCheck(text, textView)?.foregroundColor ?: textView.currentTextColor
            //Apply color
            it.setTint(foreColor)
            //Return drawable spanned
            CenterImageSpan(it)
        }
    }

    /**
     * Parses [text] for the first occurrence of the given regex pattern [pattern] (see [SpannableUtil.RegexPatterns])
     */
    private fun find(pattern: RegexPatterns, text: String) = pattern.regex.find(text)?.value

    /**
     * Gets the "extras" from a [text] which is basically any String before the first [SpannableUtil.RegexPatterns.Check] (Starts with '{')
     */
    private fun getExtras(text: String) = ".+?(?=\\{)".toRegex().find(text)?.value ?: ""

    /**
     * Similar to [CharSequence.indexOf] but also takes the indexing of [SpannableUtil.RegexPatterns.Check] into account
     */
    private fun indexOfMultiple(text: CharSequence, string: String, indexed: Int): Int {

        //Clean supposed indexed check occurrences
        var output = text
        //We ignore the first index
        for (index in 0 until indexed) {
            //Get rid of the first opener
            output = """\{(.*?)\{""".toRegex().replaceFirst(output, "")
            //Get rid of the first closer
            output = """\}\}""".toRegex().replaceFirst(output, "")
        }

        // Once earlier blocks' markers are removed, this index equals the block's start in the
        // cleaned text. For "a{@bold{b}}c{@italic{d}}" with indexed 1 the string becomes
        // "abc{@italic{d}}", giving 3, which is where "d" sits in "abcd".
        return output.indexOf(string)
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Italic]
     */
    private fun italicCheck(text: String): StyleSpan? {
        val result = find(
            RegexPatterns.Italic,
            getExtras(text)
        )
        return if (result != null) StyleSpan(Typeface.ITALIC) else null
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Stroke]
     */
    private fun lineCheck(text: String): StrikethroughSpan? {
        val result = find(
            RegexPatterns.Stroke,
            getExtras(text)
        )
        return if (result != null) StrikethroughSpan() else null
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Link]
     */
    private fun linkCheck(text: String, textView: TextView): SpanClick? {
        val result = find(RegexPatterns.Link, getExtras(text))
        // A ClickableSpan gets touches only while the view uses LinkMovementMethod, so it is set
        // on the view here as a side effect.
        return if (result != null) {
            //Apply on text view
            textView.movementMethod = LinkMovementMethod.getInstance()
            //Return [ClickableSpan]
            SpanClick(result)
        } else null
    }

    /**
     * Applies any [CharacterStyle] in [span] to [text] starting from [startIndex] and ending from
     * the length of the first non-[SpannableUtil.RegexPatterns.Check] instance found in the [str]
     */
    private fun setSpan(text: SpannableStringBuilder, str: String?, startIndex: Int, span: List<CharacterStyle>): SpannableStringBuilder {
        // A null str (no inner braces in the block) leaves the block unstyled.
        str?.let {
            val len = it.length
            // Empty inner text still gets a one-character span over the character at startIndex in
            // the cleaned text. For example, startIndex 4 with "" spans 4..5.
            val endIndex = (if (len == 0) len + 1 else len) + startIndex
            //Provide a character for the span at the end of the text
            if (endIndex > text.length) text.append(' ')
            //Apply each span
            span.forEach { style ->
                text.setSpan(style, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Shadow]
     */
    private fun shadowCheck(text: String): ShadowSpan? {
        val result = find(RegexPatterns.Shadow, getExtras(text))
        return result?.let { ShadowSpan(it) }
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Size]
     */
    private fun sizeCheck(text: String): RelativeSizeSpan? {
        // The percent becomes a scale factor: @sizePercent[150] gives 1.5f. A non-numeric value
        // throws NumberFormatException.
        val result = find(RegexPatterns.Size, getExtras(text))?.toFloat()
            ?: return null

        //Return size span
        return RelativeSizeSpan(result / 100f)
    }

    /**
     * Parses [text] for checks the [SpannableUtil.RegexPatterns.Underline]
     */
    private fun underlineCheck(text: String): UnderlineSpan? {
        val result = find(
            RegexPatterns.Underline,
            getExtras(text)
        )
        return if (result != null) UnderlineSpan() else null
    }

    /**
     * Parses [str] and implements the styling
     */
    fun apply(
        str: CharSequence?,
        textView: AppCompatTextView,
        onClick: () -> Boolean = { false }
    ): Spanned? = str?.let { text ->
        //Clean text
        val cleaned = clean(text)
        //Initiate spanned text
        val spannedText = SpannableStringBuilder(cleaned)

        //Setting pointer for occurrences of text
        var occurrenceIndex = 0
        //Iterating checks
        RegexPatterns.Check.regex.findAll(text).forEach { check ->
            //Initiate and set spans
            setSpan(
                spannedText,
                find(RegexPatterns.Secondary, check.value),
                indexOfMultiple(text, "{", occurrenceIndex),
                //Set on click listener
                checkAll(check.value, textView).onEach { (it as? SpanClick)?.callback = onClick }
            )
            //Increase occurrence index
            occurrenceIndex += 1
        }

        spannedText
    }

    /**
     * Cleans up any [SpannableUtil.RegexPatterns] syntax leftovers
     */
    fun cleanUp(text: CharSequence?) = text?.let { clean(it) } ?: ""

    /////////////
    // CLASSES //
    ///////////

    /**
     * Class representing a class which handles on click behavior of a link text
     */
    class SpanClick(private val link: String) : ClickableSpan() {
        var callback: () -> Boolean = { false }

        /**
         * The callback is the one given to the apply call that built this span.
         * Returning true suppresses the link. Otherwise the link
         * opens only from a BaseResultLauncherActivityKt context, with request code 0.
         */
        override fun onClick(widget: View) {
            //Check if click is handled
            if (!callback()) {
                //Open new activity if instance is [BaseResultLauncherActivityKt]
                (widget.context as? BaseResultLauncherActivityKt)?.startLauncherForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link)
                    ),
                    0
                )
            }
        }

        /**
         * super is not called, so the text takes the paint's link color and this span never
         * underlines it.
         */
        override fun updateDrawState(ds: TextPaint) {
            //Change link color
            ds.color = ds.linkColor
            //Disable under lining
            ds.isUnderlineText = false
        }
    }

    //////////////
    // PATTERNS //
    ////////////

    /**
     * All possible styling options
     */
    sealed class RegexPatterns(val regex: Regex) {

        /////////////
        // STATIC //
        ///////////

        object Bold : RegexPatterns(Regex("@bold"))

        object Check : RegexPatterns(Regex("(?<=\\{)(.*?)(?<=\\})", RegexOption.DOT_MATCHES_ALL))

        /**
         * Longer alternatives come first so an eight-digit value is not cut short. The lookahead
         * skips hex inside a bracketed argument such as a link.
         */
        object ColorHex : RegexPatterns(Regex("(#[0-9A-Fa-f]{8}|#[0-9A-Fa-f]{6}|#[0-9A-Fa-f]{3})+(?![^\\[]*\\])"))

        /**
         * The name runs up to the next whitespace.
         */
        object ColorRes : RegexPatterns(Regex("(?<=@color/)([^\\s]+)"))

        object Drawable : RegexPatterns(Regex("(?<=@drawable\\[)(.*?)(?=\\])"))

        object DrawableRes : RegexPatterns(Regex("(?<=@drawable/)([^\\s]+)"))

        object Italic : RegexPatterns(Regex("@italic"))

        /**
         * The URL ends at the first ']', so it cannot contain one.
         */
        object Link : RegexPatterns(Regex("(?<=@link\\[)(.*?)(?=\\])"))

        object Secondary : RegexPatterns(Regex("(?<=\\{)(.*?)(?=\\})", RegexOption.DOT_MATCHES_ALL))

        object Shadow : RegexPatterns(Regex("(?<=@shadow\\[)(.*?)(?=\\])"))

        object Size : RegexPatterns(Regex("(?<=@sizePercent\\[)(.*?)(?=\\])"))

        object Stroke : RegexPatterns(Regex("@line"))

        object Underline : RegexPatterns(Regex("@underline"))
    }
}
