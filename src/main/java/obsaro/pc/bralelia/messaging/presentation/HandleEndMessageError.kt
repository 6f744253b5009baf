/*
 * Reports an end-message error only by printing it to standard output.
 */
package obsaro.pc.bralelia.messaging.presentation

import obsaro.pc.bralelia.network.Result

internal fun handleEndMessageError(error: Result.Error) {
    print("error: $error")
}
