/*
 * Callback that receives the chosen text and its index from a drop-down.
 */
package obsaro.pc.bralelia.common.presentation.interfaces

interface MaterialDropDownListener {
    fun selectedItem(text: String, position: Int)
}
