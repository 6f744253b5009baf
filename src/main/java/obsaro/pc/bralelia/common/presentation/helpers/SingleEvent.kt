package obsaro.pc.bralelia.common.presentation.helpers

/**
 * Wraps content that is meant to be handled only once.
 */
class SingleEvent<T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) {
        null
    } else {
        // The flag flips on the first call. If T is nullable, null content looks the same as
        // already handled.
        hasBeenHandled = true
        content
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
