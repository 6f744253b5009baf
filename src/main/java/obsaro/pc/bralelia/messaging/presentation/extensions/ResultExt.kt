/*
 * Maps a failed network result to the icon, title and subtitle resources the chat error view
 * shows.
 */
package obsaro.pc.bralelia.messaging.presentation.extensions

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.messaging.presentation.model.ErrorViewChat
import obsaro.pc.bralelia.network.Result

fun Result.Error.toErrorView(): ErrorViewChat {
    // Only ServerError and NetworkError get their own resources, and every other Result.Error
    // subtype falls to the generic oops view, so a new subtype needs its own branch here.
    return when (this) {
        is Result.ServerError -> ErrorViewChat(
            image = R.drawable.ic_empty_general,
            title = R.string.error,
            subtitle = R.string.server_error
        )

        is Result.NetworkError -> ErrorViewChat(
            image = R.drawable.ic_network_error,
            title = R.string.error_layout_network_error_title,
            subtitle = R.string.error_layout_network_error_subtitle
        )

        // Return a generic error view if an unknown error occurs
        else -> ErrorViewChat(
            image = R.drawable.ic_empty_general,
            title = R.string.oops,
            subtitle = R.string.something_went_wrong_try_again_later
        )
    }
}
