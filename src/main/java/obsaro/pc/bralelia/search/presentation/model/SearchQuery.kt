/*
 * Wraps a character sequence; queries are equal when their string forms match, whatever the
 * sequence type.
 */
package obsaro.pc.bralelia.search.presentation.model

class SearchQuery(private  val content: CharSequence) {
    val text : String
        get() = content.toString()


    override fun equals(other: Any?): Boolean {
        return if( other  is SearchQuery) {
             this.text == other.text
        } else {
            false
        }
    }


}
