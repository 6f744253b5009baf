/*
 * Reasons why broadcast input can fail validation, typed as Result.Error so each can be returned
 * as a Result.
 */
package obsaro.pc.bralelia.live.presentation.sealed

import obsaro.pc.bralelia.network.Result

sealed class BroadcastValidationError : Result.Error() {
    /**
     * These are plain classes without equals, so two instances never compare equal; match them
     * with is.
     */
    class TitleTooShort : BroadcastValidationError()
    class TitleTooLong : BroadcastValidationError()
    class CostNotValid : BroadcastValidationError()
    class DateNotValid : BroadcastValidationError()
    class DurationNotValid : BroadcastValidationError()
    class NoVideo : BroadcastValidationError()
    class NoImage : BroadcastValidationError()
    class SeoNotValid : BroadcastValidationError()
}
