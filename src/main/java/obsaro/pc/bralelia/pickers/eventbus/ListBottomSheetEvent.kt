/*
 * Carries the identifiers picked in a list bottom sheet plus a request code.
 */
package obsaro.pc.bralelia.pickers.eventbus

class ListBottomSheetEvent(
    val selectedIdentifiers: List<String>,
    val requestCode: String
) {
    val firstSelectedOrNull: String?
        get() = selectedIdentifiers.firstOrNull()
}
